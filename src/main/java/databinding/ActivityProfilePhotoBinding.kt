/*
 * Inflates activity_profile_photo and looks up its buttons, background and profile images, colour
 * card and Epoxy lists once by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.card.MaterialCardView
import ixvelio.app.remove.R

/** View binding of activity_profile_photo. */
class ActivityProfilePhotoBinding(val root: View) {
    val back: View = root.findViewById(R.id.back)
    val btnSave: View = root.findViewById(R.id.btnSave)
    val btnShare: View = root.findViewById(R.id.btnShare)
    val btnRetry: View = root.findViewById(R.id.btnRetry)
    val colorCard: MaterialCardView = root.findViewById(R.id.colorCard)
    val imBackground: ImageView = root.findViewById(R.id.imBackground)
    val imProfile: ImageView = root.findViewById(R.id.imProfile)
    /**
     * An Epoxy list, whose rows are supplied by an Epoxy controller or models set from elsewhere.
     */
    val colorList: EpoxyRecyclerView = root.findViewById(R.id.colorList)
    val ratioList: EpoxyRecyclerView = root.findViewById(R.id.ratioList)

    companion object {
        // Inflates with no parent and without attaching, so the caller must set the root as
        // content or add it to a container.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityProfilePhotoBinding(inflater.inflate(R.layout.activity_profile_photo, null, false))
    }
}
