/*
 * Holds a saved remote of either type for the main list. Its creation time is kept as text and
 * parsed only on demand, by getDate.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.model.ac;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A saved remote of either type as the main list shows it.
 */
public class AcSaved {
    private final String nameDevice;
    private final String dateCreated;
    private final String color;
    private final String icon;
    private final String useData;

    public AcSaved(String nameDevice, String dateCreated, String color, String icon, String useData) {
        this.nameDevice = nameDevice;
        this.dateCreated = dateCreated;
        this.color = color;
        this.icon = icon;
        this.useData = useData;
    }

    /**
     * dateCreated as ActivityEdit writes it ("dd-MM-yyyy HH:mm:ss"); null when blank or unreadable.
     */
    public Date getDate() {
        // Blank means null or whitespace only; both give null instead of a parse error.
        if (dateCreated == null || dateCreated.trim().isEmpty()) {
            return null;
        }
        try {
            // A new formatter is made on each call, so no SimpleDateFormat is shared, since that
            // class is not thread-safe. The text is read in the device's default zone, and parsing
            // stops at the end of the pattern, so trailing characters are ignored.
            return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(dateCreated);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getNameDevice() {
        return nameDevice;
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
