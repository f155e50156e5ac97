package editor

import gpufilter.FilterType

/** The filter shown over a state's image and not yet applied; the default is none. */
data class EditorChange(val filterType: FilterType? = null, val intensity: Float = 0f)
