/*
 * Describes Room access to the job table. Whole rows are written by replacement, and two
 * statements change only the favorite or applied fields of one row chosen by id. Reads come back
 * as LiveData, which Room queries again after writes to the table.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrerix.alrerix.core.room.entity.JobEntity;

import java.util.List;

@Dao
public interface JobDao {
    /**
     * The server's row replaces the stored one, flags and dates included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(JobEntity jobEntity);

    @Query("UPDATE job SET favorite = :favorite, favorite_date = :favoriteDate WHERE id = :id")
    void updateFavorite(String id, int favorite, String favoriteDate);

    @Query("UPDATE job SET applied = 1, applied_date = :appliedDate WHERE id = :id")
    void updateApplied(String id, String appliedDate);

    @Query("SELECT * FROM job WHERE applied = 1 ORDER BY applied_date DESC")
    LiveData<List<JobEntity>> getAllAppliedJob();

    @Query("SELECT * FROM job WHERE id = :id")
    LiveData<JobEntity> getJob(String id);
}
