/*
 * NewsViewModel supplies a paged list of NewsItem and a refreshing flag, and NewsFragment renders
 * them through a PagedListAdapter. A pull-to-refresh gesture calls refresh(), and the spinner
 * follows the refreshing LiveData. Each new paged list is diffed against the shown one with DIFF.
 */
package com.quaranix.messenger.android.feature.home.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.storage.NewsItem
import base.BaseFragment
import com.quaranix.JoDi.engage.android.R

/**
 * The news list (layout fragment_home_news): the personal news feed, or one blog app's articles
 * when the arguments say loadPerApp; further pages load as the list reaches its end, and a tap
 * opens the article.
 */
class NewsFragment : BaseFragment(R.layout.fragment_home_news) {

    /**
     * The view model is scoped to this fragment, so each NewsFragment instance, such as each blog
     * tab, gets its own list.
     */
    val viewModel: NewsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tap hands the row's news object, not the wrapping NewsItem, to the navigator.
        val adapter = NewsAdapter { navigator.openBlogArticle(it.news) }
        view.findViewById<RecyclerView>(R.id.newsList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.newsRefresh)
        refresh.setOnRefreshListener { viewModel.refresh() }
        // The spinner is driven only by the view model, so it stays visible until refreshing posts
        // false.
        viewModel.refreshing.observe(viewLifecycleOwner) { refresh.isRefreshing = it }
        // submitList diffs the new list against the shown one on a background thread and animates
        // only the rows that changed.
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    private class NewsAdapter(private val onClick: (NewsItem) -> Unit) : PagedListAdapter<NewsItem, NewsAdapter.Holder>(DIFF) {

        class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_news, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * getItem can return null, and such a row shows an empty title and ignores taps.
             */
            val item = getItem(position)
            holder.title.text = item?.news?.title.orEmpty()
            holder.itemView.setOnClickListener { item?.let(onClick) }
        }
    }

    private companion object {
        /**
         * Rows are the same when their news ids match, and unchanged when the whole NewsItem is
         * equal, so an edited title rebinds the row in place instead of inserting a new one.
         */
        val DIFF = object : DiffUtil.ItemCallback<NewsItem>() {
            override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem) = oldItem.news.id == newItem.news.id
            override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem) = oldItem == newItem
        }
    }
}
