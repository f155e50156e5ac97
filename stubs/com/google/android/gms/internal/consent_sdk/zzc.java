package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ump.ConsentForm;

/**
 * Stand-in for the User Messaging Platform's privacy options form (com.google.android.ump is not
 * served): zza(context).zzc().zze(activity, listener) shows a plain privacy options dialog and tells
 * the listener when it is closed.
 */
public final class zzc {
    private zzc() {
    }

    public static zzc zza(Context context) {
        return new zzc();
    }

    public zzc zzc() {
        return this;
    }

    public void zze(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("No consent service is reached from here.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed())
                .show();
    }
}
