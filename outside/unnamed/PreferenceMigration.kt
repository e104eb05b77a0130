/*
 * Room migration from schema version 9 to 10. It creates the Preference table (a text primary key
 * and a nullable integer value), then runs the schedule helper and then the alert helper on the
 * same database.
 */
package unnamed

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PreferenceMigration(private val context: Context) : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, " +
                    "`long_value` INTEGER, PRIMARY KEY(`key`))"
        )
        ScheduleMigrationHelper.migrate(context, db)
        AlertMigrationHelper.migrate(context, db)
    }

}
