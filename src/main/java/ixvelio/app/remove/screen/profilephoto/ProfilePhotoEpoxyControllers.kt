package ixvelio.app.remove.screen.profilephoto

import android.graphics.Color
import app.picker.albums.RemoteConfig
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.customview.ChipModel
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio

/** Runs on the activity what a colour choice asks; selector 0 paints the frame's card with the colour. */
class ProfilePhotoColorCallback(private val activity: ProfilePhotoActivity, private val selector: Int) : (String) -> Unit {
    override fun invoke(color: String) {
        // Color.parseColor throws on a string it cannot parse. Any other selector does nothing.
        if (selector == 0) activity.binding.colorCard.setCardBackgroundColor(Color.parseColor(color))
    }
}

/** The background colours; a chosen colour is selected and handed to the callbacks. */
class ProfilePhotoColorEpoxyController : EpoxyController() {

    var colors: List<String> = emptyList()
        set(value) {
            field = value
            // Every new list rebuilds the chips, and the selection stays even if its colour left
            // the list.
            requestModelBuild()
        }

    private var selected: String? = null
    val selectedItem: String? get() = selected
    private var callbacks: ProfilePhotoColorCallback? = null

    fun setCallbacks(callbacks: ProfilePhotoColorCallback) {
        this.callbacks = callbacks
    }

    fun setSelectedItem(color: String?) {
        selected = color
        requestModelBuild()
    }

    override fun buildModels() {
        colors.forEach { color ->
            ChipModel(color, 0, Color.parseColor(color), color == selected) {
                // The selection is set before the callbacks run, so they already see the new
                // selectedItem.
                setSelectedItem(color)
                callbacks?.invoke(color)
            }.addTo(this)
        }
    }
}

/** The frame ratios of the config, the first one selected; choosing one resizes the activity's frame. */
class ProfilePhotoRatioEpoxyController(private val activity: ProfilePhotoActivity) : EpoxyController() {

    /**
     * The config is read once here, when the controller is built.
     */
    private val ratios = RemoteConfig.profilePhotoConfig().ratios ?: emptyList()
    var selectedItem: ProfilePhotoRatio? = ratios.firstOrNull()
        private set

    init {
        // Builds right away, since the ratios are known at construction.
        requestModelBuild()
    }

    override fun buildModels() {
        ratios.forEach { ratio ->
            ChipModel("${ratio.width}:${ratio.height}", 0, null, ratio == selectedItem) {
                selectedItem = ratio
                requestModelBuild()
                // The chip is marked first, then the frame is resized to the new ratio.
                ProfilePhotoActivity.applyRatio(activity, ratio)
            }.addTo(this)
        }
    }
}
