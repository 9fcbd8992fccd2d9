package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `new_colleague` table: a colleague who joined recently and whom the user has not
 * dismissed from the new-colleagues row yet (id is the colleague's contact id).
 */
@Entity(tableName = "new_colleague")
data class NewColleagueEntity(
    @PrimaryKey val id: String,
)
