/*
 * Shows the editor settings layout and gives its close control a click handler that invokes
 * app.dialog.ViewFactoryLambda with this activity and 17.
 */
package ixvelio.app.remove.screen.setting.editor

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.remove.R

/** The editor settings screen, opened from settings. */
class EditorSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_setting)
        findViewById<View>(R.id.editor_setting_close).setOnClickListener { app.dialog.ViewFactoryLambda(this, 17).invoke() }
    }
}
