package altlayouts;

/** The themes for TwoPieceAlt: recipes as CollageLayout reads them. */
public class TwoPieceAltLayout extends SlantThemeLayout {
    static final String[] THEMES = {"0v.35/.65", "0h.35/.65"};

    public TwoPieceAltLayout(int index) {
        super(index, THEMES);
    }
}
