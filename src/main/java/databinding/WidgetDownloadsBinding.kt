package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.databinding.ListWidgetBinding

/** Binding of a downloads widget: its title over the list of its files, or the empty text. */
class WidgetDownloadsBinding(root: View) : ListWidgetBinding(root) {
    val downloadsList get() = recyclerView

    fun setTitle(value: LiveData<String>) {
        title = value
    }

    fun setEmptyText(value: LiveData<String>) {
        emptyText = value
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = WidgetDownloadsBinding(ListWidgetBinding.inflate(inflater, parent, attachToParent))
    }
}
