package app.dialog

/** The two ways the download dialog unlocks a result: premium, or a rewarded ad. */
interface PhotoPopupListener {
    /**
     * The premium button; observeProfilePhoto is the watch-ad button.
     */
    fun onPhotoPopupRequested()

    fun observeProfilePhoto()
}
