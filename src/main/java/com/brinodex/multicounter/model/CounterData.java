package com.brinodex.multicounter.model;

/**
 * One slot: its name and count, the date stored with it, and whether it is the picked one in a list.
 */
public class CounterData {

    int id;
    String name;
    int count;
    String date;
    boolean selected;

    public CounterData(int id, String name, int count, String date, boolean selected) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.date = date;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
