/*
 * Shows an image result in a before/after slider that is the layout's root view. The view model is
 * shared with the host activity. onCreateView wraps the root in a binding, onDestroyView clears
 * it, and onViewCreated hands a block calling collectResult to j_2.C.
 */
package app.restoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import app.viewbinding.ResultBinding

class RestorationResultFragment : Fragment(R.layout.fragment_restoration_image_result) {

    val viewModel: RestorationViewModel by activityViewModel()

    /**
     * Null before onCreateView and after onDestroyView, so callers must check it before use.
     */
    var binding: ResultBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        if (onCreateView != null) {
            // The layout root is the slider itself
            val slider = onCreateView as BeforeAfterImageSlider
            // The same slider is passed as both arguments.
            this.binding = ResultBinding(
                slider,
                slider,
            )
        }
        return onCreateView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        com.facebook.appevents.j_2.C(this) { viewModel.collectResult() }
    }
}
