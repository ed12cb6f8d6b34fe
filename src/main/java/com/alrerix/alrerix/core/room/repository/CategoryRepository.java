/*
 * Gives access to categories through the shared AlreRixDatabase. The constructor fetches the
 * category LiveData once and returns that same object on every call. Inserts run on a background
 * AsyncTask, so insertCategory returns before the row is written.
 */
package com.alrerix.alrerix.core.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alrerix.alrerix.core.room.AlreRixDatabase;
import com.alrerix.alrerix.core.room.dao.CategoryDao;
import com.alrerix.alrerix.core.room.entity.CategoryEntity;

import java.util.List;

public class CategoryRepository {
    private CategoryDao categoryDao;
    private LiveData<List<CategoryEntity>> allCategoryJobPost;

    public CategoryRepository(Application application) {
        AlreRixDatabase db = AlreRixDatabase.getDatabase(application);
        categoryDao = db.categoryDao();
        // Fetched once, so all observers of this repository share one query.
        allCategoryJobPost = categoryDao.getAllCategoryJobPost();
    }

    public LiveData<List<CategoryEntity>> getAllCategoryJobPost() {
        return allCategoryJobPost;
    }

    public void insertCategory(CategoryEntity categoryEntity) {
        new InsertAsyncTask(categoryDao).execute(categoryEntity);
    }

    /**
     * Static, so the task holds only the DAO and not the repository; only params[0] is inserted,
     * and any further arguments are ignored.
     */
    private static class InsertAsyncTask extends AsyncTask<CategoryEntity, Void, Void> {

        private CategoryDao mAsyncTaskDao;

        InsertAsyncTask(CategoryDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final CategoryEntity... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }
}
