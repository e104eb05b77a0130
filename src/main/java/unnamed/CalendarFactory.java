/*
 * Builds calendar model objects with fixed times: single slots, days with a morning and an
 * afternoon slot, and an entry of seven such days.
 */
package unnamed;

import com.bosch.indegoconnect.api.models.RestCalendarDay;
import com.bosch.indegoconnect.api.models.RestCalendarEntry;
import com.bosch.indegoconnect.api.models.RestCalendarSlot;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

public final class CalendarFactory {

    public final RestCalendarSlot createActiveAfternoonSlot() {
        // Following createSlot's argument order, end time comes before start time, so this active
        // slot runs from 14:00 to 14:30.
        return new RestCalendarSlot(null, true, 14, 30, 14, 0);
    }

    public final RestCalendarSlot createActiveMorningSlot() {
        // Active slot from 9:00 to 9:30, with the end time given first.
        return new RestCalendarSlot(null, true, 9, 30, 9, 0);
    }

    public final RestCalendarDay createDay(int weekday) {
        // Both slots here are active, unlike those from createDayWithDefaultSlots.
        return new RestCalendarDay(weekday, CollectionsKt.mutableListOf(new RestCalendarSlot[]{createActiveMorningSlot(), createActiveAfternoonSlot()}));
    }

    public final RestCalendarSlot createDefaultSlot(Integer endHour, Integer endMinute) {
        // Starts at 0:00 and ends at endHour:endMinute.
        return new RestCalendarSlot(null, true, endHour, endMinute, 0, 0);
    }

    public final RestCalendarEntry createEntry(int cal) {
        // Days 0 to 6 each get inactive morning and afternoon slots, and cal is passed through
        // unchanged.
        return new RestCalendarEntry(cal, CollectionsKt.mutableListOf(new RestCalendarDay[]{createDayWithDefaultSlots(0), createDayWithDefaultSlots(1), createDayWithDefaultSlots(2), createDayWithDefaultSlots(3), createDayWithDefaultSlots(4), createDayWithDefaultSlots(5), createDayWithDefaultSlots(6)}));
    }

    public final RestCalendarDay createEmptyDay(int weekday) {
        // Gets a new, empty, mutable slot list.
        return new RestCalendarDay(weekday, new ArrayList());
    }

    public final RestCalendarSlot createInactiveAfternoonSlot() {
        // Same times as the active afternoon slot, but marked inactive.
        return new RestCalendarSlot(null, false, 14, 30, 14, 0);
    }

    public final RestCalendarSlot createInactiveMorningSlot() {
        return new RestCalendarSlot(null, false, 9, 30, 9, 0);
    }

    public final RestCalendarSlot createSlot(Integer startHour, Integer startMinute, Integer endHour, Integer endMinute) {
        // Reorders the arguments into the model's end-before-start order.
        return new RestCalendarSlot(null, true, endHour, endMinute, startHour, startMinute);
    }

    public final RestCalendarSlot createEndOfDaySlot(Integer startHour, Integer startMinute) {
        // Runs from the given start to 23:59.
        return new RestCalendarSlot(null, true, 23, 59, startHour, startMinute);
    }

    public final RestCalendarDay createDayWithDefaultSlots(int day) {
        return new RestCalendarDay(day, CollectionsKt.mutableListOf(new RestCalendarSlot[]{createInactiveMorningSlot(), createInactiveAfternoonSlot()}));
    }

    /**
     * Holds no state, so every injected instance builds identical objects.
     */
    @Inject
    public CalendarFactory() {

    }
}
