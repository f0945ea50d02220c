/*
 * Implements the AppDao persistence contract over a Room database, storing AppEntity objects as
 * rows of the `AppEntity` table. The constructor builds one reusable statement holder per write,
 * and the suspending methods hand callables to CoroutinesRoom.execute, which runs them off the
 * caller and resumes the continuation with the result. Writes wrap their statement in a
 * begin/setSuccessful/end transaction, so any exception rolls the change back. Reads map cursor
 * rows to AppEntity by looking up column indexes by name. getAllWithObserver re-runs its query
 * whenever the table is invalidated, and clearPrimaryKey is the only blocking method.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity.AppEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AppDao_Impl implements AppDao {
  /**
   * The single database that every adapter, shared statement and query below is bound to; all
   * writes and reads go through its transactions and invalidation tracker.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<AppEntity> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<AppEntity> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<AppEntity> updateAdapter;

  /**
   * Shared statements compile their SQL once and are handed out by acquire(); each acquire below
   * is paired with a release in a finally block so the compiled statement can be reused.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public final SharedSQLiteStatement resetSequenceStatement;

  public AppDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<AppEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 is turned into NULL by nullif, so the column's own key rule picks the stored
        // uid instead of 0; any other uid is inserted as given. OR ABORT makes a conflicting row
        // throw, which the caller's transaction then rolls back.
        return "INSERT OR ABORT INTO `AppEntity` (`position`,`name`,`app_link`,`image`,`is_trending`,`uid`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEntity value) {
        // Parameters are bound in the column order of the INSERT text: position, name, app_link,
        // image, is_trending, uid. Changing one list without the other shifts every value into the
        // wrong column.
        stmt.bindLong(1, value.getPosition());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getApp_link() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApp_link());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers below treat any nonzero value as true.
        final int _tmp;
        _tmp = value.is_trending() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getUid());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AppEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by uid alone, so only the entity's uid has to be correct for a delete;
        // an entity whose uid matches no row deletes nothing.
        return "DELETE FROM `AppEntity` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEntity value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppEntity>(__db) {
      @Override
      public String createQuery() {
        // The uid is both set and used in the WHERE clause, so an update rewrites the row with the
        // same uid and cannot move a row to a new key.
        return "UPDATE OR ABORT `AppEntity` SET `position` = ?,`name` = ?,`app_link` = ?,`image` = ?,`is_trending` = ?,`uid` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEntity value) {
        stmt.bindLong(1, value.getPosition());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getApp_link() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApp_link());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        final int _tmp;
        _tmp = value.is_trending() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Index 6 fills the SET `uid` and index 7 fills the WHERE `uid`; both take the same value,
        // e.g. uid 5 gives "SET ..., uid = 5 WHERE uid = 5".
        stmt.bindLong(6, value.getUid());
        stmt.bindLong(7, value.getUid());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppEntity";
        return _query;
      }
    };
    this.resetSequenceStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the stored AUTOINCREMENT counter for this table back to 0; rows already present
        // keep their uid, and if the sequence table holds no entry for AppEntity the statement
        // changes nothing.
        final String _query = "UPDATE SQLITE_SEQUENCE SET seq = 0 WHERE name = 'AppEntity'";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final AppEntity entity, Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable inside its transaction context; endTransaction
    // in finally commits only if setTransactionSuccessful was reached, otherwise the insert is
    // rolled back.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final AppEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Executes the DELETE bound by uid; the number of deleted rows that handle returns is
          // discarded, so deleting a missing row completes normally.
          deleteAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final AppEntity[] entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // All entities in the array are updated inside one transaction, so a failure on any
          // element undoes the updates already made to earlier ones; an empty array commits
          // without changes.
          updateAdapter.handleMultiple(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void clearPrimaryKey() {
    // Unlike the other writes this runs synchronously on the calling thread; Room's assertion
    // rejects a call made from inside a coroutine-based transaction, where blocking would
    // deadlock.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = resetSequenceStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Release happens after endTransaction so the shared statement is returned even when the
      // update throws.
      resetSequenceStatement.release(_stmt);
    }
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the try so the finally block always has a statement to release; the
        // DELETE removes every row but does not touch the sequence counter, which clearPrimaryKey
        // handles.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<AppEntity>> $completion) {
    final String _sql = "SELECT * FROM AppEntity";
    // The query is acquired with 0 bind arguments because the SQL has no placeholders; it is
    // released in the callable's finally block once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read is not wrapped in a transaction, and the cancellation signal
    // lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AppEntity>>() {
      @Override
      public List<AppEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by name once before the loop, so the column order of SELECT *
          // does not matter; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppLink = CursorUtil.getColumnIndexOrThrow(_cursor, "app_link");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trending");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<AppEntity> _result = new ArrayList<AppEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppEntity _item;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpName;
            // Each text column is checked with isNull so a SQL NULL becomes a Java null instead of
            // being passed through getString.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApp_link;
            if (_cursor.isNull(_cursorIndexOfAppLink)) {
              _tmpApp_link = null;
            } else {
              _tmpApp_link = _cursor.getString(_cursorIndexOfAppLink);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final boolean _tmpIs_trending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrending);
            _tmpIs_trending = _tmp != 0;
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item = new AppEntity(_tmpPosition,_tmpName,_tmpApp_link,_tmpImage,_tmpIs_trending,_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<AppEntity>> getAllWithObserver() {
    final String _sql = "SELECT * FROM AppEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is re-run on each invalidation of the `AppEntity` table while the LiveData is
    // observed, so every insert, update or delete pushes a fresh list.
    return database.getInvalidationTracker().createLiveData(new String[]{"AppEntity"}, false, new Callable<List<AppEntity>>() {
      @Override
      public List<AppEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppLink = CursorUtil.getColumnIndexOrThrow(_cursor, "app_link");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trending");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final List<AppEntity> _result = new ArrayList<AppEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppEntity _item;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApp_link;
            if (_cursor.isNull(_cursorIndexOfAppLink)) {
              _tmpApp_link = null;
            } else {
              _tmpApp_link = _cursor.getString(_cursorIndexOfAppLink);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final boolean _tmpIs_trending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrending);
            _tmpIs_trending = _tmp != 0;
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item = new AppEntity(_tmpPosition,_tmpName,_tmpApp_link,_tmpImage,_tmpIs_trending,_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must survive for later re-runs and is
          // released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the callable is garbage collected, the last point at which no further re-query
        // can use the statement.
        _statement.release();
      }
    });
  }

  @Override
  public Object getApp(final String appLink, Continuation<? super AppEntity> $completion) {
    final String _sql = "SELECT * FROM AppEntity WHERE app_link = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null link is bound as NULL; since "app_link = NULL" is never true in SQL, that case always
    // returns null.
    if (appLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appLink);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AppEntity>() {
      @Override
      public AppEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppLink = CursorUtil.getColumnIndexOrThrow(_cursor, "app_link");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trending");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final AppEntity _result;
          // Only the first matching row is mapped; if several rows share the link the others are
          // ignored, and no match yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApp_link;
            if (_cursor.isNull(_cursorIndexOfAppLink)) {
              _tmpApp_link = null;
            } else {
              _tmpApp_link = _cursor.getString(_cursorIndexOfAppLink);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final boolean _tmpIs_trending;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTrending);
            _tmpIs_trending = _tmp != 0;
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _result = new AppEntity(_tmpPosition,_tmpName,_tmpApp_link,_tmpImage,_tmpIs_trending,_tmpUid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because every column maps to a primitive or a String; the boolean flag
   * is converted inline to 0 or 1 rather than through a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
