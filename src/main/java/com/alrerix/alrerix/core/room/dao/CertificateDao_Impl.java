/*
 * Implements CertificateDao with two prepared statements on one RoomDatabase. insert and update
 * each bind their values and run inside a transaction that commits only if execution does not
 * throw. All eight certificate columns are text, so each value goes through the same null test
 * before it is bound.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrerix.alrerix.core.room.entity.CertificateEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CertificateDao_Impl implements CertificateDao {
  private final RoomDatabase __db;

  // Reused for every insert; its bind fills placeholders 1 to 8 in the column order listed in
  // createQuery.
  private final EntityInsertionAdapter<CertificateEntity> __insertionAdapterOfCertificateEntity;

  // One compiled UPDATE shared across calls; each use must be paired with release.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public CertificateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCertificateEntity = new EntityInsertionAdapter<CertificateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `certificate`(`id`,`student_id`,`title`,`issued_by`,`issued_date`,`description`,`created_at`,`last_modify`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateEntity value) {
        // bindString does not accept null, so a missing value is written as SQL NULL instead.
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
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getIssuedBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIssuedBy());
        }
        if (value.getIssuedDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIssuedDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedAt());
        }
        if (value.getLastModify() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastModify());
        }
      }
    };
    // The placeholder order in this text must match the indexes that update binds.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE certificate SET title = ?, issued_by = ?, issued_date = ?, description = ?, last_modify = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CertificateEntity certificateEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCertificateEntity.insert(certificateEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String id, final String title, final String issuedBy,
      final String issuedDate, final String description, final String lastModify) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, and the finally block below returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Placeholders follow the SQL text, not the parameter list: the five SET values take indexes 1
    // to 5, and id is bound last at 6 although it is the first parameter.
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (issuedBy == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, issuedBy);
    }
    _argIndex = 3;
    if (issuedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, issuedDate);
    }
    _argIndex = 4;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 5;
    if (lastModify == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastModify);
    }
    _argIndex = 6;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so an id that matches no row changes nothing and
      // reports no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in finally, so the statement goes back even if the update
      // throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }
}
