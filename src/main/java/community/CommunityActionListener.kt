package community

import com.quaranix.messenger.android.io.persistence.data.Community

/**
 * The membership actions a community screen offers.
 */
interface CommunityActionListener {
    fun onCancelRequestClicked(item: Community)
    fun onJoinClicked(item: Community)
    fun onAcceptInvitationClicked(item: Community)
    fun onRequestMembershipClicked(item: Community)
    fun onCommunityClicked(item: Community)

    /** The community's main action for a member: leave it. */
    fun onCommunityAction(item: Community)
}
