package ixvelio.app.remove.screen.photoeditor.filter

import androidx.lifecycle.ViewModel
import editor.EditorChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The filter tool's choices: each chosen filter, and the change it makes to the editor's state. */
class FilterToolViewModel : ViewModel() {
    /**
     * A buffer of one lets tryEmit hand one item to a slow collector. Further items are dropped,
     * and nothing is replayed to later collectors.
     */
    private val chosen = MutableSharedFlow<FilterItem>(extraBufferCapacity = 1)
    val firstFilter: Flow<FilterItem> = chosen
    val editorChange = MutableStateFlow(EditorChange())

    fun selectFilter(item: FilterItem) {
        chosen.tryEmit(item)
        // The "none" item gives a change with a null type.
        editorChange.value = EditorChange(item.type, item.intensity)
    }
}
