/*
 * Wraps Compose's size and fillMaxWidth modifiers for callers that pass the size as a plain
 * integer in dp.
 */
package foundation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SizeModifiers {
    fun size(modifier: Modifier, size: Int) = modifier.size(size.dp)

    fun fillWidth(modifier: Modifier) = modifier.fillMaxWidth()
}
