package ixvelio.app.remove.screen.profilephoto

import xj.Function0Callback

/** An action that waits for premium or a watched ad. */
class ProfilePhotoAction(private val action: () -> Unit) : Function0Callback {
    /**
     * Runs the wrapped action every time it is invoked, with no check of its own.
     */
    override fun invoke() = action()
}
