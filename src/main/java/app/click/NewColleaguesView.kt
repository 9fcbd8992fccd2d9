/*
 * A FrameLayout that inflates the new-colleagues layout into itself and exposes its binding. It
 * spans its parent's width and wraps its content's height.
 */
package app.click

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import databinding.NewColleaguesBinding

class NewColleaguesView(context: Context) : FrameLayout(context, null, 0, 0) {

    val binding: NewColleaguesBinding

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Passing true as the last argument attaches the inflated layout to this frame as its
        // child.
        binding = NewColleaguesBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
