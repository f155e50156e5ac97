/*
 * Builds dialog view bindings and list controllers, and runs one-off screen actions, all from one
 * zero-argument function object. `case` picks the body, and `t` is cast to the type that body
 * needs. invoke returns a binding for codes 0 and 2, and a configured controller or session for
 * codes 6 to 11 and 13. Every other code is passed to dispatch, and invoke returns Unit. A `t` of
 * the wrong type for its code fails with ClassCastException when the function is called, not when
 * it is built.
 */
package app.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterHost
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuEpoxyController
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterSession
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPage
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPage
import ixvelio.app.remove.screen.picker.PermissionHelper
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoColorCallback
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoColorEpoxyController
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import app.callbacks.ViewCallbackLambda
import kotlin.jvm.internal.Lambda
import app.binding.CommonDialogBinding
import app.binding.SaveImageDialogBinding
import sp.SaveImageDialogHost
import app.picker.albums.RemoteConfig
import yp.ControllerCallbackLambda
import app.ui.CheckoutViewModel

// One lambda class serving many call sites; `case` selects which body runs on `t`.
class ViewFactoryLambda(@JvmField val t: Any, @JvmField val case: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (case) {
            0 -> {
                // The layout is inflated with no parent and is not attached, so the caller decides
                // where the root goes. The root must be a LinearLayout, or the cast on the return
                // line throws ClassCastException.
                val root = (t as EditBackgroundViewModel).getLayoutInflater().inflate(R.layout.dialog_common, null as ViewGroup?, false)
                // Required children are checked in the order ivIcon, tvContent, tvTitle, vPrimary,
                // vSecondary. The first null lookup result throws a NullPointerException naming
                // that id's resource, so a layout missing both tvContent and vPrimary reports only
                // tvContent.
                val findViewById = x9.l_2.f(R.id.ivIcon, root) as ImageView?
                if (findViewById == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.ivIcon)))
                }
                val tvContent = x9.l_2.f(R.id.tvContent, root) as TextView?
                if (tvContent == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tvContent)))
                }
                val tvTitle = x9.l_2.f(R.id.tvTitle, root) as TextView?
                if (tvTitle != null) {
                    val vPrimary = x9.l_2.f(R.id.vPrimary, root) as AppCompatButton?
                    if (vPrimary == null) {
                        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.vPrimary)))
                    }
                    val vSecondary = x9.l_2.f(R.id.vSecondary, root) as AppCompatButton?
                    if (vSecondary == null) {
                        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.vSecondary)))
                    }
                    return CommonDialogBinding(root as LinearLayout, findViewById, tvContent, tvTitle, vPrimary, vSecondary)
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tvTitle)))
            }
            2 -> {
                val root2 = (t as SaveImageDialogHost).getLayoutInflater().inflate(R.layout.save_image_success_dialog, null as ViewGroup?, false)
                // missingId always holds the id being checked, so the single throw below names
                // whichever lookup failed. With vContent present and vSpinner absent, it has
                // already moved on to vSpinner.
                var missingId = R.id.vContent
                val vContent = x9.l_2.f(R.id.vContent, root2) as TextView?
                if (vContent != null) {
                    missingId = R.id.vSpinner
                    // vSpinner only has to be present; it is not passed to the binding.
                    if ((x9.l_2.f(R.id.vSpinner, root2) as ImageView?) != null) {
                        return SaveImageDialogBinding(root2 as ConstraintLayout, vContent)
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(root2.getResources().getResourceName(missingId)))
            }
            // These codes yield no value: their side effect runs in dispatch, and the caller gets
            // Unit.
            1, 3, 4, 5, 12, 14, 15, 16 -> {
                dispatch()
                return Unit
            }
            6 -> {
                return FilterMenuEpoxyController().apply {
                    // The controller's callbacks are built from `t` and a fixed code, so each
                    // controller reports back to the view that asked for it.
                    setCallbacks(ViewCallbackLambda(t as FilterMenuView, 20))
                }
            }
            7 -> {
                // Each call creates a new session over the host's filterData as it is at that
                // moment.
                return FilterSession((t as FilterHost).filterData)
            }
            8 -> {
                return EditorNavigationEpoxyController().apply {
                    setCallbacks(ControllerCallbackLambda(t as EditorMainBottomNavigationView, 5))
                }
            }
            9 -> {
                return StickerTabEpoxyController().apply {
                    setCallbacks(ViewCallbackLambda(t as StickerMenuView, 21))
                }
            }
            10 -> {
                return StickerItemEpoxyController().apply {
                    setCallbacks(ControllerCallbackLambda(t as StickerPage, 7))
                }
            }
            11 -> {
                return TextItemEpoxyController().apply {
                    setCallbacks(ControllerCallbackLambda(t as TextPage, 9))
                }
            }
            13 -> {
                val controller = ProfilePhotoColorEpoxyController()
                val activity = t as ProfilePhotoActivity
                // A missing color list becomes empty, so the controller never gets a null list.
                controller.colors = RemoteConfig.profilePhotoConfig().colors ?: emptyList()
                controller.setCallbacks(ProfilePhotoColorCallback(activity, 0))
                // Preselect the first color and show it on the preview card
                val first = controller.colors.firstOrNull()
                // With an empty list nothing is preselected and the card keeps its color. A first
                // entry such as "#FF0000" is selected and paints the card red. A string
                // Color.parseColor cannot read throws IllegalArgumentException.
                if (first != null) {
                    controller.setSelectedItem(first)
                    activity.binding.colorCard.setCardBackgroundColor(Color.parseColor(first))
                }
                return controller
            }
            else -> {
                // Codes outside 0 to 16 also land here and reach the last branch of dispatch.
                dispatch()
                return Unit
            }
        }
    }

    /**
     * Runs the action for a code that yields no value. Its last branch takes code 16 and every
     * code no other branch names, so any such code needs `t` to be an EditorSettingActivity.
     */
    fun dispatch() {
        when (case) {
            1 -> {
                (t as AnimeResultActivity).finish()
            }
            3 -> {
                (t as HomeComposeActivity).onDialogAction()
            }
            4 -> {
                (t as CheckoutViewModel).reload()
            }
            5 -> {
                (t as OnboardingActivity).finish()
            }
            12 -> {
                // Opens the system settings page of this app
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val helper = t as PermissionHelper
                // fromParts puts the app's own package name in the scheme-specific part, with no
                // fragment, so the settings action gets a URI of the form package:<name>.
                val uri = Uri.fromParts("package", helper.activity.getPackageName(), null)
                intent.setData(uri)
                // startActivity throws ActivityNotFoundException if no activity handles the
                // action, and nothing here catches it.
                helper.activity.startActivity(intent)
            }
            // Nothing happens when no listener is set. Otherwise the listener receives the view's
            // current transform.
            14 -> {
                (t as EditBackgroundView).backgroundTransformListener?.invoke(EditBackgroundView.currentTransform(t as EditBackgroundView))
            }
            15 -> {
                (t as RestorationActivity).finish()
            }
            else -> {
                (t as EditorSettingActivity).finish()
            }
        }
    }
}
