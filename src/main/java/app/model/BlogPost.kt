package app.model

/** A blog post named by a link: the post's id, its blog app's id and the site key. */
data class BlogPost(val postId: String, val blogId: String, val siteKey: String) {
    companion object
}
