/*
 * Carries out the organization table's statements on a RoomDatabase. It provides an entity-binding
 * insert, shared compiled statements for the edit, the single delete and the full delete, and a
 * LiveData read that maps rows to OrganizationEntity. Each write checks the calling context, runs
 * in its own transaction, and returns any borrowed statement in a finally block. The read's query
 * object is pooled and freed only when its callable is garbage collected.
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

import com.alrerix.alrerix.core.room.entity.OrganizationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDao_Impl implements OrganizationDao {
  private final RoomDatabase __db;

  // Writes all ten columns, including student_id and created_at, which the update statement never
  // touches.
  private final EntityInsertionAdapter<OrganizationEntity> __insertionAdapterOfOrganizationEntity;

  // Shared compiled edit statement; its eight placeholders run from name through last_modify, with
  // id last.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Shared compiled single-row delete keyed on id.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganizationEntity = new EntityInsertionAdapter<OrganizationEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n takes the nth listed column, so the bind method below must follow this
        // order exactly. REPLACE deletes a row that clashes on a unique key and inserts this one,
        // so none of the old row's values survive.
        return "INSERT OR REPLACE INTO `organization`(`id`,`student_id`,`name`,`job_title`,`start_date`,`end_date`,`current_org`,`description`,`created_at`,`last_modify`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationEntity value) {
        // Nullable Strings are bound as SQL NULL, since bindString does not accept null.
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
        if (value.getJobTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJobTitle());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        // current_org is bound as an integer with no null branch.
        stmt.bindLong(7, value.getCurrentOrg());
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedAt());
        }
        if (value.getLastModify() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastModify());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE organization SET name = ?, job_title = ?, start_date = ?, end_date = ?, current_org = ?, description = ?, last_modify = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM organization WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM organization";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OrganizationEntity organizationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganizationEntity.insert(organizationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites seven columns of the row whose id matches. Example: update("7", "Club", "Chair", s,
  // null, 1, d, m) stores a NULL end_date and current_org 1 on row 7. A null or unknown id changes
  // no row, because WHERE id = NULL never matches.
  @Override
  public void update(final String id, final String name, final String jobTitle,
      final String startDate, final String endDate, final int currentOrg, final String description,
      final String lastModify) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // The bind order follows the SQL, not the parameter list: id comes first in the signature but
    // is bound last, at index 8.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (jobTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jobTitle);
    }
    _argIndex = 3;
    if (startDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    // currentOrg is stored as given; nothing limits it to 0 or 1.
    _stmt.bindLong(_argIndex, currentOrg);
    _argIndex = 6;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 7;
    if (lastModify == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastModify);
    }
    _argIndex = 8;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is ignored, so the caller never learns that an id was missed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even if execution throws;
      // otherwise every later update would compile a new statement.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Deletes only the rows whose id equals the argument; a null id matches nothing.
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Empties the table in one transaction; on an empty table it changes nothing and does not fail.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row in no set order. The LiveData runs its query again after each committed
  // change to organization, including changes made by this class's insert, update and delete
  // methods.
  @Override
  public LiveData<List<OrganizationEntity>> getAllOrganization() {
    final String _sql = "SELECT * FROM organization";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"organization"}, false, new Callable<List<OrganizationEntity>>() {
      @Override
      public List<OrganizationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once per query, before the row loop; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "job_title");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfCurrentOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "current_org");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
          // An empty table gives an empty list, never null.
          final List<OrganizationEntity> _result = new ArrayList<OrganizationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrganizationEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpStudentID;
            _tmpStudentID = _cursor.getString(_cursorIndexOfStudentID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpJobTitle;
            _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            final int _tmpCurrentOrg;
            _tmpCurrentOrg = _cursor.getInt(_cursorIndexOfCurrentOrg);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpLastModify;
            _tmpLastModify = _cursor.getString(_cursorIndexOfLastModify);
            // The constructor arguments follow the table's column order. Swapping two String
            // arguments would still compile but would exchange their fields.
            _item = new OrganizationEntity(_tmpId,_tmpStudentID,_tmpName,_tmpJobTitle,_tmpStartDate,_tmpEndDate,_tmpCurrentOrg,_tmpDescription,_tmpCreatedAt,_tmpLastModify);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the pooled query once the callable is garbage collected, since every new run reuses
      // it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
