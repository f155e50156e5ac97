/*
 * An OptionRow with one entry per editor tool. A tap calls the controller's callbacks with that
 * tool. The item spacing is kept in pixels and applied to every item as its end margin.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import app.dialog.ViewFactoryLambda
import ixvelio.app.remove.screen.photoeditor.view.OptionRow

/** The editor's bottom bar: one entry per tool. */
class EditorMainBottomNavigationView(context: Context, attrs: AttributeSet? = null) : OptionRow(context, attrs) {
    var listener: EditorNavigationListener? = null
        private set
    /**
     * Created lazily from ViewFactoryLambda with 8 and cast, on the first tap.
     */
    private val controller by lazy { ViewFactoryLambda(this, 8).invoke() as EditorNavigationEpoxyController }
    private var spacingPx = 0

    fun setItemSpacingDp(dp: Int) {
        // Truncates; for example, 5dp at density 2.75 gives 13.75, which becomes 13px.
        spacingPx = (dp * resources.displayMetrics.density).toInt()
        items.children.forEach { it.updateLayoutParams<LinearLayout.LayoutParams> { marginEnd = spacingPx } }
    }

    fun setTools(tools: List<EditorTool>) {
        clear()
        tools.forEach { tool -> add(context.getString(tool.titleRes), 0, tool) { controller.callbacks?.invoke(tool) } }
        // Converts the stored pixels back to dp to apply the same spacing to the new items; with
        // the default 0, the margins stay 0.
        setItemSpacingDp((spacingPx / resources.displayMetrics.density).toInt())
    }

    fun setListener(listener: EditorNavigationListener) {
        this.listener = listener
    }
}
