package piecelayouts;

/** The themes for NinePiece: recipes as CollageLayout reads them. */
public class NinePieceLayout extends StraightThemeLayout {
    static final String[] THEMES = {"0h3 0v3 1v3 2v3", "0v3 0h3 1h3 2h3", "0h2 0v4 1v5", "0v2 0h4 1h5", "0h.4 0v4 1v5", "0v.4 0h4 1h5", "0h3 0v2 1v5 2v2", "0v3 0h2 1h5 2h2"};

    public NinePieceLayout(int index) {
        super(index, THEMES);
    }
}
