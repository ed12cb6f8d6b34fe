/*
 * Declares access to the category table: insert adds a row and replaces any row it conflicts with,
 * and getAllCategoryJobPost yields every row as LiveData that updates when the table changes.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrerix.alrerix.core.room.entity.CategoryEntity;

import java.util.List;

@Dao
public interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CategoryEntity categoryEntity);

    @Query("SELECT * FROM category")
    LiveData<List<CategoryEntity>> getAllCategoryJobPost();
}
