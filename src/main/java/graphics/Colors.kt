/*
 * Keeps colors as the packed Long of Compose's Color and turns such a Long back into a solid
 * brush.
 */
package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object Colors {
    val white = Color.White.value.toLong()
    val gray = Color.Gray.value.toLong()
    val black = Color.Black.value.toLong()
}

/**
 * toULong restores Color's unsigned packed bits exactly, so the constants above give back the same
 * colors.
 */
fun SolidFill(color: Long): Brush = SolidColor(Color(color.toULong()))
