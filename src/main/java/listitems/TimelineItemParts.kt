package listitems

import app.model.Contact

/** Who posted a timeline item. */
data class TimelineSender(val id: String? = null, val displayName: String? = null) {
    /** The author as a profile opens it; null without an id. */
    fun toSender(): Contact? = id?.let { Contact(it, displayName) }
}

/** What the current user may do with a timeline item. */
data class TimelineItemPermissions(val comment: Boolean? = null, val like: Boolean? = null, val delete: Boolean? = null)

/** A colleague praised by a kudos post. */
data class PraisedUser(val id: String, val displayName: String? = null) {
    fun toContact(): Contact = Contact(id, displayName)
}

/** The kind of praise of a kudos post. */
data class Praise(val type: String? = null)

/** A link preview of a post; position orders the previews. */
data class LinkPreview(val url: String? = null, val title: String? = null, val position: Int = 0)

/** A video preview of a post; position orders the previews. */
data class VideoPreview(val url: String? = null, val title: String? = null, val position: Int = 0)

/** The page, community, event or article a timeline item points to. */
data class SharedTarget(
    val id: String? = null,
    val displayName: String? = null,
    val excerpt: String? = null,
    val isPublic: Boolean = false,
    val memberCount: Int = 0,
    val imageUrls: ImageUrls? = null,
    val avatarName: String? = null,
    val avatarType: String? = null,
    val target: Target? = null,
    val slug: String? = null,
) {
    /** The name shown as the target's title. */
    val title: String? get() = displayName

    /** The line shown under the title. */
    val subtitle: String? get() = excerpt

    /** The name the avatar is drawn from. */
    val avatarKey: String? get() = avatarName

    /** The kind of avatar to draw when there is no image. */
    val avatarFallback: String? get() = avatarType
}

data class ImageUrls(val avatar: String? = null, val cover: String? = null)

/** Where a link leads: its name and parameters. */
data class Target(val name: String? = null, val params: TargetParams? = null)

data class TargetParams(
    val id: String? = null,
    val slug: String? = null,
    val articleId: String? = null,
    val senderId: String? = null,
    val appId: String? = null,
    val title: String? = null,
)

/** The poll of a post: its answers with their votes; maxVotes above 1 allows several answers. */
data class Poll(
    val id: String,
    val answers: List<model.LiveDataObserver> = emptyList(),
    val totalVotes: Int = 0,
    val maxVotes: Int? = null,
    val closed: Boolean? = null,
    val showResults: Boolean? = null,
    val canRevote: Boolean = false,
    val votes: Map<String, Boolean>? = null,
)
