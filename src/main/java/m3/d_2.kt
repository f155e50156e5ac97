package m3

import androidx.datastore.preferences.core.Preferences

/** DataStore's Preferences under the app's name. */
typealias f_2 = Preferences

/** A DataStore preferences key under the app's name: the key called name. */
class d_2<T>(val name: String)
