package com.brinodex.multicounter.model;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * One per-date record of a slot, with its day as the calendar compares it.
 */
public class CounterDatewiseData {

    int id;
    String name;
    int count;
    CalendarDay date;
    boolean selected;

    public CounterDatewiseData(int id, String name, int count, CalendarDay date, boolean selected) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.date = date;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public CalendarDay getDate() {
        return date;
    }
}
