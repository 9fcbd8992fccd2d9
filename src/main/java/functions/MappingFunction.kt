package functions

import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import community.CommunityListItem

/**
 * Mappings used by the community screens, by kind: 23 to 25 make the rows of the all, invitations
 * and joined lists, 26 gives a community's id or slug as its
 * title until the community itself is loaded.
 */
class MappingFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        23 -> CommunityListItem(value as Community, CommunityLocalType.ALL)
        24 -> CommunityListItem(value as Community, CommunityLocalType.INVITATIONS)
        25 -> CommunityListItem(value as Community, CommunityLocalType.JOINED)
        26 -> MutableLiveData(value as String?)
        else -> throw IllegalArgumentException("No mapping of kind $kind")
    }
}
