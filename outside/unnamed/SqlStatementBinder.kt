/*
 * Adapts an Android SQLiteProgram to SqlStatement by forwarding every bind and close call
 * unchanged to the wrapped program. Indexes pass straight through, so they follow SQLite's 1-based
 * parameter numbering.
 */
package unnamed

import android.database.sqlite.SQLiteProgram

open class SqlStatementBinder(
    private val delegate: SQLiteProgram
) : SqlStatement {
    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun close() {
        delegate.close()
    }

    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }
}
