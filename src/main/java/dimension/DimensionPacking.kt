package dimension

import androidx.compose.ui.unit.Dp

object DimensionPacking {
    /** Packs width and height into one Long: width's bits in the upper half, height's in the lower. */
    fun pack(width: Dp, height: Dp): Long =
        (width.value.toRawBits().toLong() shl 32) or (height.value.toRawBits().toLong() and 0xffffffffL)
}
