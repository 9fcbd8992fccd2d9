/*
 * A single Function1 serves many of NotificationsFragment's observers and callbacks, and the
 * constructor's kind picks the branch that runs. Each branch casts the argument to the type it
 * expects, so pairing a kind with the wrong value throws ClassCastException. Kind 0 sets list
 * visibility and feeds a page to the adapter, and kinds 1 and 2 drive the refresh spinner. Kind 3
 * routes a notification to the screen its target names and creates kinds 5, 6, 7 and 9 as
 * follow-up callbacks. Kind 4 shows the read-all toast, kind 5 opens an article, and every other
 * kind shows a String message.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.widget.Toast
import model.BlogArticle
import bg.NotificationDetails
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import com.quaranix.messenger.android.io.network.exceptions.ModuleNotSupportedException
import dl.ComposeRuntimeError
import contacts.ContactsLambda
import util.IntentUtils
import observers.ObserverWrapper
import app.chat.MediaTypes
import views.ViewUtils
import y8.TimelinePage2

/**
 * kind is fixed at construction; any value without its own branch falls to the final else branch,
 * which expects a String, and kind 9 is used that way.
 */
class NotificationsCallback(private val fragment: NotificationsFragment, private val kind: Int) : Function1<Any?, Any?> {

    /**
     * Kept per instance, so a later failure can remove the observer an earlier failure added; only
     * repeated failures on the same instance, such as the kind 3 observer from onCreate, replace
     * one another.
     */
    private var errorObserver: ObserverWrapper? = null

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val page = o as TimelinePage2
                // The ordinal of listState over the view model's pagedList picks the layout: 0
                // hides both views, 1 shows only the empty view, 2 shows only the list, and any
                // other ordinal throws.
                when (ComposeRuntimeError.listState(fragment.viewModel.pagedList).ordinal) {
                    0 -> {
                        fragment.binding.notificationsFragmentEmptyView.setVisibility(View.GONE)
                        fragment.binding.notificationsFragmentRecyclerView.setVisibility(View.GONE)
                    }
                    1 -> {
                        fragment.binding.notificationsFragmentEmptyView.setVisibility(View.VISIBLE)
                        fragment.binding.notificationsFragmentRecyclerView.setVisibility(View.GONE)
                    }
                    2 -> {
                        fragment.binding.notificationsFragmentEmptyView.setVisibility(View.GONE)
                        fragment.binding.notificationsFragmentRecyclerView.setVisibility(View.VISIBLE)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Visibility above comes from the view model's pagedList, not from this page
                // argument.
                fragment.adapter.submitData(page)
                val list = fragment.binding.notificationsFragmentRecyclerView
                // Nothing is scheduled while the RecyclerView is in layout or while the adapter
                // has no items.
                if (!ViewUtils.isLayoutInProgress(list) && fragment.adapter.itemCount > 0) {
                    MediaTypes.runWhenReady(fragment.binding.notificationsFragmentRecyclerView, ContactsLambda(28))
                }
            }
            // Kinds 1 and 2 observe isRefreshing and newsItems, so a posting on either sets the
            // spinner, and the latest posting wins.
            1, 2 -> {
                val z = o as Boolean
                val swipeRefreshLayout = fragment.binding.notificationsFragmentSwipeRefreshLayout
                swipeRefreshLayout.setRefreshing(z)
            }
            3 -> {
                // The nullable cast lets a null posting through without throwing, and a null value
                // does nothing.
                val notificationDetails = o as NotificationDetails?
                if (notificationDetails != null) {
                    // This try covers all target routing; only the user and workspace branches
                    // catch exceptions themselves, and everything else reaches the handler at the
                    // end.
                    try {
                        val target = notificationDetails.target
                        if (target != null) {
                            // Routing keys on target.name, and a null target or an unlisted name
                            // does nothing. The top level matches "timeline_item" with an
                            // underscore, while a comment's parent type uses "timeline-item".
                            when (target.name) {
                                "timeline_item" -> {
                                    val params = target.params
                                    if (params != null) {
                                        fragment.workspaceNavigator.open(fragment.activityNavigator.timelineItemUrl(params))
                                    }
                                }
                                "wiki-article" -> {
                                    // Unlike the timeline_item and file branches, params go to
                                    // wikiArticleUrl even when they are null.
                                    fragment.workspaceNavigator.open(fragment.activityNavigator.wikiArticleUrl(target.params))
                                }
                                "event_overview" -> fragment.activityNavigator.openEventOverview()
                                "file" -> {
                                    val params = target.params
                                    if (params != null) {
                                        fragment.workspaceNavigator.open(fragment.activityNavigator.fileUrl(params))
                                    }
                                }
                                "user" -> {
                                    val params = target.params
                                    if (params != null) {
                                        try {
                                            val workspaceNavigator = fragment.workspaceNavigator
                                            // Kotlin string concatenation prints a null id as the
                                            // text null, so a missing id still opens a contact
                                            // link; any exception here shows the load error
                                            // instead of reaching the outer handler.
                                            workspaceNavigator.open("contact://@" + params.id)
                                        } catch (e2: Exception) {
                                            fragment.showLoadError()
                                        }
                                    }
                                }
                                "event" -> {
                                    val params = target.params
                                    if (params != null) {
                                        val id2 = params.id
                                        if (id2 != null) {
                                            fragment.activityNavigator.openEvent(id2)
                                        }
                                    }
                                }
                                "workspace-list" -> {
                                    val params = target.params
                                    if (params != null) {
                                        val activityNavigator = fragment.activityNavigator
                                        // params is checked for null but never read; the intent
                                        // only sets showInviteList on the communities list.
                                        val intent = Intent(activityNavigator.context, CommunitiesListActivity::class.java)
                                                .putExtra("showInviteList", true)
                                        activityNavigator.startActivity(intent)
                                    }
                                }
                                "comment" -> {
                                    val params = target.params
                                    if (params != null) {
                                        // A comment opens its parent: copy swaps in parentTargetId
                                        // as the id, and the comment's own id goes along as
                                        // commentId.
                                        when (params.parentTargetType) {
                                            "timeline-item" -> {
                                                val length = params.subCommentId
                                                // isSubComment is null when subCommentId is null,
                                                // false when it is empty and true otherwise; for
                                                // example, "" gives false.
                                                val z2: Boolean? = if (length != null) length.length > 0 else null
                                                val id3 = params.parentTargetId
                                                if (id3 != null) {
                                                    val info = fragment.activityNavigator.timelineItemUrl(params.copy(id3))
                                                    if (info != null) {
                                                        // Opens only when timelineItemUrl returns a non-null
                                                        // value.
                                                        fragment.workspaceNavigator.open(info, isSubComment = z2, commentId = params.id)
                                                    }
                                                }
                                            }
                                            "wiki-article" -> {
                                                val length2 = params.subCommentId
                                                val z3: Boolean? = if (length2 != null) length2.length > 0 else null
                                                val workspaceNavigator = fragment.workspaceNavigator
                                                val activityNavigator = fragment.activityNavigator
                                                val id4 = params.parentTargetId
                                                // Unlike the timeline and file cases, a missing
                                                // parentTargetId still opens, passing null to
                                                // wikiArticleUrl; when present, the copy also
                                                // carries parentTargetAppId.
                                                workspaceNavigator.open(
                                                    activityNavigator.wikiArticleUrl(if (id4 != null) params.copy(id4, params.parentTargetAppId) else null),
                                                    isSubComment = z3,
                                                    commentId = params.id
                                                )
                                            }
                                            "file" -> {
                                                val length3 = params.subCommentId
                                                val z4: Boolean? = if (length3 != null) length3.length > 0 else null
                                                val id5 = params.parentTargetId
                                                if (id5 != null) {
                                                    fragment.workspaceNavigator.open(
                                                        fragment.activityNavigator.fileUrl(params.copy(id5)),
                                                        isSubComment = z4,
                                                        commentId = params.id
                                                    )
                                                }
                                            }
                                            "blog-article" -> {
                                                val newsViewModel2 = fragment.viewModel
                                                val activityNavigator3 = fragment.activityNavigator
                                                val id6 = params.parentTargetId
                                                // Here the parent copy also carries
                                                // parentTargetAppId, and openNews gets a
                                                // DispatchLambda holding this target and fragment as
                                                // its first callback, with kind 7 as its second.
                                                val blogArticleUrl = activityNavigator3.blogArticleUrl(
                                                    if (id6 != null) params.copy(id6, params.parentTargetAppId) else null
                                                )
                                                newsViewModel2.openNews(DispatchLambda(0, target, fragment), blogArticleUrl, NotificationsCallback(fragment, 7))
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                                "workspace" -> {
                                    val params = target.params
                                    if (params != null) {
                                        try {
                                            val id = params.id
                                            if (id != null) {
                                                // Only CantAccessCommunitiesException is caught
                                                // here, and it shows the load error; any other
                                                // exception goes to the outer handler.
                                                fragment.activityNavigator.openWorkspace(id)
                                            }
                                        } catch (e: CantAccessCommunitiesException) {
                                            fragment.showLoadError()
                                        }
                                    }
                                }
                                "workspace-requested" -> {
                                    val activityNavigator2 = fragment.activityNavigator
                                    val slug = notificationDetails.author?.slug
                                    // The URL is built from the stored domain and the author's
                                    // slug. A missing slug opens nothing.
                                    if (slug != null) {
                                        activityNavigator2.openUrl("https://" + activityNavigator2.storage.domain + "/workspaces/" + slug + "/members/requested")
                                    }
                                }
                                "blog-article" -> {
                                    val newsViewModel = fragment.viewModel
                                    val blogArticleUrl = fragment.activityNavigator.blogArticleUrl(target.params)
                                    // openNews receives kind 5, which opens a BlogArticle, and
                                    // kind 6, which shows a String.
                                    newsViewModel.openNews(NotificationsCallback(fragment, 5), blogArticleUrl, NotificationsCallback(fragment, 6))
                                }
                                else -> {}
                            }
                        }
                    } catch (e: Exception) {
                        // Any other exception subscribes kind 9 to errorMessage on the view
                        // lifecycle, so the message shows when errorMessage emits. Each such
                        // failure replaces the observer registered by the previous one.
                        if (e is ModuleNotSupportedException) {
                            // This exception type shows the load error through the fragment
                            // instead of taking the errorMessage path.
                            fragment.showLoadError()
                        } else {
                            val errorMessage = fragment.viewModel.errorMessage
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            val notificationsCallback = NotificationsCallback(fragment, 9)
                            val observerWrapper = ObserverWrapper(21, notificationsCallback)
                            errorObserver?.let { errorMessage.removeObserver(it) }
                            errorObserver = observerWrapper
                            errorMessage.observe(viewLifecycleOwner, observerWrapper)
                        }
                    }
                }
            }
            4 -> {
                // The cast only checks the type; the value is not read.
                o as Boolean
                // Every navigationEvents posting shows the toast, true and false alike.
                Toast.makeText(fragment.activity, R.string.notifications_read_all_message, Toast.LENGTH_SHORT).show()
            }
            5 -> {
                val blogArticle = o as BlogArticle
                // Kind 5 is handed to openNews as a callback by the blog-article branch of kind 3.
                fragment.activityNavigator.openNews(blogArticle, false, null)
            }
            // Kinds 6, 7 and 8 and the else branch all show their String the same way: kind 8
            // comes from showLoadError, kind 9 from the errorMessage observer above, and kinds 6
            // and 7 from openNews.
            6, 7 -> {
                val s = o as String
                IntentUtils.showMessage(fragment, s)
            }
            8 -> {
                val error = o as String
                IntentUtils.showMessage(fragment, error)
            }
            else -> {
                val error2 = o as String
                IntentUtils.showMessage(fragment, error2)
            }
        }
        return Unit
    }
}
