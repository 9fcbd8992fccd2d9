package dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus

@Dao
interface CommunityDao {

    /** The stored communities of a list (ALL lists every one), by name. */
    @Query("SELECT * FROM community WHERE :localType = 'ALL' OR membershipStatus != 'NONE' ORDER BY name")
    fun getCommunitiesByLocalType(localType: CommunityLocalType): DataSource.Factory<Int, Community>

    /** The stored communities in which the user's membership has status, by name. */
    @Query("SELECT * FROM community WHERE membershipStatus = :status ORDER BY name")
    fun getCommunitiesByLocalTypeAndStatus(localType: CommunityLocalType, status: MembershipStatus): DataSource.Factory<Int, Community>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCommunities(communities: List<Community>)
}
