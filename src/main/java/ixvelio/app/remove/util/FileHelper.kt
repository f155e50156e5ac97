package ixvelio.app.remove.util

/** The files of a screen of the app. */
class FileHelper(activity: app.premium.EditorActivity2<*>)
