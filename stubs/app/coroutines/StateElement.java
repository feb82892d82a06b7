// Stand-in for kotlinx-coroutines' ThreadContextElement (carried copy's name).
package app.coroutines;

public interface StateElement<S> {
}
