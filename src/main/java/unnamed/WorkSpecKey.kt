/*
 * Pairs a name with a work spec id; equality is by identity.
 */
package unnamed

internal class WorkSpecKey(val name:String, val workSpecId: String)
