/*
 * Gives screens the one stored student as LiveData and changes that student's data off the main
 * thread. The constructor gets the database and the DAO once and keeps the DAO's LiveData, so
 * every getStudent call on one repository returns the same observable. Writes run in AsyncTask
 * subclasses. clearAndInsert wipes every table and then stores the student. updateJobCategory
 * passes one category id to the DAO.
 */
package com.alrerix.alrerix.core.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alrerix.alrerix.core.room.AlreRixDatabase;
import com.alrerix.alrerix.core.room.dao.StudentDao;
import com.alrerix.alrerix.core.room.entity.StudentEntity;

public class StudentRepository {
    private AlreRixDatabase db;
    private StudentDao studentDao;
    private LiveData<StudentEntity> student;

    public StudentRepository(Application application) {
        db = AlreRixDatabase.getDatabase(application);
        studentDao = db.studentDao();
        // Fetched once here, so every caller of getStudent shares one LiveData instead of starting
        // a new query.
        student = studentDao.getStudent();
    }

    public LiveData<StudentEntity> getStudent() {
        return student;
    }

    /**
     * Empties every table, stores the student as the only one, then runs onDone on the main
     * thread.
     */
    public void clearAndInsert(StudentEntity studentEntity, Runnable onDone) {
        // The whole database is handed over, not just the DAO, because the task must clear every
        // table and not only the student table.
        new ClearAndInsertAsyncTask(db, onDone).execute(studentEntity);
    }

    public void updateJobCategory(int jobCategoryID) {
        new UpdateJobCategoryAsyncTask(studentDao).execute(jobCategoryID);
    }

    private static class ClearAndInsertAsyncTask extends AsyncTask<StudentEntity, Void, Void> {

        private AlreRixDatabase mAsyncTaskDb;
        private Runnable mOnDone;

        ClearAndInsertAsyncTask(AlreRixDatabase db, Runnable onDone) {
            mAsyncTaskDb = db;
            mOnDone = onDone;
        }

        @Override
        protected Void doInBackground(final StudentEntity... params) {
            // Clearing comes first so the insert leaves this student as the only row; in the
            // reverse order the new student would be wiped too.
            mAsyncTaskDb.clearAllTables();
            mAsyncTaskDb.studentDao().insert(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so onDone may touch views; a null onDone
            // throws here, after the write has finished.
            mOnDone.run();
        }
    }

    private static class UpdateJobCategoryAsyncTask extends AsyncTask<Integer, Void, Void> {

        private StudentDao mAsyncTaskDao;

        UpdateJobCategoryAsyncTask(StudentDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Integer... params) {
            // Only the first argument is read, and updateJobCategory always passes exactly one id.
            mAsyncTaskDao.updateJobCategory(params[0]);
            return null;
        }
    }
}
