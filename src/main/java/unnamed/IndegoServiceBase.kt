/*
 * Base for services that holds the API client, preferences wrapper and IO scheduler, which every
 * constructor sets. Each constructor fills at most one of the calendar factory and push wrapper,
 * and reading an unset one throws UninitializedPropertyAccessException. isStale judges data fresh
 * only within one minute of now, and the two getters read preferences with fallbacks.
 */
package unnamed

import com.bosch.indegoconnect.utility.PushwooshWrapper
import io.reactivex.Scheduler

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class IndegoServiceBase {
  lateinit var indegoApi: IndegoApiService
  lateinit var preferencesWrapper: PreferencesWrapper
  lateinit var restCalendarFactory: CalendarFactory
  val ioScheduler: Scheduler
  lateinit var pushwooshWrapper: PushwooshWrapper

  constructor(indegoApi: IndegoApiService, preferencesWrapper: PreferencesWrapper, restCalendarFactory: CalendarFactory, ioScheduler: Scheduler) {
    this.indegoApi = indegoApi
    this.preferencesWrapper = preferencesWrapper
    this.restCalendarFactory = restCalendarFactory
    this.ioScheduler = ioScheduler
  }

  constructor(indegoApi: IndegoApiService, preferencesWrapper: PreferencesWrapper, ioScheduler: Scheduler) {
    this.indegoApi = indegoApi
    this.preferencesWrapper = preferencesWrapper
    this.ioScheduler = ioScheduler
  }

  constructor(indegoApi: IndegoApiService, preferencesWrapper: PreferencesWrapper, pushwooshWrapper: PushwooshWrapper, ioScheduler: Scheduler) {
    this.indegoApi = indegoApi
    this.preferencesWrapper = preferencesWrapper
    this.pushwooshWrapper = pushwooshWrapper
    this.ioScheduler = ioScheduler
  }

  fun isStale(date: Date?): Boolean {
    var stale = true;

    if (date != null) {
      val calendar = Calendar.getInstance();
      val diff = calendar.time.time - date.time;
      // toMinutes truncates, so a 59,999 ms gap gives 0 (fresh) and 60,000 ms gives 1 (stale); a
      // date in the future gives a negative gap and also counts as fresh.
      val minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
      if (minutes < 1) stale = false;
    }

    return stale;
  }

  fun getAlmSerial(): String {
    return preferencesWrapper.getString("almSerial", "no_serial");
    }

  fun getLanguage(): String {
    return preferencesWrapper.getString("language", "en");
  }

}
