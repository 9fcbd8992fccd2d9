/*
 * Shows a documents folder. It reads the sender, root folder and folder name from its launch
 * intent and passes the same three values as arguments to a DocumentsFragment. On a first start it
 * may open comments before the folder appears. Folder fragments are stacked with add, and each
 * back stack entry is named by its root folder id. When Back is pressed, the toolbar title is
 * taken from the folder name of whichever fragment is last afterwards.
 */
package com.quaranix.messenger.android.feature.apps.documents

import android.os.Bundle
import androidx.fragment.app.commit
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityDocumentAppBinding
import app.feed.ActivityNavigator
import documents.DocumentsFragment
import documents.DocumentsHost
import extensions.viewBinding
import ui.BaseActivity

class DocumentsAppActivity :
    BaseActivity(R.layout.activity_document_app, 1),
    DocumentsHost {

    /**
     * A missing extra reads as an empty string, so these three values are never null.
     */
    val senderId: String by lazy { intent.getStringExtra("senderId").orEmpty() }
    val rootFolderId: String by lazy { intent.getStringExtra("rootFolderId").orEmpty() }
    val documentAppFolderName: String by lazy { intent.getStringExtra("documentAppFolderName").orEmpty() }

    private val binding by viewBinding(ActivityDocumentAppBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is checked only on a fresh start, so recreating the activity, for example after
        // rotation, does not open the comments again.
        if (savedInstanceState == null && intent.getBooleanExtra("openSubComment", false)) {
            val mainCommentId = intent.getStringExtra("mainCommentId")
            ActivityNavigator.openComments(commentsHost(), mainCommentId, false, true)
        }
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // After recreation the fragment manager restores the existing fragments, so adding the
        // root here again would stack a duplicate.
        if (savedInstanceState == null) {
            showFolder(senderId, rootFolderId, documentAppFolderName, false, false)
        }
    }

    private fun showFolder(
        senderId: String,
        rootFolderId: String,
        folderName: String,
        addToBackStack: Boolean,
        animate: Boolean
    ) {
        // Uses add rather than replace, so earlier folders stay under the new one and show again
        // when it is popped.
        supportFragmentManager.commit {
            val fragment = DocumentsFragment()
            fragment.arguments = Bundle().apply {
                putString("rootFolderId", rootFolderId)
                putString("senderId", senderId)
                putString("documentAppFolderName", folderName)
            }
            if (animate) {
                setCustomAnimations(
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
                )
            }
            add(R.id.fragmentContainer, fragment)
            if (addToBackStack) addToBackStack(rootFolderId)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This is read after super.onBackPressed, so the title follows the fragment that is now on
        // top.
        val fragment = supportFragmentManager.fragments.lastOrNull()
        fragment?.let {
            binding.toolbar.setTitle(it.arguments?.getString("documentAppFolderName"))
        }
    }
}
