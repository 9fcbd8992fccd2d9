/*
 * Provides a Room shared delete statement for SystemIdInfo rows of one work spec; variant 0 binds
 * two parameters, the id and then the generation, and any other variant binds only the id.
 */
package app.work;

import androidx.room.RoomDatabase;

public final class SystemIdInfoDeleteQuery extends androidx.room.SharedSQLiteStatement {
    // 0 deletes a single generation, any other value deletes every generation
    public final int variant;

    public SystemIdInfoDeleteQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            default:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
}
