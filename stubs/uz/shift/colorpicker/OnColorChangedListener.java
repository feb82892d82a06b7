// Stand-in for the colour picker library's listener: told the colour that a touch picked.
// The program's ProgressListener interfaces (onProgress(int)) are this listener.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onProgress(int color);
}
