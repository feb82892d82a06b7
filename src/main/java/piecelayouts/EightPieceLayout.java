package piecelayouts;

/** The themes for EightPiece: recipes as CollageLayout reads them. */
public class EightPieceLayout extends StraightThemeLayout {
    static final String[] THEMES = {"0h2 0v4 1v4", "0v2 0h4 1h4", "0h4 0v2 1v2 2v2 3v2", "0v4 0h2 1h2 2h2 3h2", "0h3 0v3 1v2 2v3", "0v3 0h3 1h2 2h3", "0h.4 0v3 1v5", "0v.4 0h3 1h5", "0h.6 0v5 1v3", "0v.6 0h5 1h3", "0h3 0v2 1v4 2v2"};

    public EightPieceLayout(int index) {
        super(index, THEMES);
    }
}
