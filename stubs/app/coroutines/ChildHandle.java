// Stand-in for kotlinx-coroutines' ChildHandle (carried copy's name).
package app.coroutines;

public interface ChildHandle {
}
