/*
 * No-op completion callback for the Google app-open ad shown when the app comes to the foreground.
 */
package photo.editor.fight;

public final class PostAdCompletion implements MyApplication.AdCompletionCallback {
    @Override
    public final void onComplete() {}
}
