/*
 * Routes each click to one action picked by an integer kind that is fixed when the listener is
 * built, along with a target and a payload whose types depend on that kind. Each branch casts the
 * two objects and reads UI state such as input text or bottom-sheet state. It then passes the work
 * on: it launches coroutines on view models, calls click handlers or navigators, or builds RxJava
 * chains whose observers are kept in the view model's subscriptions. The listener stores nothing
 * between clicks.
 */
package app.click

import ad.MultiActionLambda
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import be.SubscriptionFragment
import bg.BlogArticle
import bg.BlogArticleItem
import bg.Contact
import bg.LoadProfileCoroutine
import bg.OnClickSubscription
import bg.TimelineItem
import cg.ActionWrapper
import com.bumptech.glide.KeyboardState
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import com.quaranix.messenger.android.io.model.send.ChangePasswordRequest
import com.quaranix.messenger.android.views.SocialComponents2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.Strings
import app.news.BlogArticleDetailFragment
import app.news.ScrollToBottomRunnable
import dl.ComposeRuntimeError
import app.ui.callbacks.DispatchLambda
import app.ui.callbacks.NotificationItemHolder
import app.ui.callbacks.NotificationsFragment
import app.ui.callbacks.NotificationsWrapper
import app.ui.callbacks.OpenNotificationCoroutine
import sharetarget.ShareUiMapper
import app.databinding.ChangePasswordBinding
import app.databinding.FragmentBlogArticleDetailsBinding
import app.databinding.LoginBinding
import app.databinding.ProfileBinding
import app.databinding.ReportItemBinding
import app.timeline.ItemHolder
import app.timeline.JoinTimelineChatCoroutine
import app.timeline.OpenItemCoroutine
import app.timeline.SecondaryTimelineItemViewHolder
import app.timeline.TimelineAdapter
import app.timeline.TimelineFragment
import app.timeline.TimelineItemViewHolder
import app.timeline.TimelineScreen
import ki.IntentUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import app.timeline2.CheckAndPostFlag
import app.timeline2.EventDetailsFragment
import app.timeline2.ItemUpdateCoroutine
import app.timeline2.PostDetailsFragment
import app.timeline2.SharedPostFragment
import app.timeline2.SharedWikiFragment
import app.timeline2.ShowHideRunnable
import app.timeline2.TimelineDetailsFragment
import app.timeline2.TimelineItemWithMentions
import app.timeline2.TimelineSharedPageFragment
import oe.ReportSubmitCoroutine
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import connectivity.isNetworkAvailable
import app.feed.ActivityNavigator
import app.feed.LiveDataBinder
import te.ContactDraftHolder
import te.ContactEditor
import app.analytics.DimensionUtils
import app.launch.ConsumerAction
import app.chat.MediaTypes
import we.LoginCoroutine
import we.LoginFragment
import we.LoginResponseHandler
import we.OnboardingSteps
import we.PasswordChangeResult
import we.ProfileFragment
import we.SettingsFragment
import app.homepage.BlogArticleViewHolder
import app.homepage.BookmarkViewHolder
import app.storage.TimelineUiListItem

/**
 * One instance serves one kind. Target and payload must be the exact types that kind's branch
 * casts to, or the click throws a ClassCastException. Kinds 8, 10, 12, 13 and 15 cast the target
 * as nullable, so they accept null there.
 */
class DispatchClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : OnClickListener {

