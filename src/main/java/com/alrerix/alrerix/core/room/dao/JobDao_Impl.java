/*
 * Carries out the job table's access on a RoomDatabase. Values are bound into prepared SQLite
 * statements, and cursor rows are mapped back to JobEntity objects. Each write first checks the
 * calling context and runs inside its own database transaction; the update statements also borrow
 * a shared compiled statement and return it afterwards. The two reads give Room's invalidation
 * tracker a callable that runs the SELECT again whenever the job table changes, and both reads
 * share one private converter that turns the current cursor row into an entity.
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

import com.alrerix.alrerix.core.room.entity.JobEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JobDao_Impl implements JobDao {
  // The database that every statement and transaction in this class runs against; the adapter and
  // shared statements below are bound to it as well.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once and, for each insert, copies a JobEntity's 30 properties
  // into its placeholders.
  private final EntityInsertionAdapter<JobEntity> __insertionAdapterOfJobEntity;

  // Reusable compiled UPDATE for the favorite fields; each acquire of it must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  // Reusable compiled UPDATE that marks one row applied, with the same acquire and release pairing
  // as the favorite statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateApplied;

  // Only builds the statement holders; Room compiles each SQL string the first time its holder is
  // acquired.
  public JobDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobEntity = new EntityInsertionAdapter<JobEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives column n of this list, so the bind method below must keep exactly
        // the same order. REPLACE deletes a row that clashes on a unique or primary key and
        // inserts this one in its place, so no value from the replaced row is kept.
        return "INSERT OR REPLACE INTO `job`(`id`,`student_id`,`job_position`,`job_function`,`work_location`,`min_salary`,`max_salary`,`post_ends`,`career_path`,`company_id`,`company_name`,`company_highlight`,`company_logo`,`favorite`,`applied`,`reviewed`,`rejected`,`hired`,`viewed_date`,`favorite_date`,`applied_date`,`reviewed_date`,`rejected_date`,`hired_date`,`interview_one_date`,`interview_two_date`,`interview_three_date`,`interview_four_date`,`complete_interview`,`is_from_event`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JobEntity value) {
        // bindString does not accept null, so each nullable String is tested first and stored as
        // SQL NULL when absent. For example, a job with no company logo binds NULL at index 13.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getStudentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentID());
        }
        if (value.getJobPosition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJobPosition());
        }
        if (value.getJobFunction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJobFunction());
        }
        if (value.getWorkLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorkLocation());
        }
        if (value.getMinSalary() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMinSalary());
        }
        if (value.getMaxSalary() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMaxSalary());
        }
        if (value.getPostEnds() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPostEnds());
        }
        if (value.getCareerPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCareerPath());
        }
        if (value.getCompanyID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompanyID());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompanyName());
        }
        if (value.getCompanyHighlight() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCompanyHighlight());
        }
        if (value.getCompanyLogo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCompanyLogo());
        }
        // The five status flags are bound directly as integers, with no null branch.
        stmt.bindLong(14, value.getFavorite());
        stmt.bindLong(15, value.getApplied());
        stmt.bindLong(16, value.getReviewed());
        stmt.bindLong(17, value.getRejected());
        stmt.bindLong(18, value.getHired());
        if (value.getViewedDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getViewedDate());
        }
        if (value.getFavoriteDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFavoriteDate());
        }
        if (value.getAppliedDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAppliedDate());
        }
        if (value.getReviewedDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReviewedDate());
        }
        if (value.getRejectedDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRejectedDate());
        }
        if (value.getHiredDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHiredDate());
        }
        if (value.getInterviewOneDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInterviewOneDate());
        }
        if (value.getInterviewTwoDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getInterviewTwoDate());
        }
        if (value.getInterviewThreeDate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInterviewThreeDate());
        }
        if (value.getInterviewFourDate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getInterviewFourDate());
        }
        // Indexes 29 and 30 close the column list. Adding a column means extending the SQL, this
        // method and the cursor converter together.
        stmt.bindLong(29, value.getCompleteInterview());
        stmt.bindLong(30, value.getIsFromEvent());
      }
    };
    // The arguments in this SQL come in the order favorite, date, then id, and the binding in
    // updateFavorite follows that order.
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE job SET favorite = ?, favorite_date = ? WHERE id = ?";
        return _query;
      }
    };
    // The applied value is the literal 1 in the SQL, so only the date and the id are bound.
    this.__preparedStmtOfUpdateApplied = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE job SET applied = 1, applied_date = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final JobEntity jobEntity) {
    // Room refuses this blocking call if the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The write commits only if setTransactionSuccessful is reached. If the insert throws, that
    // call is skipped and endTransaction rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfJobEntity.insert(jobEntity);
      __db.setTransactionSuccessful();
    } finally {
      // When this ends the outermost transaction, Room's invalidation tracker checks for changes
      // to job, which is what makes the LiveData reads run their queries again.
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavorite(final String id, final int favorite, final String favoriteDate) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller holds it, so
    // the bindings below overwrite any left from a previous call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    int _argIndex = 1;
    // favorite is written as given; the query does not limit it to 0 or 1.
    _stmt.bindLong(_argIndex, favorite);
    _argIndex = 2;
    if (favoriteDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, favoriteDate);
    }
    _argIndex = 3;
    // A null id binds NULL, and WHERE id = NULL is never true in SQL, so the update then changes
    // no row. An unknown id likewise changes nothing and raises no error.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so callers cannot tell whether the id matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even when the update throws; while
      // it stays held, each later call would compile a new statement.
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  // Example: updateApplied("42", d) sets applied to 1 and applied_date to d on the row with id 42.
  // No statement in this class sets applied back to 0.
  @Override
  public void updateApplied(final String id, final String appliedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApplied.acquire();
    int _argIndex = 1;
    // A null appliedDate still marks the row applied but leaves applied_date NULL, and such rows
    // sort last in getAllAppliedJob's descending order.
    if (appliedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appliedDate);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateApplied.release(_stmt);
    }
  }

  @Override
  public LiveData<List<JobEntity>> getAllAppliedJob() {
    // applied_date is compared as stored text, so the order is chronological only when the date
    // strings sort correctly as text, as year-first formats do.
    final String _sql = "SELECT * FROM job WHERE applied = 1 ORDER BY applied_date DESC";
    // The query has no parameters, hence 0 bind slots. The pooled RoomSQLiteQuery is kept for the
    // LiveData's lifetime and handed back in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call() again off the main thread while the LiveData has observers, and again after
    // each commit that touches job. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"job"}, false, new Callable<List<JobEntity>>() {
      @Override
      public List<JobEntity> call() throws Exception {
        // The final false tells DBUtil not to copy the cursor into memory; the cursor is read and
        // closed here instead.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Presized to the row count; an empty result gives an empty list, never null.
          final List<JobEntity> _result = new ArrayList<JobEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Each row goes through the shared converter, which looks up the column indexes again
            // for every row.
            _result.add(__entityCursorConverter_comAlrerixAlrerixCoreRoomEntityJobEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object once the callable is garbage collected. The query is
      // reused on every new run, so it cannot be released after a single call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<JobEntity> getJob(final String id) {
    final String _sql = "SELECT * FROM job WHERE id = ?";
    // One bind slot for the id; it is bound once here and reused by every later run of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Observers receive this row again after any change to the job table, not only after changes
    // to this id's row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"job"}, false, new Callable<JobEntity>() {
      @Override
      public JobEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final JobEntity _result;
          // Only the first row is read. A missing id gives null rather than an exception, so
          // observers must handle a null value.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comAlrerixAlrerixCoreRoomEntityJobEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released the same way as in getAllAppliedJob.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds one JobEntity from the cursor's current row, so the caller must already have positioned
  // the cursor on a row. Columns are found by name, so the SELECT * column order does not matter,
  // but a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
  private JobEntity __entityCursorConverter_comAlrerixAlrerixCoreRoomEntityJobEntity(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(cursor, "student_id");
    final int _cursorIndexOfJobPosition = CursorUtil.getColumnIndexOrThrow(cursor, "job_position");
    final int _cursorIndexOfJobFunction = CursorUtil.getColumnIndexOrThrow(cursor, "job_function");
    final int _cursorIndexOfWorkLocation = CursorUtil.getColumnIndexOrThrow(cursor, "work_location");
    final int _cursorIndexOfMinSalary = CursorUtil.getColumnIndexOrThrow(cursor, "min_salary");
    final int _cursorIndexOfMaxSalary = CursorUtil.getColumnIndexOrThrow(cursor, "max_salary");
    final int _cursorIndexOfPostEnds = CursorUtil.getColumnIndexOrThrow(cursor, "post_ends");
    final int _cursorIndexOfCareerPath = CursorUtil.getColumnIndexOrThrow(cursor, "career_path");
    final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(cursor, "company_id");
    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
    final int _cursorIndexOfCompanyHighlight = CursorUtil.getColumnIndexOrThrow(cursor, "company_highlight");
    final int _cursorIndexOfCompanyLogo = CursorUtil.getColumnIndexOrThrow(cursor, "company_logo");
    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
    final int _cursorIndexOfApplied = CursorUtil.getColumnIndexOrThrow(cursor, "applied");
    final int _cursorIndexOfReviewed = CursorUtil.getColumnIndexOrThrow(cursor, "reviewed");
    final int _cursorIndexOfRejected = CursorUtil.getColumnIndexOrThrow(cursor, "rejected");
    final int _cursorIndexOfHired = CursorUtil.getColumnIndexOrThrow(cursor, "hired");
    final int _cursorIndexOfViewedDate = CursorUtil.getColumnIndexOrThrow(cursor, "viewed_date");
    final int _cursorIndexOfFavoriteDate = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_date");
    final int _cursorIndexOfAppliedDate = CursorUtil.getColumnIndexOrThrow(cursor, "applied_date");
    final int _cursorIndexOfReviewedDate = CursorUtil.getColumnIndexOrThrow(cursor, "reviewed_date");
    final int _cursorIndexOfRejectedDate = CursorUtil.getColumnIndexOrThrow(cursor, "rejected_date");
    final int _cursorIndexOfHiredDate = CursorUtil.getColumnIndexOrThrow(cursor, "hired_date");
    final int _cursorIndexOfInterviewOneDate = CursorUtil.getColumnIndexOrThrow(cursor, "interview_one_date");
    final int _cursorIndexOfInterviewTwoDate = CursorUtil.getColumnIndexOrThrow(cursor, "interview_two_date");
    final int _cursorIndexOfInterviewThreeDate = CursorUtil.getColumnIndexOrThrow(cursor, "interview_three_date");
    final int _cursorIndexOfInterviewFourDate = CursorUtil.getColumnIndexOrThrow(cursor, "interview_four_date");
    final int _cursorIndexOfCompleteInterview = CursorUtil.getColumnIndexOrThrow(cursor, "complete_interview");
    final int _cursorIndexOfIsFromEvent = CursorUtil.getColumnIndexOrThrow(cursor, "is_from_event");
    final String _tmpId;
    // The String columns are read with getString in the same order the bind method writes them.
    _tmpId = cursor.getString(_cursorIndexOfId);
    final String _tmpStudentID;
    _tmpStudentID = cursor.getString(_cursorIndexOfStudentID);
    final String _tmpJobPosition;
    _tmpJobPosition = cursor.getString(_cursorIndexOfJobPosition);
    final String _tmpJobFunction;
    _tmpJobFunction = cursor.getString(_cursorIndexOfJobFunction);
    final String _tmpWorkLocation;
    _tmpWorkLocation = cursor.getString(_cursorIndexOfWorkLocation);
    final String _tmpMinSalary;
    _tmpMinSalary = cursor.getString(_cursorIndexOfMinSalary);
    final String _tmpMaxSalary;
    _tmpMaxSalary = cursor.getString(_cursorIndexOfMaxSalary);
    final String _tmpPostEnds;
    _tmpPostEnds = cursor.getString(_cursorIndexOfPostEnds);
    final String _tmpCareerPath;
    _tmpCareerPath = cursor.getString(_cursorIndexOfCareerPath);
    final String _tmpCompanyID;
    _tmpCompanyID = cursor.getString(_cursorIndexOfCompanyID);
    final String _tmpCompanyName;
    _tmpCompanyName = cursor.getString(_cursorIndexOfCompanyName);
    final String _tmpCompanyHighlight;
    _tmpCompanyHighlight = cursor.getString(_cursorIndexOfCompanyHighlight);
    final String _tmpCompanyLogo;
    _tmpCompanyLogo = cursor.getString(_cursorIndexOfCompanyLogo);
    final int _tmpFavorite;
    // The flags are read as ints, matching the integers the bind method and updateFavorite store.
    _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
    final int _tmpApplied;
    _tmpApplied = cursor.getInt(_cursorIndexOfApplied);
    final int _tmpReviewed;
    _tmpReviewed = cursor.getInt(_cursorIndexOfReviewed);
    final int _tmpRejected;
    _tmpRejected = cursor.getInt(_cursorIndexOfRejected);
    final int _tmpHired;
    _tmpHired = cursor.getInt(_cursorIndexOfHired);
    final String _tmpViewedDate;
    _tmpViewedDate = cursor.getString(_cursorIndexOfViewedDate);
    final String _tmpFavoriteDate;
    _tmpFavoriteDate = cursor.getString(_cursorIndexOfFavoriteDate);
    final String _tmpAppliedDate;
    _tmpAppliedDate = cursor.getString(_cursorIndexOfAppliedDate);
    final String _tmpReviewedDate;
    _tmpReviewedDate = cursor.getString(_cursorIndexOfReviewedDate);
    final String _tmpRejectedDate;
    _tmpRejectedDate = cursor.getString(_cursorIndexOfRejectedDate);
    final String _tmpHiredDate;
    _tmpHiredDate = cursor.getString(_cursorIndexOfHiredDate);
    final String _tmpInterviewOneDate;
    _tmpInterviewOneDate = cursor.getString(_cursorIndexOfInterviewOneDate);
    final String _tmpInterviewTwoDate;
    _tmpInterviewTwoDate = cursor.getString(_cursorIndexOfInterviewTwoDate);
    final String _tmpInterviewThreeDate;
    _tmpInterviewThreeDate = cursor.getString(_cursorIndexOfInterviewThreeDate);
    final String _tmpInterviewFourDate;
    _tmpInterviewFourDate = cursor.getString(_cursorIndexOfInterviewFourDate);
    final int _tmpCompleteInterview;
    _tmpCompleteInterview = cursor.getInt(_cursorIndexOfCompleteInterview);
    final int _tmpIsFromEvent;
    _tmpIsFromEvent = cursor.getInt(_cursorIndexOfIsFromEvent);
    // The argument order must match JobEntity's constructor parameter list. Swapping two String
    // columns here would still compile but would silently exchange their fields.
    return new JobEntity(_tmpId,_tmpStudentID,_tmpJobPosition,_tmpJobFunction,_tmpWorkLocation,_tmpMinSalary,_tmpMaxSalary,_tmpPostEnds,_tmpCareerPath,_tmpCompanyID,_tmpCompanyName,_tmpCompanyHighlight,_tmpCompanyLogo,_tmpFavorite,_tmpApplied,_tmpReviewed,_tmpRejected,_tmpHired,_tmpViewedDate,_tmpFavoriteDate,_tmpAppliedDate,_tmpReviewedDate,_tmpRejectedDate,_tmpHiredDate,_tmpInterviewOneDate,_tmpInterviewTwoDate,_tmpInterviewThreeDate,_tmpInterviewFourDate,_tmpCompleteInterview,_tmpIsFromEvent);
  }
}
