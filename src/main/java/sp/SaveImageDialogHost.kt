package sp

/** The screen that inflates the "image saved" dialog. */
typealias SaveImageDialogHost = androidx.appcompat.app.AppCompatActivity
