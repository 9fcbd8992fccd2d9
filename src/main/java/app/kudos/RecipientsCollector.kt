package app.kudos

import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel
import com.quaranix.messenger.android.io.persistence.data.Community

/**
 * Kudos written on a community's timeline are seen by its members only.
 */
class RecipientsCollector(
    private val viewModel: CreateKudosViewModel,
) : suspend (Community) -> Unit {

    override suspend fun invoke(community: Community) {
        viewModel.isOnlyMemberCanSee.value = true
        viewModel.isAllUserCanSee.value = false
    }
}
