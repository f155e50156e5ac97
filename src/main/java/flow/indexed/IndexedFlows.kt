package flow.indexed

import androidx.datastore.preferences.core.Preferences
import m3.d_2

/** IndexedFlow under its other names. */
typealias k_2 = IndexedFlow
/**
 * Another alias of IndexedFlow, so values pass freely between all three names.
 */
typealias TransformedFlow = IndexedFlow

/** The stored value of key (Preferences' get), null when absent. */
fun Preferences.a(key: d_2<*>): Any? = asMap().entries.firstOrNull { it.key.name == key.name }?.value
