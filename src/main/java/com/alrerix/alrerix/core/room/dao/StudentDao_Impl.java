/*
 * Implements StudentDao against a RoomDatabase. insert binds all eleven StudentEntity fields into
 * an INSERT OR REPLACE statement. updateJobCategory reuses one shared prepared UPDATE statement.
 * getStudent returns LiveData that reruns its query each time Room's invalidation tracker reports
 * a change to the student table, and maps the first row back to a StudentEntity. Both writes run
 * inside a database transaction that is ended in a finally block.
 */
package com.alrerix.alrerix.core.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrerix.alrerix.core.room.entity.StudentEntity;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentDao_Impl implements StudentDao {
  private final RoomDatabase __db;

  // Holds the insert SQL and binds an entity to it; the bind indexes 1 to 11 follow the column
  // order in createQuery, so a new column must be added to both in the same place.
  private final EntityInsertionAdapter<StudentEntity> __insertionAdapterOfStudentEntity;

  // One compiled UPDATE statement shared across calls; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateJobCategory;

  public StudentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentEntity = new EntityInsertionAdapter<StudentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `student`(`id`,`first_name`,`last_name`,`email`,`address`,`phone_num`,`photo`,`complete`,`created_at`,`last_active`,`recommended_job_category_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentEntity value) {
        // Each nullable String is bound as SQL NULL when absent, so bindString only ever receives
        // a non-null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNum());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoto());
        }
        // The int fields cannot be null, so they are bound straight as longs with no null branch.
        stmt.bindLong(8, value.getComplete());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedAt());
        }
        if (value.getLastActive() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastActive());
        }
        stmt.bindLong(11, value.getRecommendedJobCategoryID());
      }
    };
    this.__preparedStmtOfUpdateJobCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE student SET recommended_job_category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StudentEntity studentEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentEntity.insert(studentEntity);
      // Marking success before endTransaction is what commits the insert; if insert throws, this
      // line is skipped and the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateJobCategory(final int jobCategoryID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block, so it is returned even when the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateJobCategory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, jobCategoryID);
    __db.beginTransaction();
    try {
      // The SQL has no WHERE clause, so every row gets the new category; with the one stored
      // student row, that is the student.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateJobCategory.release(_stmt);
    }
  }

  @Override
  public LiveData<StudentEntity> getStudent() {
    final String _sql = "SELECT * FROM student LIMIT 1";
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the table name "student" outside a transaction; the Callable runs once the LiveData
    // is observed and again after each change to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"student"}, false, new Callable<StudentEntity>() {
      @Override
      public StudentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on every run, and the lookup throws if the table
          // lacks a column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "last_active");
          final int _cursorIndexOfRecommendedJobCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_job_category_id");
          final StudentEntity _result;
          // LIMIT 1 leaves at most one row; an empty table gives a null result, and observers
          // receive that null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpPhoneNum;
            _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            final String _tmpPhoto;
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            final int _tmpComplete;
            _tmpComplete = _cursor.getInt(_cursorIndexOfComplete);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpLastActive;
            _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            final int _tmpRecommendedJobCategoryID;
            _tmpRecommendedJobCategoryID = _cursor.getInt(_cursorIndexOfRecommendedJobCategoryID);
            // The arguments follow the StudentEntity constructor order, which is not the order the
            // cursor indexes were read in.
            _result = new StudentEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpAddress,_tmpPhoneNum,_tmpPhoto,_tmpComplete,_tmpCreatedAt,_tmpLastActive,_tmpRecommendedJobCategoryID);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept because later
          // invalidations rerun the same query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query statement is released only when the Callable is finalized, since every rerun
        // reuses it.
        _statement.release();
      }
    });
  }
}
