/*
 * Supplies the concrete Room database behind DBSaveAc. It declares the tables my_remote,
 * my_remote_db2 and my_color at schema version 10, checks an existing file against that layout
 * each time it is opened, and hands out one lazily created DAO. createOpenHelper wraps a
 * RoomOpenHelper whose delegate creates, drops, validates and opens the schema, and Room calls
 * those methods when the helper first opens the file. createInvalidationTracker names the same
 * three tables for change tracking, and clearAllTables empties them in one transaction before
 * compacting the file.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DBSaveAc_Impl extends DBSaveAc {
  /**
   * Volatile so that a DAO published inside the synchronized block in acSaveDAO is seen fully
   * built by threads that read it without the lock.
   */
  private volatile d3.AcSaveDAO _aCSaveDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Factory _openCallback = config.sqliteOpenHelperFactory;
    Objects.requireNonNull(config.context, "context");
    final String _name = config.name;
    // 10 is the schema version. The two strings passed after the delegate are the expected
    // identity hash and a legacy hash, which RoomOpenHelper compares with the value in
    // room_master_table on open.
    final RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite keep the highest id used in sqlite_sequence, so ids keep
        // rising even after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_remote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nameDevice` TEXT, `buttonFragment` TEXT, `brand` TEXT, `frequency` TEXT, `mainFrame` TEXT, `dateCreated` TEXT, `color` TEXT, `icon` TEXT, `useData` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_remote_db2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nameDevice` TEXT, `brand` TEXT, `positionData` INTEGER NOT NULL, `dateCreated` TEXT, `color` TEXT, `icon` TEXT, `useData` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_color` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` TEXT)");
        // Holds the identity hash of the schema in a single row with id 42, which RoomOpenHelper
        // reads back on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first hash passed to RoomOpenHelper below. The two must stay
        // identical.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb4628d760ca8d655946d5438c9dce91')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Room calls this when it rebuilds the schema destructively; createAllTables then
        // recreates the tables empty.
        db.execSQL("DROP TABLE IF EXISTS `my_remote`");
        db.execSQL("DROP TABLE IF EXISTS `my_remote_db2`");
        db.execSQL("DROP TABLE IF EXISTS `my_color`");
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
            Objects.requireNonNull(db, "db");
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker set up before any registered
        // callback's onOpen runs, so those callbacks see a tracked connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drops any FTS content-sync triggers before a migration; none of the three tables here
        // defines one.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each Column takes name, type, not-null flag, primary-key position, default value and
        // origin. id is NOT NULL at key position 1, and every other column here is nullable with
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsMyRemote = new HashMap<String, TableInfo.Column>(10);
        _columnsMyRemote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMyRemote.put("nameDevice", new TableInfo.Column("nameDevice", "TEXT", false, 0, null, 1));
        _columnsMyRemote.put("buttonFragment", new TableInfo.Column("buttonFragment", "TEXT", false, 0, null, 1));
        _columnsMyRemote.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsMyRemote.put("frequency", new TableInfo.Column("frequency", "TEXT", false, 0, null, 1));
        _columnsMyRemote.put("mainFrame", new TableInfo.Column("mainFrame", "TEXT", false, 0, null, 1));
        _columnsMyRemote.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", false, 0, null, 1));
        _columnsMyRemote.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsMyRemote.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsMyRemote.put("useData", new TableInfo.Column("useData", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMyRemote = new HashSet(0);
        final HashSet _indicesMyRemote = new HashSet(0);
        final TableInfo _infoMyRemote = new TableInfo("my_remote", _columnsMyRemote, _foreignKeysMyRemote, _indicesMyRemote);
        // TableInfo.read reads the table's current columns, foreign keys and indices from the
        // file. equals compares all of them, and both key and index sets are empty here.
        final TableInfo _existingMyRemote = TableInfo.read(db, "my_remote");
        if (!_infoMyRemote.equals(_existingMyRemote)) {
          // The first table that differs ends the check; the message names the table, its entity
          // class and both layouts, and Room refuses to open the database.
          return new RoomOpenHelper.ValidationResult(false, "my_remote(com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetail).\n"
                  + " Expected:\n" + _infoMyRemote + "\n"
                  + " Found:\n" + _existingMyRemote);
        }
        final HashMap<String, TableInfo.Column> _columnsMyRemoteDb2 = new HashMap<String, TableInfo.Column>(8);
        _columnsMyRemoteDb2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMyRemoteDb2.put("nameDevice", new TableInfo.Column("nameDevice", "TEXT", false, 0, null, 1));
        _columnsMyRemoteDb2.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        // positionData is the only NOT NULL column besides id in any of the three tables.
        _columnsMyRemoteDb2.put("positionData", new TableInfo.Column("positionData", "INTEGER", true, 0, null, 1));
        _columnsMyRemoteDb2.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", false, 0, null, 1));
        _columnsMyRemoteDb2.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsMyRemoteDb2.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsMyRemoteDb2.put("useData", new TableInfo.Column("useData", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMyRemoteDb2 = new HashSet(0);
        final HashSet _indicesMyRemoteDb2 = new HashSet(0);
        final TableInfo _infoMyRemoteDb2 = new TableInfo("my_remote_db2", _columnsMyRemoteDb2, _foreignKeysMyRemoteDb2, _indicesMyRemoteDb2);
        final TableInfo _existingMyRemoteDb2 = TableInfo.read(db, "my_remote_db2");
        if (!_infoMyRemoteDb2.equals(_existingMyRemoteDb2)) {
          return new RoomOpenHelper.ValidationResult(false, "my_remote_db2(com.rallevik.acremotecontrol.ac.universal.remote.model.ACDetailDb2).\n"
                  + " Expected:\n" + _infoMyRemoteDb2 + "\n"
                  + " Found:\n" + _existingMyRemoteDb2);
        }
        final HashMap<String, TableInfo.Column> _columnsMyColor = new HashMap<String, TableInfo.Column>(2);
        _columnsMyColor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMyColor.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMyColor = new HashSet(0);
        final HashSet _indicesMyColor = new HashSet(0);
        final TableInfo _infoMyColor = new TableInfo("my_color", _columnsMyColor, _foreignKeysMyColor, _indicesMyColor);
        final TableInfo _existingMyColor = TableInfo.read(db, "my_color");
        if (!_infoMyColor.equals(_existingMyColor)) {
          return new RoomOpenHelper.ValidationResult(false, "my_color(com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcColor).\n"
                  + " Expected:\n" + _infoMyColor + "\n"
                  + " Found:\n" + _existingMyColor);
        }
        // Reached only when all three tables match the expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bb4628d760ca8d655946d5438c9dce91", "f4010bb7d6d6575e0d7f3cdbbbbcbf54");
    // The factory builds the actual helper with the database name and RoomOpenHelper as its
    // callback; no file is opened until a readable or writable database is first requested.
    return _openCallback.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(_name).callback(_roomOpenHelper).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables are involved; writes to any of the three listed tables notify
    // observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_remote","my_remote_db2","my_color");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `my_remote`");
      _db.execSQL("DELETE FROM `my_remote_db2`");
      _db.execSQL("DELETE FROM `my_color`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full checkpoint moves any write-ahead-log content into the
      // main file. VACUUM then rebuilds the file, but only when no outer transaction is open,
      // since SQLite does not allow VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are registered.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is listed with an empty list, so no type converters have to be supplied for it.
    _typeConvertersMap.put(d3.AcSaveDAO.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public d3.AcSaveDAO acSaveDAO() {
    // The first check skips the lock once the DAO exists. The second check, inside the lock, keeps
    // two racing first callers from each creating one, so every caller gets the same object.
    if (_aCSaveDAO != null) {
      return _aCSaveDAO;
    } else {
      synchronized(this) {
        if(_aCSaveDAO == null) {
          _aCSaveDAO = new d3.AcSaveDAO_Impl(this);
        }
        return _aCSaveDAO;
      }
    }
  }
}
