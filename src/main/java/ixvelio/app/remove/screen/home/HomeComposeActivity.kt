/*
 * Runs the home screen: it shows the Compose UI, loads the view model's data, ties the
 * subscription repository to the activity lifecycle and routes incoming intents. Share intents
 * arrive through onCreate or onNewIntent, and handleShareIntent forwards them, with all their
 * extras, to the share activity. A premium request is handled only when the intent is not a share
 * intent. Leaving the screen always goes through deleteTempFiles, which removes "temp_" entries
 * and then finishes.
 */
package ixvelio.app.remove.screen.home

import Modder.Hub
import ads.InterAdManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.premium.EditorActivity2
import com.bumptech.glide.c_2
import com.facebook.internal.y_2
import app.dialog.RatingDialogFragment
import helpers.ActivityHelper
import app.ui.DeepLinkLauncher
import java.io.File
import permissions.NotificationPermission
import premium.PremiumIntents
import rating.RatingDialogStyle
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity
import storage.StoragePaths

class HomeComposeActivity : EditorActivity2<HomeViewModel>() {
    override val viewModel: HomeViewModel by lazy { app.premium.ViewModelProducer(this, 2)() as HomeViewModel }

    private val subscriptionRepository: SubscriptionRepository by lazy {
        SubscriptionRepository.getElement(
            this,
        )
    }
    private val helper = ActivityHelper()
    /**
     * Built during construction, before onCreate, and shares the same helper instance that logs
     * the launch event.
     */
    val launcherHelper = DeepLinkLauncher(this, helper)
    private val notificationPermission = NotificationPermission(this)

    override fun onBackPressed() {
        val isRatedStar = y_2.u(y_2.t(), "submitted_rating", false)
        // super.onBackPressed is never called, so the activity only closes through
        // deleteTempFiles, either from the rating callback or directly.
        if (!isRatedStar)
        {
            prepareDialog()
            val dialog = RatingDialogFragment()
            dialog.style = RatingDialogStyle.EXIT
            // Rating from the exit dialog cleans up temp files and then finishes the activity.
            dialog.onRate = { deleteTempFiles() }
            dialog.show(supportFragmentManager, "")
        }
        else
        {
            deleteTempFiles()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Hub.Mod(this)
        super.onCreate(savedInstanceState)
        helper.logFirebaseEvent("HOMEPAGE_LAUNCH", Bundle())
        notificationPermission.requestPermissionIfNeeded()

        // The repository is registered as a lifecycle observer, so it follows this activity's
        // lifecycle events.
        lifecycle.addObserver(subscriptionRepository)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent { HomeScreen(this) }

        viewModel.loadData()
        val myIntent = intent
        //handle share intent
        if (c_2.K(myIntent) != null) {
            handleShareIntent(intent)
        } //handle open premium intent
        else if (savedInstanceState == null && intent.getBooleanExtra(
                "bundle_should_open_premium",
                false
            )
        ) {
            if (!y_2.K()) {
                startActivity(PremiumIntents.create(this, "splash_screen", true))
                y_2.S(System.currentTimeMillis(), y_2.t(), "LAST_TIME_SHOW_POPUP_PREMIUM")
            }
        }
    }

    override fun onDestroy() {
        InterAdManager.at_quit = false
        y_2.V(y_2.t(), "first_launch", false)
        super.onDestroy()
    }

    //share to IxveLio
    fun handleShareIntent(intent: Intent?) {
        if (intent == null) return
        // Uses the same c_2.K test as onCreate, so an intent that fails it is ignored.
        c_2.K(intent) ?: return
        val i = Intent(this, ShareImageToIxveLioActivity::class.java)
        val extra = intent.extras
        if (extra != null) {
            i.putExtras(extra)
        } // copy all transition value to next activity
        startActivity(i)
        // The stream extra is removed only from the incoming intent; the copy already passed to
        // the share activity keeps it.
        intent.removeExtra(Intent.EXTRA_STREAM)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is not called, so the activity's intent property still holds the launch
        // intent.
        handleShareIntent(intent)
    }

    fun deleteTempFiles() {
        // Deletes every entry whose name starts with "temp_", including the contents of
        // directories. For example, temp_1.png and temp_crop/ are removed, while photo.png is
        // kept.
        File(StoragePaths.appDirPath()).listFiles()
            .filter { it.name.startsWith("temp_") }
            .forEach { it.deleteRecursively() }
        finish()
    }
}
