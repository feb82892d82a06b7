/*
 * No-op completion callback passed with the AppLovin app-open ad on process start.
 */
package photo.editor.fight;

public final class AppStartCompletion implements MyApplication.AdCompletionCallback {
    @Override
    public final void onComplete() {}
}
