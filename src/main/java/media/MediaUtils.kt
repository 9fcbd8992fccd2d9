package media

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Turns picked content into files the app can read, and files into uris other apps can read.
 */
object MediaUtils {
    /**
     * Copies the content behind uri into the app's cache; a file uri is used as it is.
     */
    fun getLocalFile(context: Context, uri: Uri): File {
        if (uri.scheme == "file") return File(uri.path.orEmpty())
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "picked"
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}_$name")
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    /** A content uri for a file uri, served by the app's file provider. */
    fun getShareableUri(context: Context, uri: Uri): Uri {
        if (uri.scheme != "file") return uri
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(uri.path.orEmpty()))
    }
}
