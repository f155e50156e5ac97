package app.restoration

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.mp.KoinPlatform
import xj.Callback

/** Replaces the state with [transform] of it, retried until no other update came between. */
fun RestorationViewModel.update(transform: (RestorationState) -> RestorationState) {
    // This is a compare-and-set loop. If another update lands between the read and the set,
    // transform runs again on the newer value, so transform must have no side effects.
    while (true) {
        val value = state.value
        if (state.compareAndSet(value, transform(value))) return
    }
}

/** Fetches [url], where the processing put a result, into [file]. */
private suspend fun fetch(url: String, file: File): File = withContext(Dispatchers.IO) {
    // use closes both streams even when the copy throws. An existing file at that path is
    // overwritten.
    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    file
}

/**
 * The millis prefix keeps repeated results apart, e.g. <millis>_result.png. mkdirs creates the
 * results folder when it is missing.
 */
private fun resultFile(context: Context, name: String) =
    File(context.cacheDir, "results").apply { mkdirs() }.resolve("${System.currentTimeMillis()}_$name")

/** Takes the processing's result in: the result image is fetched; a video is fetched when its page asks. */
suspend fun RestorationViewModel.onAnimeResultChanged(result: ProcessingResult?) {
    // A null result, meaning nothing has been processed yet, leaves the state unchanged.
    result ?: return
    val image = fetch(result.imageUrl, resultFile(context, "result.png"))
    // A new result drops the earlier download and saved video, so both are fetched and saved again
    // for it.
    update { it.copy(imagePath = image.path, videoUrl = result.videoUrl, downloadedPath = null, savedVideoPath = null) }
}

/** Runs for the view model's life: takes each new processing result in. */
class InitJob(private val viewModel: RestorationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.observeAnimeResult()
}

/** Sends the picked image for processing with the tool it was opened for. */
class LoadDataJob(private val viewModel: RestorationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a picked bitmap there is nothing to send, and the state stays as it is.
        val bitmap = viewModel.state.value.bitmap ?: return
        // A retry clears the previous error before it starts.
        viewModel.update { it.copy(isLoading = true, isError = false, error = null) }
        try {
            val original = withContext(Dispatchers.IO) {
                // PNG is lossless, so the quality of 100 has no effect. The file is written on the
                // IO dispatcher.
                resultFile(viewModel.context, "original.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            }
            val navigator = viewModel.navigator
            // The processing is looked up in Koin on each run.
            val result = KoinPlatform.getKoin().get<ImageProcessing>().process(navigator.feature, navigator.effect, original)
            viewModel.update { it.copy(originalPath = original.path, animeResult = result, isLoading = false) }
        } catch (e: Exception) {
            // Any exception ends the loading and puts its message in the state as the error.
            viewModel.update { it.copy(isLoading = false, isError = true, error = e.message) }
        }
    }
}

/** Fetches the result video, once the processing has answered with one. */
class DownloadJob(private val viewModel: RestorationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the state holds a video URL, then takes only the first one.
        val url = viewModel.state.map { it.videoUrl }.filterNotNull().first()
        viewModel.setProgress(0)
        try {
            // The file is named after the URL's last segment, e.g. .../v/clip.mp4 gives
            // <millis>_clip.mp4.
            val video = fetch(url, resultFile(viewModel.context, url.substringAfterLast('/')))
            viewModel.update { it.copy(downloadedPath = video.path) }
        } finally {
            // The progress is cleared whether the download succeeds, fails or is cancelled.
            RestorationViewModel.clearProgress(viewModel)
        }
    }
}

/** Copies a result file into the app's pictures or movies; gives the copy. */
private suspend fun publish(context: Context, file: File, directory: String) = withContext(Dispatchers.IO) {
    // copyTo creates the missing folders on the way. It fails on an existing target, so the millis
    // in the name keeps copies apart.
    file.copyTo(File(context.getExternalFilesDir(directory), "IxveLio/IxveLio_${System.currentTimeMillis()}.${file.extension}"))
}

/** Saves the result image. */
class SaveImageJob(private val viewModel: RestorationViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is saved until a result image has been fetched.
        val path = viewModel.state.value.imagePath ?: return
        val saved = publish(viewModel.context, File(path), Environment.DIRECTORY_PICTURES)
        viewModel.update { it.copy(savedUri = Uri.fromFile(saved).toString()) }
    }
}

/** Saves the result video (fetching it first when needed), then records the kind of save and runs [handle]. */
class CropViewModel(
    private val viewModel: RestorationViewModel,
    private val handle: Callback?,
    private val isSaveAction: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The next line suspends until downloadedPath is set, so the save waits for the download.
        viewModel.ensureDownloaded()
        val video = File(viewModel.state.map { it.downloadedPath }.filterNotNull().first())
        val saved = publish(viewModel.context, video, Environment.DIRECTORY_MOVIES)
        // savedVideoPath records the downloaded file and savedUri the published copy. isSaveAction
        // decides whether the screen shows a toast.
        viewModel.update { it.copy(savedVideoPath = video.path, savedUri = Uri.fromFile(saved).toString(), isSaveAction = isSaveAction) }
        // handle runs only after the state holds the save.
        handle?.invoke()
    }
}
