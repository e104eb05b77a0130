package unnamed

import androidx.lifecycle.Observer

/**
 * Observes Events and calls [consumer] with each content that nobody has handled yet.
 */
class ConsumerWrapper<T>(private val consumer: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(consumer)
    }
}
