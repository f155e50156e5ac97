/*
 * Bottom sheet that offers a render-quality choice for an image passed in its arguments. onCreate
 * and onCancel log launch and back events to Analytics. onCreateView inflates a view binding that
 * the later lifecycle steps read through requireBinding. onViewCreated rounds the preview's top
 * corners, loads the image and routes the three buttons to one click-listener class told apart by
 * index.
 */
package app.render.sheet

import al.InsetsListener
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ci.observeInsets
import com.bumptech.glide.f_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import hp.BottomSheetRenderTypeSelectionBinding
import ib.ShapeAppearanceBuilder
import kc.AbsoluteCornerSize
import kc.ImageLoaderProvider
import kc.ShapeAppearanceModel
import kd.Analytics
import q7.ImageRequestBuilder
import xj.Function0Callback
import ixvelio.app.remove.R

/**
 * Callers pass the image as a Uri under the "bundle_uri" argument and may set the two callback
 * fields before showing the sheet.
 */
class RenderTypeSheet : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView assigns it; requireBinding is the only reader.
     */
    private var binding: BottomSheetRenderTypeSelectionBinding? = null

    @JvmField var onFastRenderSelected: Function0Callback? = null

    @JvmField var onBestLookSelected: Function0Callback? = null

    /**
     * Fires only when the user dismisses the sheet by cancelling, not on a button-driven close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val bundle = Bundle()
        Analytics.getInstance().logEvent("ANIME_QUALITY_SELECTOR_CLICK_BACK", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        Analytics.getInstance().logEvent("ANIME_QUALITY_SELECTOR_LAUNCH", bundle)
    }

    /**
     * The ActionSheetStyle theme is applied when the dialog is built, so it covers the whole
     * sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(
        requireContext(),
        R.style.ActionSheetStyle
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetRenderTypeSelectionBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getDimensionPixelSize rounds the radius to whole pixels; the result becomes a Float for
        // AbsoluteCornerSize.
        val cornerSize = resources.getDimensionPixelSize(R.dimen.radius_12dp).toFloat()
        val image = requireBinding().image
        val model = requireBinding().image.shapeAppearanceModel
        // Round only the top corners of the preview image.
        val builder = ShapeAppearanceBuilder(model)
        val corners = f_2.C(0)
        builder.topRightCorner = corners
        ShapeAppearanceBuilder.compatCornerTreatmentSize(corners)
        builder.topRightCornerSize = AbsoluteCornerSize(cornerSize)
        val corners2 = f_2.C(0)
        builder.topLeftCorner = corners2
        ShapeAppearanceBuilder.compatCornerTreatmentSize(corners2)
        builder.topLeftCornerSize = AbsoluteCornerSize(cornerSize)
        // The edited copy replaces the image's shape model; the bottom corners keep their previous
        // settings.
        image.setShapeAppearanceModel(ShapeAppearanceModel(builder))
        // With no arguments or no Uri under "bundle_uri", imgUri is null and the request is
        // enqueued with null data.
        val imgUri = arguments?.getParcelable<Uri>("bundle_uri")
        val imageLoader = ImageLoaderProvider.get(image.getContext())
        val builderImgRequest = ImageRequestBuilder(image.getContext())
        builderImgRequest.data = imgUri
        builderImgRequest.target(image)
        imageLoader.enqueue(builderImgRequest.build())
        // Indexes 0, 1 and 2 tell QualitySelectorClickListener which button fired: close,
        // createAnime or unlockPro.
        requireBinding().close.setOnClickListener(QualitySelectorClickListener(this, 0))
        requireBinding().createAnime.setOnClickListener(QualitySelectorClickListener(this, 1))
        requireBinding().unlockPro.setOnClickListener(QualitySelectorClickListener(this, 2))
        observeInsets(view, InsetsListener(this, 29))
    }

    /**
     * Throws IllegalArgumentException if called before onCreateView has set binding.
     */
    private fun requireBinding(): BottomSheetRenderTypeSelectionBinding {
        if (binding == null) {
            throw IllegalArgumentException("Required value was null.")
        } else {
            return binding!!
        }
    }

    companion object {
        /** Read by Java callers to initialise the class. */
        const val DEFAULT_MODE = 0
    }
}
