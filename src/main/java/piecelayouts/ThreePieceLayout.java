package piecelayouts;

/** The themes for ThreePiece: recipes as CollageLayout reads them. */
public class ThreePieceLayout extends StraightThemeLayout {
    static final String[] THEMES = {"0v3", "0h3", "0v2 1h2", "0v2 0h2", "0h2 1v2", "0h2 0v2"};

    public ThreePieceLayout(int index) {
        super(index, THEMES);
    }
}
