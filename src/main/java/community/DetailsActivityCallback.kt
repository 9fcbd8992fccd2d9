/*
 * One class serves several observers: the kind fixed at construction picks the branch, and the
 * incoming value is cast to what that branch expects. Any kind other than 0, 1 or 2 shows the
 * value as a long toast. Kind 1 adds the info fragment only while the community_info container is
 * empty. Repeated community updates, or a recreated screen whose fragment was restored, therefore
 * never stack a second copy. showAction decides which single membership button the user sees.
 */
package community

import android.view.View
import androidx.core.os.bundleOf
import android.widget.Button
import android.widget.Toast
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.io.persistence.data.Community

/**
 * The community details screen's observers: 0 a navigation event closes the screen, 1 shows the
 * loaded community with its membership action and info, 2 shows the title, 3 shows a message.
 */
class DetailsActivityCallback(private val activity: CommunityDetailsActivity, val kind: Int) : (Any?) -> Any? {

    /**
     * Kind 1 expects a Community? and kinds 2 and above expect a String?. A value of another type
     * throws ClassCastException, and invoke always returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> activity.finish()
            1 -> (value as Community?)?.let { community ->
                activity.binding.communityName.text = community.name
                activity.binding.toolbar.title = community.name
                showAction(community)
                // For example, the first loaded community adds the fragment with its id as
                // "senderId", and a later update only refreshes the name and button.
                if (activity.supportFragmentManager.findFragmentById(R.id.community_info) == null) {
                    activity.supportFragmentManager.beginTransaction()
                        .add(R.id.community_info, CommunityInfoFragment().apply { arguments = bundleOf("senderId" to community.id) })
                        .commit()
                }
            }
            // The title is applied only while no community name is shown. Once kind 1 has set the
            // name, later titles from this branch are ignored.
            2 -> if (activity.binding.communityName.text.isNullOrEmpty()) activity.binding.toolbar.title = value as String?
            else -> (value as String?)?.let { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
        }
        return Unit
    }

    /** The one way in that the community's kind and the user's membership allow; members leave from the info. */
    private fun showAction(community: Community) {
        val button = activity.findViewById<Button>(R.id.community_action)
        // For example, APPROVED hides the button and returns. PENDING shows cancel request and
        // INVITED shows accept. Any other status shows join for a public community and request
        // membership for a closed one.
        button.visibility = if (community.membershipStatus == MembershipStatus.APPROVED) View.GONE else View.VISIBLE
        if (community.membershipStatus == MembershipStatus.APPROVED) return
        val (label, action) = when (community.membershipStatus) {
            MembershipStatus.PENDING -> R.string.community_cancel_request_button to activity::onCancelRequestClicked
            MembershipStatus.INVITED -> R.string.community_accept_button to activity::onAcceptInvitationClicked
            else -> if (community.isPublic) R.string.community_join_button to activity::onJoinClicked
            else R.string.community_request_button to activity::onRequestMembershipClicked
        }
        button.setText(label)
        // The click acts on the community passed to this call, so a later update must call
        // showAction again to rebind it.
        button.setOnClickListener { action(community) }
    }
}
