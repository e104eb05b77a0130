package unnamed

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData Observer that forwards every changed value to the given function.
 * Unlike [FunctionObserver], it passes a null value on as it is.
 *
 * @param function the function to call once the observed data changes
 */
class NullableFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    /**
     * Invoked whenever data is changed.
     */
    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Retrieves the function to call once the observed data changes.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Compares this Observer equality with another object.
     * Two Observers are equal if they delegate to the same function.
     */
    override fun equals(other: Any?): Boolean {
        // Two observers wrapping the same function are equal, so a new wrapper can stand in for a
        // registered one wherever observers are compared by equals.
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Hashes the function alone, consistent with equals.
        return getFunctionDelegate().hashCode()
    }
}
