/*
 * Inflates the settings layout and gives each control a SettingClickListener that carries the
 * control's position in the list.
 */
package ixvelio.app.remove.screen.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.SettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingClickListener

/** The settings screen, opened from home; every control is handled by SettingClickListener. */
class SettingActivity : AppCompatActivity() {
    lateinit var binding: SettingBinding

    @JvmField
    val consentViewModel: Lazy<ConsentViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val controls = with(binding) {
            // Order matters: a view's index in this list is the position passed to its listener,
            // from 0 for close to 10 for premiumBanner.
            listOf(close, rate, share, switchRow, privacyOptions, editorSetting, termsOfService, faq, feedback, premiumPlan, premiumBanner)
        }
        controls.forEachIndexed { position, view -> view.setOnClickListener(SettingClickListener(this, position)) }
    }
}
