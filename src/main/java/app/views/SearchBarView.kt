/*
 * Builds, in code, a vertical bar of a toolbar above a search field that stays hidden until
 * openSearch. The screen sets searchImeOptions and the three actions, then calls setUpSearchView.
 * openSearch and closeSearch show or hide the field and then call their actions.
 */
package app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged

/**
 * A screen's toolbar with a search field under it that openSearch shows; the actions tell the
 * screen when the field shows, hides and is emptied.
 */
class SearchBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class SearchBarBinding(val searchToolbar: Toolbar, val searchInput: EditText)

    val searchBinding = SearchBarBinding(Toolbar(context), EditText(context))

    val searchToolbar: Toolbar get() = searchBinding.searchToolbar

    /**
     * Only setUpSearchView reads this, so set it before that call.
     */
    var searchImeOptions: Int = 0
    var actionSearchViewShown: () -> Unit = {}
    var actionSearchViewHide: () -> Unit = {}
    var actionViewCleared: () -> Unit = {}

    init {
        orientation = VERTICAL
        addView(searchBinding.searchToolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(searchBinding.searchInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        searchBinding.searchInput.visibility = View.GONE
    }

    fun setUpSearchView() {
        searchBinding.searchInput.imeOptions = searchImeOptions
        // Call this once: each call adds another watcher. closeSearch empties the field with
        // setText, so closing also reaches this watcher, and actionViewCleared runs before
        // actionSearchViewHide.
        searchBinding.searchInput.doAfterTextChanged { if (it.isNullOrEmpty()) actionViewCleared() }
    }

    fun openSearch() {
        searchBinding.searchInput.visibility = View.VISIBLE
        searchBinding.searchInput.requestFocus()
        actionSearchViewShown()
    }

    fun closeSearch() {
        searchBinding.searchInput.setText("")
        searchBinding.searchInput.visibility = View.GONE
        actionSearchViewHide()
    }
}
