/*
 * Returns the context's no-backup files directory, callable statically from Java.
 */
package unnamed

import android.content.Context
import java.io.File

object NoBackupDirHolder {
    @JvmStatic
    fun getNoBackupDir(context: Context): File {
        return context.noBackupFilesDir
    }
}
