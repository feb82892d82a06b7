/*
 * Turns a collage request into a concrete CollageLayout. Type 0 is tried first against the three
 * alternate layouts. Anything not matched there falls through to the straight switch, which always
 * returns a layout. The theme is passed unchanged to whichever constructor is chosen.
 */
package factory;

import altlayouts.OnePieceAltLayout;
import altlayouts.ThreePieceAltLayout;
import altlayouts.TwoPieceAltLayout;
import photo.editor.fight.CustomCollage.CollageLayout;
import piecelayouts.EightPieceLayout;
import piecelayouts.FivePieceLayout;
import piecelayouts.FourPieceLayout;
import piecelayouts.NinePieceLayout;
import piecelayouts.OnePieceLayout;
import piecelayouts.SevenPieceLayout;
import piecelayouts.SixPieceLayout;
import piecelayouts.ThreePieceLayout;
import piecelayouts.TwoPieceLayout;

/** Builds a collage layout from its type (0 slanted, else straight), piece count and theme. */
public final class PuzzleLayoutFactory {
    public static CollageLayout createLayout(int type, int pieceCount, int theme) {
        // Type 0 has variants only for 1 to 3 pieces; createLayout(0, 5, t) leaves this switch and
        // gets FivePieceLayout.
        if (type == 0) {
            switch (pieceCount) {
                case 1:
                    return new OnePieceAltLayout(theme);
                case 2:
                    return new TwoPieceAltLayout(theme);
                case 3:
                    return new ThreePieceAltLayout(theme);
            }
        }
        switch (pieceCount) {
            case 1:
                return new OnePieceLayout(theme);
            case 2:
                return new TwoPieceLayout(theme);
            case 3:
                return new ThreePieceLayout(theme);
            case 4:
                return new FourPieceLayout(theme);
            case 5:
                return new FivePieceLayout(theme);
            case 6:
                return new SixPieceLayout(theme);
            case 7:
                return new SevenPieceLayout(theme);
            case 8:
                return new EightPieceLayout(theme);
            // Any count outside 1 to 8, such as 0, -1 or 12, gets the nine-piece layout, so the
            // method never returns null.
            default:
                return new NinePieceLayout(theme);
        }
    }
}
