/*
 * Draws the animated vector drawable R.drawable.mower_whole inside a box that onMeasure places
 * near the bottom of the view. The box is held in bounds and applied on each draw.
 */
package com.bosch.indegoconnect.utility.custom_elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.bosch.indegoconnect.R;

public class StatusMowerView extends View {
    public int top;
    public int bottom;
    public int width;
    public int unit;
    public int halfWidth;
    public Rect bounds;
    public AnimatedVectorDrawableCompat mowerDrawable;

    public StatusMowerView(Context context) {
        super(context);
        initResources(context);
    }

    public StatusMowerView(Context context, AttributeSet attrs){
        super(context, attrs);
        initResources(context);
    }

    public final void initResources(Context c){
        mowerDrawable = AnimatedVectorDrawableCompat.create(c, R.drawable.mower_whole);
        // All position fields are still zero here, so bounds starts empty until onMeasure fills
        // it.
        bounds = new Rect(unit, top, width, bottom);
    }

    public void setStateInteger(Integer i){
        // The state does not change the drawing
        i.intValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        mowerDrawable.setBounds(bounds);
        mowerDrawable.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // For w = 500 and h = 300: unit is 100, the box runs from x 100 to 300, bottom sits 10 px
        // above the view's bottom at 290, and top is 290 - 100 = 190, so the height is half the
        // width.
        unit = w/5;
        width = unit * 3;
        halfWidth = width / 2;
        top = h - 10 - halfWidth;
        bottom = h - 10;
        bounds.set(unit, top, width, bottom);
    }
}
