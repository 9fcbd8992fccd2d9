package progress

import android.content.Context
import android.graphics.Paint
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * The spinning ring shown while an image loads; ring sets its width, radius and colours.
 */
class ProgressDrawable(context: Context) : CircularProgressDrawable(context) {

    val ring = Ring()

    inner class Ring {
        val paint = Paint()

        var strokeWidth: Float
            get() = this@ProgressDrawable.strokeWidth
            set(value) { this@ProgressDrawable.strokeWidth = value }

        var radius: Float
            get() = centerRadius
            set(value) { centerRadius = value }

        var colors: IntArray = intArrayOf()
            set(value) {
                field = value
                setColorSchemeColors(*value)
            }

        /** Starts the ring's colour cycle at index of colors. */
        fun setColorIndex(index: Int) = setColorSchemeColors(*colors.drop(index).plus(colors.take(index)).toIntArray())
    }
}
