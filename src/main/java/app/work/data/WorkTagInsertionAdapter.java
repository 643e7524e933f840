package app.work.data;

import androidx.room.RoomDatabase;

public final class WorkTagInsertionAdapter extends androidx.room.f_2 {
    @Override
    public final void d(n1.f_2 supportSQLiteStatement, Object entity) {
        WorkTag workTag = (WorkTag) entity;
        String str = workTag.tag;
        if (str == null) {
            supportSQLiteStatement.C(1);
        } else {
            supportSQLiteStatement.g(1, str);
        }
        String str2 = workTag.workSpecId;
        if (str2 == null) {
            supportSQLiteStatement.C(2);
        } else {
            supportSQLiteStatement.g(2, str2);
        }
    }

    public WorkTagInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }
}
