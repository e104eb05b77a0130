/*
 * Builds the data for a support screen: contact details fetched for the user's country, and an
 * app-info state that combines user name, device serial, runtime and connection strength. Both
 * LiveData values are filled lazily, so the network calls and stream subscriptions start only when
 * a getter is first read. Every subscription is added to disposables held by the base class.
 * Results are observed on mainScheduler before setValue is called, and failed responses are passed
 * to showDialog.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.AlmNetworkStatusResponseBody
import com.bosch.indegoconnect.api.models.PubSupportResponseBody
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.RestAlmRuntime
import com.bosch.indegoconnect.api.models.RestRuntimeData
import com.bosch.indegoconnect.api.models.UserResponseBody
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named
import javax.net.ssl.HttpsURLConnection

class SupportViewModel @Inject constructor(
    private val supportRepository: PubSupportViewModel,
    private val almRepository: AlmRepository,
    private val userRepository: UserRepository,
    private val preferencesWrapper: PreferencesWrapper,
    private val errorHandling: ErrorHandling,
    private val localeHelper: LocaleHelper,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(
    mainScheduler,
    firebaseAnalyticsWrapper
) {
    /**
     * Read once at construction; the app-info state reads this preference again on each connection
     * update.
     */
    val almSerial: String = preferencesWrapper.get("almSerial")

    private val mSupportLiveData = MutableLiveData(SupportViewData())

    /**
     * A country stored under "country" is used in place of the device locale's country when one is
     * present.
     */
    val supportLiveData: LiveData<SupportViewData> by lazy {
        val country = localeHelper.getLocale().country
        disposables.add(
            supportRepository.fetchSupportInfo(
                preferencesWrapper.getOrDefault("country", country)
            ).observeOn(mainScheduler).subscribe(Consumer { responseWrapper: ResponseWrapper<*> ->
                if (responseWrapper.wasSuccessful()) {
                    // A successful response with no body gives empty strings rather than null.
                    val email = (responseWrapper.responseObject as PubSupportResponseBody?)?.email ?: ""
                    val phone = (responseWrapper.responseObject as PubSupportResponseBody?)?.phone ?: ""
                    // Both contacts are shown once loaded. The defaults keep them GONE.
                    mSupportLiveData.setValue(SupportViewData(email, phone, View.VISIBLE, View.VISIBLE))
                } else {
                    showDialog(errorHandling.fromResponse(responseWrapper))
                }
            })
        )

        mSupportLiveData
    }

    /**
     * Starts with the device OS release and the cached profile name; the subscriptions below fill
     * in the other fields.
     */
    private val mAppInfoLiveData = MutableLiveData(
        SupportUiState(
            "4.0.4",
            userRepository.userProfile?.displayName,
            "Android " + Build.VERSION.RELEASE,
            ""
        )
    )

    /**
     * Three separate streams write into the same SupportUiState object. Each changes it in place
     * and then sets it again, so observers are notified even though the reference is unchanged.
     */
    private val appInfoLiveData: LiveData<SupportUiState> by lazy {
        disposables.add(
            userRepository.almConnectedFlowable
                .observeOn(mainScheduler).subscribe(Consumer { updated: Boolean ->
                    if (updated) {
                        val supportUiState = mAppInfoLiveData.value
                        if (supportUiState != null) {
                            supportUiState.serialNumber = almRepository.getSerialNumber()
                            supportUiState.title = "Indego " + almRepository.name
                            val runtime: RestAlmRuntime? = almRepository.runtime
                            var runtimeString: String? = null
                            val total: RestRuntimeData? = runtime?.total
                            if (total != null) {
                                val operate: Long = total.operate!!.toLong()
                                val charge: Long = total.charge!!.toLong()
                                // Charge is subtracted from operate, and the result is shown as
                                // its quotient by 60 and a two-digit remainder, e.g. operate 500
                                // and charge 125 give 375, shown as "6:15".
                                val totalOperating = operate - charge
                                runtimeString = (totalOperating / 60).toInt().toString() + ":" +
                                        (totalOperating % 60).toString().padStart(2, '0')
                            }
                            // If there are no runtime totals, the field is reset to null.
                            supportUiState.runtime = runtimeString
                            supportUiState.almSerial = preferencesWrapper.get("almSerial")
                        }
                        mAppInfoLiveData.setValue(supportUiState)
                    }
                })
        )
        disposables.add(
            userRepository.fetchUser()
                .observeOn(mainScheduler).subscribe(Consumer { responseWrapper: ResponseWrapper<*> ->
                    if (responseWrapper.wasSuccessful()) {
                        val supportUiState = mAppInfoLiveData.value
                        if (supportUiState != null) {
                            // A successful body with no displayName overwrites the cached profile
                            // name with null.
                            supportUiState.userName =
                                (responseWrapper.responseObject as UserResponseBody?)?.displayName
                        }
                        mAppInfoLiveData.setValue(supportUiState)
                    } else {
                        showDialog(errorHandling.fromResponse(responseWrapper))
                    }
                })
        )
        disposables.add(
            almRepository.observeStateChargePercent()
                .observeOn(mainScheduler)
                .flatMapSingle { (state): StateChargePercent ->
                    if (state == DeviceStatus.GETTING_STATUS
                        || state == DeviceStatus.OFFLINE
                        || almRepository.getMowerModel() == "R"
                    ) {
                        val supportUiState = mAppInfoLiveData.value
                        if (supportUiState != null) {
                            supportUiState.statusText = R.string.status_offline
                        }
                        mAppInfoLiveData.setValue(supportUiState)
                        Single.just(
                            ResponseWrapper<AlmNetworkStatusResponseBody>(
                                HttpsURLConnection.HTTP_NO_CONTENT, responseObject = null
                            )
                        )
                    } else {
                        // Otherwise only the first status update is taken, so each state emission
                        // leads to one status lookup.
                        almRepository.statusUpdates().firstOrError()
                    }
                }.observeOn(mainScheduler).subscribe(Consumer { responseWrapper: ResponseWrapper<*> ->
                    if (responseWrapper.wasSuccessful()) {
                        val rssi: Int =
                            (responseWrapper.responseObject as AlmNetworkStatusResponseBody?)?.rssi!!
                        val supportUiState = mAppInfoLiveData.value
                        if (supportUiState != null) {
                            // The ranges include both ends: 0 to -70 is good, -71 to -85 is
                            // average, and -86 to -93 is weak. For example, -80 gives average,
                            // while any positive value or anything below -93 falls through to no
                            // connection.
                            supportUiState.statusText = if (rssi in 0 downTo -70) {
                                R.string.strength_good
                            } else if (rssi in -71 downTo -85) {
                                R.string.strength_average
                            } else if (rssi in -86 downTo -93) {
                                R.string.strength_weak
                            } else {
                                R.string.strength_no_connection
                            }
                        }
                        mAppInfoLiveData.setValue(supportUiState)
                    }
                })
        )
        mAppInfoLiveData
    }

    /**
     * Exposes the private lazy value, so reading it starts the subscriptions above.
     */
    val appInfo: LiveData<SupportUiState>
        get() = appInfoLiveData

    /**
     * Holds the contact strings and the View visibility constants for the mail and phone rows.
     */
    data class SupportViewData(
        val mailInfo: String = "",
        val phoneInfo: String = "",
        val showMail: Int = View.GONE,
        val showPhone: Int = View.GONE
    )
}
