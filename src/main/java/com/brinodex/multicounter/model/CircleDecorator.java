package com.brinodex.multicounter.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Draws the given drawable behind each of the given days.
 */
public class CircleDecorator implements DayViewDecorator {

    HashSet<CalendarDay> dates;
    Drawable drawable;

    public CircleDecorator(Context context, Collection<CalendarDay> dates, Drawable drawable) {
        this.dates = new HashSet<>(dates);
        this.drawable = drawable;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }
}
