package com.rallevik.acremotecontrol.ac.universal.remote.model.db;

import android.content.Context;

import androidx.room.s_2;
import androidx.room.t_2;

/**
 * save.db is built once per process from the application context, and all callers share that one
 * instance.
 */
public abstract class DBSaveAc extends t_2 {
    private static final String DATABASE_NAME = "save.db";
    private static DBSaveAc instance = null;
    public abstract d3.a_2 acSaveDAO();

    public static synchronized DBSaveAc getInstance(Context context) {
        if (instance == null) {
            t_2.a_2 builder = s_2.s(
                    context.getApplicationContext(),
                    DBSaveAc.class, DATABASE_NAME
            );
            builder.j = true;
            instance = (DBSaveAc) builder.b();
        }
        return instance;
    }
}
