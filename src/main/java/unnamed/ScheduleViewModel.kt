package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bosch.indegoconnect.R
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

/**
 * View model of the manual schedule screen and of the smart setup's day selection slide. A day
 * shown selected is a mowing day; the others are handed to the smart setup as blocked days.
 */
class ScheduleViewModel @Inject constructor(
    private val smartRepository: SmartRepository,
    private val context: Context,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private val daySelection = MutableLiveData(listOf(true, true, true, true, true, true, false))

    fun getDaySelection(): LiveData<List<Boolean>> = daySelection

    fun getScheduleType(): String = context.getString(R.string.schedule_type_smart)

    fun toggleDay(index: Int) {
        val days = daySelection.value!!.toMutableList()
        days[index] = !days[index]
        daySelection.value = days
        smartRepository.setDisabledDays(days.map { !it })
    }
}
