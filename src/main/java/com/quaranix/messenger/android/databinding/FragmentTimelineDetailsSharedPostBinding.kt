/*
 * Wraps the shared post details root without looking up any children, so getRoot is its only view.
 * bind is exposed to Java as a static method through JvmStatic.
 */
package com.quaranix.messenger.android.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of fragment_timeline_details_shared, the shared post's details.
 */
class FragmentTimelineDetailsSharedPostBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentTimelineDetailsSharedPostBinding(view)
    }
}
