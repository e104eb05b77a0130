package unnamed

import android.content.Context

class PreferenceMigration(private val context: Context) : MR(9, 10) {
    override fun a(db: Jg0) {
        // IF NOT EXISTS leaves an existing Preference table untouched; both helpers then run after
        // it.
        db.w(
            "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, " +
                    "`long_value` INTEGER, PRIMARY KEY(`key`))"
        )
        ScheduleMigrationHelper.migrate(context, db)
        AlertMigrationHelper.migrate(context, db)
    }

}
