/*
 * Each FilterItem builds its GPUImage filter from its type and sets the filter's starting
 * intensity through a FilterAdjuster. updateIntensity then keeps the stored number and the filter
 * in step. Categories group the items under a title and a name, and FilterMenu holds the
 * categories. FilterListener gives access to the editor view model and receives the chosen item.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import androidx.annotation.StringRes
import editor.EditorViewModel
import gpufilter.FilterAdjuster
import gpufilter.FilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** One filter of the menu; the "none" entry has no type and no filter. */
class FilterItem(
    val title: String,
    @StringRes val nameTitle: Int,
    val type: FilterType?,
    intensity: Float,
    val showSlider: Boolean = true,
) {
    val defaultIntensity = intensity
    var intensity = intensity
        private set
    /**
     * A null type gives a null filter and a null adjuster, so for that item updateIntensity
     * changes only the number.
     */
    val filter: GPUImageFilter? = type?.createFilter()
    val adjuster: FilterAdjuster? = filter?.let(FilterAdjuster::of)

    init {
        // Applied at construction, so the filter already matches intensity before its first use.
        adjuster?.adjust(intensity)
    }

    fun updateIntensity(value: Float) {
        intensity = value
        adjuster?.adjust(value)
    }
}

data class FilterCategory(@StringRes val titleRes: Int, val filters: List<FilterItem>, val filterName: String)

class FilterMenu(val categories: List<FilterCategory>)

interface FilterListener {
    fun getEditorViewModel(): EditorViewModel

    fun onFilterSelected(item: FilterItem)
}
