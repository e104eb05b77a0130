package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from database version 7 to 8 that indexes the WorkSpec period start time.
 */
internal object PeriodStartIndexMigration : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps a rerun from failing on an existing index.
        database.execSQL("""
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """)
    }
}
