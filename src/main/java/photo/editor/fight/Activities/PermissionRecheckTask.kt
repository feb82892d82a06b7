/*
 * Runnable that re-runs MainActivity's permission check and image-chooser flow.
 */
package photo.editor.fight.Activities

class PermissionRecheckTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.checkPermissionsAndProceed()
    }
}
