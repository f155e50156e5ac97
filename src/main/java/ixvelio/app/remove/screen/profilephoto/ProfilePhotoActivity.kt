/*
 * Lets the user choose a background color and an aspect ratio for a profile photo, lays the photo
 * out inside that frame, and then saves or shares the result. onCreate reads the source Uri from
 * the intent and stores it on the view model along with its size ratio. It then starts loading the
 * image and wires up the click handlers. Save and share build a selection from the two controllers
 * and may first go through the download dialog. Lambdas passed to j_2.D update the views from the
 * image info, the result bitmap, the process state, the loading flag and the UI events.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.dialog.PhotoPopupListener
import app.dialog.ViewFactoryLambda
import app.premium.EditorActivity2
import com.facebook.appevents.j_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.ActivityProfilePhotoBinding
import dialog.DownloadEnhanceImageFragment
import event.UiEvent
import extensions.doOnSingleClick
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import util.RemoteConfig
import ads.AdsManager
import org.koin.android.ext.android.get

class ProfilePhotoActivity : EditorActivity2<ProfilePhotoViewModel>() {

  companion object {

    /**
     * Returns null while either controller has no selection, so save and share do nothing until
     * both a color and a ratio are chosen.
     */
    fun buildResult(activity: ProfilePhotoActivity): ProfilePhotoSelection? {
      return ProfilePhotoSelection(
        backgroundColor = activity.colorController.selectedItem ?: return null,
        ratio = activity.ratioController.selectedItem ?: return null,
        alignment = activity.imageAlignment,
      )
    }

    fun applyRatio(activity: ProfilePhotoActivity, ratio: ProfilePhotoRatio) {
      // A ratio with width 3 and height 4 gives "3:4", the dimension-ratio string the background's
      // constraints expect.
      val ratioString = "${ratio.width}:${ratio.height}"
      activity.binding.imBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
        dimensionRatio = ratioString
      }
      // When the photo's ratio is not yet known, only the background is resized and the photo's
      // constraints are left as they are.
      val imageRatio = activity.viewModel.imageInfo.value?.ratio ?: return
      activity.binding.imProfile.updateLayoutParams<ConstraintLayout.LayoutParams> {
        dimensionRatio = imageRatio.toString()
        // Pins the photo to either the bottom or the top of its parent, and unsets the opposite
        // edge so both constraints never apply at once.
        val isBottom = activity.imageAlignment == ImageAlignment.BOTTOM
        if (isBottom) {
          bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
          topToTop = ConstraintLayout.LayoutParams.UNSET
        } else {
          topToTop = ConstraintLayout.LayoutParams.PARENT_ID
          bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }
      }
    }

    /** Shows the download dialog first when it is enabled, otherwise runs [action] at once. */
    fun downloadThenRun(activity: ProfilePhotoActivity, action: () -> Unit) {
      if (RemoteConfig.shouldShowDownloadDialog()) {
        val fragmentManager = activity.supportFragmentManager
        val dialog = DownloadEnhanceImageFragment.newInstance("passport_maker")
        // The popup listener's action calls onDownloaded, so the premium and rewarded-ad paths end
        // in the same action as a plain download.
        dialog.onDownloaded = { action.invoke() }
        dialog.listener = activity.photoPopup { dialog.onDownloaded?.invoke() }
        dialog.show(fragmentManager, "DownloadEnhanceImageFragment")
      } else {
        action.invoke()
      }
    }
  }

  override val viewModel: ProfilePhotoViewModel by viewModel()

  /**
   * Created on first use without locking; onCreate reads it first, in setContentView.
   */
  val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityProfilePhotoBinding.inflate(layoutInflater)
  }

  @JvmField var scope: (() -> Unit)? = null

  @JvmField val pickImageLauncher =
    registerForActivityResult(
      androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
      androidx.appcompat.app.ActivityResultHandler(this, 5),
    )

  /**
   * Asks AdsManager for the rewarded ad only when this is first read.
   */
  @JvmField val stateLazy = lazy { get<AdsManager>().rewardedAd() }

  /** The premium and rewarded-ad paths of the download dialog, ending in [action]. */
  fun photoPopup(action: () -> Unit): PhotoPopupListener = ProfilePhotoCallbacks(this, ProfilePhotoAction(action))

  private val colorController by lazy { ViewFactoryLambda(this, 13).invoke() as ProfilePhotoColorEpoxyController }

  private val ratioController by lazy { ProfilePhotoRatioEpoxyController(this) }

  /**
   * Compares the photo's ratio with the chosen frame ratio. A photo ratio of 1.0 against a 3:4
   * frame (0.75) gives 1.0 >= 0.75, so BOTTOM. A photo ratio of 0.5 gives TOP. If either ratio is
   * unknown, the result is BOTTOM.
   */
  private val imageAlignment: ImageAlignment
    get() =
      viewModel
        .imageInfo
        .value
        ?.ratio
        ?.let { aspectRatio ->
          ratioController
            .selectedItem
            ?.let { ratio ->
              if (aspectRatio >= (ratio.width.toFloat() / ratio.height.toFloat())) {
                ImageAlignment.BOTTOM
              } else {
                ImageAlignment.TOP
              }
            }
        } ?: ImageAlignment.BOTTOM

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    with(viewModel) {
      // Falls back to the default image file when the intent carries no stream Uri.
      originUri =
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: bitmapHandler.defaultImageFile().toUri()
      // Divides the pair's first value by its second, so 1200 and 1600 give 0.75; the ratio is
      // null when the size can't be read.
      val ratio = bitmapHandler.imageSize(originUri)?.let { it.first / it.second.toFloat() }
      // Stores the Uri and ratio where imageAlignment and applyRatio read them.
      _imageInfo.update { ImageInfo(originUri, ratio) }
      loadImage()
      binding.colorList.setController(colorController)
      binding.colorList.setItemSpacingDp(8)
      binding.ratioList.setController(ratioController)
      binding.ratioList.setItemSpacingDp(8)
      binding.back.doOnSingleClick { finish() }
      binding.btnSave.doOnSingleClick {
        buildResult(this@ProfilePhotoActivity)?.let { selection ->
          downloadThenRun(this@ProfilePhotoActivity) { save(selection) }
        }
      }
      binding.btnRetry.doOnSingleClick { loadImage() }
      binding.btnShare.doOnSingleClick {
        buildResult(this@ProfilePhotoActivity)?.let { selection ->
          downloadThenRun(this@ProfilePhotoActivity) { share(selection) }
        }
      }
      // Reapplies the selected ratio whenever the image info changes, so the photo's constraints
      // catch up once its ratio is known.
      j_2.D(imageInfo, this@ProfilePhotoActivity) {
        ratioController.selectedItem?.let { ratio -> applyRatio(this@ProfilePhotoActivity, ratio) }
      }
      j_2.D(resultState.asStateFlow(), this@ProfilePhotoActivity) { result ->
        binding.btnSave.isEnabled = result != null
        binding.imProfile.setImageBitmap(result)
        binding.btnShare.isEnabled = result != null
      }
      j_2.D(processState, this@ProfilePhotoActivity) { state ->
        binding.btnRetry.isVisible = state != null
      }
      // distinctUntilChanged lets retry's enabled state change only when the loading flag actually
      // flips.
      j_2.D(
        loadingState.map { it.isLoading }.distinctUntilChanged(),
        this@ProfilePhotoActivity,
      ) { isLoading ->
        binding.btnRetry.isEnabled = !isLoading
      }
      j_2.D(uiEvent.receiveAsFlow(), this@ProfilePhotoActivity, this@ProfilePhotoActivity::onEvent)
      Firebase.analytics.logEvent("PROFILE_PHOTO", Bundle())
    }
  }

  /**
   * Any event other than a reload or a close is ignored.
   */
  override fun onEvent(event: UiEvent) {
    if (event is ReloadImageEvent) {
      viewModel.loadImage()
    } else if (event is CloseEvent) {
      finish()
    }
  }
}
