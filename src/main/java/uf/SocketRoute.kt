package uf

/**
 * The route of a WebSocket frame: what kind of thing the frame is about. path is the route string
 * as the server sends it.
 */
sealed class SocketRoute(val path: String)

object MessagingRoute : SocketRoute("messaging")
object TimelineItemCreatedRoute : SocketRoute("timeline.item.created")
object TimelineItemSharedRoute : SocketRoute("timeline.item.shared")
object TimelineItemRoute : SocketRoute("timeline.item")
object TimelinePollRoute : SocketRoute("timeline.poll")
object CommentRoute : SocketRoute("comment")
object LikeCommentRoute : SocketRoute("like.comment")
object ReactionCommentRoute : SocketRoute("reaction.comment")
object LikeFileRoute : SocketRoute("like.file")
object ReactionFileRoute : SocketRoute("reaction.file")
object NotificationRoute : SocketRoute("notification")
class PreviewStatusRoute(path: String) : SocketRoute(path)
class LikeTimelineRoute(path: String) : SocketRoute(path)
class ReactionTimelineRoute(path: String) : SocketRoute(path)
