package m3;

import androidx.datastore.preferences.core.Preferences;

/** A DataStore Preferences.Key as the app's Java code holds it. */
public final class PreferenceKey {
    /**
     * This has a wildcard type, and EditablePreferences.set casts it back without checking the
     * value type.
     */
    public final Preferences.Key<?> key;

    public PreferenceKey(Preferences.Key<?> key) {
        this.key = key;
    }
}
