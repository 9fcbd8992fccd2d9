package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.LikesEntity
import y8.PagedQueryDao

/**
 * The likes kept for the reactions list; its paged rows are read with a query on likesEntity.
 */
@Dao
interface LikesDao : PagedQueryDao<LikesEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(likes: List<LikesEntity>)

    /** How many likes of the target are stored. */
    @Query("SELECT COUNT(*) FROM likesEntity WHERE targetId = :targetId AND targetType = :targetType")
    fun count(targetId: String, targetType: String): Int
}
