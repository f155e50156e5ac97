/*
 * Exposes Compose's Composer.Empty slot marker under the app's name.
 */
package slots

import androidx.compose.runtime.Composer

object SlotMarker {
    val EMPTY: Any? = Composer.Empty
}
