package unnamed

import androidx.work.Logger as LogTagUtils

abstract class StorageNotLowConstants {
  companion object {
    @JvmStatic
    val TAG = LogTagUtils.tagWithPrefix("StorageNotLowTracker")
  }
}
