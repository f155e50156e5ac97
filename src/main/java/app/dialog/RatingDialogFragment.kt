package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import rating.RatingDialogStyle
import xj.Callback

/** The rate-the-app dialog: five stars, close and submit, each wired to a RatingDialogClickListener action. */
class RatingDialogFragment : DialogFragment() {
    var style: RatingDialogStyle = RatingDialogStyle.DEFAULT

    /** Runs once a rating is submitted. */
    var onRate: () -> Unit = {}

    /**
     * The stars lit when the view is built; setRating keeps this value in step.
     */
    @JvmField
    var rating: Int = 0

    @JvmField
    var onCloseClick: Callback? = null

    /**
     * Calls onRate at click time, so an onRate set later still counts.
     */
    @JvmField
    var onRatingSubmitted: Callback? = object : Callback {
        override fun invoke() = onRate()
    }

    private val stars = ArrayList<View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rating, container, false)
        view.findViewById<TextView>(R.id.rating_title).setText(style.title)
        // Close hands closing to the owner when it gave a callback (action 1), else dismisses (action 0).
        view.findViewById<View>(R.id.rating_close)
            .setOnClickListener(RatingDialogClickListener(this, if (onCloseClick != null) 1 else 0))
        view.findViewById<View>(R.id.rating_submit).setOnClickListener(RatingDialogClickListener(this, 2))
        // Cleared so that a rebuilt view does not keep the stars of the old view.
        stars.clear()
        for ((index, id) in listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).withIndex()) {
            val star = view.findViewById<View>(id)!!
            // The first star gets action 3 and the fifth gets action 7.
            star.setOnClickListener(RatingDialogClickListener(this, 3 + index))
            stars.add(star)
        }
        // Applied after the stars exist, so they show the stored rating.
        setRating(rating)
        return view
    }

    /** Selects [value] stars, the first [value] of the five shown lit. */
    fun setRating(value: Int) {
        rating = value
        // A value of 3 lights stars 0 to 2; 0 or less lights none, and 5 or more lights all five.
        stars.forEachIndexed { index, star -> star.isSelected = index < value }
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
