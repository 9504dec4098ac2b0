/*
 * Stores and reads sport_record rows for SportRecord objects through Room. Inserts, updates and
 * the clear-all delete each run inside their own transaction, and every read builds SportRecord
 * objects from a cursor. Dates, sport modes and UUIDs pass through the one shared TypeConvertUtil
 * field. Sport types are stored as their constant names by the two private mapping methods. Each
 * method acquires its statement or query, uses it, then closes the cursor and releases the
 * statement in a finally block, so a failure mid-read still frees them.
 */
package com.dravitro.vision.detect.data.repository.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravitro.vision.detect.data.SportMode;
import com.dravitro.vision.detect.data.SportType;
import com.dravitro.vision.detect.data.bean.SportRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("unchecked")
public final class SportRecordDao_Impl implements SportRecordDao {
  /**
   * Database handle that every method uses to open transactions and run queries; all adapters and
   * statements below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Prepared insert built once in the constructor and reused by add for each record.
   */
  private final EntityInsertionAdapter<SportRecord> __insertionAdapterOfSportRecord;

  /**
   * Prepared update keyed on id, reused by update.
   */
  private final EntityDeletionOrUpdateAdapter<SportRecord> __updateAdapterOfSportRecord;

  /**
   * Shared statement for clearing the table; it must be acquired before use and released
   * afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Single converter instance used by the insert and update bindings and by every query; its
   * methods keep no state, so sharing it is harmless.
   */
  private final TypeConvertUtil __typeConvertUtil = new TypeConvertUtil();

