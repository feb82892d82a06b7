package adapters;

/**
 * The selected entry of the pattern list; -1 when none is.
 */
public final class PatternSelectionState {
    public static int selectedPosition = -1;

    private PatternSelectionState() {
    }
}
