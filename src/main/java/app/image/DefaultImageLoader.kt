package app.image

/** The app's image loader: the interface's own loading (Glide and initials). */
class DefaultImageLoader(private val context: android.content.Context) : ImageLoader {

    override val requestManager: com.bumptech.glide.RequestManager
        get() = com.bumptech.glide.Glide.with(context)
}
