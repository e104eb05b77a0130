/*
 * Holds a WorkManager log tag and SQLite database sidecar file suffixes.
 */
package unnamed

import androidx.work.Logger

object WorkDbPathHelper {

    val TAG = Logger.tagWithPrefix("WrkDbPathHelper")

    val SIDECAR_SUFFIXES = arrayOf("-journal", "-shm", "-wal")

}
