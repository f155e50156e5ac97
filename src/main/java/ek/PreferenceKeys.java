package ek;

import androidx.datastore.preferences.core.PreferencesKeys;

import m3.PreferenceKey;

/** DataStore's PreferencesKeys for the app's Java code. */
public final class PreferenceKeys {
    /**
     * Holds only static factories and is never instantiated.
     */
    private PreferenceKeys() {
    }

    public static PreferenceKey booleanKey(String name) {
        return new PreferenceKey(PreferencesKeys.booleanKey(name));
    }
}
