/*
 * Declares writes to the education table. insert adds a row or replaces a conflicting one. update
 * sets eleven columns, from name to last_modify, on the row whose id matches; it leaves student_id
 * and created_at alone. degreeID, completedStudy and showScore are passed as ints.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrerix.alrerix.core.room.entity.EducationEntity;

@Dao
public interface EducationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EducationEntity educationEntity);

    @Query("UPDATE education SET name = :name, degree_id = :degreeID, degree_name = :degreeName, field_of_Study = :fieldOfStudy, start_date = :startDate, end_date = :endDate, completed_study = :completedStudy, score = :score, show_score = :showScore, description = :description, last_modify = :lastModify WHERE id = :id")
    void update(String id, String name, int degreeID, String degreeName, String fieldOfStudy, String startDate, String endDate, int completedStudy, String score, int showScore, String description, String lastModify);
}
