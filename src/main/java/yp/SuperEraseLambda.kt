/*
 * Reads the result drawable id from the PurchaseViewModel shared across the activity, decodes that
 * resource into a bitmap and hands it to CoreService.savePicture.
 */
package yp

import android.graphics.BitmapFactory
import functions.Function1Callback
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import services.CoreService

/** Kind 0: saves the Super Erase result once the permission is granted. */
class SuperEraseLambda(private val fragment: SuperEraseResultFragment, private val kind: Int) : Function1Callback {
    override fun invoke(granted: Any?): Any {
        val image = fragment.activityViewModel<PurchaseViewModel>().value.resultImage.value
        // Only the Boolean true counts as granted; null, false, any other value or a missing image
        // id saves nothing.
        if (granted == true && image != null) {
            fragment.get<CoreService>().savePicture(BitmapFactory.decodeResource(fragment.resources, image))
        }
        // Unit is returned whether or not anything was saved.
        return Unit
    }
}
