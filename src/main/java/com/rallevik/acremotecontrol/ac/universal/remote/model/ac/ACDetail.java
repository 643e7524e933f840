/*
 * Holds one button of a type A remote as read-only values with getters. Every column is kept as a
 * String, the frequency included.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.model.ac;

/**
 * One button of a type A remote: a row of my_remote in save.db, or of the remote table in
 * ACLOCAL.db (where nameDevice holds the remote id).
 */
public class ACDetail {
    private final String nameDevice;
    private final String buttonFragment;
    private final String brand;
    /**
     * The frequency is kept as text, so it must be parsed before it can reach
     * ConsumerIrManager.transmit, which takes an int.
     */
    private final String frequency;
    private final String mainFrame;
    private final String dateCreated;
    private final String color;
    private final String icon;
    private final String useData;

    /**
     * All nine parameters are Strings, so swapped arguments still compile. Callers must pass them
     * in exactly this order.
     */
    public ACDetail(String nameDevice, String buttonFragment, String brand, String frequency, String mainFrame,
                    String dateCreated, String color, String icon, String useData) {
        this.nameDevice = nameDevice;
        this.buttonFragment = buttonFragment;
        this.brand = brand;
        this.frequency = frequency;
        this.mainFrame = mainFrame;
        this.dateCreated = dateCreated;
        this.color = color;
        this.icon = icon;
        this.useData = useData;
    }

    public String getNameDevice() {
        return nameDevice;
    }

    public String getButtonFragment() {
        return buttonFragment;
    }

    public String getBrand() {
        return brand;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMainFrame() {
        return mainFrame;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public String getUseData() {
        return useData;
    }
}