    /**
     * Any kind outside 0 to 28, negative values included, falls through to the login branch, so an
     * unexpected kind acts as a login click.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The sync work is queued through the activity's launch helper, and the click returns
            // at once without waiting for it.
            0 -> (target as HomeActivity).launch(block = ContactsSyncCoroutine(payload as ContactsFragment))

            1 -> {
                val prefs = target as LazyInitializer
                val item = payload as LoadProfileCoroutine
                prefs.holder.update(ComposeRuntimeError.wrap(item.profile))
            }

            2 -> {
                val holder = target as BlogArticleViewHolder
                val item = payload as BlogArticleItem
                val params = item.meta.params
                // The article opens with the link and image from its meta params. When params is
                // null, both are passed as null and the article itself still opens.
                ActivityNavigator.openBlogArticle(
                    holder.navigator,
                    BlogArticle(
                        item.article,
                        params?.url,
                        params?.imageUrl
                    ),
                    null,
                    null,
                    false,
                    14
                )
            }

            3 -> {
                // In this branch the target is the URL string and the payload is the holder, the
                // reverse of the other holder branches.
                val url = target as String
                val holder = payload as BookmarkViewHolder
                // Only strings that DimensionUtils.isUrl accepts are opened; any other string
                // makes the click do nothing.
                if (DimensionUtils.isUrl(url)) {
                    LiveDataBinder.openUrl(holder.urlNavigator, url, null, null, null, null, 30)
                }
            }

            4 -> {
                val subFragment = target as SubscriptionFragment
                val action = payload as OnClickSubscription
                // Any exception from subscribing is caught and shown as the no-permission message.
                // If the fragment has no activity by then, the failure is dropped without
                // feedback.
                try {
                    subFragment.subscriptions().setSubscribed(action.id, true)
                } catch (e: Exception) {
                    subFragment.activity?.let { activity ->
                        IntentUtils.showMessage(activity, R.string.shared_no_permission_subtitle)
                    }
                }
            }

            5 -> {
                val binding = target as FragmentBlogArticleDetailsBinding
                val fragment = payload as BlogArticleDetailFragment
                val behavior = BottomSheetBehavior.from(binding.bottomSheet)
                // Only the collapsed and expanded states are handled; in any other state the click
                // has no effect. A collapsed sheet expands. An expanded sheet hides the keyboard
                // when it is showing and then posts the scroll runnable.
                when (behavior.state) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (KeyboardState.isVisible(fragment.activity)) {
                            // The findFragmentById result is cast without a null check, so the
                            // comments fragment must already be attached under
                            // R.id.commentsFragment whenever the sheet is expanded.
                            val commentsFragment = fragment.childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
                            MediaTypes.hideKeyboard(commentsFragment.binding.inputBox)
                        }
                        (fragment.childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment)
                            .binding.inputBox.postDelayed(ScrollToBottomRunnable(binding, 0), 200L)
                    }
                }
            }

            6 -> {
                val holder = target as NotificationItemHolder
                val item = payload as NotificationsWrapper
                // A holder with no notification ignores the click. Otherwise the item's listener
                // must be a NotificationsFragment, and the open runs as a coroutine on its view
                // model.
                holder.notification?.let { notification ->
                    val fragment = item.listener as NotificationsFragment
                    val vm = fragment.viewModel
                    vm.launch(block = OpenNotificationCoroutine(vm, notification))
                }
            }

            7 -> {
                val holder = target as ItemHolder
                val adapter = payload as TimelineAdapter
                // A click before the holder is bound to a timeline item does nothing. The
                // adapter's click callback must be a TimelineFragment.
                holder.timelineItem?.let { item ->
                    val fragment = adapter.onClickTimelineItem as TimelineFragment
                    fragment.onTimelineItemClicked(item)
                }
            }

            8 -> {
                val holder = target as TimelineUiListItem?
                val fragment = payload as TimelineScreen
                val handler = fragment.linkClickHandler
                // In kinds 8, 10, 12, 13 and 15 a null list item means there is nothing to select,
                // so the click is ignored.
                if (holder != null) {
                    handler.onTimelineItemSelected(holder)
                }
            }

            9 -> {
                val fragment = target as TimelineFragment
                val button = payload as TextView
                val vm = fragment.timelineViewModel
                // The join coroutine, the button animation and the auto-refresh schedule all start
                // in this same click. The refresh does not wait for the join to finish.
                vm.viewModelScope.launch(block = JoinTimelineChatCoroutine(vm))
                MediaTypes.animateVisibility(button, 0L, 8, 1)
                fragment.scheduleAutoRefresh()
            }

            10 -> {
                val holder = target as TimelineUiListItem?
                val vh = payload as TimelineItemViewHolder
                if (holder != null) {
                    vh.onClickMarkAsRead.onTimelineItemSelected(holder)
                }
            }

            11 -> {
                val holder = target as TimelineItemViewHolder
                val item = payload as TimelineItem
                // Translation is requested with nothing but the item id, passed to the holder's
                // onClickTranslate callback; kind 14 does the same for the secondary holder.
                holder.onClickTranslate.onTextChanged(item.id)
            }

            12 -> {
                val holder = target as TimelineUiListItem?
                val itemHolder = payload as ItemHolder
                if (holder != null) {
                    val handler = itemHolder.linkClickHandler
                    handler.onTimelineItemSelected(holder)
                }
            }

            13 -> {
                val holder = target as TimelineUiListItem?
                val fragment = payload as SecondaryTimelineItemViewHolder
                val handler = fragment.onClickMarkAsReadHeader
                if (holder != null) {
                    handler.onTimelineItemSelected(holder)
                }
            }

            14 -> {
                val holder = target as SecondaryTimelineItemViewHolder
                val item = payload as TimelineItem
                holder.onClickTranslate.onTextChanged(item.id)
            }

            15 -> {
                val holder = target as TimelineUiListItem?
                val action = payload as OpenItemCoroutine
                if (holder != null) {
                    val handler = action.linkClickHandler
                    handler.onTimelineItemSelected(holder)
                }
            }

            16 -> {
                val fragment = target as TimelineDetailsActivity
                val binder = payload as SocialComponents2
                val state = fragment.timelineState
                // Both the state and its timeline item must be present. Network availability is
                // sampled once at click time and passed to the coroutine, so that call does not
                // see later connectivity changes.
                if (state != null) {
                    val data = state.timelineItem
                    if (data != null) {
                        val vm = fragment.viewModel
                        val isAvailable = fragment.isNetworkAvailable()
                        vm.launch(block = ItemUpdateCoroutine(vm, data, isAvailable))
                    }
                }
            }

            17 -> {
                val fragment = target as TimelineDetailsActivity
                val commentsFragment = payload as CommentsFragment
                // Same toggle as the blog article sheet, except that the keyboard check uses the
                // activity and the delayed runnable is ShowHideRunnable.
                val behavior = BottomSheetBehavior.from(fragment.binding.bottomSheet)
                when (behavior.state) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (KeyboardState.isVisible(fragment)) {
                            MediaTypes.hideKeyboard(commentsFragment.binding.inputBox)
                        }
                        commentsFragment.binding.inputBox.postDelayed(ShowHideRunnable(fragment, 0), 200L)
                    }
                }
            }

            18 -> {
                val item = payload as TimelineItem
                val fragment = target as PostDetailsFragment
                // Comments are reloaded by item id only; kind 21 does the same from the shared
                // post screen.
                fragment.viewModel.loadComments(item.id)
            }

            19 -> {
                val fragment = target as EventDetailsFragment
                val item = payload as TimelineItemWithMentions
                // item.timeline is force-unwrapped, so a null timeline throws
                // NullPointerException. The fragment's callback must be a TimelineDetailsActivity;
                // kind 20 keeps the same rules.
                val callback = fragment.onClickDetailsTimelineItem
                (callback as TimelineDetailsActivity).observeTimelineTargets(item.timeline!!.timelineItem)
            }

            20 -> {
                val fragment = target as TimelineSharedPageFragment
                val item = payload as TimelineItemWithMentions
                val callback = fragment.onClickDetailsTimelineItem
                (callback as TimelineDetailsActivity).observeTimelineTargets(item.timeline!!.timelineItem)
            }

            21 -> {
                val fragment = target as SharedPostFragment
                val item = payload as TimelineItem
                fragment.viewModel.loadComments(item.id)
            }

            22 -> {
                val fragment = target as SharedWikiFragment
                val item = payload as TimelineItemWithMentions
                val navigator = fragment.workspaceNavigator
                val activityNav = fragment.activityNavigator
                // Every step after timeline is a safe call, so a missing data, article, target or
                // params value gives null to buildUrl. Only timeline itself is asserted non-null.
                val params = item.timeline!!.timelineItem.data?.article?.target?.params
                LiveDataBinder.openUrl(navigator, activityNav.buildUrl(params), null, null, null, null, 30)
            }

            23 -> {
                val fragment = target as TimelineDetailsFragment
                val tag = payload as String
                val vm = fragment.viewModel
                // The tag string is handed unchanged to CheckAndPostFlag together with the view
                // model.
                vm.launch(block = CheckAndPostFlag(vm, tag))
            }

            24 -> {
                val fragment = target as ReportItemActivity
                val binding = payload as ReportItemBinding
                val vm = fragment.viewModel
                // The reason text and the checkbox are read at click time, so edits made after the
                // click do not reach the submitted report.
                val reason = binding.messageInput.text.toString()
                val isChecked = binding.checkBox.isChecked
                vm.launch(block = ReportSubmitCoroutine(vm, reason, isChecked))
            }

            25 -> {
                val fragment = target as ContactEditor
                val holder = payload as ContactDraftHolder
                val listener = fragment.updateListener
                val draft = holder.draft
                // All eleven draft fields are copied by position into a new Contact. The argument
                // order must stay aligned with Contact's constructor, because swapping two fields
                // of the same type would still compile.
                listener.onUpdate(
                    Contact(
                        draft.id,
                        draft.name,
                        draft.createdAt,
                        draft.updatedAt,
                        draft.email,
                        draft.phone,
                        draft.department,
                        draft.isActive,
                        draft.avatar,
                        draft.title,
                        draft.favorite
                    )
                )
            }

            26 -> {
                val fragment = target as ContactEditor
                val action = payload as OnClickSubscription
                // Unlike kind 25, the contact here is built by the action's own toContact.
                fragment.updateListener.onUpdate(action.toContact())
            }

            27 -> {
                val fragment = target as SettingsFragment
                val binding = payload as ChangePasswordBinding
                // The keyboard is hidden before any check, so it closes even when validation
                // fails.
                MediaTypes.hideKeyboard(view)
                val vm = fragment.viewModel.value
                val oldPassword = binding.oldPasswordInput.text.toString()
                val newPassword = binding.newPasswordInput.text.toString()
                val confirmPassword = binding.confirmPasswordInput.text.toString()
                val callback = MultiActionLambda(6, binding, fragment)
                // vm.disposables is cleared on every click, before validation, so a rejected
                // attempt clears it too.
                vm.disposables.clear()

                // The checks run in order: confirmation mismatch, then the stored pattern, then
                // old password equal to new. The first failure reports its message through
                // callback(true, message), and no request is sent. For example, new "abc1" with
                // confirmation "abc2" stops at the mismatch before the pattern preference is read.
                if (newPassword != confirmPassword) {
                    callback.invoke(true, R.string.auth_change_password_do_not_match_error)
                } else {
                    val prefs = vm.sharedPrefsStorage.preferenceStore
                    val pattern = prefs.getString(
                        "key_password_pattern",
                        ""
                    ).get()

                    // Regex.matches requires the whole new password to match the stored pattern; a
                    // match on part of the string is not enough.
                    if (!Regex(pattern).matches(newPassword)) {
                        callback.invoke(true, R.string.auth_change_password_min_length_requirement_error)
                    } else if (oldPassword == newPassword) {
                        callback.invoke(true, R.string.auth_change_password_generic_error)
                    } else {
                        // loadingState is raised and callback(false, 0) is invoked before the
                        // request is built, so the UI shows its busy state from this point.
                        vm.loadingState.value = true
                        callback.invoke(false, 0)

                        val interactor = vm.passwordInteractor
                        val storage = interactor.sharedPrefsStorage
                        // The header value is "Bearer " followed by the stored access token, or
                        // null when the token is empty. The token getter is called twice.
                        val formattedToken = if (storage.getAccessToken().isEmpty()) null else Strings.concat2("Bearer ", storage.getAccessToken())
                        val userId = storage.getUserId()

                        val request = interactor.api.changePassword(
                            userId,
                            formattedToken,
                            ChangePasswordRequest(oldPassword, newPassword)
                        )
                        // The response passes through two map steps. observeOn then moves the
                        // later steps onto vm.scheduler, so the doOnNext action and the error
                        // consumer run there.
                        val checked = request.map(ActionWrapper(21, PasswordChangeResult(vm, callback, 0)))
                        val connectable = checked.map(ActionWrapper(22, OnboardingSteps(vm, 0)))
                            .observeOn(vm.scheduler)
                        val completed = connectable.doOnNext(ConsumerAction(4, OnboardingSteps(vm, 1)))
                        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that
                        // order. Only the error slot does any work; the success path is handled by
                        // the earlier map and doOnNext steps.
                        val observer = LambdaObserver<Any>(
                            Functions.emptyConsumer(),
                            ConsumerAction(5, OnboardingSteps(vm, 2)),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                        )
                        completed.subscribe(observer)
                        // Adding the observer to vm.subscriptions lets the view model dispose of
                        // the request together with its other subscriptions.
                        vm.subscriptions.add(observer)
                    }
                }
            }

            28 -> {
                val fragment = target as ProfileFragment
                val binding = payload as ProfileBinding
                MediaTypes.hideKeyboard(view)
                val vm = fragment.viewModel.value
                val bio = binding.bioInput.text.toString()
                val cacheDir = fragment.requireActivity().cacheDir
                // requireActivity throws if the fragment is detached, so this branch needs an
                // attached fragment. The bio and the cache directory are passed on with a callback
                // bound to the fragment and the binding.
                vm.uploadAvatar(bio, cacheDir, DispatchLambda(7, fragment, binding))
            }

            else -> {
                val fragment = target as LoginFragment
                val binding = payload as LoginBinding
                MediaTypes.hideKeyboard(view)
                val vm = fragment.getViewModel()
                val username = binding.usernameInput.text.toString()
                val password = binding.passwordInput.text.toString()
                val callback = MultiActionLambda(7, binding, fragment)

                val prefs = vm.sharedPrefsStorage.preferenceStore
                // The api_context preference is set to "web" before either login path starts.
                prefs.getString(
                    "api_context",
                    ""
                ).set("web")

                // LoginCoroutine is launched for every username, separately from the Rx path or
                // the vm.login path below.
                vm.viewModelScope.launch(block = LoginCoroutine(vm))

                // The review account is pointed at its own domain before logging in
                if (username == "reviewer@demo.example") {
                    vm.sharedPrefsStorage.setDomain("review.demo.example")

                    val configured = vm.passwordInteractor.loginObservable().doOnNext(
                        ConsumerAction(6, ShareUiMapper(16))
                    )
                    // concat subscribes to the LoginResponseHandler source only after the
                    // configured login observable completes. If that observable errors, the chain
                    // ends in the error consumer and the handler never runs.
                    val login = Observable.concat<Any>(configured, LoginResponseHandler(vm, callback, username, password))
                    val observer = LambdaObserver<Any>(
                        Functions.emptyConsumer(),
                        ConsumerAction(7, ShareUiMapper(17)),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                    login.subscribe(observer)
                    vm.subscriptions.add(observer)
                } else {
                    // All other usernames go through vm.login with the same callback.
                    vm.login(username, password, callback)
                }
            }
        }
    }
}
