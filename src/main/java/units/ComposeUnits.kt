package units

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/** The screen density that converts pixels to dp. */
typealias ScreenDensity = Density

/** A measured size in pixels. */
typealias PixelSize = IntSize

/** The size packed as the width in the upper 32 bits and the height in the lower 32 bits. */
val PixelSize.packed: Long
    get() = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

fun ScreenDensity.toDp(px: Int): Dp = px.toDp()

/** The size that DimensionPacking.pack packed: width in the upper, height in the lower 32 bits. */
fun DpDimensions(packed: Long): DpSize =
    DpSize(Float.fromBits((packed shr 32).toInt()).dp, Float.fromBits(packed.toInt()).dp)
