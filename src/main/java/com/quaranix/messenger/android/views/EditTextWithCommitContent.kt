/*
 * An edit text that tells the keyboard it accepts committed PNG, GIF, JPEG and WebP content. It
 * wraps the platform input connection so that committed content reaches a ContentCommitHandler
 * built with this view.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.InputConnectionCompat
import commit.ContentCommitHandler

class EditTextWithCommitContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : AppCompatEditText(
    context,
    attrs
) {

    lateinit var commitContentListener: InputConnectionCompat.OnCommitContentListener

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        val targetInputConnection = super.onCreateInputConnection(editorInfo)!!

        // The MIME list must be on editorInfo before the wrapper is created, because the keyboard
        // reads it to decide what content it may commit.
        editorInfo.contentMimeTypes = arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")
        return InputConnectionCompat.createWrapper(
            targetInputConnection,
            editorInfo,
            ContentCommitHandler(this, 3)
        )
    }
}
