/*
 * Resolves a value to a list node, unwrapping any NodeHolder first.
 */
package unnamed

fun asNode(o: Any?): LockFreeLinkedListNode =
    (o as? NodeHolder)?.node ?: o as LockFreeLinkedListNode

val conditionFalse: Any? = Symbol("CONDITION_FALSE")
