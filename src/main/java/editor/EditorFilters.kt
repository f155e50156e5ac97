/*
 * Holds the shared "none" filter entry, with no filter type and zero intensity, and a one-entry
 * category that offers only that entry.
 */
package editor

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.filter.FilterCategory
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem

/** The built-in "none" filter and its tab. */
object EditorFilters {
    val noneFilter = FilterItem(title = "None", nameTitle = R.string.editor_tool_filter_none, type = null, intensity = 0f)
    val noneCategory = FilterCategory(titleRes = R.string.editor_tool_filter_none, filters = listOf(noneFilter), filterName = "None")
}
