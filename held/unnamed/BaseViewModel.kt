package unnamed

import androidx.lifecycle.l
import kotlin.reflect.KClass

abstract class BaseViewModel(
    protected val mainScheduler: z90,
    private val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : jp0() {

    protected val events = Ei()

    /**
     * Only this class posts; observers see the read-only uiState.
     */
    private val mutableUiState = ET<Event<DialogData>>()
    val uiState: l<Event<DialogData>> = mutableUiState
    /**
     * Read once when the view model is created.
     */
    val id: String = AppInfo.id()

    open fun trackScreen(screenName: String, screenClass: KClass<*>) {
        firebaseAnalyticsWrapper.trackScreen(screenName, screenClass)
    }

    fun showDialog(dialogData: DialogData) {
        mutableUiState.l(Event(dialogData))
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base class has cleared.
        events.e()
    }

    protected fun getAnalytics() = firebaseAnalyticsWrapper
}
