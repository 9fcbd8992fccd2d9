/*
 * Binds two views to CommunityInfoViewModel. The leave button's text comes from leaveButtonText.
 * Each community update sets the public or closed label and shows the leave button only for
 * APPROVED members. A click casts the hosting activity to CommunityActionListener, so any host
 * that lacks that interface throws ClassCastException on the click.
 */
package community

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityInfoViewModel
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus

/**
 * A community's info (the "senderId" argument names it): who may join, and for a member the
 * button to leave, which the hosting screen carries out.
 */
class CommunityInfoFragment : BaseFragment(R.layout.fragment_community_info) {

    private val viewModel: CommunityInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val kind = view.findViewById<TextView>(R.id.community_info_kind)
        val leave = view.findViewById<Button>(R.id.community_leave)
        viewModel.leaveButtonText.observe(viewLifecycleOwner) { leave.text = it }
        // A null community is ignored, so the views keep their last state. The click listener is
        // set again on each update, so it always acts on the latest community.
        viewModel.community.observe(viewLifecycleOwner) { community ->
            if (community == null) return@observe
            kind.setText(if (community.isPublic) R.string.community_public else R.string.community_closed)
            leave.visibility = if (community.membershipStatus == MembershipStatus.APPROVED) View.VISIBLE else View.GONE
            leave.setOnClickListener { (requireActivity() as CommunityActionListener).onCommunityAction(community) }
        }
    }
}
