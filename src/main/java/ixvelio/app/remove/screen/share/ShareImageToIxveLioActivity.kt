/*
 * Reads an image uri from the launching intent and finishes at once when none is found. It then
 * builds its layout in code, with the image above one button per entry of tools. A button opens
 * its tool with the uri through ToolNavigator and finishes this activity.
 */
package ixvelio.app.remove.screen.share

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.c_2
import home.ToolNavigator
import ixvelio.app.remove.R

/** An image shared to the app: it shows the image and opens it in the tool the user picks. */
class ShareImageToIxveLioActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri: Uri = c_2.K(intent) ?: return finish()
        val navigator = ToolNavigator(this)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A height of 0 with weight 1 lets the image take all the height the buttons leave.
        content.addView(ImageView(this).apply { setImageURI(uri) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        tools.forEach { (tool, title) ->
            content.addView(Button(this).apply {
                setText(title)
                // Finishing after the tool opens means back does not return to this screen.
                setOnClickListener { navigator.open(tool, uri); finish() }
            })
        }
        setContentView(content)
    }

    private val tools = listOf(
        "remove_object" to R.string.tool_remove_object,
        "remove_background" to R.string.tool_remove_background,
        "restoration" to R.string.tool_restoration,
        "editor" to R.string.tool_editor,
        "passport_maker" to R.string.tool_passport_maker
    )
}
