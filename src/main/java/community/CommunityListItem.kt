package community

import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

/**
 * A row of a community list: the community and the list it is shown in.
 */
data class CommunityListItem(val community: Community, val localType: CommunityLocalType)
