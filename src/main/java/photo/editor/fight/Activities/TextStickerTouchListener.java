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
        Bundle extras = new Bundle();
        extras.putInt("X", info.posX);
        extras.putInt("Y", info.posY);
        extras.putInt("wi", info.width);
        extras.putInt("he", info.height);
        extras.putString("text", info.text);
        extras.putString("fontName", info.fontName);
        extras.putInt("fontPosition", info.fontPosition);
        extras.putInt("tColor", info.textColor);
        extras.putInt("tAlpha", info.textAlpha);
        extras.putInt("shadowColor", info.shadowColor);
        extras.putInt("shadowProg", info.shadowProg);
        extras.putString("bgDrawable", info.bgDrawable);
        extras.putInt("bgColor", info.bgColor);
        extras.putInt("bgAlpha", info.bgAlpha);
        extras.putFloat("rotation", info.rotation);
        Intent intent = new Intent(editor, TextActivity.class);
        intent.putExtras(extras);
        editor.textLauncher.launch(intent);
    }
}
