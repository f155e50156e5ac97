package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's consent form (com.google.android.ump is not served):
 * only the listener the app hands to the privacy options form.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /**
         * UMP's version takes a nullable FormError.
         */
        void onConsentFormDismissed();
    }
}
