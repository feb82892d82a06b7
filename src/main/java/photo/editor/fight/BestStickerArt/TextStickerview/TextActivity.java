/*
 * Text editing screen. onCreate reads the text, font and colours from the launch extras and lists
 * the fonts. Tapping a font rebuilds the list to move the highlight, and returning from
 * resourceLauncher rebuilds it too. done copies the incoming extras, overwrites the edited keys,
 * and returns them with RESULT_OK. Keys this screen never edits, such as position, size and
 * rotation, go back unchanged.
 */
package photo.editor.fight.BestStickerArt.TextStickerview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.click.MenuClickListener;
import app.click.ActivityClickRouter;
import app.click.RouterClickListener;
import base.BaseActivity;
import injury.photo.editor.fight.photo.editor.collage.background.eraser.nocrop.instagram.post.R;
import utils.StorageUtils;

/**
 * The text screen: the text is typed, its font picked (bundled fonts under assets/fonts, then the
 * downloaded ones) and its text and shadow colours chosen. Done returns the extras it was opened
 * with, the text, font and colours changed.
 */
public class TextActivity extends BaseActivity {
    public int textColor;
    public int shadowColor;
    public String fontName = "";
    public int fontPosition;
    public EditText textInput;
    public ActivityResultLauncher<Intent> resourceLauncher;
    public final ArrayList<String> fonts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Missing extras become an empty Bundle, so the defaults apply: white text, black shadow,
        // empty font name, position 0.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        textColor = extras.getInt("tColor", Color.WHITE);
        shadowColor = extras.getInt("shadowColor", Color.BLACK);
        fontName = extras.getString("fontName", "");
        fontPosition = extras.getInt("fontPosition", 0);
        textInput = findViewById(R.id.textInput);
        textInput.setText(extras.getString("text", ""));
        textInput.setTextColor(textColor);
        // Any result, including a cancel, rebuilds the font list, so fonts added to the downloads
        // folder appear.
        resourceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> showFonts());
        findViewById(R.id.textColorBtn).setOnClickListener(new RouterClickListener(this, 2));
        findViewById(R.id.shadowColorBtn).setOnClickListener(new MenuClickListener(this, 2));
        findViewById(R.id.moreFonts).setOnClickListener(new ActivityClickRouter(this, 3));
        findViewById(R.id.closeText).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.doneText).setOnClickListener(v -> done());
        showFonts();
    }

    /** Shows the typed text in the colours picked. */
    public void updatePreview() {
        textInput.setTextColor(textColor);
        textInput.setShadowLayer(5, 0, 0, shadowColor);
    }

    /** Lists the fonts, each in its own face; a tap picks it. */
    public void showFonts() {
        // The list is cleared first, because showFonts runs again after each pick and would
        // otherwise duplicate its entries.
        fonts.clear();
        try {
            String[] bundled = getAssets().list("fonts");
            // Bundled fonts are stored as paths relative to assets, such as "fonts/x.ttf".
            // Downloaded ones below are absolute file paths. typeface tells the two kinds apart by
            // the leading "/".
            if (bundled != null) for (String name : bundled) fonts.add("fonts/" + name);
        } catch (IOException ignored) {
        }
        File[] downloaded = new File(StorageUtils.getAppDirectory(this), ".fonts").listFiles();
        if (downloaded != null) for (File file : downloaded) fonts.add(file.getPath());
        LinearLayout list = findViewById(R.id.fontList);
        list.removeAllViews();
        for (int i = 0; i < fonts.size(); i++) {
            TextView item = new TextView(this);
            item.setText("Abc");
            item.setPadding(16, 16, 16, 16);
            // fontPosition indexes this combined list: bundled fonts first, then downloaded ones
            // in listFiles order.
            item.setTextColor(i == fontPosition ? 0xFFFF5252 : 0xFFE0E0E0);
            // A font that fails to load leaves the item in the default face rather than stopping
            // the list.
            try {
                item.setTypeface(typeface(fonts.get(i)));
            } catch (RuntimeException ignored) {
            }
            // The lambda needs an effectively final copy of the loop index.
            int position = i;
            item.setOnClickListener(v -> {
                fontPosition = position;
                fontName = fonts.get(position);
                showFonts();
            });
            list.addView(item);
        }
    }

    public Typeface typeface(String font) {
        return font.startsWith("/") ? Typeface.createFromFile(font) : Typeface.createFromAsset(getAssets(), font);
    }

    public void done() {
        // The incoming extras are copied rather than rebuilt, so every key this screen doesn't set
        // goes back as it came in.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        extras.putString("text", textInput.getText().toString());
        extras.putString("fontName", fontName);
        extras.putInt("fontPosition", fontPosition);
        extras.putInt("tColor", textColor);
        extras.putInt("shadowColor", shadowColor);
        // bgDrawable always returns as a String, and as "0" when it was absent.
        extras.putString("bgDrawable", String.valueOf(extras.get("bgDrawable") == null ? "0" : extras.get("bgDrawable")));
        Intent data = new Intent();
        data.putExtras(extras);
        setResult(RESULT_OK, data);
        finish();
    }
}
