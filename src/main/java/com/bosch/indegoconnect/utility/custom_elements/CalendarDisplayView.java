/*
 * Draws a weekly schedule as seven rows, each with a tappable day cell on the left and a 24-hour
 * bar to its right, and reports taps to a listener. The bar is filled with exclusion and slot
 * rectangles plus a line for the current time. onMeasure derives every margin, size and text size
 * from the measured size and builds the paints and reusable rects once, so it must run before
 * onDraw can paint. Data arrives through setCalendarData or setExclusionData, and each setter
 * requests a redraw. When days are ordered from today, drawing and touch handling both map rows
 * through one cached rotation of the weekday numbers 0 (Monday) to 6 (Sunday).
 */
package com.bosch.indegoconnect.utility.custom_elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bosch.indegoconnect.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.CalendarData;
import unnamed.DayClickListener;
import unnamed.DaySchedule;
import unnamed.ExclusionData;
import unnamed.TimeSlot;

public class CalendarDisplayView extends View {

    public RectF slotRect;
    public RectF indicatorRect;
    public RectF exclusionRect;
    public Paint inactiveDayPaint;
    public Paint inactiveDayStrokePaint;
    public Paint inactiveSlotPaint;
    public Paint activeSlotPaint;
    public Paint activeSlotStrokePaint;
    public Paint currentTimePaint;
    public TextPaint dayLabelPaint;
    public TextPaint hourLabelPaint;
    public Typeface typeface;
    /**
     * leftMargin through hourSpacing are all recomputed in onMeasure from the measured width and
     * height; they start at zero until then.
     */
    public int leftMargin;
    public int topMargin;
    public int columnWidth;
    public int rowHeight;
    public int rowGap;
    public int hourSpacing;
    public boolean pressed = false;
    public boolean initialized = false;
    /**
     * Mirrors the last visibility value so that getVisibility, and with it the guard in onDraw,
     * can be driven by setVisibility.
     */
    public int visibilityState = VISIBLE;
    public float textSize = 50f;
    public int cornerRadius = 30;
    public int labelWidth = 50;
    public String[] weekdayLabels;
    public List<DaySchedule> calendarData;
    public List<DaySchedule> exclusionData;
    public DayClickListener dayClickListener;
    public Boolean orderFromToday = false;
    /**
     * Cached row-to-weekday order, built on first use by getReorderedDays and never rebuilt
     * afterwards.
     */
    public List<Integer> reorderedDays;
    //Device relevant display sizes, for adaption in drawing parameters according to the display size
    public int viewWidth = 2000;
    public int viewHeight = 0;

    public CalendarDisplayView(Context context) {
        super(context);
    }

