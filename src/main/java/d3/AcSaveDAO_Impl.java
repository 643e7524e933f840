/*
 * A hand-written Room DAO over three tables. Inserts go through one EntityInsertionAdapter per
 * table, wrapped in a transaction by insert. Updates and deletes compile a single statement and
 * run it in a transaction through execute. Reads go through query, which returns each row as an
 * array of strings that each getter turns into a model object. Every value is bound as text by
 * bindAll, so in every call the order of the arguments must match the order of the ? marks in its
 * SQL.
 */
package d3;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetail;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetailB;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcColor;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcSaved;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the save.db DAO over DBSaveAc.
 */
public final class AcSaveDAO_Impl implements AcSaveDAO {

    /**
     * The adapters and helpers all share this database; each helper first asserts that it is not
     * inside a suspending transaction.
     */
    public final RoomDatabase database;

    /**
     * Each adapter pairs an INSERT with a bind method that passes the entity's fields in the same
     * column order.
     */
    public final EntityInsertionAdapter<ACDetail> remoteAAdapter;

    public final EntityInsertionAdapter<ACDetailB> remoteBAdapter;

    public final EntityInsertionAdapter<AcColor> colorAdapter;

    public AcSaveDAO_Impl(RoomDatabase database) {
        this.database = database;
        this.remoteAAdapter = new EntityInsertionAdapter<ACDetail>(database) {
            @Override
            public String createQuery() {
                // There are nine columns and id is not among them, so the id is left to the
                // database; bind must pass exactly nine values in this order.
                return "INSERT INTO `my_remote` (`nameDevice`,`buttonFragment`,`brand`,`frequency`,`mainFrame`,`dateCreated`,`color`,`icon`,`useData`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ACDetail entity) {
                bindAll(statement, entity.getNameDevice(), entity.getButtonFragment(), entity.getBrand(), entity.getFrequency(),
                        entity.getMainFrame(), entity.getDateCreated(), entity.getColor(), entity.getIcon(), entity.getUseData());
            }
        };
        this.remoteBAdapter = new EntityInsertionAdapter<ACDetailB>(database) {
            @Override
            public String createQuery() {
                return "INSERT INTO `my_remote_db2` (`nameDevice`,`brand`,`positionData`,`dateCreated`,`color`,`icon`,`useData`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ACDetailB entity) {
                // positionData is an int, so it is stored as text through String.valueOf;
                // findByName parses it back with parseInt.
                bindAll(statement, entity.getNameDevice(), entity.getBrand(), String.valueOf(entity.getPositionData()),
                        entity.getDateCreated(), entity.getColor(), entity.getIcon(), entity.getUseData());
            }
        };
        this.colorAdapter = new EntityInsertionAdapter<AcColor>(database) {
            @Override
            public String createQuery() {
                return "INSERT INTO `my_color` (`color`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AcColor entity) {
                bindAll(statement, entity.getColor());
            }
        };
    }

