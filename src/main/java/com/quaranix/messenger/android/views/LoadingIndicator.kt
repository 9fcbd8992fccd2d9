/*
 * An image view holding a spinner drawable that stays hidden until visible is set true. It then
 * rotates the spinner about its centre once per second, without end.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.quaranix.JoDi.engage.android.R
import util.dpToPx

class LoadingIndicator(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * This constructor drops defStyleAttr and builds the view as the two-argument constructor
     * does.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs)

    init {
        visibility = GONE
        setImageResource(R.drawable.spinner)
        val size = dpToPx(18)
        // Existing layout params are kept but resized to 18dp square, and when there are none, new
        // params of that size are created.
        layoutParams = layoutParams?.apply {
            layoutParams.width = size
            layoutParams.height = size
        } ?: ViewGroup.LayoutParams(size, size)
    }

    var visible: Boolean = false
        set(newValue) {
            // Repeated values return early, so setting true twice does not restart the animation.
            if (newValue == field) return
            field = newValue

            visibility = if (field) VISIBLE else GONE
            if (field) {
                val rotate = RotateAnimation(
                    0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )

                rotate.duration = 1000
                rotate.repeatCount = Animation.INFINITE
                startAnimation(rotate)
            } else {
                clearAnimation()
            }
        }
}
