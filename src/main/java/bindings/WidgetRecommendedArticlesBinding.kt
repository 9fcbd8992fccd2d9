package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ListWidgetBinding

/** Binding of adapter_item_widget_list for the recommended blog articles: title, list, and the text shown without articles. */
class WidgetRecommendedArticlesBinding(root: View) : ListWidgetBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = WidgetRecommendedArticlesBinding(ListWidgetBinding.inflate(inflater, parent, attachToParent))
    }
}
