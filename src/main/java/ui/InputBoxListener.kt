package ui

import androidx.core.view.inputmethod.InputContentInfoCompat

/** The screen that hosts an InputBox: it picks the attachments the box's buttons ask for. */
interface InputBoxListener {
    fun onChooseFromFiles()

    fun onChooseFromGallery()

    fun onTakePicture()

    /** Content that the keyboard committed; true when it is taken. */
    fun onContentCommitted(info: InputContentInfoCompat): Boolean
}
