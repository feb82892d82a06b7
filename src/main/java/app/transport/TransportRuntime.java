/*
 * Keeps one process-wide TransportComponent, set by initialize; getInstance asks that component's
 * transportFactoryProvider for a TransportRuntime, so initialize must run before any getInstance
 * call. newFactory turns a CctDestination into a TransportFactory tied to this runtime, choosing
 * the encodings by destination type.
 */
package app.transport;

import android.content.Context;

import cct.CctDestination;
import encoding.Encoding;
import scheduling.Configuration;
import time.Clock;
import uploading.EventStore;
import uploading.Uploader;

import java.util.Collections;
import java.util.Set;

public final class TransportRuntime implements TransportInternal {
    /**
     * volatile lets the unsynchronized null checks in initialize and getInstance see a fully built
     * component.
     */
    public static volatile TransportComponent instance = null;

    public final Clock uptimeClock;
    public final Clock eventClock;
    public final Configuration configuration;
    public final EventStore eventStore;

    public TransportRuntime(
            Clock uptimeClock, Clock eventClock,
            Configuration configuration, EventStore eventStore,
            Uploader uploader) {
        this.uptimeClock = uptimeClock;
        this.eventClock = eventClock;
        this.configuration = configuration;
        this.eventStore = eventStore;
        // getClass throws NullPointerException on a null uploader before its executor is read.
        uploader.getClass();
        uploader.executor.execute(new androidx.fragment.app.h_2(uploader, 1));
    }

    public static TransportRuntime getInstance() {
        TransportComponent instance = TransportRuntime.instance;
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance.transportFactoryProvider.get();
    }

    public static void initialize(Context context) {
        // Double-checked: the outer check skips locking once the component is set, and the inner
        // one keeps two racing callers from each building one. Later calls, even with another
        // Context, change nothing.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    context.getClass();
                    instance = new TransportComponent(context);
                }
            }
        }
    }

    public final TransportFactory newFactory(CctDestination destination) {
        Set delegateMap;
        // A null destination fails instanceof, takes the else branch, and then throws at
        // destination.getClass below.
        if (destination instanceof EncodedDestination) {
            destination.getClass();
            // An EncodedDestination gets a read-only view of CctDestination.ENCODINGS; any other
            // destination gets only the proto encoding.
            delegateMap = Collections.unmodifiableSet(CctDestination.ENCODINGS);
        } else {
            delegateMap = Collections.singleton(new Encoding("proto"));
        }
        // The context always names the cct backend and carries the destination's extras; the
        // encoding set and this runtime go into the new TransportFactory with it.
        SimpleTransportContext.Builder builder = TransportContext.builder();
        destination.getClass();
        builder.setBackendName("cct");
        builder.extras = destination.getExtras();
        SimpleTransportContext transportContext = builder.build();
        return new TransportFactory(delegateMap, transportContext, this);
    }
}
