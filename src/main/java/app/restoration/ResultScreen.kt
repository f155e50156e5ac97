/*
 * Base activity for the result screens. On first creation it writes the tool and effect from the
 * intent, or the constructor's feature, into the Navigator and loads the intent's image through
 * CoreService. It then wires the title, the subclass's control listeners and the download-dialog
 * result to onSaveClick. While started, it renders each view model state in show: the image or
 * video page, the tabs, retry, status text and a saved toast.
 */
package app.restoration

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import rp.Navigator
import sp.MediaType

/**
 * The restoration and anime result screens: the picked image (the intent's data) is processed for
 * the tool ([feature], or the intent's FEATURE) and the result shows on the image or the video page.
 */
abstract class ResultScreen(private val feature: String, private val titleId: Int) : AppCompatActivity() {
    /**
     * Lazy, so the view model is created on first read, by a listener, the fragment result or the
     * state collection.
     */
    val viewModel: RestorationViewModel by lazy { app.premium.ViewModelProducer(this, 10)() as RestorationViewModel }

    /** The controls' ids in the order of the screen's click listener's actions. */
    abstract val controls: List<Int>

    abstract fun listener(action: Int): View.OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so a rotation neither resets the navigator nor reloads the image.
        if (savedInstanceState == null) {
            get<Navigator>().apply {
                feature = intent.getStringExtra(EXTRA_FEATURE) ?: this@ResultScreen.feature
                effect = intent.getStringExtra(EXTRA_EFFECT)
            }
            intent.data?.let { get<services.CoreService>().load(it) }
        }
        setContentView(R.layout.activity_result)
        findViewById<TextView>(R.id.title).setText(titleId)
        // The position in controls is the action number, so controls[0] gets listener(0).
        controls.forEachIndexed { action, id -> findViewById<View>(id).setOnClickListener(listener(action)) }
        supportFragmentManager.setFragmentResultListener(DownloadEnhanceImageFragment.REQUEST_DOWNLOAD, this) { _, _ -> viewModel.onSaveClick() }
        // repeatOnLifecycle cancels the collection on stop and restarts it on start, so show runs
        // again with the current state.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.state.collect(::show) } }
    }

    /**
     * The last savedUri seen, so each new save toasts once rather than on every later state.
     */
    private var shownSave: String? = null

    private fun show(state: RestorationState) {
        val page = if (state.mediaType == MediaType.IMAGE) RestorationResultFragment::class.java else AnimeVideoResultFragment::class.java
        // Replaces the page only when its class differs, so state updates do not recreate the
        // fragment.
        if (supportFragmentManager.findFragmentById(R.id.result_container)?.javaClass != page) {
            supportFragmentManager.commit { replace(R.id.result_container, page, null) }
        }
        findViewById<View>(R.id.image_tab).isSelected = state.mediaType == MediaType.IMAGE
        findViewById<View>(R.id.video_tab).isSelected = state.mediaType == MediaType.VIDEO
        findViewById<View>(R.id.retry).isVisible = state.isError
        // An error wins over loading, and loading over progress. A state with both isError and
        // isLoading shows the failure text.
        findViewById<TextView>(R.id.status).text = when {
            state.isError -> getString(R.string.result_failed, state.error)
            state.isLoading -> getString(R.string.result_processing)
            state.progress != null -> getString(R.string.result_downloading, state.progress.percent)
            else -> ""
        }
        // Image saves always toast, while video saves toast only when isSaveAction is set.
        // shownSave still advances when no toast appears.
        if (state.savedUri != null && state.savedUri != shownSave && (state.mediaType == MediaType.IMAGE || state.isSaveAction)) {
            Toast.makeText(this, R.string.result_saved, Toast.LENGTH_SHORT).show()
        }
        shownSave = state.savedUri
    }

    companion object {
        const val EXTRA_FEATURE = "FEATURE"
        const val EXTRA_EFFECT = "EFFECT"
    }
}
