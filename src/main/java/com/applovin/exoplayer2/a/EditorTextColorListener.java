package com.applovin.exoplayer2.a;

import listeners.ProgressListener;

import photo.editor.fight.Activities.ProPhotoEditing;

/**
 * Adapter holding one target, cast on each call: a ProPhotoEditing for progress events, a
 * b_2.a_2 for invoke.
 */
public final class EditorTextColorListener implements com.applovin.exoplayer2.l.p_2.a_2, ProgressListener {
    public final Object target;

    public EditorTextColorListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onProgress(int pos) {
        ProPhotoEditing activity = (ProPhotoEditing) this.target;
        activity.updateTextColor(pos);
    }

    @Override
    public final void invoke(Object obj) {
        a_2.c0((b_2.a_2) this.target, (b_2) obj);
    }
}
