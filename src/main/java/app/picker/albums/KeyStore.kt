/*
 * Reads image albums and pages of images from MediaStore. loadAlbums runs AlbumLoader on the IO
 * dispatcher and casts its result to a list of albums; loadImages runs a paged, sorted Bundle
 * query on the external images table and maps each row through imageOf, which builds an image with
 * its content Uri.
 */
package app.picker.albums

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.Album
import media.MediaImage
import scopes.CoroutineScopeData
import utils.runSuspend

/** The albums and images of MediaStore. */
class KeyStore(@JvmField val context: Context) {

    /** One album per bucket, by name, then all photos (AlbumLoader). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadAlbums(): List<Album> =
        withContext(Dispatchers.IO) { runSuspend(AlbumLoader(this@KeyStore, null), CoroutineScopeData.of(this)) as List<Album> }

    /** A page of an album's images, newest first; album "-1000L" is all photos. */
    fun loadImages(albumId: String, offset: Int, size: Int): List<MediaImage> {
        // Any id other than ALL_PHOTOS is used as a bucket display name, so albums match by name,
        // not by bucket id.
        val bucket = albumId != ALL_PHOTOS
        val args = Bundle().apply {
            if (bucket) {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?")
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf(albumId))
            }
            putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.Media.DATE_ADDED))
            putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
            // LIMIT and OFFSET page through the newest-first rows: for example, offset 40 with
            // size 20 gives the 41st to 60th newest images.
            putInt(ContentResolver.QUERY_ARG_LIMIT, size)
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        }
        // A null cursor or an empty result gives an empty list; use closes the cursor once the
        // rows are read.
        return context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, args, null)
            ?.use { cursor -> generateSequence { if (cursor.moveToNext()) cursor else null }.map(::imageOf).toList() }
            .orEmpty()
    }

    /** The cursor's current row as an image. */
    fun imageOf(cursor: Cursor): MediaImage {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
        val bucket = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
        // A null bucket name becomes an empty string.
        return MediaImage(id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), bucket.orEmpty())
    }

    companion object {
        const val ALL_PHOTOS = "-1000L"

        @JvmField
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
    }
}
