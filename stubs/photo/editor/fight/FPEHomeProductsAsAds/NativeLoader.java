// Stand-in for the native library behind NativeLoader: it can't be had and its strings are hidden,
// so each getter returns no hidden string (empty) and the callers' own fallback runs.
package photo.editor.fight.FPEHomeProductsAsAds;

public class NativeLoader {
    public static String getAppData() {
        return "";
    }

    public static String getAdData() {
        return "";
    }

    public static String getMoreAppList() {
        return "";
    }

    public static String getMainApisFilesForServerParameters() {
        return "";
    }
}
