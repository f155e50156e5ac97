/*
 * Shows a bottom sheet that offers a premium plan for erasing, sharing one plan view model with
 * its parent fragment. On creation it asks the view model to load plans and watch purchases. The
 * view wires buttons to buy, restore, close and a full plan screen, and removes the sheet once a
 * shared result succeeds. On dismissal it reports to the parent fragment manager, under
 * RESULT_KEY, whether the current background type is premium.
 */
package app.premium.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetSuperErasePremiumBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import util.applyBottomInset
import util.launchWithViewLifecycle

class PremiumEraseSheet : BottomSheetDialogFragment() {


    /**
     * Scoped to the parent fragment, so plan state is shared with it; the sheet must be shown as a
     * child fragment or requireParentFragment throws.
     */
    private val viewModel: PlanViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Usable only between onCreateView and onDestroyView; outside that window requireNotNull
     * throws.
     */
    private val binding get() = requireNotNull(_binding)

    private var _binding: BottomSheetSuperErasePremiumBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadPlans()
        viewModel.observePurchases()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetSuperErasePremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release view
        // references.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null state or background type yields false, so the parent always receives a boolean.
        val bundle = bundleOf(
            BUNDLE_KEY to (viewModel.uiState.value.backgroundType?.isPremium == true)
        )
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyBottomInset { left, top, right, bottom ->
            binding.root.setPadding(left, top, right, bottom)
        }

        with(binding) {
            close.setOnClickListener {
                parentFragmentManager.beginTransaction()
                    .remove(this@PremiumEraseSheet).commit()
            }
            buy.setOnClickListener { viewModel.purchasePlan(requireActivity()) }
            restorePurchase.setOnClickListener { viewModel.restorePlan() }
            seeAllPlan.setOnClickListener {
                startActivity(
                    Intent(context, ZoomArtOneTimePlanActivity::class.java).putExtra(
                        PlanActivity.IPL_SOURCE, "remove_object"
                    )
                )
            }
            subtitle.text = buildSpannedString {
                val boldText = getString(R.string.popup_super_erase_subtitle_bold_text)
                val defaultText = getString(R.string.popup_super_erase_values_subtitle)
                // The bold string must occur inside the default string, because indexOf returns -1
                // when it is missing. For example, default "Erase any object" with bold "any
                // object" gives start 6 and end 16.
                val startIndex = defaultText.indexOf(boldText)
                val endIndex = startIndex + boldText.length
                append(defaultText)
                setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Events are ignored; only a successful shared result removes the sheet, and collection
        // stops with the view lifecycle.
        launchWithViewLifecycle {
            viewModel.observeSharedResult(
                viewLifecycleOwner.lifecycleScope,
                onEvent = {},
                onResultSuccess = {
                    parentFragmentManager.beginTransaction()
                        .remove(this@PremiumEraseSheet)
                        .commit()
                })
        }

        launchWithViewLifecycle {
            viewModel.restore.collect { restoreResult ->
                binding.restorePurchase.isActivated = restoreResult !is LoadingResult.Loading
            }
        }

    }

    companion object {
        const val BUNDLE_KEY = "bundle_premium_result"
        const val RESULT_KEY = "premium_result"
        const val DEFAULT_VALUE = 0

    }
}
