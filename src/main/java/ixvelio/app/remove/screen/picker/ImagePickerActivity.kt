package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.ImagePickerBinding
import functions.Function1Callback
import gallery.Album
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.get
import scopes.ComposeLocals
import scopes.LaunchedJob
import tq.PagingFlow

/**
 * The image picker: the albums of the device, the grid of the selected album for the tool named by
 * FEATURE, and a pick that goes back to whoever opened the picker.
 */
class ImagePickerActivity : AppCompatActivity(), PickerEvents, ApplyBackgroundCoroutine {
    @JvmField
    var binding: ImagePickerBinding? = null
    lateinit var albumPickerController: AlbumPickerController
    lateinit var imagePickerController: ImagePickerController
    val imagesController get() = imagePickerController

    /** The running load of the selected album's images. */
    @JvmField
    var loadJob: ComposeLocals? = null

    /** The banner shown under the grid. */
    val imageStore: Lazy<PickerBanner> = lazy { get<PickerBanner>() }
    var delayFinished = false

    val viewModel: PickerViewModel by lazy { app.premium.ViewModelProducer(this, 7)() as PickerViewModel }

    fun viewModel() = viewModel

    val feature by lazy { PickerFeatureProvider(0, this)() as String }

    val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * The photo opens only if the camera reports a picture taken. The uri lives in the view model,
     * so it outlives a recreation while the camera is open.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        viewModel.photoUri?.takeIf { taken }?.let { openImage(it, false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is stored before anything reads it, and onDestroy clears it.
        val binding = ImagePickerBinding.inflate(layoutInflater).also { binding = it }
        setContentView(binding.root)
        albumPickerController = AlbumPickerController().also { it.listener = this }
        // Span count 3 matches the GridLayoutManager of the image list below.
        imagePickerController = ImagePickerController(feature, this, this).apply { spanCount = 3 }
        imagePickerController.addLoadStateListener(PickerActivityLambda(2, this))
        binding.albumList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.albumList.setController(albumPickerController)
        binding.imageList.layoutManager = GridLayoutManager(this, 3).apply { spanSizeLookup = imagePickerController.spanSizeLookup }
        binding.imageList.setController(imagePickerController)
        lifecycleScope.launch { pickerSubmitJob(this@ImagePickerActivity) }
        lifecycleScope.launch { pickerObserveJob(this@ImagePickerActivity) }
        // The banner slot shows the ads' banner, which the banner refresh keeps up to date.
        getViewModel<app.ui.CropViewModel>()
        lifecycleScope.launch { pickerAlbumJob(this@ImagePickerActivity) }
        lifecycleScope.launch { pickerDelayJob(this@ImagePickerActivity) }
        (PickerFeatureProvider(1, this)() as PermissionHelper).requestPermissions(Function1Callback { granted ->
            PickerActivityLambda(1, this)(granted)
            PickerActivityLambda(0, this)(granted)
        })
    }

    override fun onDestroy() {
        // Cleared so the destroyed activity's views are not held.
        binding = null
        super.onDestroy()
    }

    /** Shows the flow's pages in the grid instead of the selected album's. */
    fun submitPagingFlow(pagingFlow: PagingFlow) {
        loadJob?.cancel()
        // collectLatest drops a page still being submitted when newer PagingData arrives.
        loadJob = LaunchedJob(lifecycleScope.launch { pagingFlow.collectLatest { imagesController.submitData(it) } })
    }

    override fun onAlbumSelected(album: Album) {
        // Keeps the album list and swaps only the selected album.
        viewModel._state.value = PickerState(viewModel._state.value.allAlbums, album)
    }

    /** For anime the quality sheet comes first (PickImageCoroutine); its fast render hands the image on. */
    override fun openImage(uri: Uri, sample: Boolean) {
        // Only the anime feature takes the detour, and every other feature returns the image at
        // once.
        if (feature == "anime") utils.launch(lifecycleScope, null, 0, PickImageCoroutine(uri, this, null), 3) else onImagePicked(uri)
    }

    override fun openCamera() {
        // Timestamped names give each shot its own file, and mkdirs creates the camera folder on
        // first use.
        val file = File(cacheDir, "camera/photo_${System.currentTimeMillis()}.jpg").apply { parentFile?.mkdirs() }
        viewModel.photoFile = file
        // The authority must match a FileProvider declared as packageName plus ".fileprovider".
        viewModel.photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        cameraLauncher.launch(viewModel.photoUri!!)
    }

    /** Hands the picked image back to the screen that opened the picker, for the tool it named. */
    fun onImagePicked(uri: Uri) {
        // The read grant lets the opener read the uri even when it is a content uri of this app.
        setResult(RESULT_OK, Intent().setData(uri).putExtra(FEATURE, feature).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        finish()
    }

    companion object {
        const val FEATURE = "FEATURE"
        const val STABLE_FLAGS = 0
    }
}
