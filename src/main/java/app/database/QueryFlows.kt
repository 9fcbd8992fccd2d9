package app.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Query results as flows that run the query again whenever one of the tables changes. */
object QueryFlows {
    fun <T> createFlow(database: RoomDatabase, tables: Array<String>, query: Callable<T>): Flow<T> =
        CoroutinesRoom.createFlow(database, false, tables, query)
}
