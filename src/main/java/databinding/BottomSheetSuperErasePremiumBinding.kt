/*
 * Binding for the premium sheet layout: it inflates the layout and looks up its buttons and
 * subtitle by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ixvelio.app.remove.R

/**
 * Each lookup runs once, at construction.
 */
class BottomSheetSuperErasePremiumBinding(val root: View) {
    val close: View = root.findViewById(R.id.close)
    val buy: View = root.findViewById(R.id.buy)
    val restorePurchase: View = root.findViewById(R.id.restorePurchase)
    val seeAllPlan: View = root.findViewById(R.id.seeAllPlan)
    val subtitle: TextView = root.findViewById(R.id.subtitle)

    companion object {
        // This is not @JvmStatic, so Java reaches it through Companion. When attach is true,
        // inflate returns the parent rather than the sheet's root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BottomSheetSuperErasePremiumBinding(inflater.inflate(R.layout.bottom_sheet_super_erase_premium, parent, attach))
    }
}
