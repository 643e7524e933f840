/*
 * Room database stored in save.db. It is built once per process from the application context and
 * reached through getInstance, and acSaveDAO hands out the data-access object of the implementing
 * class.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class DBSaveAc extends RoomDatabase {
    private static final String DATABASE_NAME = "save.db";
    private static DBSaveAc instance = null;
    public abstract d3.AcSaveDAO acSaveDAO();

    public static synchronized DBSaveAc getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<DBSaveAc> builder = Room.databaseBuilder(
                    context.getApplicationContext(),
                    DBSaveAc.class, DATABASE_NAME
            );
            // Room otherwise refuses queries made on the main thread; this allows them.
            builder.allowMainThreadQueries();
            instance = builder.build();
        }
        return instance;
    }
}
