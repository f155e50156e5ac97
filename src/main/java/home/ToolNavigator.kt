/*
 * Turns a picked image and the tool key it was picked for into a started screen. Most tools go
 * through start, which puts the URI in both the data and EXTRA_STREAM and the key in FEATURE.
 * Anime and remove-background build their own intents. Several keys share one screen and differ
 * only by FEATURE.
 */
package home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity

/** Opens a picked image in a tool's screen. */
class ToolNavigator(private val activity: Activity) {
    /** Opens the image in the tool the picker was opened for; an unknown tool opens nothing. */
    fun open(tool: String?, uri: Uri) {
        // Keys must match exactly; null or any other key starts nothing. All four removal keys
        // send FEATURE "remove_object", so their intents are identical.
        when (tool) {
            "passport_maker" -> openPassportMaker(uri)
            "editor" -> openEditor(uri)
            "enhance_image" -> openEnhanceImage(uri)
            "anime" -> openAnime(uri)
            "remove_background" -> openRemoveBackground(uri)
            "restoration" -> openRestoration(uri)
            "restyle" -> openRestyle(uri)
            "sky_wizard" -> openSkyWizard(uri)
            "remove_object", "remove_text", "remove_wire", "one_touch" -> openRemoveObject(uri)
        }
    }

    /**
     * Each call starts a new screen from the caller's activity and leaves the caller running.
     */
    private fun start(target: Class<*>, uri: Uri, tool: String) =
        activity.startActivity(Intent(activity, target).setData(uri).putExtra(Intent.EXTRA_STREAM, uri).putExtra("FEATURE", tool))

    fun openPassportMaker(uri: Uri) = start(ProfilePhotoActivity::class.java, uri, "passport_maker")
    fun openEditor(uri: Uri) = start(EditorActivity::class.java, uri, "editor")
    /**
     * Restyle opens the same editor screen as "editor"; only FEATURE differs.
     */
    fun openRestyle(uri: Uri) = start(EditorActivity::class.java, uri, "restyle")
    /**
     * Enhance, restoration and sky wizard share the restoration screen and are told apart only by
     * FEATURE.
     */
    fun openEnhanceImage(uri: Uri) = start(RestorationActivity::class.java, uri, "enhance_image")
    fun openRestoration(uri: Uri) = start(RestorationActivity::class.java, uri, "restoration")
    fun openSkyWizard(uri: Uri) = start(RestorationActivity::class.java, uri, "sky_wizard")
    /**
     * No FEATURE extra here; the effect screen only learns that a photo was picked.
     */
    fun openAnime(uri: Uri) = activity.startActivity(
        Intent(activity, EffectSelectionActivity::class.java).setData(uri).putExtra("extra_is_photo_selected", true)
    )
    /**
     * The screen's own factory builds this intent, so the extras it carries are decided there.
     */
    fun openRemoveBackground(uri: Uri) = activity.startActivity(RemoveBackgroundActivity.newIntent(activity, uri))
    fun openRemoveObject(uri: Uri) = start(RemoveObjectActivity::class.java, uri, "remove_object")
}
