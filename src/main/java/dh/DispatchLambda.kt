/*
 * Routes one Function1 object to one of several unrelated callback bodies. The single-argument
 * invoke branches on kind and casts its argument and the captured target and payload to the types
 * that branch expects. It then either runs the body inline or hands off to invoke(Boolean) or
 * onDialogAction, which branch on kind again. Kinds 13, 14, 17 and 18 forward a Boolean; 9, 19, 20
 * and every kind not listed forward a nullable Dialog. A kind built with a target or payload of
 * the wrong type fails only when invoked, with a ClassCastException from the cast.
 */
package dh

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import binding.MergedViewBinding

import click.ActivityClickListener

import dialog.ErrorEvent

import home.HomeActivity

import java.io.IOException

import kotlin.jvm.internal.Lambda

import launcher.ToolLauncher

import listener.SwitchClickHandler

import picker.ImagePickerIntents

import snack.EditBackgroundNavArgs
import snack.SnackMessage
import snack.SnackType

import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.crop.CropRatio
import ixvelio.app.remove.screen.removebg.crop.CropSizeChange
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundType
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

import tools.SavedImage
import tools.ToolService

import tracking.TrackingEvent

/**
 * Shared function object for many small callbacks; [kind] selects which body runs,
 * [target] and [payload] are the values each body captured.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Entry point for every kind. p1 is the one callback argument. The result is Unit for every
     * kind except 12, which returns the binding it builds or throws.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            9 -> {
                // Kind 9 only casts p1 to a nullable Dialog; the dismissal and the follow-up
                // action happen in onDialogAction.
                this.onDialogAction(p1 as Dialog?)
                return Unit
            }

            10 -> {
                // Kind 10: p1 is a tool key, target is the saved image and payload is the
                // HomeActivity. A null image or a null uri makes the whole call a no-op, and no
                // cast of payload happens then.
                val tool = p1 as String
                val savedImage = this.target as SavedImage?
                if (savedImage != null) {
                    val uri = savedImage.uri
                    if (uri != null) {
                        val activity = this.payload as HomeActivity
                        // The flag is set before the key is matched, so it stays true even when
                        // the key matches no branch below and nothing is opened.
                        activity.isNavigatingToTool = true
                        when (tool) {
                            "passport_maker" -> activity.toolNavigator().openPassportMaker(uri)
                            "editor" -> activity.toolNavigator().openEditor(uri)
                            "enhance_image" -> {
                                val bundle = Bundle()
                                // Only the enhance_image and the remove_object/one_touch branches
                                // pass a named string and an empty Bundle to this call before
                                // opening the tool.
                                kd.a_2.a().a.zzy("POPUP_SAVED_IMAGE_CLICK_ENHANCE_IMAGE", bundle)
                                activity.toolNavigator().openEnhanceImage(uri)
                            }
                            "anime" -> activity.toolNavigator().openAnime(uri)
                            "remove_background" -> activity.toolNavigator().openRemoveBackground(uri)
                            "restoration" -> activity.toolNavigator().openRestoration(uri)
                            "restyle" -> activity.toolNavigator().openRestyle(uri)
                            "sky_wizard" -> activity.toolNavigator().openSkyWizard(uri)
                            "remove_object", "one_touch" -> {
                                // remove_object and one_touch share this branch, so both keys open
                                // the same screen with the same uri.
                                val bundle = Bundle()
                                kd.a_2.a().a.zzy("POPUP_SAVED_IMAGE_CLICK_REMOVE_OBJECT", bundle)
                                activity.toolNavigator().openRemoveObject(uri)
                            }
                        }
                    }
                }
                return Unit
            }

            11 -> {
                // Kind 11: p1 is the parent view that posts the hide, target is the SnackMessage
                // to show, and payload is the Activity whose window supplies the top inset.
                val view = p1 as ViewGroup
                val snack = this.target as SnackMessage
                val messageView = snack.snackMessageView
                val activity = this.payload as Activity
                val layoutParams = messageView.layoutParams
                // The margin block below runs only when the message view's layout params are
                // MarginLayoutParams.
                val margin: ViewGroup.MarginLayoutParams? =
                    if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
                if (margin != null) {
                    val dimensionPixelSize = messageView.context.resources
                        .getDimensionPixelSize(R.dimen.space_small)
                    val dimensionPixelSize2 = messageView.context.resources
                        .getDimensionPixelSize(R.dimen.snack_message_margin_status_bar)
                    val rect = Rect()
                    activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                    // The top of the window's visible display frame is used as the top inset.
                    var top = rect.top
                    // A top of zero or less falls back to the platform status_bar_height
                    // dimension. If the platform identifier lookup returns 0, it falls back to the
                    // app's own R.dimen.status_bar_height.
                    if (top <= 0) {
                        val resources = activity.resources
                        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                        top = resources.getDimensionPixelSize(
                            if (identifier <= 0) R.dimen.status_bar_height else identifier
                        )
                    }
                    // Left, right and bottom margins are space_small. The top margin adds
                    // snack_message_margin_status_bar to the inset. For example, a 10px margin and
                    // a 63px inset give a top margin of 73px.
                    margin.setMargins(
                        dimensionPixelSize,
                        dimensionPixelSize2 + top,
                        messageView.context.resources.getDimensionPixelSize(R.dimen.space_small),
                        messageView.context.resources.getDimensionPixelSize(R.dimen.space_small)
                    )
                }
                messageView.layoutParams = margin
                // The open animation starts now, and the hide runnable is queued on the parent to
                // run displayDurationMillis later.
                snack.snackMessageView.startAnimation(snack.openAnimation)
                view.postDelayed(snack.hideRunnable, snack.displayDurationMillis)
                return Unit
            }

            12 -> {
                // Kind 12 builds the super-erase onboarding binding from p1, which must be a
                // ConstraintLayout root holding all three child views.
                val view = p1 as View
                // missingId always holds the id currently being looked up, so the exception names
                // the first view not found. For example, if the layout is found but the arrow is
                // not, it reports onboarding_super_erase_arrow.
                var missingId = R.id.layout_super_erase_onboarding
                val layout = x9.l_2.f(R.id.layout_super_erase_onboarding, view) as FrameLayout?
                if (layout != null) {
                    missingId = R.id.onboarding_super_erase_arrow
                    val arrow = x9.l_2.f(R.id.onboarding_super_erase_arrow, view) as ImageView?
                    if (arrow != null) {
                        missingId = R.id.onboarding_super_erase_switch_view
                        val switchView = x9.l_2.f(R.id.onboarding_super_erase_switch_view, view) as SuperEraseSwitchView?
                        if (switchView != null) {
                            val root = view as ConstraintLayout
                            val onboarding = MergedViewBinding(root, layout, arrow, switchView, 6)
                            // target is a one-argument callback given to the switch handler.
                            // payload is the RemoveObjectActivity that also receives clicks on the
                            // root.
                            val onSwitchClick = this.target as (Any?) -> Any?
                            val activity = this.payload as RemoveObjectActivity
                            switchView.setOnSwitchClickListener(SwitchClickHandler(5, onSwitchClick, activity))
                            root.setOnClickListener(ActivityClickListener(activity, 4))
                            // Listeners are attached before the binding is returned, so callers
                            // get an already wired onboarding view.
                            return onboarding
                        }
                    }
                }
                // Reached only when one of the three lookups returns null; the message uses the
                // resource name of missingId.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            13 -> {
                // Kinds 13, 14, 17 and 18 cast p1 to Boolean and share the overload below, which
                // branches on kind again.
                this.invoke(p1 as Boolean)
                return Unit
            }

            14 -> {
                this.invoke(p1 as Boolean)
                return Unit
            }

            15 -> {
                // Kind 15: target first receives the service id, and then payload, a no-argument
                // callback, runs. The second callback therefore always runs after the id has been
                // passed on.
                val service = p1 as ToolService
                (this.target as (Any?) -> Any?).invoke(service.id)
                (this.payload as () -> Any?).invoke()
                return Unit
            }

            17 -> {
                this.invoke(p1 as Boolean)
                return Unit
            }

            18 -> {
                this.invoke(p1 as Boolean)
                return Unit
            }

            19 -> {
                // Kinds 19, 20 and the default branch all defer to onDialogAction, each with its
                // own target type.
                this.onDialogAction(p1 as Dialog?)
                return Unit
            }

            20 -> {
                this.onDialogAction(p1 as Dialog?)
                return Unit
            }

            else -> {
                // Any kind not matched above, including unlisted numbers, lands here. It then
                // reaches onDialogAction's default branch, which needs a
                // RemoveBackgroundMainEditorFragment target.
                this.onDialogAction(p1 as Dialog?)
                return Unit
            }
        }
    }

    /**
     * Overload for the Boolean kinds. Any kind other than 13, 14 and 17 takes the else branch, so
     * that kind's payload must be a ProfilePhotoActivity.
     */
    fun invoke(accepted: Boolean) {
        val kind = this.kind
        val target = this.target
        val payload = this.payload
        when (kind) {
            13 -> {
                // When accepted, target, a no-argument callback, runs. Otherwise a warning snack
                // with the toast_not_watch_ads text and three tracking events is shown on the
                // RemoveObjectActivity in payload.
                if (accepted) {
                    (target as () -> Any?).invoke()
                } else {
                    val args = EditBackgroundNavArgs()
                    args.type = SnackType.WARNING
                    val activity = payload as RemoveObjectActivity
                    val string = activity.getString(R.string.toast_not_watch_ads)
                    args.message = string
                    args.iconRes = R.drawable.ic_warning
                    args.launchEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    args.autoDismissEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    args.tapCloseEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage.show(SnackMessage(args), activity)
                }
            }

            14 -> {
                // When not accepted, kind 14 does nothing.
                if (accepted) {
                    // target is a tool key. Each key builds a picker intent and launches it
                    // through one of the ToolLauncher activity's launchers, and some launchers are
                    // shared: restoration and sky_wizard both use restorationLauncher, while
                    // passport_maker, editor and restyle use editorLauncher. Unknown keys are
                    // ignored.
                    when (target as String) {
                        "passport_maker" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "passport_maker")
                            activity.editorLauncher.launch(intent)
                        }

                        "editor" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "editor")
                            activity.editorLauncher.launch(intent)
                        }

                        "enhance_image" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "enhance_image")
                            activity.enhanceLauncher.launch(intent)
                        }

                        "remove_text" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "remove_text")
                            activity.removeObjectLauncher.launch(intent)
                        }

                        "remove_wire" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "remove_wire")
                            activity.removeObjectLauncher.launch(intent)
                        }

                        "anime" -> {
                            // anime skips the picker and starts EffectSelectionActivity directly,
                            // with extra_is_photo_selected set to false.
                            val context: Context = (payload as ToolLauncher).activity
                            val intent = Intent(context, EffectSelectionActivity::class.java)
                            intent.putExtra("extra_is_photo_selected", false)
                            context.startActivity(intent)
                        }

                        "remove_background" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "remove_background")
                            activity.removeBackgroundLauncher.launch(intent)
                        }

                        "restoration" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "restoration")
                            activity.restorationLauncher.launch(intent)
                        }

                        "restyle" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "restyle")
                            activity.editorLauncher.launch(intent)
                        }

                        "sky_wizard" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "sky_wizard")
                            activity.restorationLauncher.launch(intent)
                        }

                        "remove_object" -> {
                            val activity = (payload as ToolLauncher).activity
                            val intent = ImagePickerIntents.createIntent(activity, "remove_object")
                            activity.removeObjectLauncher.launch(intent)
                        }

                        "one_touch" -> {
                            val activity = (payload as ToolLauncher).activity
                            // one_touch reuses the remove_object picker key and differs only by
                            // the tab extra, which is set to auto_ai.
                            val intent = ImagePickerIntents.createIntent(activity, "remove_object")
                            intent.putExtra("tab", "auto_ai")
                            activity.removeObjectLauncher.launch(intent)
                        }

                        else -> {}
                    }
                }
                return
            }

            // Kind 17 follows the same flow as kind 13, except that the warning snack is shown on
            // an EditorActivity payload.
            17 -> {
                if (accepted) {
                    (target as () -> Any?).invoke()
                } else {
                    val args = EditBackgroundNavArgs()
                    args.type = SnackType.WARNING
                    val activity = payload as EditorActivity
                    val string = activity.getString(R.string.toast_not_watch_ads)
                    args.message = string
                    args.iconRes = R.drawable.ic_warning
                    args.launchEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    args.autoDismissEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    args.tapCloseEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage.show(SnackMessage(args), activity)
                }
            }

            else -> {
                // Kind 18, and any other kind that reaches this overload, follows the same flow
                // with a ProfilePhotoActivity payload.
                if (accepted) {
                    (target as () -> Any?).invoke()
                } else {
                    val args = EditBackgroundNavArgs()
                    args.type = SnackType.WARNING
                    val activity = payload as ProfilePhotoActivity
                    val string = activity.getString(R.string.toast_not_watch_ads)
                    args.message = string
                    args.iconRes = R.drawable.ic_warning
                    args.launchEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    args.autoDismissEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    args.tapCloseEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage.show(SnackMessage(args), activity)
                }
            }
        }
    }

    /**
     * Each branch first dismisses the dialog if one was passed, then acts on the action carried by
     * the ErrorEvent payload. A null dialog skips only the dismissal.
     */
    fun onDialogAction(dialog: Dialog?) {
        val kind = this.kind
        val target = this.target
        val payload = this.payload
        when (kind) {
            9 -> {
                // Kind 9 hands the action to the HomeActivity target whatever the action's type.
                dialog?.dismiss()
                (target as HomeActivity).handleDialogAction((payload as ErrorEvent).action)
            }

            19 -> {
                dialog?.dismiss()
                val fragment = target as CropImageFragment
                val action = (payload as ErrorEvent).action
                // Kind 19 acts only on a CropRatio action; any other action just dismisses the
                // dialog. The ratio's rect and the fragment's view model are wrapped in a
                // CropSizeChange and passed to the call below.
                if (action is CropRatio) {
                    val viewModel: CropViewModel = fragment.cropViewModel()
                    val rect = action.rect
                    ci.k_2.r0(jg.n_2.v0(viewModel), null, 0, CropSizeChange(rect, viewModel, null), 3)
                }
            }

            20 -> {
                dialog?.dismiss()
                val fragment = target as EditBackgroundFragment
                val action = (payload as ErrorEvent).action
                // Kind 20 calls onBackgroundActionConfirmed only for a BackgroundType action; any
                // other action just dismisses the dialog.
                if (action is BackgroundType) {
                    fragment.editBackgroundViewModel().onBackgroundActionConfirmed()
                }
            }

            else -> {
                dialog?.dismiss()
                // The default branch passes any action, unfiltered, to the fragment, so the
                // fragment decides what each action type means.
                val fragment = target as RemoveBackgroundMainEditorFragment
                val action = (payload as ErrorEvent).action
                fragment.handleDialogAction(action)
            }
        }
    }
}
