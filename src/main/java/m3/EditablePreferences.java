/*
 * Wraps an edit's MutablePreferences so Java code can set a value under a PreferenceKey.
 */
package m3;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

/** DataStore's MutablePreferences as the app's Java edit blocks receive it. */
public final class EditablePreferences {
    private final MutablePreferences preferences;

    public EditablePreferences(MutablePreferences preferences) {
        this.preferences = preferences;
    }

    @SuppressWarnings("unchecked")
    public void set(PreferenceKey key, Object value) {
        // The cast is unchecked, so the value's type has to match the key's.
        preferences.set((Preferences.Key<Object>) key.key, value);
    }
}
