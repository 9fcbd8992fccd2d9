package content

import androidx.room.Dao
import androidx.room.Query

@Dao
interface NewsUrlDao {

    /** The id of the stored news article at this address, or null. */
    @Query("SELECT id FROM news WHERE url = :url LIMIT 1")
    suspend fun findIdByUrl(url: String): String?
}
