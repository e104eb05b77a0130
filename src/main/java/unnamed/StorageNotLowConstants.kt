/*
 * Holds one shared WorkManager log tag for the storage-not-low tracker.
 */
package unnamed

import androidx.work.Logger

abstract class StorageNotLowConstants {
  companion object {
    @JvmStatic
    val TAG = Logger.tagWithPrefix("StorageNotLowTracker")
  }
}
