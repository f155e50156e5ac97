/*
 * Wraps material3 Text for callers passing the colour as a packed Long, along with many other Text
 * parameters; only text, modifier, colour and style reach Text, so the size, font, spacing,
 * alignment, line, overflow and layout-callback arguments have no effect.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import runtime.compose

/** Text with text, modifier, color and style; bits 2 and 16 of [defaults] keep the default color and style. */
@Suppress("UNUSED_PARAMETER")
object v2_2 {
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, decoration: TextDecoration?, align: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.compose {
        // Color.Unspecified lets Text choose its own colour; otherwise the Long is read back as a
        // packed Color.
        val textColor = if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong())
        // When 0x10000 is clear, style must be non-null or the !! throws.
        if (defaults and 0x10000 != 0) Text(text, modifier ?: Modifier, textColor)
        else Text(text, modifier ?: Modifier, textColor, style = style!!)
    }
}
