/*
 * Applies the semibold font resource through TypefaceApplier in both the draw and measure passes,
 * so the text is laid out and drawn with the same typeface.
 */
package text.fonts

import android.content.Context
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.core.content.res.ResourcesCompat
import com.quaranix.JoDi.engage.android.R
import typeface.TypefaceApplier

class SemiboldFontSpan(context: Context) : MetricAffectingSpan() {
    /**
     * The font is loaded once here; the constructor throws if it resolves to null.
     */
    private val typefaceHolder = TypefaceApplier(ResourcesCompat.getFont(context, R.font.semibold)!!)

    override fun updateDrawState(paint: TextPaint) {
        typefaceHolder.applyTo(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        typefaceHolder.applyTo(paint)
    }
}
