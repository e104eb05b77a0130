package unnamed

/**
 * A position of the mower in map SVG coordinates.
 */
data class SvgPositionUpdate(val x: Int, val y: Int)
