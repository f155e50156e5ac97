/*
 * Builds Compose image vectors from flat arguments: the aliases name path commands, and
 * VectorBuilder turns integer codes into Compose types and forwards them to ImageVector.Builder.
 * Calls run as the constructor, then addPath once per path in drawing order, then build.
 */
package vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias MoveCommand = PathNode.MoveTo
typealias LineCommand = PathNode.LineTo
typealias HorizontalLineCommand = PathNode.HorizontalTo
typealias RelativeLineCommand = PathNode.RelativeLineTo
typealias RelativeVerticalLineCommand = PathNode.RelativeVerticalTo

object VectorDefaults {
    val fillType = DefaultFillType
}

/** ImageVector.Builder; bits 5 and 7 of [defaults] keep the default tint and mirroring; the blend mode is always SrcIn. */
@Suppress("UNUSED_PARAMETER")
class VectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int) {
    /**
     * Example: defaults 32 gives an unspecified tint whatever tint holds; defaults 128 turns
     * mirroring off even when autoMirror is true; defaults 0 keeps the tint and autoMirror as
     * passed.
     */
    private val builder = ImageVector.Builder(
        name, width.dp, height.dp, viewportWidth, viewportHeight,
        if (defaults and 32 != 0) Color.Unspecified else Color(tint.toULong()),
        BlendMode.SrcIn,
        defaults and 128 == 0 && autoMirror,
    )

    @Suppress("UNCHECKED_CAST")
    fun addPath(
        fillAlpha: Float, strokeAlpha: Float, strokeWidth: Float, strokeMiter: Float, trimStart: Float, trimEnd: Float, trimOffset: Float,
        fillType: Int, cap: Int, join: Int, fill: Brush?, stroke: Brush?, name: String, nodes: List<*>,
    ) = apply {
        // fillType 0 is NonZero and any other value EvenOdd; cap and join index Butt, Round,
        // Square and Miter, Round, Bevel, so cap 1 is Round and a value outside 0 to 2 throws
        // IndexOutOfBoundsException; nodes is cast without a check.
        builder.addPath(
            nodes as List<PathNode>, if (fillType == 0) PathFillType.NonZero else PathFillType.EvenOdd, name, fill, fillAlpha, stroke, strokeAlpha,
            strokeWidth, listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap], listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join],
            strokeMiter, trimStart, trimEnd, trimOffset,
        )
    }

    fun build() = builder.build()
}
