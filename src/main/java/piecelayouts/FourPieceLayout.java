package piecelayouts;

/** The themes for FourPiece: recipes as CollageLayout reads them. */
public class FourPieceLayout extends StraightThemeLayout {
    static final String[] THEMES = {"0v2 0h2 1h2", "0v4", "0h4", "0v.6 1h3", "0v.4 0h3", "0h.6 1v3", "0h.4 0v3", "0h2 1v3"};

    public FourPieceLayout(int index) {
        super(index, THEMES);
    }
}
