package lambdas

import app.picker.albums.KeyStore

/** The picker's page loader (kind 15): one page (offset, size) of the images of an album. */
class SourceLambda(private val kind: Int, private val repository: Any?, private val album: Any?) : (Int, Int) -> List<media.MediaImage> {
    /**
     * repository must be a KeyStore and album a String, or the cast throws ClassCastException.
     */
    override fun invoke(offset: Int, size: Int) = (repository as KeyStore).loadImages(album as String, offset, size)
}
