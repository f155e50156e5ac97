package filtering

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem

/** True for no selection and for the "none" entry, which carries no filter type. */
fun isNoFilter(item: FilterItem?): Boolean = item?.type == null
