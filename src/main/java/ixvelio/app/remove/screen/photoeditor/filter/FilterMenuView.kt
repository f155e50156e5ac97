/*
 * Stacks two OptionRows: the category tabs, and the filters of the open category. setFilterMenu
 * fills the tabs and opens the first one. A tap on a filter only calls the controller's callbacks,
 * so the tap does nothing until something calls setCallbacks on that controller. selectFilter
 * marks the item and tells the listener, passing EditorFilters.noneFilter in place of null.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.dialog.ViewFactoryLambda
import editor.EditorFilters
import ixvelio.app.remove.screen.photoeditor.view.OptionRow

/** The filter menu: a tab per category and the filters of the open tab. */
class FilterMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tabs = OptionRow(context)
    private val items = OptionRow(context)
    private var menu = FilterMenu(emptyList())
    private var selected: FilterItem? = null
    private var listener: FilterListener? = null
    /**
     * Created lazily from ViewFactoryLambda with 6 and cast, so it is first built when a filter is
     * tapped. Any other type throws ClassCastException.
     */
    private val controller by lazy { ViewFactoryLambda(this, 6).invoke() as FilterMenuEpoxyController }

    init {
        orientation = VERTICAL
        addView(tabs)
        addView(items)
    }

    fun setFilterListener(listener: FilterListener) {
        this.listener = listener
    }

    fun setFilterMenu(menu: FilterMenu) {
        this.menu = menu
        tabs.clear()
        menu.categories.forEach { category -> tabs.add(context.getString(category.titleRes), 0, category) { showCategory(category) } }
        // With no categories, no tab opens.
        menu.categories.firstOrNull()?.let(::showCategory)
    }

    /** Marks [item] (none for null) and applies it. */
    fun selectFilter(item: FilterItem?) {
        selected = item
        items.select(item)
        // For null, selected stays null while the listener receives noneFilter.
        listener?.onFilterSelected(item ?: EditorFilters.noneFilter)
    }

    fun getFilter(): FilterItem? = selected

    /**
     * FilterItem has no equals of its own, so distinct removes only the same instance listed in
     * several categories.
     */
    fun getAllFilters(): List<FilterItem> = menu.categories.flatMap { it.filters }.distinct()

    private fun showCategory(category: FilterCategory) {
        tabs.select(category)
        items.clear()
        category.filters.forEach { item -> items.add(context.getString(item.nameTitle), 0, item) { controller.callbacks?.invoke(item) } }
        // Marks the current choice again after the rows are rebuilt, so switching back to a tab
        // keeps its filter marked.
        items.select(selected)
    }
}
