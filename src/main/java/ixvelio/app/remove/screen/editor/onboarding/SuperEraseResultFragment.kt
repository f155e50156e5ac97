/*
 * Shows the result screen, backed by an activity-scoped PurchaseViewModel that is loaded by
 * navigation id in onCreate. onCreate also builds a PermissionHelper for the hosting activity.
 * onViewCreated routes three buttons through one click listener class, keyed by index, and adds a
 * touch listener to the image container. It then starts a state collector tied to the view's
 * lifecycle. The binding is cleared when the view is destroyed, while the helper lives until the
 * fragment itself is destroyed.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.premium.BaseActivity
import com.facebook.appevents.launchWithViewLifecycle
import com.google.android.material.textfield.ViewTouchListener
import hp.FragmentSuperEraseResultBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.remove.screen.picker.PermissionHelper
import yp.PurchaseViewModel
import yp.ResultStateCollector
import yp.SuperEraseResultClickListener
import yp.SuperEraseResultFragmentArgs

class SuperEraseResultFragment : Fragment() {

    private var binding: FragmentSuperEraseResultBinding? = null
    private val viewModel: PurchaseViewModel by activityViewModel()
    @JvmField var pickerHelper: PermissionHelper? = null
    /**
     * Delegates to pickerHelper through a property reference, so both names read and write the
     * same storage.
     */
    private var photoPicker: PermissionHelper? by this::pickerHelper
    private val navArgs: SuperEraseResultFragmentArgs by navArgs()
    private val getBinding
        get() = requireNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadResult(navArgs.id)
        // The cast throws ClassCastException if the fragment is hosted by an activity that is not
        // a BaseActivity.
        photoPicker = PermissionHelper(requireActivity() as BaseActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSuperEraseResultBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy to match its creation in onCreate, so it survives view recreation.
        photoPicker = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.run {
            // Indexes 0, 1 and 2 on these listeners select which action runs for each button.
            backToHome.setOnClickListener(SuperEraseResultClickListener(this@SuperEraseResultFragment, 0))
            selectPhoto.setOnClickListener(SuperEraseResultClickListener(this@SuperEraseResultFragment, 1))
            imageContainer.setOnTouchListener(ViewTouchListener(this@SuperEraseResultFragment, 5))
            save.setOnClickListener(SuperEraseResultClickListener(this@SuperEraseResultFragment, 2))
        }

        // Started after the listeners are attached, so the result state is collected only once the
        // view is fully wired.
        launchWithViewLifecycle(ResultStateCollector(this, null))
    }

    companion object {
        const val STABLE_FLAGS = 0
    }
}
