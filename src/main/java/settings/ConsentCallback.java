package settings;

import com.google.android.ump.ConsentForm;

import timber.log.Timber;

/** Told when the privacy options form is closed. */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed() {
        // Only logs; closing the form triggers nothing else here.
        Timber.i("Privacy options form dismissed");
    }
}
