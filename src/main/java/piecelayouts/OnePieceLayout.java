package piecelayouts;

/** The themes for OnePiece: recipes as CollageLayout reads them. */
public class OnePieceLayout extends StraightThemeLayout {
    static final String[] THEMES = {"", "0h2", "0v2", "0v2 0h2 1h2", "0h3", "0v3"};

    public OnePieceLayout(int index) {
        super(index, THEMES);
    }
}
