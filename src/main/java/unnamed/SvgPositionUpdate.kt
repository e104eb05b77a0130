package unnamed

/**
 * The mower's position in the coordinates of the lawn map's SVG, as the position updates give it.
 */
data class SvgPositionUpdate(val x: Int, val y: Int)
