/*
 * Declares Room access to the organization table: full-row inserts that replace a clashing row, an
 * edit of one row's descriptive columns by id, deletion of one row or all rows, and an observable
 * read of the whole table.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrerix.alrerix.core.room.entity.OrganizationEntity;

import java.util.List;

@Dao
public interface OrganizationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OrganizationEntity organizationEntity);

    /**
     * student_id and created_at are not in the SET list, so an edit keeps their inserted values.
     */
    @Query("UPDATE organization SET name = :name, job_title = :jobTitle, start_date = :startDate, end_date = :endDate, current_org = :currentOrg, description = :description, last_modify = :lastModify WHERE id = :id")
    void update(String id, String name, String jobTitle, String startDate, String endDate, int currentOrg, String description, String lastModify);

    @Query("DELETE FROM organization WHERE id = :id")
    void delete(String id);

    @Query("DELETE FROM organization")
    void deleteAll();

    @Query("SELECT * FROM organization")
    LiveData<List<OrganizationEntity>> getAllOrganization();
}
