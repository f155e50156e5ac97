/*
 * Shows the intent's image, loaded through CoreService, and builds the onboarding binding over the
 * onboarding view with a callback that ends in dismissOnboarding. A tap on save calls save
 * directly when y_2.K() returns true, and otherwise hands ActivityActionRunner a DispatchLambda
 * that wraps save. save writes CoreService's current bitmap and confirms with a toast.
 */
package ixvelio.app.remove.screen.editor

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import base.BaseActivity
import app.remove.lambda.MultiLambda
import binding.MergedViewBinding
import dh.DispatchLambda
import com.facebook.internal.y_2
import ixvelio.app.remove.R
import org.koin.android.ext.android.inject
import services.CoreService
import zo.ActivityActionRunner

/** The remove-object tools' screen, opened with the picked image as its data; it first shows the Super Erase onboarding. */
class RemoveObjectActivity : BaseActivity() {
    private val coreService: CoreService by inject()
    /**
     * Set in onCreate, so calling dismissOnboarding before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onboarding: MergedViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_object)
        // With no data in the intent, the image view is left empty.
        intent.data?.let { findViewById<ImageView>(R.id.image).setImageBitmap(coreService.load(it)) }
        // The callback for the onboarding, built from a MultiLambda that holds dismissOnboarding.
        val onSwitchClick: (Any?) -> Any? = { MultiLambda(17, { dismissOnboarding() }, this).invoke() }
        // The cast needs DispatchLambda's result to be a MergedViewBinding; any other result
        // throws ClassCastException.
        onboarding = DispatchLambda(12, onSwitchClick, this).invoke(findViewById(R.id.onboarding)) as MergedViewBinding
        findViewById<View>(R.id.save).setOnClickListener {
            if (y_2.K()) save() else ActivityActionRunner().run(this, DispatchLambda(13, { save() }, this))
        }
    }

    fun dismissOnboarding() {
        onboarding.root.visibility = View.GONE
    }

    private fun save() {
        // With no current bitmap, save returns without writing anything or showing the toast.
        val image = coreService.currentBitmap ?: return
        coreService.savePicture(image)
        Toast.makeText(this, R.string.remove_object_saved, Toast.LENGTH_SHORT).show()
    }
}
