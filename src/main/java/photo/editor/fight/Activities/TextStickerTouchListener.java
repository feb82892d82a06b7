package photo.editor.fight.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import textsticker.TextStickerView;
import textsticker.TextStyleInfo;

import photo.editor.fight.BestStickerArt.TextStickerview.TextActivity;

/**
 * The photo editor's handling of a placed text: a tap selects it and opens the text panel; a tap
 * on the selected text opens the text screen on it again, and its result updates this text (it is
 * brought to the front, where the editor looks for the text being edited).
 */
public final class TextStickerTouchListener implements TextStickerView.Listener {
    public final Object launcherCallback;
    public final TextStickerView view;

    public TextStickerTouchListener(Object launcherCallback, TextStickerView view) {
        this.launcherCallback = launcherCallback;
        this.view = view;
    }

    @Override
    public void onSelected(TextStickerView view) {
        ProPhotoEditing editor = (ProPhotoEditing) view.getContext();
        editor.clearSelection();
        editor.selectedText = view;
        view.setBorderVisibility(true);
        editor.showPanel(1);
        editor.binding.textPanel.textLayout.setVisibility(View.VISIBLE);
        editor.setTextMode(true);
    }

    @Override
    public void onEdit(TextStickerView view) {
        ProPhotoEditing editor = (ProPhotoEditing) view.getContext();
        view.bringToFront();
        editor.pendingTextEdit = true;
        TextStyleInfo info = view.getTextInfo();
        Bundle b = new Bundle();
        b.putInt("X", info.posX);
        b.putInt("Y", info.posY);
        b.putInt("wi", info.width);
        b.putInt("he", info.height);
        b.putString("text", info.text);
        b.putString("fontName", info.fontName);
        b.putInt("fontPosition", info.fontPosition);
        b.putInt("tColor", info.textColor);
        b.putInt("tAlpha", info.textAlpha);
        b.putInt("shadowColor", info.shadowColor);
        b.putInt("shadowProg", info.shadowProg);
        b.putString("bgDrawable", info.bgDrawable);
        b.putInt("bgColor", info.bgColor);
        b.putInt("bgAlpha", info.bgAlpha);
        b.putFloat("rotation", info.rotation);
        Intent intent = new Intent(editor, TextActivity.class);
        intent.putExtras(b);
        editor.textLauncher.launch(intent);
    }
}
