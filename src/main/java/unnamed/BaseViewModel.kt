/*
 * Gives view models a shared disposable bag, dialog posting and screen tracking: subclasses add
 * subscriptions to disposables, which onCleared disposes, and showDialog wraps each DialogData in
 * an Event for uiState.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlin.reflect.KClass

abstract class BaseViewModel(
    protected val mainScheduler: Scheduler,
    private val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : ViewModel() {

    protected val disposables = CompositeDisposable()

    private val mutableUiState = MutableLiveData<Event<DialogData>>()
    val uiState: LiveData<Event<DialogData>> = mutableUiState
    val applicationName: String = AppInfo.appName()

    open fun trackScreen(screenName: String, screenClass: KClass<*>) {
        firebaseAnalyticsWrapper.trackScreen(screenName, screenClass)
    }

    fun showDialog(dialogData: DialogData) {
        // postValue may be called off the main thread; if several posts land before the main
        // thread runs, only the last one is delivered.
        mutableUiState.postValue(Event(dialogData))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    protected fun getAnalytics() = firebaseAnalyticsWrapper
}
