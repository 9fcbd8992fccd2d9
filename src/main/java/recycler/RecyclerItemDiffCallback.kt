package recycler

import androidx.recyclerview.widget.DiffUtil

/** Tells list rows apart by their items. */
abstract class RecyclerItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>()
