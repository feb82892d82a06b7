package pieceselection;

import photo.editor.fight.CollageMaker.CollageMakerActivity;
import photo.editor.fight.CustomCollage.CollageView;

/** A tapped piece becomes the one that replace acts on, and the piece editing options show. */
public final class PieceSelectedListener implements CollageView.OnPieceSelectedListener {
    public final CollageMakerActivity activity;

    public PieceSelectedListener(CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPieceSelected(CollageView.Piece piece, int position) {
        activity.selectedPosition = position;
        activity.showPanel(null);
    }
}
