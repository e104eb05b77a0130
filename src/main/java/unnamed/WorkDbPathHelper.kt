package unnamed

import androidx.work.Logger as LogTagUtils

object WorkDbPathHelper {

    val TAG = LogTagUtils.tagWithPrefix("WrkDbPathHelper")

    /**
     * Suffixes of the side files SQLite keeps next to a database.
     */
    val SIDECAR_SUFFIXES = arrayOf("-journal", "-shm", "-wal")

}