    public CalendarDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's visibility attribute is set without setVisibility.
        visibilityState = super.getVisibility();
    }

    /**
     * Starts the week at today's weekday, counting Monday as 0. On a Wednesday DAY_OF_WEEK is 4,
     * so 4 - 2 = 2 and the list is [2, 3, 4, 5, 6, 0, 1]. Row i then shows weekday get(i), and a
     * weekday's row is found with indexOf.
     */
    private List<Integer> getReorderedDays() {
        if (reorderedDays == null) {
            GregorianCalendar today = new GregorianCalendar();
            int firstDay = today.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
            // Calendar numbers Sunday as 1, so Sunday gives -1 and is moved to 6 to keep the
            // Monday-first numbering.
            if (firstDay == -1) firstDay = 6;
            reorderedDays = new ArrayList<>();
            for (int i = 0; i < 7; i++){
                reorderedDays.add(firstDay);
                firstDay++;
                firstDay %= 7;
            }
        }
        return reorderedDays;
    }

    /**
     * No redraw is requested here, so the new order shows up on the next draw.
     */
    public void setOrderDaysFromToday(Boolean state){
        orderFromToday = state;
    }

    public void setCalendarData(CalendarData calendarData) {
        if (calendarData != null) {
            this.calendarData = calendarData.getDaySchedules();
            invalidate();
        }
    }

    /**
     * Replaces the regular schedules as well as the exclusions, so this replaces whatever
     * setCalendarData set; a null argument leaves both lists as they were.
     */
    public void setExclusionData(ExclusionData exclusionData) {
        if (exclusionData != null) {
            this.calendarData = exclusionData.getSchedules();
            this.exclusionData = exclusionData.getExclusions();
            invalidate();
        }
    }

    public void setDayClickListener(DayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    /**
     * Returns half the slot length as {hours, minutes}. For 00:00 to 05:30 that is 330 minutes,
     * halved to 165, giving {2, 45}. Integer division drops an odd minute. Because timeToX
     * measures from 00:00, passing this result to it gives the midpoint of a slot that starts at
     * midnight.
     */
    public int[] splitDuration(TimeSlot slot) {
        int[] output = new int[2];
        int duration = slot.getEndHour() * 60 - slot.getStartHour() * 60
                + (slot.getEndMinute() - slot.getStartMinute());
        duration = duration / 2;
        int minutes = duration % 60;
        int hours = (duration - minutes) / 60;
        output[0] = hours;
        output[1] = minutes;
        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getVisibility() == VISIBLE) {
            // Later calls paint over earlier ones: the grid and day cells come first, then
            // exclusions, then the schedule slots on top of them, and the current-time line last.
            drawHourLabels(canvas);
            drawDayGrid(canvas);
            drawSlots(canvas);
            drawDayLabels(canvas);
            drawEntries(canvas, true);
            drawEntries(canvas, false);
            drawCurrentTime(canvas);
        }
        super.onDraw(canvas);
    }

    public void drawSlots(Canvas canvas) {
        // A day with no schedule entry, or with an empty slot list, keeps its inactive colour.
        List<Boolean> activeDays = new ArrayList<>(Arrays.asList(false, false, false, false, false, false, false));
        if (calendarData != null) {
            for (DaySchedule e: calendarData){
                if (e != null) {
                    List<TimeSlot> slots = e.getSlots();
                    Integer day = e.getDay();
                    if (day != null) {
                        // The weekday must be 0 to 6, because it is used directly as a list
                        // position or looked up in the rotation.
                        int dayIndex = orderFromToday ? getReorderedDays().indexOf(day) : day;
                        if (slots != null && slots.size() > 0) {
                            TimeSlot firstSlot = slots.get(0);
                            Boolean active = false;
                            if (firstSlot != null) {
                                active = firstSlot.isActive();
                            }
                            // Only the first two slots decide whether the day cell is shown as
                            // active; further slots are ignored here.
                            if (slots.size() > 1) {
                                TimeSlot secondSlot = slots.get(1);
                                if (secondSlot != null) {
                                    active |= secondSlot.isActive();
                                }
                            }
                            activeDays.set(dayIndex, active);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < 7; i++){
            Paint dayPaint = inactiveDayPaint;
            Paint slotStrokePaint = inactiveDayStrokePaint;
            int top = topMargin + i * (rowHeight + rowGap);
            int bottom = top + rowHeight;
            slotRect.set(leftMargin, top, leftMargin + columnWidth, bottom);
            if (activeDays.get(i)){
                dayPaint = activeSlotPaint;
                slotStrokePaint = activeSlotStrokePaint;
            }
            // The fill and the 1-pixel outline are drawn with the same rounded shape so the edge
            // matches the fill colour.
            canvas.drawRoundRect(slotRect, cornerRadius, cornerRadius, dayPaint);
            canvas.drawRoundRect(slotRect, cornerRadius, cornerRadius, slotStrokePaint);
            // This plain rectangle over the right part of the cell squares off its right corners
            // where it meets the bar, leaving only the left corners rounded. On small views it
            // starts 5 or 10 px in instead of labelWidth, using the same size thresholds as
            // onMeasure.
            slotRect.set(labelWidth+leftMargin, top, leftMargin + columnWidth, bottom);
            if (viewWidth <= 240 || viewHeight <= 275){
                slotRect.set(leftMargin + 5, top, leftMargin + columnWidth, bottom);
            }
            else if (viewWidth <= 480 || viewHeight <= 486) {
                slotRect.set(leftMargin + 10, top, leftMargin + columnWidth, bottom);
            }
            canvas.drawRect(slotRect, dayPaint);
            canvas.drawRect(slotRect, slotStrokePaint);
        }
    }

    public void drawEntries(Canvas canvas, Boolean inactive){
        // With inactive true, the exclusions are drawn all in the inactive slot colour; with
        // false, the schedule is drawn and only active slots get the active colour.
        List<DaySchedule> scheduleData = inactive ? exclusionData : calendarData;
        if (scheduleData != null) {
            for (DaySchedule entry : scheduleData) {
                int dayIndex = orderFromToday ? getReorderedDays().indexOf(entry.getDay()) : entry.getDay();
                int top = topMargin + dayIndex * (rowHeight + rowGap);
                // Stopping one pixel short of the row height keeps the fill inside the outline
                // drawn by drawDayGrid.
                int bottom = top + rowHeight - 1;
                if (entry.getSlots() != null) {
                    for (TimeSlot e : entry.getSlots()) {
                        if (e.getStartHour() != null && e.getStartMinute() != null
                                && e.getEndHour() != null && e.getEndMinute() != null) {
                            int left = timeToX(e.getStartHour(), e.getStartMinute());
                            // Pulling the right edge in by one pixel keeps back-to-back slots from
                            // overlapping. A zero-length slot gets that pixel back so its rect has
                            // zero width instead of a negative one.
                            int right = timeToX(e.getEndHour(), e.getEndMinute()) - 1;
                            if (e.getEndHour().equals(e.getStartHour()) && e.getEndMinute().equals(e.getStartMinute())) {
                                right += 1;
                            }
                            exclusionRect.set(left, top, right, bottom);
                            Paint slotPaint = !inactive && e.isActive() ? activeSlotPaint : inactiveSlotPaint;
                            canvas.drawRoundRect(exclusionRect, cornerRadius, cornerRadius, slotPaint);
                            boolean startsAtMidnight = e.getStartHour().equals(0) && e.getStartMinute().equals(0);
                            // A slot starting at 00:00 meets the day cell. Overdrawing its left
                            // half with a square rectangle removes the left rounding so it joins
                            // the cell, while the right end stays round. For 00:00 to 08:00, the
                            // half is {4, 0}, so the square part ends at the 04:00 position.
                            if (startsAtMidnight) {
                                int[] halfDuration = splitDuration(e);
                                int middleX = timeToX(halfDuration[0], halfDuration[1]);
                                exclusionRect.set(left, top, middleX, bottom);
                                canvas.drawRect(exclusionRect, slotPaint);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a time onto the bar, from leftMargin + columnWidth at 00:00 to 4 * hourSpacing further
     * at 24:00, in 10-minute steps (144 per day). For 12:35 the step count is 72 + 3 = 75, so the
     * ratio is 75 / 144. Missing values give 0.
     */
    public int timeToX(Integer hour, Integer minute) {
        int x = 0;
        if (hour != null && minute != null) {
            // A minute of 59 counts as a full hour, so 23:59 gives 138 + 6 = 144 steps, a ratio of
            // 1, and reaches the end of the bar.
            if (minute.intValue() == 59) minute = 60;
            float rawRatio = ((hour.intValue() * 6) + (minute.intValue() / 10)) / 144f;
            x = leftMargin + columnWidth + Math.round(4 * hourSpacing * rawRatio);
        }
        return x;
    }

    public void drawDayLabels(Canvas canvas){
        int x = leftMargin + columnWidth / 2;
        for (int i=0; i < 7; ++i){
            // Row i shows the label for the weekday it represents, so weekdayLabels is indexed by
            // the same 0 to 6 numbers used in getTouchedDay.
            int weekdayIndex = orderFromToday ? getReorderedDays().get(i) : i;
            final int y = topMargin + i * (rowHeight + rowGap)
                    + (rowHeight / 2) - (int) ((hourLabelPaint.descent() + hourLabelPaint.ascent()) / 2);
            canvas.drawText(weekdayLabels[weekdayIndex], x, y, dayLabelPaint);
        }
    }

    /**
     * Outlines each row's bar as a rounded rect that starts labelWidth to the left of the bar,
     * behind the day cell, and draws three tick lines at the 06, 12 and 18 positions.
     */
    public void drawDayGrid(Canvas canvas){
        int labelLeftOffset = 20;
        int labelRightOffset = 15;
        for (int i=0; i <7; ++i){
            float top = topMargin + i * (rowHeight + rowGap);
            float bottom = top + rowHeight;
            slotRect.set(leftMargin, top,leftMargin + columnWidth, bottom);
            float right = leftMargin + columnWidth;
            float end = right + 4 * hourSpacing;
            // Only when both dimensions are small, the outline is pushed 20 px right and its end
            // moved 5 px past the usual end, while the ticks are drawn at the unshifted positions.
            if (viewWidth <= 240 && viewHeight <= 275) {
                right = right + labelLeftOffset;
                end = right - labelRightOffset + 4 * hourSpacing;
            }
            indicatorRect.set(right - labelWidth, top, end, bottom);
            canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, inactiveDayStrokePaint);
            for (int j=1; j<4; ++j){
                float x = right + j * hourSpacing;
                if (viewWidth <= 240 && viewHeight <= 275) {
                    x = right - labelLeftOffset + j * hourSpacing;
                }
                canvas.drawLine(x, top, x, bottom, inactiveDayPaint);
            }
        }
    }

    /**
     * Five labels sit at quarter-day intervals, matching the tick positions in drawDayGrid. They
     * are centred horizontally on those positions and vertically within the top margin.
     */
    public void drawHourLabels(Canvas canvas){
        int x = leftMargin + columnWidth;
        int y = (int) (topMargin / 2 - (hourLabelPaint.descent() + hourLabelPaint.ascent()) / 2);
        canvas.drawText("00", x, y, hourLabelPaint);
        x += hourSpacing;
        canvas.drawText("06", x, y, hourLabelPaint);
        x += hourSpacing;
        canvas.drawText("12", x, y, hourLabelPaint);
        x += hourSpacing;
        canvas.drawText("18", x, y, hourLabelPaint);
        x += hourSpacing;
        canvas.drawText("24", x, y, hourLabelPaint);
    }

    public void drawCurrentTime(Canvas canvas){
        int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minutes = Calendar.getInstance().get(Calendar.MINUTE);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        if (day == -1) day = 6;
        int limit = 4 * hourSpacing;
        int offset = leftMargin + columnWidth;
        // Unlike timeToX, this uses minute precision. At 18:00 it gives 1080 / 1440 = 0.75 of the
        // bar length.
        int x = Math.round(limit * ((hours * 60f + minutes) / 1440f)) + offset;
        int dayIndex = day;
        if (orderFromToday) dayIndex = getReorderedDays().indexOf(day);
        int top = topMargin + dayIndex * (rowHeight + rowGap);
        int bottom = top + rowHeight;
        int diff = 0;
        int rightLimit = leftMargin + columnWidth + limit;
        // Shorten the line where it crosses the rounded right end of the row
        if (x > rightLimit - cornerRadius){
            double ph = Math.acos((double) (x - (rightLimit - cornerRadius)) / cornerRadius);
            ph = Math.sin(ph);
            diff = Math.round(cornerRadius - (float) (cornerRadius * ph));
        }
        canvas.drawLine(x, top + diff, x, bottom - diff, currentTimePaint);
    }

    @Override
    public int getVisibility() {
        return visibilityState;
    }

    @Override
    public void setVisibility(int visible) {
        super.setVisibility(visible);
        visibilityState = visible;
        // A redraw makes onDraw skip painting.
        if (visible == INVISIBLE || visible == GONE){
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = width;
        viewHeight = height;
        // The width left after the 5% margins is split into 14 units: 2 for the day column and 12
        // for the bar (4 quarters of 3). At width 1080 that gives a margin of 54, a unit of 69, a
        // column of 138 and an hourSpacing of 207.
        int leftRight = width/20; //Leave 5% width free on each side
        leftMargin = leftRight;
        int unit = (width - 2 * leftRight) / 14;
        columnWidth = unit * 2;
        hourSpacing = unit * 3;
        if (width <= 240 && height <= 275){
            hourSpacing = unit * 3;
        }
        // Small views get smaller corners and text; widths of 1080 or more keep the defaults of 30
        // and 50f.
        if (width <= 240 || height <= 275){
            cornerRadius = 7;
            textSize = 15f;
        } else if (width <= 480 || height <= 486){
            cornerRadius = 10;
            textSize = 28f;
        } else if (width < 1080){
            cornerRadius = 20;
            textSize = 35f;
        }
        // The top margin plus seven rows of 2h/19 and seven gaps of h/38 add up to 18.5/19 of the
        // height, so all rows fit.
        topMargin = height/19;
        rowHeight = topMargin * 2;
        rowGap = height/38;
        // Paints are built only once, so they keep the text size from the first measurement even
        // if later measurements change textSize.
        if (!initialized){
            initPaints();
            initialized = true;
        }
    }

    public final void initPaints(){
        // The layout editor preview uses the system sans-serif instead of loading the font
        // resource.
        if (isInEditMode()) {
            typeface = Typeface.SANS_SERIF;
        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.boschsans_regular_fam);
        }
        inactiveDayPaint = new Paint();
        inactiveDayPaint.setColor(getResources().getColor(R.color.inactiveScheduleDay));
        inactiveSlotPaint = new Paint();
        inactiveSlotPaint.setColor(getResources().getColor(R.color.inactiveScheduleSlot));
        activeSlotPaint = new Paint();
        activeSlotPaint.setStyle(Paint.Style.FILL);
        activeSlotPaint.setColor(getResources().getColor(R.color.activeScheduleSlot));
        activeSlotStrokePaint = new Paint();
        activeSlotStrokePaint.setStyle(Paint.Style.STROKE);
        activeSlotStrokePaint.setStrokeWidth(1.0f);
        activeSlotStrokePaint.setColor(getResources().getColor(R.color.activeScheduleSlot));
        inactiveDayStrokePaint = new Paint();
        inactiveDayStrokePaint.setStyle(Paint.Style.STROKE);
        inactiveDayStrokePaint.setStrokeWidth(1.0f);
        inactiveDayStrokePaint.setColor(getResources().getColor(R.color.inactiveScheduleDay));
        dayLabelPaint = new TextPaint();
        dayLabelPaint.setColor(getResources().getColor(R.color.white));
        dayLabelPaint.setTextSize(textSize);
        dayLabelPaint.setTextAlign(Paint.Align.CENTER);
        dayLabelPaint.setTypeface(typeface);
        hourLabelPaint = new TextPaint();
        hourLabelPaint.setColor(getResources().getColor(R.color.darkGrey));
        hourLabelPaint.setTextSize(textSize);
        hourLabelPaint.setTextAlign(Paint.Align.CENTER);
        hourLabelPaint.setTypeface(typeface);
        currentTimePaint = new Paint();
        currentTimePaint.setStyle(Paint.Style.STROKE);
        currentTimePaint.setStrokeWidth(5.0f);
        currentTimePaint.setColor(getResources().getColor(R.color.currentTime));
        // The three rects are created once here and reset by set() in every draw, so onDraw
        // allocates none.
        slotRect = new RectF();
        indicatorRect = new RectF();
        exclusionRect = new RectF();
        weekdayLabels = getResources().getStringArray(R.array.weekdays);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        super.onTouchEvent(event);
        boolean handled = false;
        // ACTION_DOWN has to return true for this view to receive the matching ACTION_UP. Other
        // actions, such as moves, return false.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                pressed = true;
                handled = true;
                break;
            }
            case MotionEvent.ACTION_UP:{
                handled = true;
                // Movement between down and up is not checked, so any press and release inside the
                // view reports a day, which is NONE when the release falls between or outside the
                // rows.
                if (pressed) {
                    pressed = false;
                    float x = event.getX();
                    float y = event.getY();
                    DayClickListener.Day day = getTouchedDay(y);
                    DayClickListener.TouchArea area = getTouchArea(x);
                    if (dayClickListener != null) {
                        dayClickListener.onDayClick(day, area);
                    }
                }
                performClick();
                break;
            }
        }
        return handled;
    }

    /**
     * Touches in the gaps between rows or outside them return NONE. The row index is mapped to
     * the weekday that the row shows, which differs from it when the days are ordered from today.
     */
    public DayClickListener.Day getTouchedDay(float touchY) {
        DayClickListener.Day day = DayClickListener.Day.NONE;
        for (int i = 0; i < 7; i++){
            int top = topMargin + i * (rowHeight + rowGap);
            int bottom = top + rowHeight;
            // The comparisons are strict, so a touch exactly on a row edge also returns NONE.
            if (touchY > top && touchY < bottom){
                switch (orderFromToday ? getReorderedDays().get(i) : i){
                    case 0: day = DayClickListener.Day.MONDAY; break;
                    case 1: day = DayClickListener.Day.TUESDAY; break;
                    case 2: day = DayClickListener.Day.WEDNESDAY; break;
                    case 3: day = DayClickListener.Day.THURSDAY; break;
                    case 4: day = DayClickListener.Day.FRIDAY; break;
                    case 5: day = DayClickListener.Day.SATURDAY; break;
                    case 6: day = DayClickListener.Day.SUNDAY; break;
                }
                break;
            }
        }
        return day;
    }

    public DayClickListener.TouchArea getTouchArea(float xPos) {
        DayClickListener.TouchArea area = DayClickListener.TouchArea.SLOTEDIT;
        // Everything left of the bar start, including the left margin, counts as the day on/off
        // cell; everything else counts as slot editing.
        if (xPos < leftMargin + columnWidth) {
            area = DayClickListener.TouchArea.DAYONOFF;
        }
        return area;
    }

    @Override
    public boolean  performClick(){
        return super.performClick();
    }
}
