package glidetransition;

import com.bumptech.glide.request.transition.Transition;

/** The transition handed to a SizedTarget with its picture. */
public interface ImageTransition extends Transition<Object> {
}
