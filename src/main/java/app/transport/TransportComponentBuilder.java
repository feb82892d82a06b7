/*
 * Holds, in five untyped fields, either the clocks and factories for a TransportRuntime or the
 * parts of an eb0, depending on which constructor made it. The first constructor fills all five
 * fields, and get resolves each one as a Provider to build a runtime. The second sets only
 * uptimeClock, a and b fill configuration and wallClock, and zzh casts the fields to the types eb0
 * takes. Each of get and zzh reads the field contents set up for its own role.
 */
package app.transport;

import com.google.android.gms.internal.ads.di0;
import com.google.android.gms.internal.ads.eb0;
import com.google.android.gms.internal.ads.ff1;
import com.google.android.gms.internal.ads.fl0;
import com.google.android.gms.internal.ads.gi0;
import com.google.android.gms.internal.ads.la0;
import com.google.android.gms.internal.ads.me1;
import com.google.android.gms.internal.ads.p41;
import com.google.android.gms.internal.ads.vj;

import inject.Builder;
import providers.Provider;
import scheduling.Configuration;
import scheduling.ConfigurationFactory;
import time.Clock;
import time.UptimeClock;
import time.WallClock;
import uploading.EventStore;
import uploading.EventStoreFactory;
import uploading.Uploader;
import uploading.UploaderFactory;

// Serves both as the runtime factory and as the ad component builder; the fields hold the dependencies of whichever role the instance was created for.
public final class TransportComponentBuilder implements Builder, di0 {
    public final Object uptimeClock;
    public Object wallClock;
    public Object configuration;
    public Object eventStore;
    public Object uploader;

    /**
     * Fixes both clocks to their holder instances; get later casts every stored value to Provider
     * before calling get on it.
     */
    public TransportComponentBuilder(ConfigurationFactory configuration, EventStoreFactory eventStore, UploaderFactory uploader) {
        UptimeClock uptime = UptimeClock.Holder.INSTANCE;
        WallClock wall = WallClock.Holder.INSTANCE;
        this.uptimeClock = uptime;
        this.wallClock = wall;
        this.configuration = configuration;
        this.eventStore = eventStore;
        this.uploader = uploader;
    }

    /**
     * Sets only the final uptimeClock. wallClock and configuration stay null until b and a run,
     * and nothing on this path sets eventStore or uploader, so zzh passes them as null.
     */
    public TransportComponentBuilder(la0 component) {
        this.uptimeClock = component;
    }

    /**
     * Stores its argument in configuration and returns this, so a and b can be chained before zzh.
     */
    @Override
    public final di0 a(me1 me1Var) {
        this.configuration = me1Var;
        return this;
    }

    @Override
    public final di0 b(ff1 ff1Var) {
        this.wallClock = ff1Var;
        return this;
    }

    @Override
    public final eb0 zzh() {
        // The two values that a and b set are required before the ad object is built from them.
        utils.Preconditions.checkBuilderRequirement((me1) this.configuration, me1.class);
        utils.Preconditions.checkBuilderRequirement((ff1) this.wallClock, ff1.class);
        // Each call builds a new eb0 with fresh vj, q_2, k_2 and p41 objects; only the stored
        // fields are shared between calls.
        return new eb0((la0) this.uptimeClock, new vj(), new com.google.android.gms.internal.ads.q_2(), new com.google.android.gms.internal.ads.q_2(), new com.google.android.gms.internal.ads.k_2(), (fl0) this.eventStore, (gi0) this.uploader, new p41(), (ff1) this.wallClock, (me1) this.configuration);
    }

    @Override
    public final Object get() {
        // Resolves the five providers in field order and builds a new TransportRuntime on every
        // call; that constructor then hands an uploader task to the uploader's executor.
        Clock uptime = (Clock) ((Provider) this.uptimeClock).get();
        Clock wall = (Clock) ((Provider) this.wallClock).get();
        Configuration config = (Configuration) ((Provider) this.configuration).get();
        EventStore store = (EventStore) ((Provider) this.eventStore).get();
        Uploader upload = (Uploader) ((Provider) this.uploader).get();
        return new TransportRuntime(uptime, wall, config, store, upload);
    }
}
