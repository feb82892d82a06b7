package listeners;

import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Told a number as it changes: the colour picked in a colour picker, or a download's percent
 * (onProgress(int)).
 */
public interface ProgressListener extends OnColorChangedListener {
}
