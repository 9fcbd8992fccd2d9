/*
 * Hosts the notifications list. onCreate subscribes callbacks of several kinds to the view model's
 * observables and starts the first load, and onViewCreated wires the RecyclerView, adapter,
 * decoration and pull-to-refresh. onResume, tab reselection and the read-all menu item launch
 * loads or markAllRead in the view model's scope. The onCreate observers use the fragment as their
 * owner, so they outlive each view, while the error observers are tied to viewLifecycleOwner.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentHomeNotificationsBinding
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel
import kotlinx.coroutines.launch
import app.feed.ActivityNavigator as NavigationHelper
import qc.BaseFragment
import observers.ObserverWrapper
import s8.OnRefreshLambda
import markdown.MarkdownRenderer
import app.image.ImageLoader
import zi.ViewBindingFactory

class NotificationsFragment : BaseFragment(R.layout.fragment_home_notifications, 19), ImageLoader {

    lateinit var navigationHelper: NavigationHelper

    lateinit var viewModelFactory: MarkdownRenderer

    val viewModel: NotificationsViewModel by viewModels()

    val binding: FragmentHomeNotificationsBinding by ViewBindingFactory.viewBinding(this, FragmentHomeNotificationsBinding::bind)

    /**
     * lazy keeps one adapter per fragment instance, so the same adapter is set on each new
     * RecyclerView after view recreation.
     */
    val adapter: NotificationsAdapter by lazy(LazyInitializer(this, 0))

    // Created for each view in onViewCreated, as a layout manager belongs to one RecyclerView only.
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Glide.with(this) ties image requests to this fragment's lifecycle.
     */
    override val requestManager: com.bumptech.glide.RequestManager get() = com.bumptech.glide.Glide.with(this)

    val itemDecoration: NotificationsItemDecoration by lazy(LazyInitializer(this, 2))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // These registrations happen before any view exists and last for the fragment's lifetime,
        // not the view's.
        viewModel.pagedList.observe(this, ObserverWrapper(21, NotificationsCallback(this, 0)))
        val newsViewModel = viewModel
        // Because it sits in onCreate, the initial load runs once per fragment instance rather
        // than once per view.
        newsViewModel.launch { loadNotifications(newsViewModel) }
        viewModel.isRefreshing.observe(this, ObserverWrapper(21, NotificationsCallback(this, 1)))
        viewModel.newsItems.observe(this, ObserverWrapper(21, NotificationsCallback(this, 2)))
        viewModel.notifications.observe(this, ObserverWrapper(21, NotificationsCallback(this, 3)))
        viewModel.navigationEvents.observe(this, ObserverWrapper(21, NotificationsCallback(this, 4)))
        initialize()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val list = binding.notificationsFragmentRecyclerView
        layoutManager = LinearLayoutManager(requireContext())
        list.setLayoutManager(layoutManager)
        list.addItemDecoration(itemDecoration)
        list.setAdapter(adapter)
        val colors = IntArray(1)
        val layout = binding.notificationsFragmentSwipeRefreshLayout
        val context = layout.getContext()
        colors[0] = ContextCompat.getColor(context, R.color.action_color)
        // A one-element array gives the refresh spinner a single color.
        layout.setColorSchemeColors(*colors)
        layout.setOnRefreshListener(OnRefreshLambda(this, 28))
        val supportActionBar = (activity as AppCompatActivity?)?.supportActionBar
        if (supportActionBar != null) {
            // The title is read once per view, and later changes to the title are not applied
            // here.
            supportActionBar.setTitle(viewModel.title.value)
        }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        // Needs layoutManager, which is set in onViewCreated. The reload runs only when more than
        // 60000 ms have passed since lastLoadedAt and the first visible row is 0 or 1; for
        // example, 90 s after a load with the top in view it reloads, but once scrolled to row 5
        // it does not.
        if (System.currentTimeMillis() - model.invalidationTracker.lastLoadedAt > 60000L && layoutManager.findFirstVisibleItemPosition() < 2) {
            model.launch { reloadNotifications(model) }
        }
    }

    override fun onTabReselected() {
        // An empty list ignores reselection; otherwise the list loads again and jumps to the top.
        if (adapter.itemCount > 0) {
            val model = viewModel
            model.launch { loadNotifications(model) }
            binding.notificationsFragmentRecyclerView.scrollToPosition(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates only into an empty menu, so repeated calls add no duplicate items.
        if (menu.size() == 0) {
            inflater.inflate(R.menu.menu_notification_fragment, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.menuNotificationFragmentReadAll) {
            val newsViewModel = viewModel
            newsViewModel.launch { markAllRead(newsViewModel) }
            return true
        }
        // Returning false leaves other item ids to other handlers.
        return false
    }

    /**
     * viewLifecycleOwner throws when no view exists, so call this only while the view is alive.
     * Each call replaces the previous call's kind 8 observer, which shows the load error message.
     */
    fun showLoadError() {
        val loadErrorMessage = viewModel.loadErrorMessage
        val viewLifecycleOwner = viewLifecycleOwner
        val notificationsCallback = NotificationsCallback(this@NotificationsFragment, 8)
        val observerWrapper = ObserverWrapper(21, notificationsCallback)
        // This drops every observer of loadErrorMessage tied to the current view lifecycle, not
        // only an earlier kind 8 one.
        loadErrorMessage.removeObservers(viewLifecycleOwner)
        loadErrorMessage.observe(viewLifecycleOwner, observerWrapper)
    }
}
