/*
 * A coroutine context element carrying one mutable flag, found through its companion Key.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ContextFlagElement : AbstractCoroutineContextElement(Key) {
    var active = false

    companion object Key : CoroutineContext.Key<ContextFlagElement>
}
