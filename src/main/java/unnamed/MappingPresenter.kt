/*
 * Drives a mapping screen's view state from mower state updates and map requests, and publishes
 * each change as a MappingViewData through LiveData. The first read of liveData checks the map
 * status, may refresh the mower state, and subscribes to state updates, which handleMapperState
 * turns into screen states. Once mapping has begun, any later state that no branch lists starts a
 * 10-second poll of the map status, and each successful status is followed by a map fetch. When
 * isSpecialModel holds, a 30-second timeout also starts, and after it fires state updates are
 * ignored. startMapRequest, submitMap and sendMowCommand disable the button and show progress
 * before their request. The poll is kept apart from the shared disposables set.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.ResponseWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class MappingPresenter @Inject constructor(
    private val mowerRepository: MowerRepository,
    private val almRepository: AlmRepository,
    private val errorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    @Named("CompScheduler") private val computationScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(
    mainScheduler = mainScheduler,
    firebaseAnalyticsWrapper = firebaseAnalyticsWrapper
) {
    /**
     * Picks the mower picture once, at construction, from the model code. For example, "SP" gives
     * the indego_sp drawable, while any code not listed, null included, falls back to the 700
     * image.
     */
    private val mowerImageRes = when (almRepository.getMowerModel()) {
        "M" -> R.drawable.indego_m
        "S" -> R.drawable.indego_s
        "SP" -> R.drawable.indego_sp
        "500"-> R.drawable.indego_500
        else -> R.drawable.indego_700
    }

    /**
     * Kept as a property because mainScheduler is only a constructor parameter, which the methods
     * below cannot reach. The observeOn calls use it to deliver results where viewData may be
     * written.
     */
    private val defaultScheduler = mainScheduler

    /**
     * Holds the map-status poll, and is null while no poll runs. It is kept out of disposables so
     * that startPolling can tell whether a poll exists and cancelPolling can dispose it on its
     * own.
     */
    private var pollDisposable: Disposable? = null

    /**
     * Written only through setMapSucceeded, which the poll calls with true once it has fetched a
     * map.
     */
    private var mapSucceeded = false
    /**
     * If either paused or timedOut is true, handleMapperState ignores every state update.
     */
    private var paused = false
    /**
     * Set once the mower is seen mapping in the lawn or saving the map. Until then, the catch-all
     * branch of handleMapperState does nothing.
     */
    private var mappingStarted = false
    /**
     * Set by onMapTimeout and never cleared here, so after the timeout the screen no longer
     * follows the mower state.
     */
    private var timedOut = false

    /**
     * The safe call turns a null serial number into null, which is in the list, so a missing
     * serial counts as special. Otherwise the first five characters must equal one of the two
     * prefixes; for example, a serial starting 17329 gives true.
     */
    private val isSpecialModel = listOf("17326", "17329", null).contains(almRepository.getSerialNumber()?.substring(0, 5))

    /**
     * Starts from the data class defaults with the description title and the model picture. State
     * handling later replaces or edits this value.
     */
    private val viewData = MutableLiveData(
        MappingViewData().apply {
            processInfoTitle = R.string.map_description_title
            mowerImageResource = mowerImageRes
        }
    )

    /**
     * The body runs only on the first read, so the status check and the state subscription start
     * when a view first reads this. Later reads return the same viewData.
     */
    val liveData: LiveData<MappingViewData> by lazy {
        // checkMapStatus returns true only if its success callback has already run when subscribe
        // returns. Otherwise the mower state is refreshed.
        if (!checkMapStatus()) {
            almRepository.refreshState()
        }

        // Each charge-state emission is read as a DeviceStatus and handed to handleMapperState on
        // the main scheduler, which matters because that method sets LiveData values.
        disposables.add(
            almRepository.observeStateChargePercent()
                .observeOn(mainScheduler)
                .subscribe(object : Consumer<StateChargePercent> {
                    override fun accept(it: StateChargePercent) {
                        handleMapperState(it.readState())
                    }
                })
        )

        viewData
    }

    /**
     * Turns each device state into a whole new MappingViewData. The first matching branch wins, so
     * the named states are tested before the isMowing check, and anything left falls to the
     * catch-all.
     */
    private fun handleMapperState(state: DeviceStatus) {
        if (paused || timedOut) {
            return
        }

        when {
            // Loading the map in the dock or leaving the dock shows the processing title with the
            // model picture and hides every button.
            state == DeviceStatus.IN_DOCK_LOADING_MAP ||
                state == DeviceStatus.IN_DOCK_LEAVING_DOCK -> {
                viewData.value = MappingViewData(
                    descriptionInfo = R.string.map_starting_description,
                    mapNowButtonTitle = R.string.button_map_now,
                    mapNowButtonEnabled = false,
                    mapNowButtonVisible = false,
                    menuButtonVisible = false,
                    processInfoTitle = R.string.mow_state_processing_map,
                    mowerImageVisible = true,
                    mowerImageResource = mowerImageRes
                )
            }
            // Mapping in the lawn swaps in the outer-path picture and marks mapping as started,
            // which arms the catch-all branch.
            state == DeviceStatus.IN_LAWN_MAPPING -> {
                viewData.value = MappingViewData(
                    descriptionInfo = R.string.map_starting_description,
                    mapNowButtonTitle = R.string.button_map_now,
                    mapNowButtonEnabled = false,
                    mapNowButtonVisible = false,
                    menuButtonVisible = false,
                    processInfoTitle = R.string.mapping_moving_message,
                    mowerImageVisible = true,
                    mowerImageResource = R.drawable.outerpath
                )
                mappingStarted = true
            }
            // A paused mapping run shows the docking-station picture; mappingStarted is left
            // unchanged.
            state == DeviceStatus.IN_LAWN_MAPPING_PAUSED -> {
                viewData.value = MappingViewData(
                    descriptionInfo = R.string.map_description_text,
                    mapNowButtonTitle = R.string.button_map_now,
                    mapNowButtonEnabled = false,
                    mapNowButtonVisible = false,
                    menuButtonVisible = false,
                    processInfoTitle = R.string.button_map_resume,
                    mowerImageVisible = true,
                    mowerImageResource = R.drawable.indego_d_docking_station
                )
            }
            // Saving in the dock also counts as started, so a later state that matches no branch
            // will begin polling for the finished map.
            state == DeviceStatus.IN_DOCK_SAVING_MAP -> {
                viewData.value = MappingViewData(
                    descriptionInfo = R.string.map_saving_map,
                    mapNowButtonTitle = R.string.button_map_now,
                    mapNowButtonEnabled = false,
                    mapNowButtonVisible = false,
                    menuButtonVisible = false,
                    processInfoTitle = R.string.map_map_saving_info,
                    mowerImageVisible = true,
                    mowerImageResource = R.drawable.map_computation_animation
                )

                mappingStarted = true
            }
            // Reached only by states not matched above that DeviceStatus.isMowing accepts.
            DeviceStatus.isMowing(state) -> {
                viewData.value = MappingViewData(
                    descriptionInfo = R.string.map_mower_working,
                    mapNowButtonTitle = R.string.button_map_now,
                    mapNowButtonEnabled = false,
                    mapNowButtonVisible = false,
                    menuButtonVisible = false,
                    processInfoTitle = R.string.mow_state_paused,
                    mowerImageVisible = true,
                    mowerImageResource = mowerImageRes
                )
            }
            // Only this branch keeps the data class defaults of an enabled, visible map button, so
            // mapping can be started from here.
            state == DeviceStatus.NOT_MAPPED -> viewData.value = MappingViewData(
                descriptionInfo = R.string.map_description_text,
                mapNowButtonTitle = R.string.button_map_now,
                processInfoTitle = R.string.map_description_title,
                mowerImageVisible = false,
                mowerImageResource = mowerImageRes
            )
            else -> {
                // If no mapping or saving state has been seen yet, unlisted states leave the
                // screen as it is.
                if (mappingStarted) {
                    // Repeated updates reaching here start at most one poll, because startPolling
                    // checks pollDisposable.
                    startPolling()
                    if (isSpecialModel)
                    {
                        viewData.value = MappingViewData(
                            descriptionInfo = R.string.map_saving_map,
                            mapNowButtonTitle = R.string.button_map_now,
                            mapNowButtonEnabled = false,
                            mapNowButtonVisible = false,
                            menuButtonVisible = false,
                            processInfoTitle = R.string.map_map_saving_info,
                            mowerImageVisible = true,
                            mowerImageResource = mowerImageRes
                        )

                        // Runs after 30000 ms, which is 30 seconds, on the main looper. The posted
                        // callback is not in disposables, so cancelPolling does not remove it, and
                        // each update reaching this branch posts another one.
                        Handler(Looper.getMainLooper()).postDelayed({
                            onMapTimeout()
                        }, 30000)
                    }
                }
            }
        }
    }

    /**
     * Polls on the computation scheduler. At each tick (0 s, 10 s, 20 s and so on) it requests the
     * map status, drops unsuccessful replies, and fetches the map for the rest.
     */
    private fun startPolling() {
        // The null check stops a second poll from starting while one is held.
        if (pollDisposable == null) {
            pollDisposable = Observable.interval(0, 10, TimeUnit.SECONDS, computationScheduler)
                .flatMap { almRepository.requestMapStatus().toObservable() }
                .filter(StatusPredicate)
                .flatMap {
                    if (it.wasSuccessful()) {
                        almRepository.getMap()
                            .toObservable()
                    } else {
                        Observable.just(ResponseWrapper(HttpURLConnection.HTTP_NO_CONTENT))
                    }
                }
                .doOnNext { if (it.wasSuccessful()) logMapReceived() }
                .observeOn(defaultScheduler)
                .subscribe(object : Consumer<ResponseWrapper<Any>> {
                    // Results come back on the main scheduler, and a fetched map records success
                    // and shows the in-progress view. The poll is not stopped here; only
                    // cancelPolling disposes it.
                    override fun accept(it: ResponseWrapper<Any>) {
                        if (it.wasSuccessful()) {
                            setMapSucceeded(true)
                            showMappingInProgress()
                        }
                    }
                })
        }
    }

    /**
     * Disables the button and shows progress, then asks for the map status. On reply it re-enables
     * the button and hides progress; a success shows the in-progress view and a failure clears
     * paused. The returned flag is only what the callback had set before subscribe returned.
     */
    private fun checkMapStatus(): Boolean {
        var success = false
        // apply edits the current object's var fields in place. Assigning the object back is what
        // makes LiveData notify its observers.
        viewData.value = viewData.value?.apply {
            mapNowButtonEnabled = false
            multiProgressVisibility = true
        }
        disposables.add(
            almRepository.requestMapStatus()
                .observeOn(defaultScheduler)
                .subscribe(object : Consumer<ResponseWrapper<Any>> {
                    override fun accept(it: ResponseWrapper<Any>) {
                        viewData.value = viewData.value?.apply {
                            mapNowButtonEnabled = true
                            multiProgressVisibility = false
                        }
                        if (it.wasSuccessful()) {
                            success = true
                            showMappingInProgress()

                        } else {
                            paused = false
                        }
                    }
                })
        )

        return success
    }

    /**
     * Called by the poll with true after a map has been fetched.
     */
    fun setMapSucceeded(success: Boolean) {
        mapSucceeded = success
    }

    /**
     * disposables also holds the state subscription added on the first read of liveData, so this clears
     * that as well.
     */
    fun cancelPolling() {
        // Disposes the poll and clears the reference, so a later startPolling can begin a fresh
        // one.
        pollDisposable?.dispose()
        pollDisposable = null
        disposables.clear()
    }

    /**
     * Shows the mapping-in-progress screen: the pause button is enabled and visible, the menu is
     * shown, and progress and the mower picture are hidden.
     */
    fun showMappingInProgress() {
        viewData.value = MappingViewData(
            descriptionInfo = R.string.map_description_text,
            mapNowButtonTitle = R.string.button_map_pause,
            mapNowButtonEnabled = true,
            mapNowButtonVisible = true,
            menuButtonVisible = true,
            processInfoTitle = R.string.button_map_paused,
            mowerImageVisible = false,
            mowerImageResource = mowerImageRes,
            multiProgressVisibility = false
        )
    }

    /**
     * Called from the poll stream before observeOn, so it runs on the computation scheduler.
     */
    fun logMapReceived() {
        Timber.d("got map")
    }

    /**
     * Deletes the mower's map and then fetches a new one. The 30-second timeout sits after the
     * flatMap, so it covers both steps together.
     */
    fun startMapRequest() {
        viewData.value = viewData.value?.apply {
            mapNowButtonEnabled = false
            multiProgressVisibility = true
        }
        disposables.add(mowerRepository.deleteMap()
            .flatMap { almRepository.getMap() }
            .timeout(30, TimeUnit.SECONDS)
            .observeOn(defaultScheduler)
            .subscribe(object : Consumer<ResponseWrapper<Any>> {
                override fun accept(it: ResponseWrapper<Any>) {
                    // On success, progress is hidden and the flow goes straight to submitMap,
                    // which disables the button again.
                    if (it.wasSuccessful()) {
                        viewData.value = viewData.value?.apply {
                            mapNowButtonEnabled = true
                            multiProgressVisibility = false
                        }

                        submitMap()
                    } else {
                        // A failed fetch shows the dialog that errorHandling builds from the
                        // response.
                        showDialog(errorHandling.fromResponse(it))
                    }
                }
            })
        )
    }

    /**
     * Shows the progress while the map request that follows runs.
     */
    fun prepareMapRequest() {
        viewData.value = viewData.value?.apply {
            mapNowButtonEnabled = false
            multiProgressVisibility = true
        }
    }

    /**
     * Runs success only when the map fetch succeeds, and otherwise shows an error dialog through
     * SuccessCallback. It changes no view state itself.
     */
    fun runMapRequest(success: () -> Unit) {
        disposables.add(
            almRepository.getMap()
                .observeOn(defaultScheduler)
                .subscribe(SuccessCallback(success, this))
        )
    }

    /**
     * Refreshes the state before sending "mow". Once the command is answered the button is enabled
     * again and the progress hidden; a failure also shows its error.
     */
    fun sendMowCommand() {
        almRepository.refreshState()
        viewData.value = viewData.value?.apply {
            mapNowButtonEnabled = false
            multiProgressVisibility = true
        }
        disposables.add(
            almRepository.sendCommand("mow")
                .observeOn(defaultScheduler)
                .subscribe(object : Consumer<ResponseWrapper<Any>> {
                    override fun accept(it: ResponseWrapper<Any>) {
                        viewData.value = viewData.value?.apply {
                            mapNowButtonEnabled = true
                            multiProgressVisibility = false
                        }
                        if (!it.wasSuccessful()) {
                            showDialog(errorHandling.fromResponse(it))
                        }
                    }
                })
        )
    }

    /**
     * The cancel request is not added to disposables, so cancelPolling does not stop it.
     */
    fun cancelMapping() {
        almRepository.cancelMap().observeOn(defaultScheduler).subscribe()
        almRepository.refreshState()
    }

    /**
     * Reading liveData here runs its lazy body if nothing has read it yet, which also starts the
     * status check and the state subscription.
     */
    fun submitMap() {
        viewData.value = liveData.value?.apply {
            mapNowButtonEnabled = false
            multiProgressVisibility = true
        }
        // doFinally calls restoreViewData after the result has been handled, or when the stream
        // ends in an error or is disposed. This hides progress even on the new view data set on
        // success.
        disposables.add(
            almRepository.postMap()
                .observeOn(defaultScheduler)
                .doFinally { restoreViewData() }
                .subscribe(object : Consumer<ResponseWrapper<Any>> {
                    override fun accept(it: ResponseWrapper<Any>) {
                        if (it.wasSuccessful()) {

                            viewData.value = MappingViewData(
                                descriptionInfo = R.string.map_starting_description,
                                mapNowButtonTitle = R.string.button_map_now,
                                mapNowButtonEnabled = false,
                                mapNowButtonVisible = false,
                                menuButtonVisible = false,
                                processInfoTitle = R.string.mow_state_processing_map,
                                mowerImageVisible = true,
                                mowerImageResource = mowerImageRes
                            )
                        } else {
                            // map already exists on the mower - delete it and submit again
                            if (isMowerErrorCode(it.errorCode, ApiEndpoint.POST_MAP,
                                    ErrorCode.INTERNAL_SERVER_ERROR, MowerErrorCode.MAP_ALREADY_EXISTS)) {
                                // startMapRequest calls submitMap again after its delete and fetch
                                // succeed, so each such failure leads to one more post.
                                startMapRequest()
                            } else {
                                showDialog(errorHandling.fromResponse(it))
                            }
                            // Re-enables the button after either kind of failure.
                            viewData.value = liveData.value?.apply {
                                mapNowButtonEnabled = true
                            }
                        }
                    }
                })
        )
    }

    /**
     * Hides progress on the current view data and leaves every other field as it was.
     */
    fun restoreViewData() {
        viewData.value = liveData.value?.apply {
            multiProgressVisibility = false
        }
    }

    /**
     * Shows the in-progress screen with the paused title and sets timedOut. From then on,
     * handleMapperState returns early for every state.
     */
    fun onMapTimeout()
    {
        viewData.value = MappingViewData(
            descriptionInfo = R.string.map_description_text,
            mapNowButtonTitle = R.string.button_map_pause,
            mapNowButtonEnabled = true,
            mapNowButtonVisible = true,
            menuButtonVisible = true,
            processInfoTitle = R.string.mow_state_paused,
            mowerImageVisible = false,
            mowerImageResource = mowerImageRes,
            multiProgressVisibility = false
        )

        timedOut = true
    }

    /**
     * Holds the view state for the screen. The var fields are the ones edited in place through
     * apply, while the val fields change only when a new instance is built.
     */
    data class MappingViewData(
        @StringRes val descriptionInfo: Int = R.string.map_description_text,
        @StringRes val mapNowButtonTitle: Int = R.string.button_map_now,
        var mapNowButtonEnabled: Boolean = true,
        val mapNowButtonVisible: Boolean = true,
        val mowerImageVisible: Boolean = false,
        @DrawableRes var mowerImageResource: Int = R.drawable.indego_700,
        val menuButtonVisible: Boolean = false,
        var multiProgressVisibility: Boolean = false,
        @StringRes var processInfoTitle: Int = R.string.map_description_text
    )

    /**
     * Nested so it can reach the presenter's private errorHandling. It keeps a reference to the
     * presenter for as long as the subscription lives.
     */
    private class SuccessCallback(private val success: () -> Unit, private val presenter: MappingPresenter) :
        Consumer<ResponseWrapper<Any>> {
        override fun accept(it: ResponseWrapper<Any>) {
            if (it.wasSuccessful()) {
                success()
            } else {
                presenter.showDialog(presenter.errorHandling.fromResponse(it))
            }
        }
    }

    /**
     * A single stateless instance, shared by every poll, that passes only successful responses.
     */
    private object StatusPredicate : Predicate<ResponseWrapper<*>> {
        override fun test(it: ResponseWrapper<*>): Boolean {
            return it.wasSuccessful()
        }
    }
}
