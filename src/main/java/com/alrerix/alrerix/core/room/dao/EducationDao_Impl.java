/*
 * Implements EducationDao over one RoomDatabase with a reusable insert statement and a shared
 * update statement. insert writes all fourteen columns of an entity. update writes the eleven
 * editable columns and uses the id in its WHERE clause. Each runs in its own transaction, which
 * commits only if execution succeeds. Text values are tested for null before binding, while the
 * int columns degree_id, completed_study and show_score are bound directly with bindLong.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrerix.alrerix.core.room.entity.EducationEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EducationDao_Impl implements EducationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EducationEntity> __insertionAdapterOfEducationEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public EducationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEducationEntity = new EntityInsertionAdapter<EducationEntity>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders, which bind below fills as 1 to 14 in exactly this column order,
        // so any added column needs a matching bind at the same index.
        return "INSERT OR REPLACE INTO `education`(`id`,`student_id`,`name`,`degree_id`,`degree_name`,`field_of_Study`,`start_date`,`end_date`,`completed_study`,`score`,`show_score`,`description`,`created_at`,`last_modify`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EducationEntity value) {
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
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Index 4 is degree_id, an int, so it is bound as a long with no null test; indexes 9 and
        // 11 are handled the same way.
        stmt.bindLong(4, value.getDegreeID());
        if (value.getDegreeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDegreeName());
        }
        if (value.getFieldOfStudy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFieldOfStudy());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndDate());
        }
        stmt.bindLong(9, value.getCompletedStudy());
        if (value.getScore() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScore());
        }
        stmt.bindLong(11, value.getShowScore());
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedAt());
        }
        if (value.getLastModify() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastModify());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE id placeholder is the twelfth, after the eleven SET values.
        final String _query = "UPDATE education SET name = ?, degree_id = ?, degree_name = ?, field_of_Study = ?, start_date = ?, end_date = ?, completed_study = ?, score = ?, show_score = ?, description = ?, last_modify = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EducationEntity educationEntity) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, leaving
    // the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEducationEntity.insert(educationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String id, final String name, final int degreeID,
      final String degreeName, final String fieldOfStudy, final String startDate,
      final String endDate, final int completedStudy, final String score, final int showScore,
      final String description, final String lastModify) {
    __db.assertNotSuspendingTransaction();
    // Taken from the shared statement before binding; the finally block gives it back even when
    // execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Indexes follow the SQL text: e.g. update("e1", "Math", 3, ...) binds "Math" at 1, 3 at 2 and
    // "e1" last at 12, although id is the first parameter.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, degreeID);
    _argIndex = 3;
    if (degreeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, degreeName);
    }
    _argIndex = 4;
    if (fieldOfStudy == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fieldOfStudy);
    }
    _argIndex = 5;
    if (startDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    // completedStudy and showScore, at 7 and 9, are ints, so they can never be NULL in this
    // statement.
    _stmt.bindLong(_argIndex, completedStudy);
    _argIndex = 8;
    if (score == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, score);
    }
    _argIndex = 9;
    _stmt.bindLong(_argIndex, showScore);
    _argIndex = 10;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 11;
    if (lastModify == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastModify);
    }
    _argIndex = 12;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction opens; only the execution itself is inside it.
    __db.beginTransaction();
    try {
      // The number of rows changed is ignored, so an unknown id updates nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }
}
