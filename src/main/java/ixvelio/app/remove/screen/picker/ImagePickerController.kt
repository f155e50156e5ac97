/*
 * Builds the image picker grid around paged gallery images. Each time models are assembled,
 * addModels puts a suggested-samples section, an album header, and a camera or empty-state cell in
 * front of the paged image cells. The feature string in type decides which samples, which
 * saved-count key and whether a camera cell appear. buildItemModel turns each PickerImage into a
 * clickable cell, or a loading cell while its slot is still null. Every click goes to the
 * PickerEvents listener, and image clicks also log an analytics event.
 */
package ixvelio.app.remove.screen.picker

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.facebook.internal.y_2
import fp.PickerAlbum
import fp.PickerImage
import iq.CameraModel_
import iq.EmptyImageModel_
import iq.HeaderModel
import iq.LoadingModel_
import iq.SnapImageModel_
import kd.Analytics
import app.picker.albums.RemoteConfig
import ixvelio.app.remove.R

class ImagePickerController(
    private val type: String,
    private val context: Context,
    private val listener: PickerEvents,
) :
    PagingDataEpoxyController<PickerImage>() {
    /**
     * Its name and id fill the album header. When it is null, the header shows the all-photos
     * string and an empty trailing icon. Assigning it does not rebuild the models by itself.
     */
    var album: PickerAlbum? = null
    /**
     * Counts only the paged models passed to the last addModels call, so the header, sample and
     * camera cells are not included.
     */
    var itemCount: Int = 0
        private set

    override fun addModels(models: List<EpoxyModel<*>>) {
        itemCount = models.size
        // Cells are collected in display order. The saved-count lookup below maps remove_text,
        // remove_wire and remove_object to one shared key, and sends any unlisted type, such as
        // editor or passport_maker, to the restyle key.
        val cells = mutableListOf<EpoxyModel<*>>()
        // Number of images already saved for this feature
        val selectedCount = when (type) {
            "enhance_image" -> y_2.w(y_2.t(), "SAVED_ENHANCE_IMAGE_COUNT")
            "remove_text" -> y_2.w(y_2.t(), "SAVED_REMOVE_IMAGE_COUNT")
            "remove_wire" -> y_2.w(y_2.t(), "SAVED_REMOVE_IMAGE_COUNT")
            "anime" -> y_2.w(y_2.t(), "SAVED_ANIME_IMAGE_COUNT")
            "remove_background" -> y_2.w(y_2.t(), "SAVED_REMOVE_BG_IMAGE_COUNT")
            "restoration" -> y_2.w(y_2.t(), "SAVED_RESTORATION_IMAGE_COUNT")
            "sky_wizard" -> y_2.w(y_2.t(), "SAVED_SKY_WIZARD_IMAGE_COUNT")
            "remove_object" -> y_2.w(y_2.t(), "SAVED_REMOVE_IMAGE_COUNT")
            else -> y_2.w(y_2.t(), "SAVED_RESTYLE_IMAGE_COUNT")
        }
        // The elvis operator binds tighter than the comparison, so the threshold is the remote
        // value, or 3 when that is null. With the default, 2 saved images still show suggestions
        // and 3 hide them.
        if (selectedCount < RemoteConfig.getConfigs().hideSuggestionImagesAfterSaved ?: 3) {
            val suggestedHeaderModel = HeaderModel().apply {
                id("SUGGESTION_IMAGE_ID")
                headerTv(context.getString(R.string.image_picker_section_suggested_images))
                val drawable = R.drawable.ic_star_24dp
                leadingDrawable(drawable)
                trailingIcon("")
                // The header claims FULL_ROW_SPAN_COUNT columns instead of one cell.
                spanSizeOverride { _, _, _ ->
                    FULL_ROW_SPAN_COUNT
                }
            }
            cells.add(suggestedHeaderModel)

            // A type without its own list, including restyle, falls to restyleSamples, and editor
            // and remove_object share the generic demo set.
            val sample = when (type) {
                "passport_maker" -> passportIdSample
                "editor" -> sampleImages
                "enhance_image" -> enhanceSample
                "remove_text" -> removeTextSamples
                "remove_wire" -> removeWireSamples
                "anime" -> animeSamples
                "remove_background" -> removeBgSamples
                "restoration" -> restoreSamples
                "sky_wizard" -> skySamples
                "remove_object" -> sampleImages
                else -> restyleSamples
            }

            // Each raw resource id becomes an android.resource URI under the app's authority, so
            // samples can go through imageUri and openImage just like gallery images.
            val samplesUri = sample.map {
                Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority("ixvelio.app.remove")
                    .appendEncodedPath(it.toString())
                    .build()
            }
            cells.addAll(samplesUri.mapIndexed { index, uri ->
                SnapImageModel_().apply {
                    // Adding the URI to a fixed prefix gives each sample a distinct, stable id.
                    id("SnapImageModelView", uri.toString())
                    imageUri(uri)
                    // Sample clicks pass true to openImage where gallery clicks pass false. They
                    // log the zero-based sample index as a string, for example "0" for the first
                    // sample.
                    onClick { model, _, _, _ ->
                        listener.openImage(model.imageUri(), true)
                        val bundle = Bundle()
                        val event = "IMAGE_PICKER_SUGGESTED_IMAGE"
                        bundle.putAll(
                            bundleOf("position" to index.toString())
                        )
                        Analytics.getInstance().logEvent(event, bundle)
                    }
                }
            })
        }
        // The album header is added on every build, even when suggestions are hidden or no images
        // have loaded.
        val albumSelectedHeaderModel = HeaderModel().apply {
            id("SELECTED_ALBUM_IMAGE_ID")
            headerTv(
                album?.name ?: context.getString(R.string.image_picker_section_all_photos)
            )
            leadingDrawable(-1)
            trailingIcon(album?.id?.toString() ?: "")
            spanSizeOverride { _, _, _ ->
                FULL_ROW_SPAN_COUNT
            }
        }
        cells.add(albumSelectedHeaderModel)
        // An empty page list gets a full-row empty-state cell that opens the camera, in place of
        // the camera cell.
        if (models.isEmpty()) {
            cells.add(
                EmptyImageModel_().apply {
                    id("EmptyImageEpoxyModel")
                    onClick { _, _, _, _ ->
                        listener.openCamera()
                    }
                    spanSizeOverride { _, _, _ ->
                        FULL_ROW_SPAN_COUNT
                    }
                }
            )
        } else if (type == "remove_object" || type == "remove_text" || type == "remove_wire" || type == "restyle" || type == "anime" || type == "remove_background" || type == "editor" || type == "passport_maker" || type == "sky_wizard" || type == "restoration") {
            // The camera cell is added only for the listed types, so enhance_image and any
            // unlisted type show images with no camera entry.
            cells.add(
                CameraModel_().apply {
                    id("CameraModelView")
                    onClick { _, _, _, _ ->
                        listener.openCamera()
                    }
                }
            )
        }
        // The paged models go last, so their grid positions are shifted by the number of cells
        // added above them.
        cells += models
        super.addModels(cells.toList())
    }


    /**
     * This is called for each paged slot, and a null item is a placeholder for a page that has not
     * loaded yet.
     */
    override fun buildItemModel(
        currentPosition: Int,
        item: PickerImage?
    ): EpoxyModel<*> {
        val model = if (item != null) {
            SnapImageModel_().apply {
                imageUri(item.uri)
                // The item's id becomes the model id, so the same image keeps its id across
                // rebuilds.
                id(item.id)
                onClick { model, _, _, _ ->
                    listener.openImage(model.imageUri(), false)
                    val bundle = Bundle()
                    val event = "IMAGE_PICKER_GALLERY"
                    Analytics.getInstance().logEvent(event, bundle)
                }
            }
        } else {
            LoadingModel_().apply {
                id("LoadingEpoxyModel")
            }
        }
        return model
    }

    companion object {
        /**
         * Number of columns a full-row cell claims through spanSizeOverride.
         */
        private const val FULL_ROW_SPAN_COUNT = 3
        /**
         * Each list holds three raw resource ids, which addModels turns into sample URIs.
         */
        private val sampleImages = listOf(
            R.raw.ixvelio_demo_1,
            R.raw.ixvelio_demo_2,
            R.raw.ixvelio_demo_3,
        )
        private val enhanceSample = listOf(
            R.raw.ixvelio_enhance_demo_1,
            R.raw.ixvelio_enhance_demo_2,
            R.raw.ixvelio_enhance_demo_3,
        )
        private val restyleSamples = listOf(
            R.raw.restyle_demo_1,
            R.raw.restyle_demo_2,
            R.raw.restyle_demo_3,
        )

        private val animeSamples = listOf(
            R.raw.anime_demo_1,
            R.raw.anime_demo_2,
            R.raw.anime_demo_3,
        )

        private val removeBgSamples = listOf(
            R.raw.remove_bg_demo_1,
            R.raw.remove_bg_demo_2,
            R.raw.remove_bg_demo_3,
        )

        private val skySamples = listOf(
            R.raw.sky_demo_1,
            R.raw.sky_demo_2,
            R.raw.sky_demo_3,
        )

        private val restoreSamples = listOf(
            R.raw.restore_demo_1,
            R.raw.restore_demo_2,
            R.raw.restore_demo_3,
        )

        private val passportIdSample = listOf(
            R.raw.passport_maker_01,
            R.raw.passport_maker_02,
            R.raw.passport_maker_03,
        )

        private val removeTextSamples = listOf(
            R.raw.remove_text_demo_1,
            R.raw.remove_text_demo_2,
            R.raw.remove_text_demo_3,
        )

        private val removeWireSamples = listOf(
            R.raw.remove_wire_demo_1,
            R.raw.remove_wire_demo_2,
            R.raw.remove_wire_demo_3,
        )

        /** The grid's click handlers as ImagePickerClickHandler calls them. */
        @JvmStatic
        fun onGalleryImageClick(controller: ImagePickerController, model: items.GalleryImageModel, item: items.GalleryImageItem, view: View, position: Int) {
            // This matches the click handler set in buildItemModel: it opens the image with false
            // and logs IMAGE_PICKER_GALLERY with an empty bundle. The item, view and position
            // arguments are unused.
            controller.listener.openImage(model.imageUri(), false)
            Analytics.getInstance().logEvent("IMAGE_PICKER_GALLERY", Bundle())
        }

        /**
         * The empty-state and camera handlers both ignore everything except the controller and
         * open the camera through its listener.
         */
        @JvmStatic
        fun onEmptyClick(controller: ImagePickerController, model: items.EmptyModel, item: items.EmptyItem, view: View, position: Int) = controller.listener.openCamera()

        @JvmStatic
        fun onCameraClick(controller: ImagePickerController, model: items.CameraModel, item: items.CameraItem, view: View, position: Int) = controller.listener.openCamera()
    }

    /**
     * Only delegates to the base implementation.
     */
    override suspend fun submitData(pagingData: PagingData<PickerImage>) {
        super.submitData(pagingData)
    }
}
