package piecelayouts;

/** The themes for SevenPiece: recipes as CollageLayout reads them. */
public class SevenPieceLayout extends StraightThemeLayout {
    static final String[] THEMES = {"0h2 0v3 1v4", "0v2 0h3 1h4", "0h3 0v2 1v3 2v2", "0v3 0h2 1h3 2h2", "0h.4 0v3 1v4", "0v.4 0h3 1h4", "0h.6 0v4 1v3", "0v.6 0h4 1h3", "0h3 0v3 1v.5 2v2"};

    public SevenPieceLayout(int index) {
        super(index, THEMES);
    }
}
