// Stand-in for kotlinx-coroutines' debug string helpers (carried copy's name).
package app.coroutines;

public final class DebugStrings {
    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
