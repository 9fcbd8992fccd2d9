package app.news

/** One user's like among the first likes of a comment. */
typealias LikedByUserResponse = com.quaranix.messenger.android.io.model.receive.LikeResponse
