package callbacks;

/**
 * What the background lists report to their screen: the colour, pattern, background or border
 * colour that was tapped.
 */
public interface OptionSelectListener {
    void onColorSelected(int position);

    void onPatternSelected(int position);

    default void onBackgroundSelected(int position) {
    }

    default void onBorderColorSelected(int position) {
    }
}
