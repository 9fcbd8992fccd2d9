package base

import android.net.Uri
import android.webkit.ValueCallback

/**
 * The file request of a web page: the callback that gets the picked files, and where a camera
 * capture was asked to write its picture.
 */
class FileChooserState {
    var uploadResultCallback: ValueCallback<Array<Uri>>? = null
    var cameraOutputUri: String? = null
}