    /**
     * Binds the values to the ? placeholders in order; a null value binds NULL.
     */
    public static void bindAll(SupportSQLiteProgram statement, String... values) {
        // SQLite parameters are numbered from 1, hence i + 1: the third value binds to the third
        // ?.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, values[i]);
            }
        }
    }

    public final <T> void insert(EntityInsertionAdapter<T> adapter, T entity) {
        // The single insert either commits or rolls back. If setTransactionSuccessful is not
        // reached, endTransaction in finally rolls the insert back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void execute(String sql, String... args) {
        database.assertNotSuspendingTransaction();
        // The statement is compiled and bound before the transaction begins; the count returned by
        // executeUpdateDelete is discarded.
        SupportSQLiteStatement statement = database.compileStatement(sql);
        bindAll(statement, args);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs a query and reads each row's first columns as strings.
     */
    public final ArrayList<String[]> query(String sql, int columns, String... args) {
        // The query comes from Room's pool and is sized to the number of arguments; the finally
        // block releases it after closing the cursor.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        bindAll(statement, args);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Only indexes 0 to columns - 1 are read, so columns must not exceed the number of
            // columns the SELECT returns.
            ArrayList<String[]> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String[] row = new String[columns];
                for (int i = 0; i < columns; i++) {
                    // NULL columns come back as null rather than as text.
                    row[i] = cursor.isNull(i) ? null : cursor.getString(i);
                }
                rows.add(row);
            }
            return rows;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public final List<AcSaved> savedList(String table) {
        List<AcSaved> list = new ArrayList<>();
        // The table name is concatenated rather than bound, because a ? cannot stand for a table;
        // only the two fixed names below are ever passed. GROUP BY yields one entry per device,
        // and ORDER BY MIN(id) lists the devices by their earliest inserted row.
        for (String[] row : query("SELECT nameDevice, dateCreated, color, icon, useData FROM " + table
                + " GROUP BY nameDevice ORDER BY MIN(id)", 5)) {
            list.add(new AcSaved(row[0], row[1], row[2], row[3], row[4]));
        }
        return list;
    }

    @Override
    public final List<AcSaved> getSavedListA() {
        return savedList("my_remote");
    }

    @Override
    public final List<AcSaved> getSavedListB() {
        return savedList("my_remote_db2");
    }

    @Override
    public final List<ACDetail> getRemoteA(String name) {
        List<ACDetail> list = new ArrayList<>();
        for (String[] row : query("SELECT nameDevice, buttonFragment, brand, frequency, mainFrame, dateCreated, color, icon, useData"
                + " FROM my_remote WHERE nameDevice = ? ORDER BY id", 9, name)) {
            list.add(new ACDetail(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7], row[8]));
        }
        return list;
    }

    @Override
    public final void insertRemoteA(ACDetail remote) {
        insert(remoteAAdapter, remote);
    }

    @Override
    public final void insertRemoteB(ACDetailB remote) {
        insert(remoteBAdapter, remote);
    }

    @Override
    public final void updateRemoteA(String oldName, String newName, String date, String icon) {
        // Renames every row of the device at once. The arguments fill the ? marks in order:
        // newName, date, icon, then oldName for the WHERE clause.
        execute("UPDATE my_remote SET nameDevice = ?, dateCreated = ?, icon = ? WHERE nameDevice = ?", newName, date, icon, oldName);
    }

    @Override
    public final void updateRemoteB(String oldName, String newName, String date, String icon) {
        execute("UPDATE my_remote_db2 SET nameDevice = ?, dateCreated = ?, icon = ? WHERE nameDevice = ?", newName, date, icon, oldName);
    }

    @Override
    public final void deleteByNameA(String name) {
        execute("DELETE FROM my_remote WHERE nameDevice = ?", name);
    }

    @Override
    public final void deleteByNameB(String name) {
        execute("DELETE FROM my_remote_db2 WHERE nameDevice = ?", name);
    }

    @Override
    public final ACDetailB findByName(String name) {
        // LIMIT 1 plus the immediate return yield the first match; when no row matches, the loop
        // never runs and null is returned.
        for (String[] row : query("SELECT nameDevice, brand, positionData, dateCreated, color, icon, useData"
                + " FROM my_remote_db2 WHERE nameDevice = ? LIMIT 1", 7, name)) {
            return new ACDetailB(row[0], row[1], Integer.parseInt(row[2]), row[3], row[4], row[5], row[6]);
        }
        return null;
    }

    /**
     * Removes the type B record of that name.
     */
    @Override
    public final void deleteAc(String name) {
        deleteByNameB(name);
    }

    /**
     * Removes the type A rows of that name.
     */
    @Override
    public final void deleteAcRecords(String name) {
        deleteByNameA(name);
    }

    @Override
    public final void insertColor(AcColor color) {
        insert(colorAdapter, color);
    }
}
