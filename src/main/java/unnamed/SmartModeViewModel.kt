/*
 * Feeds a smart-mode screen with LiveData built from SmartRepository: whether smart mode is
 * enabled, whether it is available, a tip-or-warning message and a title with the number of full
 * cuts. Starting values are read when the view model is built, and the tip and title are filled in
 * lazily on first access. Only the title follows repository changes by itself, through a
 * subscription to observeFullCuts. Calling updateState re-reads the repository and overwrites all
 * four streams.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named

class SmartModeViewModel @Inject constructor(
    private val smartRepository: SmartRepository,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private val smartEnabledData = MutableLiveData(smartRepository.getUseGrassGrowth())
    val smartEnabled: LiveData<Boolean> = smartEnabledData

    /**
     * Smart mode counts as available only when avoid-rain is on and the required location exists,
     * the same test that updateState and the tip use.
     */
    private val smartAvailableData =
        MutableLiveData(smartRepository.getAvoidRain() && smartRepository.hasRequiredLocation())
    val smartAvailable: LiveData<Boolean> = smartAvailableData

    /**
     * Holds the default weather-warning TipOrWarning until the lazy getter's posted value lands on
     * the main thread.
     */
    private val tipOrWarningData = MutableLiveData(TipOrWarning())

    val tipOrWarning : LiveData<TipOrWarning>  by lazy {
        tipOrWarningData.postValue(
            if (smartRepository.getAvoidRain() && smartRepository.hasRequiredLocation()) TipOrWarning(
                R.string.smart_mode_tip_rain,
                R.color.darkGrey,
                12
            )
            else TipOrWarning(
                R.string.smart_mode_tip_missing_smartmow,
                R.color.red,
                16
            )
        )
        tipOrWarningData
    }

    /**
     * Writes only to the repository, so smartEnabled keeps its old value until updateState
     * re-reads getUseGrassGrowth.
     */
    fun setSmartEnabled(enabled: Boolean) {
        smartRepository.setUseGrassGrowth(enabled)
    }

    data class TipOrWarning(
        @StringRes val textResource: Int = R.string.smart_mode_tip_weather_warning,
        @ColorRes val color: Int = R.color.darkGrey,
        val size: Int = 12,
        val mowerName: String = AppInfo.appName()
    )

    private val titleTextData = MutableLiveData<TitleText>()

    /**
     * The title uses the singular string for fewer than two cuts and the plural otherwise, so 0 or
     * 1 cuts give smart_mode_full_shot and 2 gives smart_mode_full_shot_plural.
     */
    val titleText: LiveData<TitleText> by lazy {
        titleTextData.value =
            TitleText(
                if (smartRepository.getFullCuts() < 2) R.string.smart_mode_full_shot
                else R.string.smart_mode_full_shot_plural,
                smartRepository.getFullCuts(),
                applicationName
            )
        /**
         * Subscribes on first access only; the disposable is kept in disposables.
         */
        disposables.add(
            smartRepository.observeFullCuts().observeOn(mainScheduler).subscribe(
                Consumer {
                    // Changes the current TitleText in place and then assigns it back, which
                    // notifies observers even though the instance is the same.
                    titleTextData.value = titleTextData.value?.apply {
                        numberOfCuts = it
                        textResource =
                            if (numberOfCuts < 2) R.string.smart_mode_full_shot else R.string.smart_mode_full_shot_plural
                    }
                }
            )
        )
        titleTextData
    }

    fun updateState() {
        // Uses setValue rather than postValue, so updateState has to run on the main thread.
        titleTextData.value =
            TitleText(
                if (smartRepository.getFullCuts() < 2) R.string.smart_mode_full_shot
                else R.string.smart_mode_full_shot_plural,
                smartRepository.getFullCuts(),
                applicationName
            )
        if (smartRepository.getAvoidRain() && smartRepository.hasRequiredLocation()) {
            tipOrWarningData.postValue(TipOrWarning(
                R.string.smart_mode_tip_rain,
                R.color.darkGrey,
                12
            ))
            smartAvailableData.value = true
            smartEnabledData.value = smartRepository.getUseGrassGrowth()
        } else {
            tipOrWarningData.postValue(TipOrWarning(
                R.string.smart_mode_tip_missing_smartmow,
                R.color.red,
                16
            ))
            // When smart mode is unavailable, the LiveData shows it as disabled but the
            // repository's grass-growth setting is left untouched.
            smartEnabledData.value = false
            smartAvailableData.value = false
        }

    }


    /**
     * Its fields are var so the full-cuts subscription can update the count and the string in
     * place.
     */
    data class TitleText(
        @StringRes var textResource: Int,
        var numberOfCuts: Int,
        val mowerName: String
    )
}
