/*
 * Click listener shared by several screens: the type given at construction picks both the action
 * and the class the host is cast to. Type 0 shows a toast on MainActivity, and type 1 opens a
 * full-screen rate dialog on Settings. Type 2 opens a colour picker seeded with TextActivity's
 * shadowColor, and any other type forwards to SqurepicActivity.onBackPressed. A host whose class
 * differs from what its type expects throws ClassCastException.
 */
package app.click;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;

import base.BaseActivity;
import colors.TextColorListener;
import photo.editor.fight.Activities.MainActivity;
import photo.editor.fight.Activities.Settings;
import photo.editor.fight.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.fight.SquareShapeImageEditing.SqurepicActivity;
import colorpicker.ColorPickerDialog;

public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity host;

    public MenuClickListener(final BaseActivity host, final int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                ((SqurepicActivity)this.host).onBackPressed();
                return;
            }
            case 2: {
                final TextActivity textActivity = (TextActivity)this.host;
                // The picker reports the chosen colour through a TextColorListener bound to the
                // same TextActivity.
                new ColorPickerDialog(textActivity, textActivity.shadowColor, new TextColorListener(textActivity)).dialog.show();
                return;
            }
            case 1: {
                final Settings settings = (Settings)this.host;
                // Theme_Translucent_NoTitleBar_Fullscreen makes the dialog cover the whole screen
                // over a see-through background.
                Dialog dialog = new Dialog(settings, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                // The dialog is not cancelable, so only its like, dislike and close views can end it.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.m_rate_dialog);
                dialog.setCancelable(false);
                final ImageView imageView = dialog.findViewById(R.id.closeratedialog);
                final TextView textView = dialog.findViewById(R.id.notlike);
                // The like view goes to RateLikeClickListener, the not-like text to
                // FeedbackDialogListener and the close icon to DialogCloseClickListener with type
                // 1, and each is given this dialog.
                dialog.findViewById(R.id.likeit).setOnClickListener(new RateLikeClickListener(settings, dialog));
                textView.setOnClickListener(new FeedbackDialogListener(settings, dialog));
                imageView.setOnClickListener(new DialogCloseClickListener(dialog, 1));
                // show throws BadTokenException when the activity's window token is no longer
                // valid; a toast is shown instead of letting the click crash.
                try {
                    dialog.show();
                }
                catch (WindowManager.BadTokenException ex) {
                    Toast.makeText(settings, "Something Went Wrong Please Restart The App.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 0: {
                final MainActivity mainActivity = (MainActivity)this.host;
                Toast.makeText(mainActivity, "Intent For First Apps With More Apps", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
