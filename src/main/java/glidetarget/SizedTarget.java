package glidetarget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import glidetransition.ImageTransition;

/** A Glide bitmap target of a fixed size whose subclasses take the loaded picture as an Object. */
public abstract class SizedTarget extends CustomTarget<Bitmap> {
    public SizedTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(@NonNull Object resource, @Nullable ImageTransition transition);

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        onResourceReady((Object) resource, (ImageTransition) null);
    }
}
