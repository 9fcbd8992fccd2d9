/*
 * Moshi adapter between SocketRoute and the route string in a socket frame. Decoding tests the
 * string against exact names first and then against regular expressions found anywhere in it, and
 * the first match wins; unmatched strings give null instead of an error.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import uf.CommentRoute
import uf.LikeCommentRoute
import uf.LikeFileRoute
import uf.LikeTimelineRoute
import uf.MessagingRoute
import uf.NotificationRoute
import uf.PreviewStatusRoute
import uf.ReactionCommentRoute
import uf.ReactionFileRoute
import uf.ReactionTimelineRoute
import uf.SocketRoute
import uf.TimelineItemCreatedRoute
import uf.TimelineItemRoute
import uf.TimelineItemSharedRoute
import uf.TimelinePollRoute

@Keep
class SocketRouteAdapter {

    @ToJson
    fun toJson(route: SocketRoute): String {
        return route.path
    }


    @FromJson
    fun fromJson(route: String): SocketRoute? {
        return when {
            route == "messaging" -> {
                MessagingRoute
            }

            route == "timeline.item.created" -> {
                TimelineItemCreatedRoute
            }

            route == "timeline.item.shared" -> {
                TimelineItemSharedRoute
            }

            route == "timeline.item" -> {
                TimelineItemRoute
            }

            route == "timeline.poll" -> {
                TimelinePollRoute
            }

            // contains finds the pattern anywhere in the string, so a route like
            // item.a.b.preview.status matches, and the full text is kept in the
            // PreviewStatusRoute.
            route.contains("item\\..+\\..+\\.preview\\.status".toRegex()) -> {
                PreviewStatusRoute(route)
            }

            route == "comment" -> {
                CommentRoute
            }

            // Dots in this and the later patterns are unescaped and match any character. Like and
            // reaction routes for these three targets keep the full text, while comment, file and
            // notification routes map to values built without it.
            route.contains("like.(blog-article|timeline-item|wiki-article)".toRegex()) -> {
                LikeTimelineRoute(route)
            }

            route.contains("reaction.(blog-article|timeline-item|wiki-article)".toRegex()) -> {
                ReactionTimelineRoute(route)
            }

            route.contains("like.comment".toRegex()) -> {
                LikeCommentRoute
            }

            route.contains("reaction.comment".toRegex()) -> {
                ReactionCommentRoute
            }

            route.contains("like.file".toRegex()) -> {
                LikeFileRoute
            }

            route.contains("reaction.file".toRegex()) -> {
                ReactionFileRoute
            }

            route.contains("notification".toRegex()) -> {
                NotificationRoute
            }

            else -> {
                null
            }
        }
    }
}
