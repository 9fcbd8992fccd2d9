/*
 * Animates the background tint between two resolved colours over 200 ms, then calls back.
 */
package extensions

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * Fades the view's background tint from one colour resource to another, then runs onEnd.
 */
fun View.animateColors(fromColorRes: Int, toColorRes: Int, onEnd: () -> Unit) {
    // Resource ids are resolved to ARGB ints first, because ArgbEvaluator blends colour values,
    // not resource ids.
    val from = ContextCompat.getColor(context, fromColorRes)
    val to = ContextCompat.getColor(context, toColorRes)
    val animator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
    animator.duration = 200L
    // Each frame sets a single-colour tint list, so every state of the view shows the current
    // blend.
    animator.addUpdateListener { ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(it.animatedValue as Int)) }
    animator.doOnEnd { onEnd() }
    animator.start()
}
