package app.work.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Set;

public final class WorkTagDaoImpl implements WorkTagDao {

    public final RoomDatabase database;

    public final WorkTagInsertionAdapter insertionAdapter;

    @Override
    public final ArrayList getTagsByWorkSpecId(String id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.d(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (id == null) {
            acquire.C(1);
        } else {
            acquire.g(1, id);
        }
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = a0.a_2.p(roomDatabase, acquire);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            query.close();
            acquire.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            acquire.release();
            throw th;
        }
    }

    public final void insertTag(WorkTag workTag) {
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            insertionAdapter.e(workTag);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void addTags(String workSpecId, Set<String> tags) {
        Set<String> set = tags;
        for (String str : set) {
            insertTag(new WorkTag(str, workSpecId));
        }
    }

    public WorkTagDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new WorkTagInsertionAdapter(database);
        WorkTagDeleteQuery workTagDeleteQuery = new WorkTagDeleteQuery(database);
    }
}
