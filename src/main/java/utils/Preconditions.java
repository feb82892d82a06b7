/*
 * Returns instance when non-null; null throws IllegalStateException naming type's canonical name,
 * so builders fail early.
 */
package utils;

/** Requires a component that was set. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkBuilderRequirement(T instance, Class<T> type) {
        if (instance == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
        return instance;
    }
}
