/*
 * Wraps each helper built by the delegate factory in an AutoClosingOpenHelper, and every wrapper
 * shares the one given AutoCloser.
 */
package unnamed

internal class AutoCloserOpenHelperFactory(
        private val delegate: SupportSQLiteOpenHelper.Factory,
        private val autoCloser: AutoCloser
) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): AutoClosingOpenHelper {
        return AutoClosingOpenHelper(
                delegate.create(configuration),
                autoCloser
        )
    }

}
