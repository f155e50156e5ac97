package app.picker.albums

import android.content.Context

/** The app's bitmap and file handler under the name the picker's view model takes it by. */
class BitmapHandler(context: Context) : bitmap.BitmapHandler(context)
