/*
 * Holds one saved type B remote as read-only values and, being Parcelable, can travel between
 * screens in an Intent. positionData is the number that AppConstants.getRemoteConfig takes as its
 * index.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.model.ac;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A type B remote: one row of my_remote_db2. positionData is the index of the remote in its
 * brand's JSON asset.
 */
public class ACDetailB implements Parcelable {
    private final String nameDevice;
    private final String brand;
    private final int positionData;
    private final String dateCreated;
    private final String color;
    private final String icon;
    private final String useData;

    /**
     * The parameter order matches the parcel order, which is what lets CREATOR pass its reads
     * straight in.
     */
    public ACDetailB(String nameDevice, String brand, int positionData, String dateCreated, String color,
                     String icon, String useData) {
        this.nameDevice = nameDevice;
        this.brand = brand;
        this.positionData = positionData;
        this.dateCreated = dateCreated;
        this.color = color;
        this.icon = icon;
        this.useData = useData;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: name, brand, the int
     * position, then date, color, icon and useData. Both sides must change together, or values
     * land in the wrong fields.
     */
    public static final Creator<ACDetailB> CREATOR = new Creator<ACDetailB>() {
        @Override
        public ACDetailB createFromParcel(Parcel in) {
            return new ACDetailB(in.readString(), in.readString(), in.readInt(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public ACDetailB[] newArray(int size) {
            return new ACDetailB[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameDevice);
        dest.writeString(brand);
        dest.writeInt(positionData);
        dest.writeString(dateCreated);
        dest.writeString(color);
        dest.writeString(icon);
        dest.writeString(useData);
    }

    public String getNameDevice() {
        return nameDevice;
    }

    public String getBrand() {
        return brand;
    }

    public int getPositionData() {
        return positionData;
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
