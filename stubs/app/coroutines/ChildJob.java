// Stand-in for kotlinx-coroutines' ChildJob (carried copy's name).
package app.coroutines;

public interface ChildJob {
}
