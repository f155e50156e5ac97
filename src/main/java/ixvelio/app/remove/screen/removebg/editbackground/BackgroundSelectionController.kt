/*
 * Builds the background chips after a fixed add chip: colours first, then images, and each tap
 * sends the chosen entity as a one-item list. Two short Slider extensions add change and touch
 * listeners.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import com.airbnb.epoxy.Typed2EpoxyController
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ChipModel

/** The backgrounds to choose from: an "add" chip, the colours, then the picked images. */
class BackgroundSelectionController : Typed2EpoxyController<List<BackgroundEntity>, List<BackgroundEntity>>() {

    interface BackgroundCallbacks {
        fun onAddClick()
        fun onItemClick(items: List<BackgroundEntity>)
    }

    private var callbacks: BackgroundCallbacks? = null

    fun setCallbacks(callbacks: BackgroundCallbacks) {
        this.callbacks = callbacks
    }

    override fun buildModels(colors: List<BackgroundEntity>, images: List<BackgroundEntity>) {
        // No chip is ever marked selected.
        ChipModel("add", R.string.edit_background_add, null, false) { callbacks?.onAddClick() }.addTo(this)
        // Colours are labelled as eight hex digits, for example Color.RED gives "#FFFF0000";
        // images are labelled "image 1", "image 2" and so on in list order.
        colors.forEach { item ->
            ChipModel("#%08X".format(item.color), 0, item.color, false) { callbacks?.onItemClick(listOf(item)) }.addTo(this)
        }
        images.forEachIndexed { index, item ->
            ChipModel("image ${index + 1}", 0, null, false) { callbacks?.onItemClick(listOf(item)) }.addTo(this)
        }
    }
}

/** The slider's change and touch listeners under the names this screen calls. */
fun Slider.a(listener: Slider.OnChangeListener) = addOnChangeListener(listener)

fun Slider.b(listener: Slider.OnSliderTouchListener) = addOnSliderTouchListener(listener)
