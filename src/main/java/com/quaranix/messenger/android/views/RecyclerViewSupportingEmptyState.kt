/*
 * A recycler view that shows itself, an optional progress bar or an optional empty view, so that
 * only one is visible for the loading, normal and empty states. Each time an adapter is set, it
 * moves its data observer from the old adapter to the new one and triggers that observer once at
 * once.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import observers.ClickHandler
import ui.ListState

/**
 * Recycler view supporting empty state.
 */
class RecyclerViewSupportingEmptyState(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {

    var emptyView: View? = null

    var progressBar: ProgressBar? = null

    /**
     * State should either be [ListState.LOADING], [ListState.EMPTY_STATE], [ListState.NORMAL].
     */
    var stateView: ListState? = ListState.LOADING
        set(value) {
            // Only views that are set are changed, and a null state is stored without changing any
            // visibility.
            field = value
            when (value) {
                ListState.LOADING -> {
                    progressBar?.visibility = View.VISIBLE
                    this.visibility = View.GONE
                    emptyView?.visibility = View.GONE
                }

                ListState.NORMAL -> {
                    progressBar?.visibility = View.GONE
                    this.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE
                }

                ListState.EMPTY_STATE -> {
                    progressBar?.visibility = View.GONE
                    this.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                }

                null -> {}
            }
        }

    private val adapterDataObserver: RecyclerView.AdapterDataObserver =
        ClickHandler(this, 2)

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    fun updateStateFromAdapter() {
        // Example: an adapter with 0 items gives EMPTY_STATE, while a null adapter or one with 3
        // items gives NORMAL. This method never returns to LOADING.
        stateView = if (adapter != null && adapter?.itemCount == 0) {
            ListState.EMPTY_STATE
        } else {
            ListState.NORMAL
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Unregistering from the previous adapter first keeps the single observer from reacting to
        // changes from two adapters.
        observedAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
        super.setAdapter(adapter)

        adapter?.registerAdapterDataObserver(adapterDataObserver)
        observedAdapter = adapter
        // The observer is invoked by hand, so it runs for the new adapter before that adapter
        // reports any change.
        adapterDataObserver.onChanged()
    }
}
