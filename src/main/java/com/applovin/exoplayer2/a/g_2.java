/*
 * Pairs two untyped objects, c and d, whose meaning depends on which of four callback interfaces
 * is called. Each method casts both and forwards to one static helper or to a field of c. A target
 * pair of the wrong types fails only when the matching method runs.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

import runtime.TransportContext;

import sync.SynchronizationGuard;

import upload.Uploader;

public final class g_2 implements com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection, com.applovin.exoplayer2.l.p_2.b_2, com.applovin.impl.sdk.utils.b_2.a_2 {
    public final Object c;
    public final Object d;

    public g_2(Object primary, Object secondary) {
        this.c = primary;
        this.d = secondary;
    }

    @Override
    public void invoke(Object obj) {
        a_2.d0((b_2.a_2) this.c, (com.applovin.exoplayer2.g.a_2) this.d, (b_2) obj);
    }

    /**
     * The two-argument form also passes the flags received alongside the event.
     */
    @Override
    public void invoke(Object obj, m_2 flags) {
        a_2.M((a_2) this.c, (an) this.d, (b_2) obj, flags);
    }

    /**
     * Run as a critical section; it returns whether the uploader's event store still holds pending
     * events for the given transport context, as a boxed Boolean.
     */
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.c;
        TransportContext context = (TransportContext) this.d;
        return uploader.eventStore.hasPendingEvents(context);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // The created activity is cast, so this listener expects only the waterfalls list
        // activity.
        d_2.d((com.applovin.impl.mediation.debugger.b.a.a_2) this.c, (o_2) this.d,
                (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }
}
