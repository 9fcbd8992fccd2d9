package app.image

/**
 * Loads remote images (avatars, previews) into views.
 */
interface ImageLoader {

    /** The requests of the screens that show images. */
    val requestManager: com.bumptech.glide.RequestManager

    /** A request for the image in the local file at path. */
    fun loadFile(path: String) = requestManager.load(java.io.File(path))

    /** A request for the animated GIF at url; the second address is not needed here. */
    fun loadGif(url: String, @Suppress("UNUSED_PARAMETER") key: String) = requestManager.asGif().load(url)

    /** A request for the image at url. */
    fun loadImage(url: String?) = requestManager.load(url)

    fun load(url: String?) = loadImage(url)

    /**
     * Shows an avatar from url; with no url the image is cleared. name and type describe the
     * avatar's owner; container holds the image.
     */
    fun loadAvatar(url: String?, name: String?, type: String?, image: android.widget.ImageView, container: android.view.View) {
        if (url.isNullOrEmpty()) image.setImageDrawable(null)
        else com.bumptech.glide.Glide.with(image).load(url).into(image)
        image.contentDescription = name
    }

    /**
     * Shows a contacts list row's avatar: the initials of the name (the row carries no picture).
     */
    fun load(summary: bg.ChannelSummary, image: android.widget.ImageView, initials: android.widget.TextView) {
        initials.text = summary.name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
    }

    /**
     * Shows a colleague's avatar: the initials of the name (the summary carries no picture).
     */
    fun loadAvatar(summary: model.ChannelSummary, image: android.widget.ImageView, initials: android.widget.TextView) {
        initials.text = summary.name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
    }

    /**
     * Shows the image at url in image; without url, placeholder shows instead (its text, when it
     * is a TextView, becomes the initials of name). fallback names the kind of placeholder.
     */
    fun load(url: String?, name: String?, fallback: String?, image: android.widget.ImageView, placeholder: android.view.View) {
        if (url.isNullOrBlank()) {
            image.visibility = android.view.View.GONE
            placeholder.visibility = android.view.View.VISIBLE
            (placeholder as? android.widget.TextView)?.text =
                name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
        } else {
            placeholder.visibility = android.view.View.GONE
            image.visibility = android.view.View.VISIBLE
            com.bumptech.glide.Glide.with(image).load(url).into(image)
        }
    }

    /**
     * A request for the image of an entry at url, kept apart by imageKey (the sender that holds
     * it), with thumbnail shown until it arrives. key names the entry, owner the screen.
     */
    fun load(key: String, imageKey: String, url: String, owner: androidx.lifecycle.LifecycleOwner, thumbnail: com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>?) =
        requestManager.load(url).signature(com.bumptech.glide.signature.ObjectKey(imageKey)).thumbnail(thumbnail)

    /** A request for an entry's image (key) as cached on the device, none where it is not. */
    fun cachedImage(key: String) = requestManager.load(key).onlyRetrieveFromCache(true)

    /** Shows initials in text over shape, where there is no picture (url) to show. */
    fun showInitials(url: String?, initials: String, color: Int?, shape: android.view.View, text: android.widget.TextView) {
        text.text = initials
    }

    /** A request for the image at url (a document of senderId), with thumbnail shown until it arrives; owner is the screen. */
    fun loadImage(url: String, senderId: String, documentId: String?, owner: androidx.lifecycle.LifecycleOwner, thumbnail: com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>?) =
        loadImage(url).thumbnail(thumbnail)

    /** A request for the image file fileId of ownerId, cached under signature; key names the entry, owner the screen. */
    fun load(key: String, fileId: String, ownerId: String, owner: androidx.lifecycle.LifecycleOwner, signature: String) =
        loadImage("/web/senders/$ownerId/documents/$fileId").signature(com.bumptech.glide.signature.ObjectKey(signature))

    /** The key an entry's image is cached under. */
    fun cacheKey(key: String) = "image-$key"

    /** The image files kept on the device, by URL. */
    val fileCache: ImageFileCache get() = ImageFileCache(requestManager)

    /** The image in the file at path; null where it is none. */
    fun decodeBitmap(path: String): android.graphics.Bitmap? = android.graphics.BitmapFactory.decodeFile(path)

    /** A new file in the pictures folder for the image at imageUrl, named after url's last segment with the extension type. */
    fun createFile(imageUrl: String, url: String, type: String): java.io.File {
        val folder = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val name = android.net.Uri.parse(url).lastPathSegment ?: imageUrl.hashCode().toString()
        return java.io.File(folder, "$name.$type")
    }

    companion object {
        /** The image at uri in one of the server's sizes ("L", "XL"). */
        fun withSize(uri: android.net.Uri, size: String): android.net.Uri = uri.buildUpon().appendQueryParameter("type", size).build()
    }
}
