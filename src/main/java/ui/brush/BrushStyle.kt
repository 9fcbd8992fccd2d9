/*
 * Implements a text foreground style from a shader brush plus alpha, exposing value as the brush
 * while color stays unspecified; as a data class, two styles with equal value and alpha are equal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ui.brush

import androidx.compose.ui.graphics.Color as BrushDefaults
import androidx.compose.ui.graphics.ShaderBrush as BrushShaderSource
import androidx.compose.ui.graphics.Brush as Shader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextForegroundStyle as BrushStyleSource

data class BrushStyle(
    val value: BrushShaderSource,
    override val alpha: Float,
) : BrushStyleSource {

    /**
     * Never follows value or alpha; it is always BrushDefaults.Unspecified.
     */
    override val color: Color
        get() = BrushDefaults.Unspecified

    override val brush: Shader
        get() = value
}
