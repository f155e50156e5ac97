package ixvelio.app.remove.screen.picker

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import app.render.sheet.RenderTypeSheet
import iq.CameraModel_
import iq.HeaderModel
import iq.SnapImageModel_
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.waitUntil
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import media.Album
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import picker.ImagePickerIntents

@RunWith(RobolectricTestRunner::class)
class PickerTest {
    private val app get() = IxveLioApplication.instance

    @Before
    fun media() {
        // Registers MediaProvider under the "media" authority, so queries on
        // Media.EXTERNAL_CONTENT_URI reach this table.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Rows get ids 1 to 4 and DATE_ADDED 0 to 3 in list order, so the "Camera" rows are ids 1
        // and 3, and id 3 is the newer one. The null bucket is the unnamed one.
        listOf("Camera", "beach", "Camera", null).forEachIndexed { index, bucket ->
            app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(Media.BUCKET_DISPLAY_NAME, bucket)
                put(Media.DATE_ADDED, index)
                put(Media.SIZE, 10)
                put(Media.MIME_TYPE, "image/png")
            })
        }
    }

    @Test
    fun picksAnImageOfTheSelectedAlbumForTheTool() {
        // The picker reads media only with this permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ActivityScenario.launchActivityForResult<ImagePickerActivity>(ImagePickerIntents.createIntent(app, "remove_object")).use { scenario ->
            lateinit var activity: ImagePickerActivity
            scenario.onActivity { activity = it }
            waitUntil { activity.albumPickerController.albums.isNotEmpty() }
            // One album per bucket by name without case, the unnamed bucket under the storage label,
            // then all photos counting every image; the first is selected and titles the screen.
            assertEquals(
                listOf("Storage" to 1, "beach" to 1, "Camera" to 2, "All photos" to 4),
                activity.albumPickerController.albums.map { it.name to it.count },
            )
            assertEquals("Storage", activity.binding!!.albumTitle.text.toString())
            assertEquals("-1000L", activity.albumPickerController.albums.last().id)

            // The job loading the first-selected album is kept so its cancellation can be checked
            // after the switch.
            val storageLoad = activity.loadJob!!
            activity.onAlbumSelected(activity.albumPickerController.albums[2])
            val models = { activity.imagePickerController.adapter.copyOfModels }
            // Five sample cells means the three tool samples plus the two "Camera" images.
            waitUntil { models().count { it is SnapImageModel_ } == 5 }
            // Selecting another album ends the load of the album before.
            assertTrue(storageLoad.isCancelled)
            assertEquals("Camera", activity.binding!!.albumTitle.text.toString())
            // Suggested header and the tool's 3 samples, the album header, the camera tile, the 2 images.
            assertEquals(
                listOf(HeaderModel::class, SnapImageModel_::class, SnapImageModel_::class, SnapImageModel_::class,
                    HeaderModel::class, CameraModel_::class, SnapImageModel_::class, SnapImageModel_::class),
                models().map { it::class },
            )
            // Index 6 follows the two headers, the three samples and the camera tile. Images are
            // sorted newest first, so it holds id 3, with DATE_ADDED 2, ahead of id 1.
            val newest = (models()[6] as SnapImageModel_).imageUri()
            assertEquals(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 3), newest)

            // The RecyclerView creates view holders only after measure and layout. Without this,
            // findViewHolderForAdapterPosition returns null.
            activity.binding!!.imageList.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
            activity.binding!!.imageList.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertEquals(newest, scenario.result.resultData.data)
            // The picker hands back the chosen uri and echoes the tool name in "FEATURE".
            assertEquals("remove_object", scenario.result.resultData.getStringExtra("FEATURE"))
        }
    }

    @Test
    fun animePicksGoThroughTheQualitySheet() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // With no photo selected, the effects screen starts the picker for a result, and the test
        // reuses that intent.
        val home = Intent(app, EffectSelectionActivity::class.java).putExtra("extra_is_photo_selected", false)
        ActivityScenario.launch<EffectSelectionActivity>(home).use { selection ->
            lateinit var effects: EffectSelectionActivity
            selection.onActivity { effects = it }
            val pickerIntent = shadowOf(effects).nextStartedActivityForResult.intent
            assertEquals("anime", pickerIntent.getStringExtra("FEATURE"))
            // A fresh picker is launched for each sheet choice: the pro upsell first, then the
            // fast render.
            for (choice in listOf(R.id.unlock_pro, R.id.create_anime)) {
                ActivityScenario.launchActivityForResult<ImagePickerActivity>(pickerIntent).use { scenario ->
                    lateinit var activity: ImagePickerActivity
                    scenario.onActivity { activity = it }
                    val models = { activity.imagePickerController.adapter.copyOfModels }
                    // More than one model means at least the header and the first sample exist,
                    // and position 1 is that sample.
                    waitUntil { models().size > 1 }
                    activity.binding!!.imageList.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
                    activity.binding!!.imageList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
                    val sheet = { activity.supportFragmentManager.findFragmentByTag("RenderTypeSheet") as RenderTypeSheet? }
                    waitUntil { sheet()?.view != null }
                    assertEquals("Fast render", sheet()!!.requireView().findViewById<TextView>(R.id.create_anime).text)
                    assertEquals("Best look (Pro)", sheet()!!.requireView().findViewById<TextView>(R.id.unlock_pro).text)
                    sheet()!!.requireView().findViewById<View>(choice).performClick()
                    if (choice == R.id.unlock_pro) {
                        // The pro choice keeps the picker open and starts another activity, tagged
                        // with this "source" extra.
                        assertEquals("select_anime_quality", shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("source"))
                    } else {
                        // The picker's result is delivered to the effects screen through its
                        // shadow. The screen then restarts itself with the sample's uri and the
                        // photo-selected flag set.
                        shadowOf(effects).receiveResult(pickerIntent, scenario.result.resultCode, scenario.result.resultData)
                        val anime = shadowOf(effects).nextStartedActivity
                        assertEquals(EffectSelectionActivity::class.java.name, anime.component!!.className)
                        assertEquals((models()[1] as SnapImageModel_).imageUri(), anime.data)
                        assertTrue(anime.getBooleanExtra("extra_is_photo_selected", false))
                    }
                }
            }
        }
    }

    /** MediaStore's images as a table the test fills; it answers the selection, order and paging asked. */
    class MediaProvider : ContentProvider() {
        /**
         * An in-memory database, created on first access with one table whose columns match the
         * MediaStore names the tests insert.
         */
        private val db by lazy {
            SQLiteDatabase.create(null).apply {
                execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_display_name TEXT, date_added INTEGER, _size INTEGER, mime_type TEXT)")
            }
        }

        override fun onCreate() = true

        /**
         * Returns the content uri with the new row id appended, as MediaStore does.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("images", null, values))

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            db.query("images", projection, selection, args, null, null, sortOrder)

        /**
         * The Bundle form used for paged queries. Every sort column is ordered descending, and the
         * offset and limit become SQLite's "offset, limit" clause.
         */
        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
            val args = queryArgs ?: Bundle()
            val order = args.getStringArray("android:query-arg-sort-columns")?.joinToString { "$it DESC" }
            // A limit is applied only when its key is present. A missing offset reads as 0, so a
            // limit of 20 alone yields "0, 20".
            val limit = if (args.containsKey("android:query-arg-limit")) "${args.getInt("android:query-arg-offset")}, ${args.getInt("android:query-arg-limit")}" else null
            return db.query("images", projection, args.getString("android:query-arg-sql-selection"),
                args.getStringArray("android:query-arg-sql-selection-args"), null, null, order, limit)
        }

        /**
         * Every row is reported as a PNG, matching the inserted MIME type.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Delete and update change nothing and report zero rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
