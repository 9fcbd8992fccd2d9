package util

import android.net.Uri
import androidx.fragment.app.Fragment
import media.MediaUtils
import java.io.File

/** The picked content behind uri as a local file. */
fun Fragment.fileFromUri(uri: Uri): File = MediaUtils.getLocalFile(requireContext(), uri)
