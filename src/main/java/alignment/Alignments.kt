/*
 * Holds the centre alignment under one shared name for layouts.
 */
package alignment

import androidx.compose.ui.Alignment

object Alignments {
    val center = Alignment.Center
}
