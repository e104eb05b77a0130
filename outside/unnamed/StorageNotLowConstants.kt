package unnamed

abstract class StorageNotLowConstants {
  companion object {
    @JvmStatic
    val TAG = LogTagUtils.tagWithPrefix("StorageNotLowTracker")
  }
}
