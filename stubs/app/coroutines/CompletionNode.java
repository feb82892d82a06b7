// Stand-in for kotlinx-coroutines' job completion node (carried copy's name): told the cause once.
package app.coroutines;

import kotlin.jvm.functions.Function1;

public abstract class CompletionNode implements Function1 {
    public abstract void onCancellation(Throwable cause);
}
