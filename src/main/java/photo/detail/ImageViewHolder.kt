/*
 * Holds one inflated photo item binding together with the adapter that binds it.
 */
package photo.detail

import app.databinding.PhotoDetailItemBinding
import recycler.ViewHolderBase

class ImageViewHolder(val adapter: PhotoDetailsAdapter, val binding: PhotoDetailItemBinding) :
    ViewHolderBase(binding.root)
