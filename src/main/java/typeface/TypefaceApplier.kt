package typeface

import android.graphics.Typeface
import android.text.TextPaint

/** Puts one typeface on the paints a span draws and measures with. */
class TypefaceApplier(private val typeface: Typeface) {
    fun applyTo(paint: TextPaint) {
        paint.typeface = typeface
    }
}
