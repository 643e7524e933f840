/*
 * Wraps one color string from a my_color row; the value cannot change after construction.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.model.ac;

/**
 * A row of my_color.
 */
public class AcColor {
    private final String color;

    public AcColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
