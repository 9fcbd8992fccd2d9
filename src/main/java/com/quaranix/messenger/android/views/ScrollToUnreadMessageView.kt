/*
 * A linear layout that inflates its unread-message layout into itself at construction and exposes
 * count as a pass-through to the binding's countView.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.BindingReflection
import databinding.ScrollToUnreadMessageViewBinding

class ScrollToUnreadMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {
    /**
     * In both branches the method is invoked statically with this view as the parent, and the
     * result is cast to the binding type.
     */
    val binding: ScrollToUnreadMessageViewBinding = run {
        val inflater = LayoutInflater.from(context)
        val inflateMethod = BindingReflection.inflateMethod(ScrollToUnreadMessageViewBinding::class.java)
        // The generated inflate method takes either (inflater, parent, attachToParent) or (inflater, parent).
        if (inflateMethod.parameterTypes.size == 3) {
            inflateMethod.invoke(null, inflater, this, true) as ScrollToUnreadMessageViewBinding
        } else {
            inflateMethod.invoke(null, inflater, this) as ScrollToUnreadMessageViewBinding
        }
    }

    /**
     * There is no backing field, so the value read is always whatever countView currently holds,
     * including values set on countView directly.
     */
    var count: Int
        get() {
            return binding.countView.count
        }
        set(value) {
            binding.countView.count = value
        }
}
