package ui.brush

import graphics.BrushDefaults
import graphics.BrushShaderSource
import graphics.Shader

/**
 * Style whose shader is the wrapped source; alpha is kept alongside it.
 */
data class BrushStyle(
    val value: BrushShaderSource,
    override val alpha: Float,
) : BrushStyleSource {

    /**
     * Never follows value or alpha; it is always BrushDefaults.defaultValue.
     */
    override val version: Long
        get() = BrushDefaults.defaultValue

    override val shader: Shader
        get() = value
}
