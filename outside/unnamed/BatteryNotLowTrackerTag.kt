package unnamed

object BatteryNotLowTrackerTag {
    /**
     * Built once with the shared prefix, so all these logs share this tag.
     */
    val tag: String = LogTagUtils.tagWithPrefix("BatteryNotLowTracker")
}
