package app.kudos

import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel
import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * Kudos written on a page's timeline are seen by the page's followers only.
 */
class ObserverBinder(
    private val viewModel: CreateKudosViewModel,
) : suspend (Page) -> Unit {

    override suspend fun invoke(page: Page) {
        viewModel.isOnlyMemberCanSee.value = true
        viewModel.isAllUserCanSee.value = false
    }
}
