/*
 * Extends a ViewPager's touch dispatch so a clearly sideways drag goes straight into the pager's
 * own onTouchEvent. ACTION_DOWN records where the gesture started. ACTION_MOVE compares the
 * current position with that start. ACTION_UP and ACTION_CANCEL are also handed to onTouchEvent so
 * the pager ends its drag, and those events then continue through normal dispatch as well.
 */
package com.bosch.indegoconnect.utility.custom_elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public float startY;
    public float startX;
    /**
     * Set only on ACTION_DOWN, so the slop test measures from the start of the gesture.
     */
    public float lastX;

    public final int touchSlop;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public CustomViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                startX = ev.getX();
                startY = ev.getY();
                lastX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                final float diffX = Math.abs(x - startX);
                final float diffY = Math.abs(y - startY);

                // A horizontal swipe past the touch slop goes straight to the pager
                final boolean scrollDirectionX = Math.abs(x - lastX) > touchSlop;

                final boolean mostlyHorizontal = diffX > diffY;

                if (scrollDirectionX && mostlyHorizontal) {
                    // Returning here skips normal dispatch, so children do not receive this move.
                    return onTouchEvent(ev);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                onTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_UP: {
                onTouchEvent(ev);
                break;
            }
        }

        return super.dispatchTouchEvent(ev);

    }

}
