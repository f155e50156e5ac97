/*
 * Sets up a screen whose layout toolbar serves as the action bar, and whose options menu passes
 * clicks on copy_logs to a LogCopyMenuListener.
 */
package ixvelio.app.remove.screen.developer

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.developer.LogCopyMenuListener
import ixvelio.app.remove.R

/** The developer screen; its menu copies the app's log lines. */
class DeveloperActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.developer, menu)
        // The developer menu resource must contain copy_logs; otherwise findItem gives null and
        // this call throws.
        menu.findItem(R.id.copy_logs).setOnMenuItemClickListener(LogCopyMenuListener(this))
        // Returning true makes the inflated menu show.
        return true
    }
}
