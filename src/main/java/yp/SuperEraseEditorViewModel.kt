package yp

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.premium.sheet.PremiumEraseSheet
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The Super Erase demos: the image before and after erasing, by id. */
val SUPER_ERASE_DEMOS = listOf(R.drawable.super_erase_demo to R.drawable.super_erase_demo_result)

/** The demo image the onboarding editor shows. */
data class SuperEraseEditorState(val id: Int, val imageRes: Int)

class SuperEraseEditorViewModel : ViewModel() {
    // Null until loadEditor runs; EditorStateCollector skips the null with filterNotNull.
    val state = MutableStateFlow<SuperEraseEditorState?>(null)

    fun loadEditor(id: Int) {
        // id indexes SUPER_ERASE_DEMOS, so with one pair only id 0 is valid and any other id
        // throws IndexOutOfBoundsException. The state holds the image before erasing.
        state.value = SuperEraseEditorState(id, SUPER_ERASE_DEMOS[id].first)
    }
}

/**
 * Travels under the key "id"; fromBundle reads 0 when the key is absent.
 */
data class SuperEraseEditorFragmentArgs(val id: Int) : NavArgs {
    fun toBundle(): Bundle = bundleOf("id" to id)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SuperEraseEditorFragmentArgs(bundle.getInt("id"))
    }
}

/** Shows each editor state on the onboarding editor's pad. */
class EditorStateCollector(private val fragment: SuperEraseEditorFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The result listener is tied to viewLifecycleOwner, so it goes with the view. Navigation
     * passes this fragment's own arguments on, so the result screen gets the same id.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // When the premium sheet of the remove button closes, the demo goes on to its result.
        fragment.childFragmentManager.setFragmentResultListener(PremiumEraseSheet.RESULT_KEY, fragment.viewLifecycleOwner) { _, _ ->
            fragment.findNavController().navigate(R.id.superEraseResultFragment, fragment.arguments)
        }
        // Activity-scoped, so a state set by loadEditor elsewhere in the same activity shows here.
        // collect suspends until the calling scope is cancelled.
        fragment.activityViewModel<SuperEraseEditorViewModel>().value.state.filterNotNull().collect {
            fragment.requireView().findViewById<ixvelio.app.remove.screen.editor.RemoveObjectPadView>(R.id.vSnapPad)
                .setImageResource(it.imageRes)
        }
    }
}
