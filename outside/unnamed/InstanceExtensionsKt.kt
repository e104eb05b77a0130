/*
 * Adds an extension on Source that ignores its receiver and returns Config.getInstance().
 */
package unnamed

fun Source.getInstance2(): Config = Config.getInstance()
