package unnamed

import android.database.sqlite.SQLiteStatement

// This class is literally just a delegate
class SqliteStatementWrapper(private val delegate: SQLiteStatement)
    : SqlStatementBinder(delegate), SqlStatementExecutor {

    /**
     * Binding comes from the superclass; both execute calls go straight to the wrapped statement.
     */
    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()

    override fun executeInsert(): Long = delegate.executeInsert()
}
