/*
 * Stands in for a CrashlyticsNativeComponent that arrives later through a Deferred; the
 * constructor registers a CrashlyticsListener that fills delegate once the value exists. Until
 * then getLogger returns the shared NoOpLogger, and isEnabled and isLoggable return false.
 * recordEvent goes through whenAvailable every time instead of reading delegate.
 */
package crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import components.OptionalValue;
import deferred.Deferred;
import metadata.EventData;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy implements CrashlyticsNativeComponent {
    public final Deferred<CrashlyticsNativeComponent> delegateRef;
    public final AtomicReference<CrashlyticsNativeComponent> delegate = new AtomicReference<>(null);
    public static final NoOpLogger NO_OP_LOGGER = new NoOpLogger();


    /**
     * Because it forwards through the Deferred, an event sent before the component arrives is
     * passed to whenAvailable rather than dropped by this method.
     */
    @Override
    public final void recordEvent(@NonNull String event, @NonNull String scope, long timestamp, @NonNull EventData data) {
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        ((OptionalValue) this.delegateRef).whenAvailable(new EventRecorder(event, scope, timestamp, data));
    }

    @Override
    @NonNull
    public final SessionLog getLogger(@NonNull String tag) {
        CrashlyticsNativeComponent logger = this.delegate.get();
        return logger == null ? NO_OP_LOGGER : logger.getLogger(tag);
    }

    @Override
    public final boolean isEnabled() {
        CrashlyticsNativeComponent logger = this.delegate.get();
        return logger != null && logger.isEnabled();
    }

    @Override
    public final boolean isLoggable(@NonNull String tag) {
        CrashlyticsNativeComponent logger = this.delegate.get();
        return logger != null && logger.isLoggable(tag);
    }

    /**
     * Declares no members, so it compiles only while SessionLog has no abstract methods.
     */
    public static final class NoOpLogger implements SessionLog {


    }

    /**
     * This is registered while the object is still being constructed. That works because delegate
     * is a field initializer and is already set if whenAvailable calls the listener at once.
     */
    public CrashlyticsNativeComponentDeferredProxy(Deferred<CrashlyticsNativeComponent> deferred) {
        this.delegateRef = deferred;
        CrashlyticsListener crashlyticsListener = new CrashlyticsListener(this);

        OptionalValue optionalValue = (OptionalValue) deferred;
        optionalValue.whenAvailable(crashlyticsListener);

    }


}
