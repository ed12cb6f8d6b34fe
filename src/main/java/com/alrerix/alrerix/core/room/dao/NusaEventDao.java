/*
 * Declares Room access to the nusa_event table: single-row inserts that replace a clashing row, a
 * full wipe, and an observable read of every row in no set order.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrerix.alrerix.core.room.entity.NusaEventEntity;

import java.util.List;

@Dao
public interface NusaEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NusaEventEntity nusaEventEntity);

    @Query("DELETE FROM nusa_event")
    void deleteAll();

    @Query("SELECT * FROM nusa_event")
    LiveData<List<NusaEventEntity>> getAllNusaEvent();
}
