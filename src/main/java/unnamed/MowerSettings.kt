/*
 * Mutable data class holding one mower's settings; most fields are nullable, several numbers
 * default to -1, wireId to 0 and pin to empty.
 */
package unnamed

data class MowerSettings (var autoUpdate: Boolean? = null,
                          var bumpSensitivity: Int? = -1,
                          var disabled: Boolean? = null,
                          var displayLock: Boolean? = null,
                          var mowing: Boolean? = null,
                          var pin: String = "",
                          var wireId: Int? = 0,
                          var borderCut: Int? = -1,
                          var mowingMode: Int? = -1);
