/*
 * Gives read access to a bundled SQLite database of remote codes. The first construction copies
 * the asset into the app's databases directory. After that, query methods read brands, devices,
 * mode button names and per-button frequency and frame strings from its remote table. A single
 * instance is kept per process. Four query methods call openDatabase to set the shared mDatabase
 * handle, run a raw query and call closeDatabase before returning, so each call reopens the file;
 * getListDevice instead goes through the SQLiteOpenHelper's own readable database. Some methods
 * log or swallow failures and return empty or partial lists, while getListRemoteDetailByDevice and
 * getACDetail let exceptions reach the caller.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.model.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Created on the first getInstance call and kept for the life of the process; nothing resets
     * it.
     */
    private static DBHelper mInstance = null;
    public static final String DB_NAME = "ACLOCAL.db";
    /**
     * Set by the constructor only after any copy has run; the methods here find the file through
     * getDatabasePath instead.
     */
    public static String DB_PATH = "";
    private static final String TAG = "ACRemoteApp";
    private final Context mContext;
    /**
     * Only getListDevice opens the file through the helper. If the copied file's stored version is
     * below this, that open runs the empty onUpgrade and records 3, leaving the tables as they
     * are.
     */
    public static final int DBVERSION = 3;

    /**
     * Handle assigned by openDatabase and closed by closeDatabase at the end of each query method
     * that uses it.
     */
    private SQLiteDatabase mDatabase;

    @SuppressLint("SdCardPath")
    private DBHelper(Context mContext) {
        super(mContext, DB_NAME, null, DBVERSION);
        this.mContext = mContext;
        // The copy runs only when the file is missing, so a file already on disk is never replaced
        // by the asset.
        if (!ifDBExists()) {
            copyDataBase(mContext);
        }
        DB_PATH = "/data/data/" + mContext.getPackageName() + "/databases/";
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (mInstance == null) {
            // Only the application context is stored, so the singleton does not keep the caller's
            // context, such as an Activity, reachable.
            mInstance = new DBHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    private boolean ifDBExists() {
        File dbFile = new File(mContext.getDatabasePath(DB_NAME).getPath());
        if (dbFile.exists()) {
            return true;
        } else {
            // Creating the databases directory here lets the FileOutputStream in copyDataBase
            // create the file, which it could not do in a missing directory.
            File parentDir = new File(dbFile.getParent());
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
        }
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs on every open made through the helper and keeps the file out of write-ahead-log
        // mode.
        db.disableWriteAheadLogging();
    }

    /**
     * Streams the asset in 1024-byte chunks. Any exception is printed and swallowed, so the
     * constructor carries on whether or not the copy worked; a partial copy is deleted so the next
     * start copies again.
     */
    public void copyDataBase(Context context) {
        // Open the .db file in your assets directory and the empty db as the output stream; both
        // are closed however the copy ends.
        try (InputStream ip = context.getAssets().open(DB_NAME);
             FileOutputStream op = new FileOutputStream(mContext.getDatabasePath(DB_NAME))) {
            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; a 3000-byte asset is written
            // as 1024, 1024 and 952 bytes.
            while ((length = ip.read(buffer)) > 0) {
                op.write(buffer, 0, length);
            }
            op.flush();
        } catch (Exception e) {
            e.printStackTrace();
            mContext.getDatabasePath(DB_NAME).delete();
        }
    }

    public void openDatabase() {
        String filePath = mContext.getDatabasePath(DB_NAME).getPath();

        // A lock failure is retried up to maxRetries times with retryDelayMillis between tries:
        // four open attempts and three 1000 ms sleeps before giving up. On any failure the method
        // returns without throwing and without assigning mDatabase.
        int retryCount = 0;
        int maxRetries = 3;
        long retryDelayMillis = 1000;

        while (true) {
            try {
                mDatabase = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);
                break;
            } catch (SQLiteCantOpenDatabaseException e) {
                String errorMessage;
                // Only a lock, found in the cause chain, is worth retrying; every other open
                // failure stops at the first attempt.
                if (isDatabaseLockedError(e)) {
                    if (retryCount < maxRetries) {
                        retryCount++;
                        Log.w(TAG, "Database is locked. Retrying... Attempt " + retryCount);
                        try {
                            Thread.sleep(retryDelayMillis);
                        } catch (InterruptedException ie) {
                            // Restoring the interrupt flag makes each later Thread.sleep throw at
                            // once, so any remaining retries run without delay.
                            Thread.currentThread().interrupt();
                        }
                        continue;
                    }
                    errorMessage = "Failed to open database due to lock after " + maxRetries + " attempts";
                } else {
                    Log.e(TAG, "Failed to open database: " + e.getMessage());
                    e.printStackTrace();
                    // Tells a missing file, for example after a failed asset copy, apart from an
                    // existing file that still would not open.
                    errorMessage = filePath != null && new File(filePath).exists() ?
                            "Unknown error occurred while opening the database" :
                            "Database file does not exist at path: " + filePath;
                }
                Log.e(TAG, errorMessage);
                break;
            } catch (Exception e) {
                // Errors other than SQLiteCantOpenDatabaseException are logged and not retried.
                Log.e(TAG, "Error occurred while opening the database: " + e.getMessage());
                e.printStackTrace();
                break;
            }
        }
    }

    private boolean isDatabaseLockedError(SQLiteCantOpenDatabaseException e) {
        // The walk starts at e's cause. SQLiteDatabaseLockedException and
        // SQLiteCantOpenDatabaseException are separate subclasses of SQLiteException, so a lock
        // can only appear further down the chain.
        Throwable cause = e;
        while ((cause = cause.getCause()) != null) {
            if (cause instanceof SQLiteDatabaseLockedException) {
                return true;
            }
        }
        return false;
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    public ArrayList<String> getListModeData() {
        openDatabase();
        ArrayList<String> listData = new ArrayList<>();

        if (mDatabase != null) {
            try {
                // SQLite's LIKE ignores ASCII case by default, so this matches names such as "Mode
                // Cool" and "MODE_AUTO" alike.
                Cursor c = mDatabase.rawQuery("SELECT DISTINCT button_fragment FROM remote WHERE button_fragment LIKE 'Mode%'", null);
                if (c != null) {
                    while (c.moveToNext()) {
                        listData.add(c.getString(0));
                    }
                    c.close();
                }
            } catch (SQLiteCantOpenDatabaseException e) {
                Log.e(TAG, "Failed to open database: " + e.getMessage());
                e.printStackTrace();
            } catch (SQLiteException e) {
                Log.e(TAG, "Error occurred: " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                Log.e(TAG, "Unexpected error occurred: " + e.getMessage());
                e.printStackTrace();
            }
        }
        // Runs whether or not the query worked; a null handle is skipped inside closeDatabase.
        closeDatabase();
        return listData;
    }

    public ArrayList<ACDetail> getListRemoteDetailByDevice(String remoteId) {
        ArrayList<ACDetail> listData = new ArrayList<>();
        openDatabase();

        if (mDatabase != null) {
            Cursor cursor = null;
            try {
                // Keeps rows for the one remote whose button name contains F, starts with T,
                // starts with MODE or contains Swing (LIKE ignores case), or is exactly Power,
                // PowerOn or Delay.
                cursor = mDatabase.rawQuery("SELECT DISTINCT fragment, button_fragment, frequency, main_frame " +
                        "FROM remote WHERE fragment = ? AND ((button_fragment like \"%F%\" OR button_fragment = \"Power\" OR button_fragment = \"PowerOn\" OR button_fragment = \"Delay\" OR button_fragment like \"MODE%\" OR button_fragment like \"%Swing%\") OR button_fragment like \"T%\")", new String[]{remoteId});
                while (cursor.moveToNext()) {
                    listData.add(new ACDetail(
                            cursor.getString(0), // fragment
                            cursor.getString(1), // button_fragment
                            null,
                            cursor.getString(2), // frequency
                            cursor.getString(3), // main_frame
                            null, null, null, null
                    ));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            }
        }
        return listData;
    }

    public ArrayList<String> getListNameBrandDb1() {
        openDatabase();
        ArrayList<String> listData = new ArrayList<>();

        try {
            if (mDatabase != null) {
                Cursor c = mDatabase.rawQuery("SELECT DISTINCT brand FROM remote", null);
                while (c.moveToNext()) {
                    listData.add(c.getString(0));
                }
                c.close();
            }
        } catch (SQLiteDatabaseCorruptException e) {
            Log.e(TAG, "Corrupt database: " + e.getMessage());
            e.printStackTrace();
        } catch (SQLiteException e) {
            Log.e(TAG, "SQLite exception: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error occurred: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closes the handle even when an exception was logged above, so the caller gets
            // whatever brands were read before it.
            closeDatabase();
        }
        return listData;
    }

    /**
     * Looks up the row whose button_fragment equals button or altButton. If several rows match, the last
     * one read wins. Which row that is isn't fixed, as the query has no ORDER BY. Returns null
     * when nothing matches.
     */
    public ACDetail getACDetail(String remoteId, String button, String altButton) {
        ACDetail detail = null;
        // The query runs on mDatabase as openDatabase left it.
        openDatabase();
        Cursor c = mDatabase.rawQuery(
                "SELECT DISTINCT fragment, button_fragment, frequency, main_frame " +
                        "FROM remote WHERE fragment = ? AND (button_fragment = ? OR button_fragment = ?)",
                new String[]{remoteId, button, altButton});

        while (c.moveToNext()) {
            detail = new ACDetail(
                    c.getString(0), // fragment
                    c.getString(1), // button_fragment
                    null,
                    c.getString(2), // frequency
                    c.getString(3), // main_frame
                    null, null, null, null
            );
        }
        c.close();
        // The cursor is closed before the database so its resources are released first.
        closeDatabase();
        return detail;
    }

    public ArrayList<String> getListDevice(String brand) {
        ArrayList<String> listData = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase db = null;

        // A null brand throws here, outside the try, and reaches the caller; " ABC " is looked up
        // as "ABC".
        String trimmedBrand = brand.trim();

        try {
            // Uses the helper's own database instead of openDatabase, so mDatabase is left
            // untouched.
            db = this.getReadableDatabase();
            c = db.rawQuery("SELECT DISTINCT fragment FROM remote WHERE brand = ?",
                    new String[]{trimmedBrand});
            if (c != null) {
                while (c.moveToNext()) {
                    String device = c.getString(0);
                    listData.add(device);
                    listData.add(device);
                }
            }
        } catch (Exception e) {
            // On failure the devices read so far are returned
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                // Closes the helper's cached database; the next getReadableDatabase call opens it
                // again.
                db.close();
            }
        }
        return listData;
    }
}
