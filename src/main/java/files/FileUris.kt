package files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

object FileUris {

    /**
     * A local file with the content behind uri: a file uri as it is, any other uri copied into
     * the cache. The result has no path when the content can't be read.
     */
    @JvmStatic
    fun resolveLocalFile(context: Context, uri: Uri): Uri {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri
        val input = (try { context.contentResolver.openInputStream(uri) } catch (e: FileNotFoundException) { null })
            ?: return Uri.EMPTY
        val target = File(File(context.cacheDir, "uploads").apply { mkdirs() }, displayName(context, uri))
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return Uri.fromFile(target)
    }

    /**
     * A content uri for a file uri, served by the app's FileProvider.
     */
    @JvmStatic
    fun toContentUri(context: Context, fileUri: Uri): Uri {
        val file = File(requireNotNull(fileUri.path) { "No path in $fileUri" })
        return androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    /** The last path segment of name, or null where that names no file of its own ("", "." or ".."). */
    @JvmStatic
    fun fileNameOf(name: String): String? = File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." }

    private fun displayName(context: Context, uri: Uri): String {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return File(cursor.getString(0)).name
        }
        return uri.lastPathSegment?.let { File(it).name } ?: "upload"
    }
}
