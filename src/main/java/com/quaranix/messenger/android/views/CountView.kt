/*
 * Each count assignment updates the badge's text and visibility together.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A number badge; hidden while the number is 0. */
class CountView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var count: Int = 0
        set(value) {
            field = value
            text = value.toString()
            // Negative counts hide the badge too, as only values above 0 show it.
            visibility = if (value > 0) VISIBLE else GONE
        }
}
