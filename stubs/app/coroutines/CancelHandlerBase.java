// Stand-in for kotlinx-coroutines' CancelHandlerBase (carried copy's name): told the cancel cause.
package app.coroutines;

import kotlin.jvm.functions.Function1;

public abstract class CancelHandlerBase implements Function1 {
    public abstract void onCancel(Throwable cause);
}
