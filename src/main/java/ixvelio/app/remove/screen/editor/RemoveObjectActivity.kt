package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivity
import binding.MergedViewBinding
import click.ActivityClickListener
import com.facebook.internal.y_2
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity
import listener.SwitchClickHandler
import org.koin.android.ext.android.inject
import services.CoreService
import zo.ActivityActionRunner

/** The remove-object tools' screen, opened with the picked image as its data; it first shows the Super Erase onboarding. */
class RemoveObjectActivity : BaseActivity() {
    private val coreService: CoreService by inject()
    lateinit var onboarding: MergedViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_object)
        intent.data?.let { findViewById<ImageView>(R.id.image).setImageBitmap(coreService.load(it)) }
        // The work of DispatchLambda(12, onSwitchClick, this).invoke(view).
        onboarding = bindOnboarding(findViewById(R.id.onboarding)) { openSuperErase() }
        findViewById<View>(R.id.save).setOnClickListener {
            // The work of ActivityActionRunner.run(this, DispatchLambda(13, ::save, this)).
            if (y_2.K()) save() else ActivityActionRunner().run(this) { watched ->
                if (watched) save() else Toast.makeText(this, R.string.toast_not_watch_ads, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun bindOnboarding(view: View, onSwitchClick: (Any?) -> Any?): MergedViewBinding {
        val root = view as ConstraintLayout
        val switchView = x9.l_2.f(R.id.onboarding_super_erase_switch_view, view) as SuperEraseSwitchView
        switchView.setOnSwitchClickListener(SwitchClickHandler(5, onSwitchClick, this))
        root.setOnClickListener(ActivityClickListener(this, 4))
        return MergedViewBinding(
            root,
            x9.l_2.f(R.id.layout_super_erase_onboarding, view) as FrameLayout,
            x9.l_2.f(R.id.onboarding_super_erase_arrow, view) as ImageView,
            switchView,
            6,
        )
    }

    fun dismissOnboarding() {
        onboarding.root.visibility = View.GONE
    }

    /** The work of MultiLambda(17, ::dismissOnboarding, this). */
    private fun openSuperErase() {
        dismissOnboarding()
        startActivity(Intent(this, SuperEraseOnboardingActivity::class.java))
    }

    private fun save() {
        val image = coreService.currentBitmap ?: return
        coreService.savePicture(image)
        Toast.makeText(this, R.string.remove_object_saved, Toast.LENGTH_SHORT).show()
    }
}
