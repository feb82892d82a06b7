/*
 * Adapter holding a handler and a payload object. execute records dropped-event counts per key
 * into the uploader's metrics store.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;

import java.util.Map;
import java.util.Set;

import metrics.DroppedEvent;

import sync.SynchronizationGuard;

import upload.Uploader;

public final class i0_2 implements com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection {
    public final Object c;
    public final Object d;

    public i0_2(Object handler, Object payloadMap) {
        this.c = handler;
        this.d = payloadMap;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.G((b_2.a_2) this.c, (e_2) this.d, (b_2) obj);
    }

    /**
     * Each map value is an Integer widened to a long count under reason INVALID_PAYLOD. For
     * example, {"x"→3} records 3 drops for "x". An empty map records nothing, and null is
     * returned.
     */
    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.c;
        Map map = (Map) this.d;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            long count = ((Integer) entry.getValue()).intValue();
            DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            uploader.metricsStore.recordDropped(count, reason, key);
        }
        return null;
    }
}
