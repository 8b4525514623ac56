package com.app.foodboydriver.androidcharts.entity;

/**
 * One slice of a pie chart: its title, its value and its colour.
 */
public class TitleValueColorEntity {

    private final String title;
    private final float value;
    private final int color;

    public TitleValueColorEntity(String title, float value, int color) {
        this.title = title;
        this.value = value;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
