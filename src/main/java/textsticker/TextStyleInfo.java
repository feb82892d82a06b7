package textsticker;

import android.graphics.Color;

/**
 * A text sticker's content and style, as the text screen hands it over: place and size in pixels,
 * text and font, colours, alphas in percent (0 to 100), shadow radius and rotation in degrees.
 */
public class TextStyleInfo {
    public int posX;
    public int posY;
    public int width;
    public int height;
    public String text = "";
    public String fontName = "";
    public int fontPosition;
    public int textColor = Color.WHITE;
    public int textAlpha = 100;
    public int shadowColor = Color.BLACK;
    public int shadowProg = 5;
    public int bgColor;
    public String bgDrawable = "0";
    public int bgAlpha;
    public float rotation;
}
