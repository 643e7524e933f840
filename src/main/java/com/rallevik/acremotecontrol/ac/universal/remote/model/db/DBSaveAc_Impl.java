package com.rallevik.acremotecontrol.ac.universal.remote.model.db;

import androidx.room.j_2;
import androidx.room.s_2;
import androidx.room.t_2;
import androidx.room.u_2;

import c7.g;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of DBSaveAc for the tables my_remote, my_remote_db2 and my_color.
 */
public final class DBSaveAc_Impl extends DBSaveAc {
  private volatile d3.a_2 _aCSaveDAO;

  @Override
  public n1.c_2 createOpenHelper(final androidx.room.d_2 config) {
    final n1.c_2.c_3 _openCallback = config.c;
    g.e(config.a, "context");
    final String _name = config.b;
    final u_2 _roomOpenHelper = new u_2(config, new u_2.a_2(10) {
      @Override
      public void createAllTables(final n1.b_2 db) {
        // These CREATE statements and the expectations in onValidateSchema must list the same
        // columns. If one changes without the other, validation reports a mismatch.
        db.f("CREATE TABLE IF NOT EXISTS `my_remote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nameDevice` TEXT, `buttonFragment` TEXT, `brand` TEXT, `frequency` TEXT, `mainFrame` TEXT, `dateCreated` TEXT, `color` TEXT, `icon` TEXT, `useData` TEXT)");
        db.f("CREATE TABLE IF NOT EXISTS `my_remote_db2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nameDevice` TEXT, `brand` TEXT, `positionData` INTEGER NOT NULL, `dateCreated` TEXT, `color` TEXT, `icon` TEXT, `useData` TEXT)");
        db.f("CREATE TABLE IF NOT EXISTS `my_color` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` TEXT)");
        db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first hash passed to u_2 below. The two must stay
        // identical.
        db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb4628d760ca8d655946d5438c9dce91')");
      }

      @Override
      public void dropAllTables(final n1.b_2 db) {
        // Only the three data tables are dropped; room_master_table is kept.
        db.f("DROP TABLE IF EXISTS `my_remote`");
        db.f("DROP TABLE IF EXISTS `my_remote_db2`");
        db.f("DROP TABLE IF EXISTS `my_color`");
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((t_2.b_2) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onCreate(final n1.b_2 db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((t_2.b_2) mCallbacks.get(_i)).getClass();
            g.e(db, "db");
          }
        }
      }

      @Override
      public void onOpen(final n1.b_2 db) {
        // mDatabase is set before the tracker and callbacks run, so both see the open handle.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((t_2.b_2) mCallbacks.get(_i)).a(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final n1.b_2 db) {
        a0.a_2.g(db);
      }

      @Override
      public void onPostMigrate(final n1.b_2 db) {
      }

      @Override
      public u_2.b_2 onValidateSchema(final n1.b_2 db) {
        // Each table's expected columns are compared with what exists in db. The first mismatch
        // returns false with the expected and found text, and later tables are not checked.
        final HashMap<String, l1.a_2.a_3> _columnsMyRemote = new HashMap<String, l1.a_2.a_3>(10);
        // Only id has 1 as its first argument, and id is the PRIMARY KEY column in the DDL.
        _columnsMyRemote.put("id", new l1.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsMyRemote.put("nameDevice", new l1.a_2.a_3(0, "nameDevice", "TEXT", null, false, 1));
        _columnsMyRemote.put("buttonFragment", new l1.a_2.a_3(0, "buttonFragment", "TEXT", null, false, 1));
        _columnsMyRemote.put("brand", new l1.a_2.a_3(0, "brand", "TEXT", null, false, 1));
        _columnsMyRemote.put("frequency", new l1.a_2.a_3(0, "frequency", "TEXT", null, false, 1));
        _columnsMyRemote.put("mainFrame", new l1.a_2.a_3(0, "mainFrame", "TEXT", null, false, 1));
        _columnsMyRemote.put("dateCreated", new l1.a_2.a_3(0, "dateCreated", "TEXT", null, false, 1));
        _columnsMyRemote.put("color", new l1.a_2.a_3(0, "color", "TEXT", null, false, 1));
        _columnsMyRemote.put("icon", new l1.a_2.a_3(0, "icon", "TEXT", null, false, 1));
        _columnsMyRemote.put("useData", new l1.a_2.a_3(0, "useData", "TEXT", null, false, 1));
        final HashSet _foreignKeysMyRemote = new HashSet(0);
        final HashSet _indicesMyRemote = new HashSet(0);
        final l1.a_2 _infoMyRemote = new l1.a_2("my_remote", _columnsMyRemote, _foreignKeysMyRemote, _indicesMyRemote);
        final l1.a_2 _existingMyRemote = l1.a_2.a(db, "my_remote");
        if (!_infoMyRemote.equals(_existingMyRemote)) {
          return new u_2.b_2(false, "my_remote(com.rallevik.acremotecontrol.ac.universal.remote.model.ac.ACDetail).\n"
                  + " Expected:\n" + _infoMyRemote + "\n"
                  + " Found:\n" + _existingMyRemote);
        }
        final HashMap<String, l1.a_2.a_3> _columnsMyRemoteDb2 = new HashMap<String, l1.a_2.a_3>(8);
        _columnsMyRemoteDb2.put("id", new l1.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsMyRemoteDb2.put("nameDevice", new l1.a_2.a_3(0, "nameDevice", "TEXT", null, false, 1));
        _columnsMyRemoteDb2.put("brand", new l1.a_2.a_3(0, "brand", "TEXT", null, false, 1));
        // positionData is the only non-id column with true, matching its NOT NULL in the DDL.
        _columnsMyRemoteDb2.put("positionData", new l1.a_2.a_3(0, "positionData", "INTEGER", null, true, 1));
        _columnsMyRemoteDb2.put("dateCreated", new l1.a_2.a_3(0, "dateCreated", "TEXT", null, false, 1));
        _columnsMyRemoteDb2.put("color", new l1.a_2.a_3(0, "color", "TEXT", null, false, 1));
        _columnsMyRemoteDb2.put("icon", new l1.a_2.a_3(0, "icon", "TEXT", null, false, 1));
        _columnsMyRemoteDb2.put("useData", new l1.a_2.a_3(0, "useData", "TEXT", null, false, 1));
        final HashSet _foreignKeysMyRemoteDb2 = new HashSet(0);
        final HashSet _indicesMyRemoteDb2 = new HashSet(0);
        final l1.a_2 _infoMyRemoteDb2 = new l1.a_2("my_remote_db2", _columnsMyRemoteDb2, _foreignKeysMyRemoteDb2, _indicesMyRemoteDb2);
        final l1.a_2 _existingMyRemoteDb2 = l1.a_2.a(db, "my_remote_db2");
        if (!_infoMyRemoteDb2.equals(_existingMyRemoteDb2)) {
          return new u_2.b_2(false, "my_remote_db2(com.rallevik.acremotecontrol.ac.universal.remote.model.ACDetailDb2).\n"
                  + " Expected:\n" + _infoMyRemoteDb2 + "\n"
                  + " Found:\n" + _existingMyRemoteDb2);
        }
        final HashMap<String, l1.a_2.a_3> _columnsMyColor = new HashMap<String, l1.a_2.a_3>(2);
        _columnsMyColor.put("id", new l1.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        _columnsMyColor.put("color", new l1.a_2.a_3(0, "color", "TEXT", null, false, 1));
        final HashSet _foreignKeysMyColor = new HashSet(0);
        final HashSet _indicesMyColor = new HashSet(0);
        final l1.a_2 _infoMyColor = new l1.a_2("my_color", _columnsMyColor, _foreignKeysMyColor, _indicesMyColor);
        final l1.a_2 _existingMyColor = l1.a_2.a(db, "my_color");
        if (!_infoMyColor.equals(_existingMyColor)) {
          return new u_2.b_2(false, "my_color(com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcColor).\n"
                  + " Expected:\n" + _infoMyColor + "\n"
                  + " Found:\n" + _existingMyColor);
        }
        return new u_2.b_2(true, null);
      }
    }, "bb4628d760ca8d655946d5438c9dce91", "f4010bb7d6d6575e0d7f3cdbbbbcbf54");
    return _openCallback.a(new n1.c_2.b_2(config.a, _name, _roomOpenHelper, false, false));
  }

  @Override
  public j_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This table list must match the tables created above.
    return new j_2(this, _shadowTablesMap, _viewTables, "my_remote","my_remote_db2","my_color");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final n1.b_2 _db = super.getOpenHelper().s();
    try {
      // All three DELETEs commit together or not at all.
      super.beginTransaction();
      _db.f("DELETE FROM `my_remote`");
      _db.f("DELETE FROM `my_remote_db2`");
      _db.f("DELETE FROM `my_color`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction, even if a DELETE threw. SQLite refuses
      // VACUUM inside a transaction.
      _db.u("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.F()) {
        _db.f("VACUUM");
      }
    }
  }

  @Override
  public List<k1.a_2> getAutoMigrations(
      final Map<Class<? extends s_2>, s_2> autoMigrationSpecs) {
    // No auto-migrations are declared.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends s_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends s_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends s_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(d3.a_2.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public d3.a_2 acSaveDAO() {
    // Double-checked lazy creation. Because _aCSaveDAO is volatile, a thread that sees it non-null
    // also sees it fully built.
    if (_aCSaveDAO != null) {
      return _aCSaveDAO;
    } else {
      synchronized(this) {
        if(_aCSaveDAO == null) {
          _aCSaveDAO = new d3.b_2(this);
        }
        return _aCSaveDAO;
      }
    }
  }
}
