package unnamed

import androidx.lifecycle.Observer

class FunctionObserver(
    private val function: (Boolean) -> Unit
) : Observer<Boolean> {
    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    override fun onChanged(t: Boolean?) {
        // A null value throws here, so the observed LiveData must only ever hold a Boolean.
        function.invoke(t!!)
    }
}
