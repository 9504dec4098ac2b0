/*
 * Implements AppDatabase for Room: it builds the SQLite open helper whose delegate creates, drops,
 * opens and validates the sport_record table, sets up change tracking for that table, and hands
 * out one shared SportRecordDao_Impl. Room calls createOpenHelper and createInvalidationTracker
 * while the database is built; the delegate's onCreate or onOpen runs when the file is first
 * opened. onOpen stores the opened database and starts the invalidation tracker before user
 * callbacks run. The identity hash written into room_master_table is the same string passed to
 * RoomOpenHelper, which compares the two on open to tell whether the stored schema matches this
 * build.
 */
package com.dravitro.vision.detect.data.repository.db;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every override here describes the single sport_record table, so a new entity or column means the
 * create SQL, the validation map, the tracked table list, clearAllTables and the identity hash all
 * change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked read in sportRecordDao sees a fully built instance written by another
  // thread.
  private volatile SportRecordDao _sportRecordDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version that RoomOpenHelper compares with the version stored in the file
    // to choose between onCreate, a migration and a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names and types follow SportRecord's @ColumnInfo fields, in the column order of
        // SportRecordDao_Impl's INSERT; the two indices follow its @Entity indices.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `date` INTEGER, `duration` INTEGER NOT NULL, `sport_mode` INTEGER, `sport_type` TEXT, `target_num` INTEGER NOT NULL, `target_time` INTEGER NOT NULL, `this_target_num` INTEGER NOT NULL, `uuid` TEXT)");
        // Unique index: inserting a second row with an existing uuid fails with a constraint
        // error, while several rows may still hold a null uuid, since SQLite treats NULLs as
        // distinct.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sport_record_uuid` ON `sport_record` (`uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sport_record_date` ON `sport_record` (`date`)");
        // room_master_table holds a single row whose hash RoomOpenHelper reads back on every open
        // to detect a schema that differs from this build.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10c1490984babe4be766b50caa81b00f')");
      }

      // Runs only on a destructive migration; after the drop, the tables are rebuilt through
      // createAllTables.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `sport_record`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, right after createAllTables on a new file.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // These two steps come before the user callbacks so that any query those callbacks run
        // sees mDatabase set and its table changes tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // There are no FTS tables here, so this only clears leftover FTS sync triggers, if any,
      // before a migration.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected shape of sport_record and compares it with what TableInfo.read finds
      // in the file; a false result makes Room refuse to open the database, with a message listing
      // both shapes.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSportRecord = new HashMap<String, TableInfo.Column>(10);
        // Arguments are name, SQL type, not-null, position in the primary key (1 for id, 0 for the
        // rest), default value and origin; for example count is INTEGER NOT NULL and outside the
        // key, matching the CREATE TABLE above.
        _columnsSportRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRecord.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRecord.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRecord.put("sport_mode", new TableInfo.Column("sport_mode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRecord.put("sport_type", new TableInfo.Column("sport_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRecord.put("target_num", new TableInfo.Column("target_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRecord.put("target_time", new TableInfo.Column("target_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRecord.put("this_target_num", new TableInfo.Column("this_target_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportRecord.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportRecord = new HashSet<TableInfo.ForeignKey>(0);
        // Indices are compared too, so losing the unique flag on uuid or the date index in either
        // place fails validation.
        final HashSet<TableInfo.Index> _indicesSportRecord = new HashSet<TableInfo.Index>(2);
        _indicesSportRecord.add(new TableInfo.Index("index_sport_record_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        _indicesSportRecord.add(new TableInfo.Index("index_sport_record_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
        final TableInfo _infoSportRecord = new TableInfo("sport_record", _columnsSportRecord, _foreignKeysSportRecord, _indicesSportRecord);
        final TableInfo _existingSportRecord = TableInfo.read(db, "sport_record");
        if (!_infoSportRecord.equals(_existingSportRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_record(com.dravitro.vision.detect.data.bean.SportRecord).\n"
                  + " Expected:\n" + _infoSportRecord + "\n"
                  + " Found:\n" + _existingSportRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "10c1490984babe4be766b50caa81b00f");
    // The file name comes from config.name, the name given to Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, only sport_record itself is observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sport_record");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the database was built with allowMainThreadQueries, as
    // AppRepository builds it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sport_record`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after the transaction ends, since SQLite cannot VACUUM
      // inside a transaction; if the caller holds an outer transaction, inTransaction stays true
      // and VACUUM is skipped.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes its implementation reports, so Room can check that
    // each one is supplied or can be built.
    _typeConvertersMap.put(SportRecordDao.class, SportRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // This version-1 schema has no auto-migration specs and no auto migrations, so this set and the
  // list below stay empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the fast path returns the cached DAO without locking, and the second
  // null check inside the lock keeps two threads from building two instances.
  @Override
  public SportRecordDao sportRecordDao() {
    if (_sportRecordDao != null) {
      return _sportRecordDao;
    } else {
      synchronized(this) {
        if(_sportRecordDao == null) {
          _sportRecordDao = new SportRecordDao_Impl(this);
        }
        return _sportRecordDao;
      }
    }
  }
}
