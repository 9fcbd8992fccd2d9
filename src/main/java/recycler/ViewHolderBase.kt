package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row of the app's adapters. */
open class ViewHolderBase(view: View) : RecyclerView.ViewHolder(view) {

    /** The row's position in its adapter, or NO_POSITION while it has none. */
    fun adapterPosition(): Int = bindingAdapterPosition
}
