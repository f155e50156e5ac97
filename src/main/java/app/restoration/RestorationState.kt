package app.restoration

import android.graphics.Bitmap
import java.io.File
import sp.MediaType
import up.SelectionInfo

/**
 * The restoration and anime result screens' state: the picked image, the processing result (an
 * image and a video) as received, then as files here, and what the user has done with them.
 */
data class RestorationState(
    val bitmap: Bitmap?,
    @JvmField val imagePath: String?,
    val originalPath: String?,
    val videoUrl: String?,
    val progress: SelectionInfo?,
    val isError: Boolean,
    val error: String?,
    val isLoading: Boolean,
    val isSaveAction: Boolean,
    @JvmField val downloadedPath: String?,
    @JvmField val savedVideoPath: String?,
    val savedUri: String?,
    @JvmField val mediaType: MediaType,
    val animeResult: ProcessingResult?,
) {
    /** The downloaded result video, as the video result's share reads it. */
    val video: File? get() = downloadedPath?.let(::File)

    /** The saved result video, as the video share reads it. */
    val outputPath: String? get() = savedVideoPath

    companion object {
        /** copy for Java: each slot whose bit is set in [mask] keeps the state's value. */
        @JvmStatic
        fun copy(
            state: RestorationState, bitmap: Bitmap?, imagePath: String?, originalPath: String?, videoUrl: String?,
            progress: SelectionInfo?, isError: Boolean, error: String?, isLoading: Boolean, isSaveAction: Boolean,
            downloadedPath: String?, savedVideoPath: String?, savedUri: String?, mediaType: MediaType?,
            animeResult: ProcessingResult?, mask: Int,
        ): RestorationState {
            // Slot n is bit n. For example, mask 4098 (bits 1 and 12) keeps imagePath and
            // mediaType and takes every other slot from the arguments.
            fun keeps(slot: Int) = mask and (1 shl slot) != 0
            // When bit 12 is clear, the passed mediaType must be non-null, or the !! throws.
            return RestorationState(
                if (keeps(0)) state.bitmap else bitmap,
                if (keeps(1)) state.imagePath else imagePath,
                if (keeps(2)) state.originalPath else originalPath,
                if (keeps(3)) state.videoUrl else videoUrl,
                if (keeps(4)) state.progress else progress,
                if (keeps(5)) state.isError else isError,
                if (keeps(6)) state.error else error,
                if (keeps(7)) state.isLoading else isLoading,
                if (keeps(8)) state.isSaveAction else isSaveAction,
                if (keeps(9)) state.downloadedPath else downloadedPath,
                if (keeps(10)) state.savedVideoPath else savedVideoPath,
                if (keeps(11)) state.savedUri else savedUri,
                if (keeps(12)) state.mediaType else mediaType!!,
                if (keeps(13)) state.animeResult else animeResult,
            )
        }
    }
}

/** What the processing answers: where the result image and the result video can be fetched. */
data class ProcessingResult(val imageUrl: String, val videoUrl: String?)

/** The processing of a picked image (the backend's work): [feature] is the tool, [effect] the anime effect. */
interface ImageProcessing {
    /**
     * Suspends until the backend answers. LoadDataJob turns any exception thrown here into isError
     * with its message.
     */
    suspend fun process(feature: String, effect: String?, image: File): ProcessingResult
}
