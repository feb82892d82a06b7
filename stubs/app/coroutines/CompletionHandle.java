// Stand-in for kotlinx-coroutines' DisposableHandle (carried copy's name).
package app.coroutines;

public interface CompletionHandle {
}
