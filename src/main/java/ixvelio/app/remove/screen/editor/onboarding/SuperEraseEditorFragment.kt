/*
 * Sets up a non-interactive demonstration of the editor. onCreate asks the activity-scoped view
 * model to load the editor for the navigation id. onViewCreated locks the undo, redo, tool, switch
 * and mask controls and wires the back and remove clicks. It then starts a collector that runs
 * with the view's lifecycle. The binding and popup are released together in onDestroyView.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.facebook.appevents.launchWithViewLifecycle
import cp.ToolMode
import hp.FragmentSuperEraseEditorBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.facebook.data.RemoveObjectType
import yp.EditorStateCollector
import yp.SuperEraseEditorClickListener
import yp.SuperEraseEditorFragmentArgs
import yp.SuperEraseEditorViewModel

class SuperEraseEditorFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading getBinding outside that
     * window throws IllegalStateException.
     */
    private var binding: FragmentSuperEraseEditorBinding? = null
    /**
     * Koin scopes this to the hosting activity, so other fragments in the same activity share the
     * instance.
     */
    private val viewModel: SuperEraseEditorViewModel by activityViewModel()
    private var popupWindow: PopupWindow? = null
    private val navArgs: SuperEraseEditorFragmentArgs by navArgs()
    private val getBinding
        get() = requireNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance in onCreate, so recreating the view does not reload the
        // editor.
        viewModel.loadEditor(navArgs.id)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentSuperEraseEditorBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dismissed here so that any popup does not outlive the view it was shown over.
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.run {
            btnRedo.isEnabled = false
            btnUndo.isEnabled = false
            tvSave.setCounter(3)
            // The same listener class also handles vRemove; the second argument (0 here, 1 there)
            // tells the two actions apart.
            imgBack.setOnClickListener(SuperEraseEditorClickListener(this@SuperEraseEditorFragment, 0))

            // The onboarding editor only demonstrates the tools, so they stay visible but inactive
            bottomToolsView.run {
                setMode(ToolMode.AUTO)
                isEnabled = false
                isClickable = false

                // Disabling a parent view does not cascade to its children, so each touchable
                // descendant is disabled on its own.
                touchables.forEach {
                    it.isEnabled = false
                }
            }

            superEraseSwitchView.run {
                setSuperEraseChecked(true)
                // Here binding resolves to the switch view's own property, not the fragment's
                // nullable field.
                binding.switchCompat.isClickable = false
            }

            vRemove.run {
                setType(RemoveObjectType.PRO)
                setOnClickListener(SuperEraseEditorClickListener(this@SuperEraseEditorFragment, 1))
            }

            vSnapPad.run {
                setMode(ToolMode.AUTO)
                setMaskClickable(false)
            }

        }

        // Launched last, after every view above has its onboarding setup, so collected state lands
        // on views that are already configured.
        launchWithViewLifecycle(EditorStateCollector(this, null))
    }
}
