/*
 * A view that inflates its row image group layout into itself at construction. It holds an
 * injected image loader and a private binding, with the count of visible images fixed at six.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import databinding.RowImageGroupViewBinding
import images.ImageLoader
import javax.inject.Inject
import ui.BoundBaseView

class RowImageGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : BoundBaseView(context, attrs, 0, 0, 1) {
    private val binding = RowImageGroupViewBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var imageLoader: ImageLoader

    private val maxVisibleImages: Int = 6
}
