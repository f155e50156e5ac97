/*
 * Holds one back-arrow vector shared process-wide; it stays null until something sets it.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object ArrowBackCache {
    var icon: ImageVector? = null
}
