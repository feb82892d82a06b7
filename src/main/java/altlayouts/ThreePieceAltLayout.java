package altlayouts;

/** The themes for ThreePieceAlt: recipes as CollageLayout reads them. */
public class ThreePieceAltLayout extends SlantThemeLayout {
    static final String[] THEMES = {"0v.6/.4 1h.35/.65", "0v.6/.4 0h.65/.35", "0h.6/.4 1v.35/.65", "0h.6/.4 0v.65/.35", "0v.25/.4 1v.45/.55", "0h.25/.4 1h.45/.55"};

    public ThreePieceAltLayout(int index) {
        super(index, THEMES);
    }
}
