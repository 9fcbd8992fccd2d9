/*
 * Carries the bookmark row binding, workspace navigator and shared preferences storage that
 * BookmarkAdapter reads while binding.
 */
package app.homepage

import app.base.ViewHolderBase
import app.feed.WorkspaceNavigator
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.databinding.ItemBookmarkBinding

class BookmarkViewHolder(
    val binding: ItemBookmarkBinding,
    val urlNavigator: WorkspaceNavigator,
    val sharedPrefsStorage: SharedPrefsStorage,
) : ViewHolderBase(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
