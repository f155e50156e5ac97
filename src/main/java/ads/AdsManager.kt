package ads

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.ads.rewarded.RewardedAd
import ixvelio.app.remove.R

/** The app's ad manager. */
class AdsManager {

    /** Shows a rewarded ad; [onFinished] runs only when the whole ad was watched. */
    fun showAd(activity: Activity, onFinished: () -> Unit) {
        RewardedAd.load(activity).show(activity) { watched ->
            if (watched) {
                onFinished()
            } else {
                Toast.makeText(activity, R.string.toast_not_watch_ads, Toast.LENGTH_LONG).show()
            }
        }
    }
}
