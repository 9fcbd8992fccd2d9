/*
 * A view that inflates its link preview layout into itself at construction and holds an injected
 * image loader. Its binding is public, so callers fill the layout's views.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import databinding.LinkPreviewViewBinding
import images.ImageLoader
import javax.inject.Inject
import ui.BoundBaseView

class LinkPreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : BoundBaseView(context, attrs, 0, 0, 0) {
    val binding = LinkPreviewViewBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var imageLoader: ImageLoader
}
