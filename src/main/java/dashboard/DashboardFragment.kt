/*
 * Shows the dashboard in a swipe-refresh layout with a Compose view, plus a toolbar menu for
 * notifications, search and surveys. onAttach pulls storage and image helpers from the application
 * component before the menu reads stored permissions. The dashboard view model drives the
 * notifications icon, and onStart copies the launchpad animation preference into it. onResume
 * resets the home activity's toolbar and may refresh badges.
 */
package dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentDashboardBinding
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.dashboard.DashboardViewModel
import com.quaranix.messenger.android.feature.launchpad.LaunchpadViewModel
import content.ScreenContent
import home.BadgeRefreshCoroutine
import home.DashboardHost
import home.NotificationIndicator
import image.ImageLoader
import kotlinx.coroutines.launch
import listeners.RefreshListener
import screen.ScreenViewModel
import app.storage.SharedPrefsStorage
import theme.AppTextStyles
import ui.fadeIn
import app.analytics.ImageUrlFormatter
import viewbinding.viewBinding

class DashboardFragment : BaseFragment(
    R.layout.fragment_dashboard, 12
),
    NotificationIndicator {
    private val binding by viewBinding(FragmentDashboardBinding::bind)
    val dashboardViewModel: DashboardViewModel by viewModels()
    val launchpadViewModel: LaunchpadViewModel by viewModels()
    /**
     * NONE skips locking, so first access must stay on one thread, as it does in onStart on the
     * main thread. The store lambda returns this fragment, so the view model lives in the
     * fragment's own store.
     */
    private val screenViewModel: ScreenViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        KoinViewModelLazy(this) { this }
    )
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    override fun onViewCreated(view: View, bundle: Bundle?) {
        setHasOptionsMenu(true)
        // Scoped to the view lifecycle, so it is cancelled when the view is destroyed and launched
        // again with each new view.
        viewLifecycleOwner.lifecycleScope.launch(block = DashboardCollectCoroutine(this, null))

        val swipeRefresh = binding.swipeRefreshLayout
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(swipeRefresh.context, R.color.action_color))
        swipeRefresh.setOnRefreshListener(RefreshListener(this, 21))

        // The observer stops with the view, and a value that arrives before the menu exists
        // changes no icon.
        dashboardViewModel.hasUnreadNotifications.observe(viewLifecycleOwner) { hasUnread ->
            setNotificationIcon(hasUnread)
        }

        val content = ScreenContent(this, 3)
        binding.composeView.setContent {
            content(currentComposer, 0)
        }
    }

    @Composable
    fun renderTitle(title: String) {
        // Draws one bold line on a full-width white band and ellipsises it when long: 28 sp text
        // in a 36 sp line, padded 16 dp at the start, 7 above and 13 below.
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .background(colorResource(R.color.white), RectangleShape)
                .padding(start = 16.dp, top = 7.dp, bottom = 13.dp)
        ) {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.headline.copy(
                    color = colorResource(R.color.black),
                    fontSize = 28.sp,
                    lineHeight = 36.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu stores the item. After that, true picks the filled
     * icon and false the normal one.
     */
    override fun setNotificationIcon(unread: Boolean) {
        notificationsMenuItem?.apply {
            setIcon(if (unread) R.drawable.ic_notifications_filled else R.drawable.ic_notifications_normal)
        }
    }

    var notificationsMenuItem: MenuItem? = null
    /**
     * Set only when the attaching context implements DashboardHost; while it is null, onResume
     * skips the badge refresh.
     */
    var dashboardHost: DashboardHost? = null
    override fun setNotificationContentDescription(contentDescription: String) {
        notificationsMenuItem?.setContentDescription(contentDescription)
    }

    override fun onResume() {
        super.onResume()

        // Only a HomeActivity is changed: its logo is shown, the app bar is expanded with
        // animation, the action button fades in over 200 ms, and the title text and descriptions
        // are cleared.
        activity.let { a ->
            when (a) {
                is HomeActivity -> {
                    a.toolbarBinding.toolbarLogo.visibility = View.VISIBLE
                    a.binding.appBarLayout.setExpanded(true, true)
                    a.binding.floatActionButton.fadeIn(200L)
                    a.toolbarBinding.toolbarTitle.text = ""
                    a.toolbarBinding.toolbarTitle.contentDescription = ""
                    a.toolbarBinding.toolbarSubtitle.contentDescription = ""
                }
            }
        }

        (dashboardHost as HomeActivity?)?.takeIf { it.viewModel.badgesEnabled.value == true }?.let { homeActivity ->
            val homeViewModel = homeActivity.viewModel
            // Reached only when badgesEnabled is true; a null or false value skips it.
            homeViewModel.launch(block = BadgeRefreshCoroutine(homeViewModel, null))
        }
    }

    lateinit var imageLoader: ImageLoader
    lateinit var imageUrlFormatter: ImageUrlFormatter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DashboardHost) {
            dashboardHost = context
        }
        val component = (context.applicationContext as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent
        sharedPrefsStorage = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
        imageLoader = ImageLoader()
        // Needs the storage assigned just above, so these lines must keep their order.
        imageUrlFormatter = ImageUrlFormatter(sharedPrefsStorage)
    }

    public override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_feeds_tab, menu)
        // Inside with, icon and isVisible refer to the surveys item, while the search item is only
        // made visible.
        with(menu.findItem(R.id.menuItemSurveys)) {
            menu.findItem(R.id.menuItemSearch).isVisible = true
            icon?.setTint(ContextCompat.getColor(requireContext(), R.color.action_color))
            // The surveys item is shown only when this preference is true, and the preference
            // reads as false when unset.
            isVisible = dashboardViewModel.featureToggles.storage.preferences.get("insights_employee", false)
        }
        notificationsMenuItem = menu.findItem(R.id.menuItemNotifications)?.apply {
            // Kept for later icon and description updates, and visible only when the stored
            // permissions include notifications access.
            isVisible = sharedPrefsStorage.getPermissions().contains("ACCESS_NOTIFICATIONS")
        }
    }

    public override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menuItemNotifications -> {
                val navigator = navigator
                navigator.startIntent(Intent().setClassName(navigator.context, NOTIFICATIONS_ACTIVITY))
            }
            R.id.menuItemSearch -> {
                val navigator = navigator
                navigator.startIntent(Intent().setClassName(navigator.context, GLOBAL_SEARCH_ACTIVITY))
            }
            R.id.menuItemSurveys -> {
                val model = dashboardViewModel
                // Each click makes a fresh LiveData, loads into it in the view model's scope and
                // observes it with the view lifecycle.
                val surveys = MutableLiveData<Any?>()
                model.viewModelScope.launch(block = SurveysLoadCoroutine(model, surveys, null))
                surveys.observe(viewLifecycleOwner, Observer(DashboardLiveDataHandler(this, 0)))
            }
        }
        return true
    }

    public override fun onStart() {
        super.onStart()
        screenViewModel.onScreenStart()
        val model = dashboardViewModel
        // Read on every start so that a changed preference reaches the view model; an unset
        // preference means true.
        val animationEnabled: Boolean = model.storage.preferences.get("launchpad_animation", true)
        model.launchpadAnimationEnabled.value = animationEnabled
    }

    companion object {
        /** Opened by name: the notifications and search screens belong to their own jobs. */
        const val NOTIFICATIONS_ACTIVITY = "com.quaranix.messenger.android.feature.home.notifications.NotificationsActivity"
        const val GLOBAL_SEARCH_ACTIVITY = "com.quaranix.messenger.android.feature.globalsearch.GlobalSearchActivity"
    }
}
