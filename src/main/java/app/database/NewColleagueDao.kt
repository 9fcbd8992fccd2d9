package app.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface NewColleagueDao {

    /** The number of colleagues who joined and are not seen yet. */
    @Query("SELECT COUNT(*) FROM new_colleague")
    fun get(): LiveData<Int>

    @Query("DELETE FROM new_colleague WHERE id = :id")
    fun delete(id: String)
}
