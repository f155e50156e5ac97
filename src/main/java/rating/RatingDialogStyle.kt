package rating

import androidx.annotation.StringRes
import ixvelio.app.remove.R

/** Where the rating dialog is shown; picks its title. */
enum class RatingDialogStyle(@StringRes val title: Int) {
    DEFAULT(R.string.popup_rating_title),
    /**
     * EXIT differs from DEFAULT only in its title resource.
     */
    EXIT(R.string.popup_rating_title_exit),
}
