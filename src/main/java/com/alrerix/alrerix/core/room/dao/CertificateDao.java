/*
 * Declares writes to the certificate table. insert adds a row or replaces a conflicting one.
 * update rewrites the title, issuer, issued date, description and last_modify of the row whose id
 * matches, and leaves student_id and created_at as they were.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrerix.alrerix.core.room.entity.CertificateEntity;

@Dao
public interface CertificateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CertificateEntity certificateEntity);

    @Query("UPDATE certificate SET title = :title, issued_by = :issuedBy, issued_date = :issuedDate, description = :description, last_modify = :lastModify WHERE id = :id")
    void update(String id, String title, String issuedBy, String issuedDate, String description, String lastModify);
}