  public SportRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportRecord = new EntityInsertionAdapter<SportRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a record whose id is still 0 is inserted with
        // a NULL id rather than 0. OR ABORT makes a constraint conflict fail the statement with an
        // exception instead of skipping or replacing the row.
        return "INSERT OR ABORT INTO `sport_record` (`id`,`count`,`date`,`duration`,`sport_mode`,`sport_type`,`target_num`,`target_time`,`this_target_num`,`uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportRecord value) {
        // Placeholder numbers follow the column list in the query: 1 is id, 3 is date, 5 is
        // sport_mode, 6 is sport_type and 10 is uuid, so adding a column means updating both the
        // query and these indexes.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        final Long _tmp;
        // Date is stored as epoch milliseconds; a null date gives null here and is bound as SQL
        // NULL.
        _tmp = __typeConvertUtil.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getDuration());
        final Integer _tmp_1;
        // Sport mode is stored as the enum ordinal, so a null mode becomes NULL and reordering
        // SportMode constants would change how existing rows read back.
        _tmp_1 = __typeConvertUtil.sportModeToInteger(value.getSportMode());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getSportType() == null) {
          stmt.bindNull(6);
        } else {
          // Sport type is stored as its constant name, for example HIGH_KNEE is stored as the text
          // HIGH_KNEE.
          stmt.bindString(6, __SportType_enumToString(value.getSportType()));
        }
        stmt.bindLong(7, value.getTargetNum());
        stmt.bindLong(8, value.getTargetTime());
        stmt.bindLong(9, value.getThisTargetNum());
        final String _tmp_2;
        // UUID is stored in its standard text form, or NULL when absent.
        _tmp_2 = __typeConvertUtil.uuidToString(value.getUuid());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfSportRecord = new EntityDeletionOrUpdateAdapter<SportRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a unique constraint, SQLite deletes
        // the conflicting rows and then applies the update. The eleventh placeholder is the WHERE
        // key.
        return "UPDATE OR REPLACE `sport_record` SET `id` = ?,`count` = ?,`date` = ?,`duration` = ?,`sport_mode` = ?,`sport_type` = ?,`target_num` = ?,`target_time` = ?,`this_target_num` = ?,`uuid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportRecord value) {
        // Bindings 1 to 10 mirror the insert adapter exactly, so both must change together when a
        // column changes.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        final Long _tmp;
        _tmp = __typeConvertUtil.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getDuration());
        final Integer _tmp_1;
        _tmp_1 = __typeConvertUtil.sportModeToInteger(value.getSportMode());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getSportType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __SportType_enumToString(value.getSportType()));
        }
        stmt.bindLong(7, value.getTargetNum());
        stmt.bindLong(8, value.getTargetTime());
        stmt.bindLong(9, value.getThisTargetNum());
        final String _tmp_2;
        _tmp_2 = __typeConvertUtil.uuidToString(value.getUuid());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // The same id goes into the WHERE clause, so the update rewrites the row in place and
        // never moves a record to a different id.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM sport_record";
        return _query;
      }
    };
  }

  @Override
  public void add(SportRecord record) {
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSportRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // it is never returned for reuse while still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here; an empty
      // table simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing lets later deleteAll calls reuse the same compiled statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SportRecord> getAll() {
    // Newest first by stored epoch milliseconds. SQLite treats NULL as smaller than any value, so
    // rows without a date come last.
    final String _sql = "SELECT * FROM sport_record ORDER BY date DESC";
    // The second argument is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if the
      // table lacks a column, which stops the read before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_mode");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
      final int _cursorIndexOfTargetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "target_num");
      final int _cursorIndexOfTargetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "target_time");
      final int _cursorIndexOfThisTargetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "this_target_num");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<SportRecord> _result = new ArrayList<SportRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportRecord _item;
        _item = new SportRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final Date _tmpDate;
        final Long _tmp;
        // Nullable columns are checked with isNull first, so SQL NULL reaches the converter as
        // null instead of a primitive value.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __typeConvertUtil.longToDate(_tmp);
        _item.setDate(_tmpDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final SportMode _tmpSportMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSportMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSportMode);
        }
        // integerToSportMode never returns null: a NULL or unrecognized stored number reads back
        // as FREE.
        _tmpSportMode = __typeConvertUtil.integerToSportMode(_tmp_1);
        _item.setSportMode(_tmpSportMode);
        final SportType _tmpSportType;
        final String _tmp_2;
        // No isNull check here; a NULL sport_type reads as a null string, which maps to a null
        // SportType. Any text other than the four known names throws and aborts the whole read.
        _tmp_2 = _cursor.getString(_cursorIndexOfSportType);
        _tmpSportType = __SportType_stringToEnum(_tmp_2);
        _item.setSportType(_tmpSportType);
        final int _tmpTargetNum;
        _tmpTargetNum = _cursor.getInt(_cursorIndexOfTargetNum);
        _item.setTargetNum(_tmpTargetNum);
        final int _tmpTargetTime;
        _tmpTargetTime = _cursor.getInt(_cursorIndexOfTargetTime);
        _item.setTargetTime(_tmpTargetTime);
        final int _tmpThisTargetNum;
        _tmpThisTargetNum = _cursor.getInt(_cursorIndexOfThisTargetNum);
        _item.setThisTargetNum(_tmpThisTargetNum);
        final UUID _tmpUuid;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUuid);
        }
        _tmpUuid = __typeConvertUtil.stringToUuid(_tmp_3);
        _item.setUuid(_tmpUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to Room, on both normal
      // return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SportRecord> getSportRecordByDate(Date startDate, Date endDate) {
    // BETWEEN includes both ends, compared as epoch milliseconds. For start 1000 and end 2000,
    // rows dated 1000, 1500 and 2000 match. If start is later than end, nothing matches.
    final String _sql = "SELECT * FROM sport_record WHERE (date BETWEEN  ? AND ?) ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // A null start or end date is bound as NULL, and BETWEEN with NULL is never true, so the
    // result is then an empty list.
    _tmp = __typeConvertUtil.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __typeConvertUtil.dateToLong(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_mode");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
      final int _cursorIndexOfTargetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "target_num");
      final int _cursorIndexOfTargetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "target_time");
      final int _cursorIndexOfThisTargetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "this_target_num");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      // Rows are mapped exactly as in getAll, with the same null handling and the same exception
      // on an unknown sport type.
      final List<SportRecord> _result = new ArrayList<SportRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportRecord _item;
        _item = new SportRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final Date _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __typeConvertUtil.longToDate(_tmp_2);
        _item.setDate(_tmpDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final SportMode _tmpSportMode;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSportMode)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSportMode);
        }
        _tmpSportMode = __typeConvertUtil.integerToSportMode(_tmp_3);
        _item.setSportMode(_tmpSportMode);
        final SportType _tmpSportType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSportType);
        _tmpSportType = __SportType_stringToEnum(_tmp_4);
        _item.setSportType(_tmpSportType);
        final int _tmpTargetNum;
        _tmpTargetNum = _cursor.getInt(_cursorIndexOfTargetNum);
        _item.setTargetNum(_tmpTargetNum);
        final int _tmpTargetTime;
        _tmpTargetTime = _cursor.getInt(_cursorIndexOfTargetTime);
        _item.setTargetTime(_tmpTargetTime);
        final int _tmpThisTargetNum;
        _tmpThisTargetNum = _cursor.getInt(_cursorIndexOfThisTargetNum);
        _item.setThisTargetNum(_tmpThisTargetNum);
        final UUID _tmpUuid;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUuid);
        }
        _tmpUuid = __typeConvertUtil.stringToUuid(_tmp_5);
        _item.setUuid(_tmpUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SportRecord getSportRecordById(UUID id) {
    // Matches on the uuid text column, not on the numeric id.
    final String _sql = "SELECT * FROM sport_record WHERE uuid == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // A null id is bound as NULL. In SQL, uuid == NULL is never true, so the method then returns
    // null.
    _tmp = __typeConvertUtil.uuidToString(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_mode");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
      final int _cursorIndexOfTargetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "target_num");
      final int _cursorIndexOfTargetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "target_time");
      final int _cursorIndexOfThisTargetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "this_target_num");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final SportRecord _result;
      // Only the first row is read; if several rows shared a uuid, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new SportRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __typeConvertUtil.longToDate(_tmp_1);
        _result.setDate(_tmpDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final SportMode _tmpSportMode;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSportMode)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSportMode);
        }
        _tmpSportMode = __typeConvertUtil.integerToSportMode(_tmp_2);
        _result.setSportMode(_tmpSportMode);
        final SportType _tmpSportType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSportType);
        _tmpSportType = __SportType_stringToEnum(_tmp_3);
        _result.setSportType(_tmpSportType);
        final int _tmpTargetNum;
        _tmpTargetNum = _cursor.getInt(_cursorIndexOfTargetNum);
        _result.setTargetNum(_tmpTargetNum);
        final int _tmpTargetTime;
        _tmpTargetTime = _cursor.getInt(_cursorIndexOfTargetTime);
        _result.setTargetTime(_tmpTargetTime);
        final int _tmpThisTargetNum;
        _tmpThisTargetNum = _cursor.getInt(_cursorIndexOfThisTargetNum);
        _result.setThisTargetNum(_tmpThisTargetNum);
        final UUID _tmpUuid;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUuid);
        }
        _tmpUuid = __typeConvertUtil.stringToUuid(_tmp_4);
        _result.setUuid(_tmpUuid);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SportRecord> getSportRecordByMode(SportMode sportMode) {
    // No ORDER BY, so the order of the returned rows is not defined.
    final String _sql = "SELECT * FROM sport_record WHERE sport_mode == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // A null mode is bound as NULL, which matches no row, so the result is empty. Rows stored with
    // a NULL sport_mode are therefore reachable only through getAll or the date query.
    _tmp = __typeConvertUtil.sportModeToInteger(sportMode);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_mode");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
      final int _cursorIndexOfTargetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "target_num");
      final int _cursorIndexOfTargetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "target_time");
      final int _cursorIndexOfThisTargetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "this_target_num");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      // An empty list is returned when no row has the requested mode.
      final List<SportRecord> _result = new ArrayList<SportRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportRecord _item;
        _item = new SportRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __typeConvertUtil.longToDate(_tmp_1);
        _item.setDate(_tmpDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final SportMode _tmpSportMode;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSportMode)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSportMode);
        }
        _tmpSportMode = __typeConvertUtil.integerToSportMode(_tmp_2);
        _item.setSportMode(_tmpSportMode);
        final SportType _tmpSportType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSportType);
        _tmpSportType = __SportType_stringToEnum(_tmp_3);
        _item.setSportType(_tmpSportType);
        final int _tmpTargetNum;
        _tmpTargetNum = _cursor.getInt(_cursorIndexOfTargetNum);
        _item.setTargetNum(_tmpTargetNum);
        final int _tmpTargetTime;
        _tmpTargetTime = _cursor.getInt(_cursorIndexOfTargetTime);
        _item.setTargetTime(_tmpTargetTime);
        final int _tmpThisTargetNum;
        _tmpThisTargetNum = _cursor.getInt(_cursorIndexOfThisTargetNum);
        _item.setThisTargetNum(_tmpThisTargetNum);
        final UUID _tmpUuid;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUuid);
        }
        _tmpUuid = __typeConvertUtil.stringToUuid(_tmp_4);
        _item.setUuid(_tmpUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(SportRecord record) {
    // Like add, the update is committed only if handle returns without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is ignored here. A record whose id
      // matches no row updates nothing and raises no error.
      __updateAdapterOfSportRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Gives each constant's name for the sport_type column. A SportType constant without a case here
   * reaches the default branch and throws, so the switch must grow with the enum.
   */
  private String __SportType_enumToString(SportType _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case JUMP_ROPE: return "JUMP_ROPE";
      case HIGH_KNEE: return "HIGH_KNEE";
      case JUMP_JACK: return "JUMP_JACK";
      case HULA_LOPE: return "HULA_LOPE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The match is exact and case-sensitive: jump_rope, for example, is not recognised and throws
   * IllegalArgumentException.
   */
  private SportType __SportType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "JUMP_ROPE": return SportType.JUMP_ROPE;
        case "HIGH_KNEE": return SportType.HIGH_KNEE;
        case "JUMP_JACK": return SportType.JUMP_JACK;
        case "HULA_LOPE": return SportType.HULA_LOPE;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * An empty list means no converter instance has to be supplied from outside; the one this class
   * uses is created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
