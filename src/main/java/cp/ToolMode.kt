package cp

import ixvelio.app.remove.R

/** How the remove-object editor picks what to erase; AUTO finds the objects itself. */
enum class ToolMode(val label: Int) { AUTO(R.string.remove_object_auto) }
