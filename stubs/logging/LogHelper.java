// Stand-in for datatransport's Logging helper: builds the log tag and logs debug lines.
package logging;

import android.util.Log;

public final class LogHelper {
    public static String tag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(Object value, String name, String format) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, value));
        }
    }
}
