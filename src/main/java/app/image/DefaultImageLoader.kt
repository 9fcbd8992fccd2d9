package app.image

/** The app's image loader: the interface's own loading (Glide and initials). */
class DefaultImageLoader(private val context: android.content.Context) : ImageLoader {

    override val requestManager: com.bumptech.glide.RequestManager
        get() = com.bumptech.glide.Glide.with(context)

    private val storage
        get() = ((context.applicationContext as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent)
            .sharedPrefsStorageProvider.get() as app.storage.SharedPrefsStorage

    /** A path on the server (starting with "/") is loaded from the server the user is signed in to. */
    override fun loadImage(url: String?) =
        requestManager.load(url?.takeIf { it.startsWith("/") }?.let { "https://" + storage.getDomain() + it } ?: url)
}
