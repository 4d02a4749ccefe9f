package com.brinodex.multicounter.model;

/**
 * A menu row: its title and the id of its drawable icon.
 */
public class MenuData {

    String title;
    int image;

    public MenuData(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
