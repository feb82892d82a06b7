package altlayouts;

/** The themes for OnePieceAlt: recipes as CollageLayout reads them. */
public class OnePieceAltLayout extends SlantThemeLayout {
    static final String[] THEMES = {"", "0v.35/.65", "0h.35/.65", "0v.3/.7 0h.7/.3 1h.3/.7"};

    public OnePieceAltLayout(int index) {
        super(index, THEMES);
    }
}
