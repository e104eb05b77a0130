/*
 * Backs a dashboard screen by holding a counter and a device status as LiveData. It lazily
 * subscribes to charge-state updates from almRepository and forwards logout intents to a callback
 * the caller supplies. Both subscriptions observe on the main scheduler and are added to
 * disposables. logout clears the session and auth data, reloads the auth service configuration,
 * then wipes six repositories through clearAllData.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named

class DashboardViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val almRepository: AlmRepository,
    private val defaultErrorHandling: ErrorHandling,
    private val weatherRepository: WeatherRepository,
    private val calendarRepository: CalendarPresenter,
    private val smartRepository: SmartRepository,
    private val installationRepository: InstallationRepository,
    private val loginManager: LoginManager,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    /**
     * Starts at 0; countLiveData is the same object exposed read-only.
     */
    val countState: MutableLiveData<Int> = MutableLiveData(0)
    val countLiveData: LiveData<Int> = countState
    /**
     * Holds no value until the first charge-state emission reaches StateConsumer.
     */
    val deviceStatusState: MutableLiveData<DeviceStatus> = MutableLiveData()
    /**
     * The first read starts the charge-state subscription through stateLazy; later reads return
     * the same deviceStatusState.
     */
    val stateLiveData: LiveData<DeviceStatus> get() = stateLazy

    val almToken: String get() = almRepository.getAlmToken()

    fun setCount(count: Int) {
        countState.value = count
    }
    fun showError(error: String) {
        showDialog(defaultErrorHandling.buildResult(error))
    }
    private val stateLazy by lazy {
        val stateDisposable = almRepository.observeStateChargePercent()
            .observeOn(mainScheduler)
            .subscribe(StateConsumer())
        // The subscription is kept in disposables, together with the intent subscription added in
        // subscribeIntents.
        disposables.add(stateDisposable)
        return@lazy deviceStatusState
    }

    /**
     * Each call adds a further subscription to disposables, and earlier ones stay in place.
     */
    fun subscribeIntents(onIntent: (Intent) -> Unit) {
        disposables.add(
            loginManager.getLogoutIntent().observeOn(
                mainScheduler
            ).subscribe(IntentConsumer(onIntent))
        )
    }

    fun logout() {
        almRepository.clearSession()
        almRepository.clearAuthData()
        loginManager.loadAuthServiceConfiguration()

        clearAllData()
    }

    fun clearAllData() {
        userRepository.clearSession()
        almRepository.clear()
        weatherRepository.clear()
        calendarRepository.reset()
        smartRepository.clearCachedResponses()
        installationRepository.clear()
    }

    private inner class StateConsumer : Consumer<StateChargePercent> {
        override fun accept(chargeStateAndPercentage: StateChargePercent) {
            // Destructuring takes only the first component, which becomes the device status; any
            // other components are ignored.
            val (state) = chargeStateAndPercentage
            deviceStatusState.value = state
        }
    }

    /**
     * Adapts a Kotlin function to RxJava's Consumer so the logout intent stream can call it.
     */
    class IntentConsumer(
        private val onIntent: (Intent) -> Unit
    ) : Consumer<Intent> {
        override fun accept(t: Intent) {
            onIntent(t)
        }
    }
}
