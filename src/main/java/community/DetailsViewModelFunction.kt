package community

import com.quaranix.messenger.android.feature.communities.CommunityDetailsViewModel
import com.quaranix.messenger.android.io.persistence.data.Community

/**
 * The community details view model's functions: 0 maps a community id or slug to the stored
 * community, 1 takes a loaded community into communityResult, ends the loading state and
 * hands its id to communityIdInput.
 */
class DetailsViewModelFunction(private val viewModel: CommunityDetailsViewModel, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> viewModel.communityRepository.getCommunity(value as String)
        else -> {
            val community = value as Community?
            viewModel.communityResult.value = community
            viewModel.loading.value = false
            // The loaded community's id drives the community and title the screen shows.
            if (community != null && viewModel.communityIdInput.value != community.id) {
                viewModel.communityIdInput.value = community.id
            }
            Unit
        }
    }
}
