package piecelayouts;

/** The themes for TwoPiece: recipes as CollageLayout reads them. */
public class TwoPieceLayout extends StraightThemeLayout {
    static final String[] THEMES = {"0v2", "0h2", "0v.33", "0v.67", "0h.33", "0h.67"};

    public TwoPieceLayout(int index) {
        super(index, THEMES);
    }
}
