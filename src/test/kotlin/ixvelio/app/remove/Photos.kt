package ixvelio.app.remove

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import java.io.File

/** A white photo with a red square subject in its middle, as a file the picker hands on. */
fun photo(width: Int = 60, height: Int = 40): Uri {
    val photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        // The red square covers the middle third of the width and the middle half of the height;
        // at 60x40 that is x 20..39 and y 10..29.
        for (x in width / 3 until width * 2 / 3) for (y in height / 4 until height * 3 / 4) setPixel(x, y, Color.RED)
    }
    // The file name is fixed, so each call overwrites the previous photo.
    val file = File(IxveLioApplication.instance.cacheDir, "photo.png")
    // PNG is lossless, so the quality of 100 has no effect.
    file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

/** The pictures the app has saved, oldest name first. */
fun savedPictures(): List<File> =
    File(IxveLioApplication.instance.getExternalFilesDir("Pictures"), "IxveLio").listFiles().orEmpty().sortedBy { it.name }

/** The item of [list] whose content description is [label]. */
fun chip(list: ViewGroup, label: String): View =
    (0 until list.childCount).map { list.getChildAt(it) }.first { it.contentDescription == label }
