package ixvelio.app.remove.screen.photoeditor.filter

/** What shows the filters, with the filter data it holds. */
interface FilterHost {
    /**
     * May be null.
     */
    val filterData: Any?
}

/** A filter menu's session over its host's filter data. */
class FilterSession(val filterData: Any?)
