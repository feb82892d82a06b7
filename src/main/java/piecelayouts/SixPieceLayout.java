package piecelayouts;

/** The themes for SixPiece: recipes as CollageLayout reads them. */
public class SixPieceLayout extends StraightThemeLayout {
    static final String[] THEMES = {"0h2 0v3 1v3", "0v2 0h3 1h3", "0h3 0v2 1v2 2v2", "0v3 0h2 1h2 2h2", "0h.6 0v2 1v4", "0v.6 0h2 1h4", "0h.4 0v4 1v2", "0v.4 0h4 1h2", "0v2 0h3 1h.4 3h.5", "0h2 0v3 1v.4 3v.5", "0h.3 1h.5 0v2 2v3", "0v6"};

    public SixPieceLayout(int index) {
        super(index, THEMES);
    }
}
