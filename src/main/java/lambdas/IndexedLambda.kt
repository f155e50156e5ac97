package lambdas

import android.database.Cursor
import app.picker.albums.KeyStore
import media.MediaImage

/** The album loader's row mapper (kind 27): the cursor's current row as a MediaImage. */
class IndexedLambda(private val keyStore: KeyStore, private val kind: Int) : (Any?) -> Any? {
    /**
     * row must be a Cursor positioned on the row to map; any other type throws ClassCastException.
     */
    override fun invoke(row: Any?): MediaImage = keyStore.imageOf(row as Cursor)
}
