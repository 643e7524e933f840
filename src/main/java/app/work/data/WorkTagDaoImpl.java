/*
 * Room data-access code for the worktag table. It reads the distinct tags of a work spec and
 * inserts tag rows one transaction at a time through an insertion adapter that ignores duplicates.
 */
package app.work.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Set;

public final class WorkTagDaoImpl implements WorkTagDao {

    public final RoomDatabase database;

    public final WorkTagInsertionAdapter insertionAdapter;

    @Override
    public final ArrayList getTagsByWorkSpecId(String id) {
        // DISTINCT collapses repeated tags for the same work spec into one entry.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        // A null id is bound as SQL NULL. Since "=" never matches NULL, the query then returns an
        // empty list.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // Room's check that this blocking query is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // The cursor count is only used to size the list up front.
            ArrayList tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL tag column comes back as a null element, not as a skipped row.
                tags.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            // The cursor is closed and the statement released on both the success and the failure
            // path, so the pooled statement is returned either way.
            cursor.close();
            statement.release();
            return tags;
        } catch (Throwable th) {
            cursor.close();
            statement.release();
            throw th;
        }
    }

    public final void insertTag(WorkTag workTag) {
        database.assertNotSuspendingTransaction();
        // Each insert runs in its own transaction, committed only if setTransactionSuccessful is
        // reached before endTransaction.
        database.beginTransaction();
        try {
            insertionAdapter.insert(workTag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void addTags(String workSpecId, Set<String> tags) {
        // Every tag gets a separate transaction, so a failure partway leaves the earlier tags
        // saved. An empty set inserts nothing.
        for (String tag : tags) {
            insertTag(new WorkTag(tag, workSpecId));
        }
    }

    public WorkTagDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new WorkTagInsertionAdapter(database);
        WorkTagDeleteQuery workTagDeleteQuery = new WorkTagDeleteQuery(database);
    }
}
