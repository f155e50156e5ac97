package app.dialog

/** The screen that inflates the common dialog. */
typealias EditBackgroundViewModel = app.premium.EditorActivity2<*>
