/*
 * Holds the FivePiece recipes; the constructor passes the index-th recipe to StraightThemeLayout,
 * so the index must be 0 to 16, or the array access throws.
 */
package piecelayouts;

/** The themes for FivePiece: recipes as CollageLayout reads them. */
public class FivePieceLayout extends StraightThemeLayout {
    static final String[] THEMES = {"0h2 0v2 1v3", "0h2 0v3 1v2", "0v2 0h2 1h3", "0v2 0h3 1h2", "0v5", "0h5", "0h.6 0v2 1v3", "0h.4 0v3 1v2", "0v.6 0h2 1h3", "0v.4 0h3 1h2", "0h3 0v2 2v2", "0v3 0h2 2h2", "0h3 1v3", "0v3 1h3", "0v.4 0h.5 1h3", "0h.3 1h.5 0v2 2v2", "0v.3 1v.5 0h2 2h2"};

    public FivePieceLayout(int index) {
        super(index, THEMES);
    }
}
