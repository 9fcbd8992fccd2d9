/*
 * Shows pages from EvtaRiaViewModel in a vertical RecyclerView with pull-to-refresh, and handles
 * row and subscription taps. When the view is created, the fragment turns the spinner on and
 * starts a load on the IO dispatcher. From then on, the pagedList and refreshState observers drive
 * the adapter and the spinner.
 */
package evtaria

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.di.FragmentDependency

import base.BaseFragment

import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentPagesListBinding
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaViewModel
import com.quaranix.messenger.android.io.persistence.data.Page

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import util.ViewBindingFactory

/**
 * Shows a refreshable list of pages.
 */
class PagesListFragment : BaseFragment(R.layout.fragment_pages_list, 25), OnClickSubscription, OnPageClickListener {

    lateinit var dependency: FragmentDependency
    /**
     * This is a getter, not a stored value, so each read builds a new LinearLayoutManager; it is
     * read once below.
     */
    private val layoutManager : LinearLayoutManager get() = LinearLayoutManager(requireContext())
    val viewModel by viewModels<EvtaRiaViewModel>()
    private val binding by ViewBindingFactory.viewBinding(this, FragmentPagesListBinding::bind)
    private val adapter: PagesAdapter by lazy { PagesAdapter(this) }
    /**
     * Exposes the same lazily built adapter, so PagesAdapter is created only once whichever
     * property is touched first.
     */
    val pagesAdapter: Lazy<PagesAdapter> = lazy { adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this@PagesListFragment.requireContext(), R.color.action_color))
            swipeRefreshLayout.setOnRefreshListener {
                // A pull reloads through the same call as the first load, and the pagedList
                // observer stops the spinner.
                viewModel.loadPages(viewModel)
            }
            val staggeredGridLayoutManager = layoutManager
            recyclerView.layoutManager = staggeredGridLayoutManager
            recyclerView.adapter = this@PagesListFragment.adapter
            // This is set before loading so that the refreshState observer shows the spinner until
            // the first list arrives.
            viewModel.refreshState.value = true
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadPages(viewModel) }
            viewModel.pagedList.observe(viewLifecycleOwner) {
                // A null list is ignored and leaves the spinner as it was.
                it?.let {
                    swipeRefreshLayout.isRefreshing = false
                    this@PagesListFragment.adapter.submitList(it)
                }
            }
            viewModel.refreshState.observe(viewLifecycleOwner) {
                swipeRefreshLayout.isRefreshing = it
            }
        }
    }


    override fun onSubscriptionClicked(page: Page) {
        // Stores the inverse of the current flag off the main thread, so a subscribed page becomes
        // unsubscribed.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.pageRepository.setSubscribed(page, !page.subscribed) }
    }

    // Forwards the clicked page's id.
    override fun onPageSelected(pageItem: Page) {
        requireBaseActivity().openPage(pageItem.id)
    }
}
