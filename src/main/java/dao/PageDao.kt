/*
 * Reads and writes the page table for the page lists: getPages pages the rows of one list, sorted
 * by name, and insertPages stores rows, replacing those that clash.
 */
package dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType

@Dao
interface PageDao {

    /** The stored pages of a list, by name. */
    @Query(
        "SELECT * FROM page WHERE :localType = 'ALL' OR (:localType = 'SUBSCRIBED' AND subscribed = 1) " +
            "OR (:localType = 'DISCOVER' AND subscribed = 0) ORDER BY name"
    )
    /**
     * The one argument appears three times. ALL returns every row, SUBSCRIBED returns rows with
     * subscribed = 1 and DISCOVER returns rows with subscribed = 0; any other value matches no
     * row.
     */
    fun getPages(localType: PageLocalType): DataSource.Factory<Int, Page>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPages(pages: List<Page>)
}
