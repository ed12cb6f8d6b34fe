/*
 * Room data access for the student table: inserting a row whose id is already stored replaces that
 * row, the job category update changes every row, and the read exposes the first row as LiveData.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrerix.alrerix.core.room.entity.StudentEntity;

@Dao
public interface StudentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StudentEntity studentEntity);

    /**
     * The table holds only the signed-in student, so no id is needed.
     */
    @Query("UPDATE student SET recommended_job_category_id = :jobCategoryID")
    void updateJobCategory(int jobCategoryID);

    @Query("SELECT * FROM student LIMIT 1")
    LiveData<StudentEntity> getStudent();
}
