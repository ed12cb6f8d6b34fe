/*
 * Reads and writes jobs through the shared AlreRixDatabase. The applied-job LiveData is fetched
 * once in the constructor and returned on every call, while getJob asks the DAO on each call.
 * Writes run on background AsyncTasks and return before the database changes.
 */
package com.alrerix.alrerix.core.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alrerix.alrerix.core.room.AlreRixDatabase;
import com.alrerix.alrerix.core.room.dao.JobDao;
import com.alrerix.alrerix.core.room.entity.JobEntity;

import java.util.List;

public class JobRepository {
    private JobDao jobDao;
    private LiveData<List<JobEntity>> allAppliedJob;

    public JobRepository(Application application) {
        AlreRixDatabase db = AlreRixDatabase.getDatabase(application);
        jobDao = db.jobDao();
        allAppliedJob = jobDao.getAllAppliedJob();
    }

    public LiveData<List<JobEntity>> getAllAppliedJob() {
        return allAppliedJob;
    }

    public LiveData<JobEntity> getJob(String id) {
        // Not cached: each call gets a LiveData from the DAO for the given id.
        return jobDao.getJob(id);
    }

    public void insertJob(JobEntity jobEntity) {
        new InsertAsyncTask(jobDao).execute(jobEntity);
    }

    public void updateFavorite(String id, int favorite, String favoriteDate) {
        // The int is autoboxed into the Object array; UpdateFavoriteAsyncTask unboxes it at
        // position 1, so this order must stay.
        new UpdateFavoriteAsyncTask(jobDao).execute(id, favorite, favoriteDate);
    }

    public void updateApplied(String id, String appliedDate) {
        new UpdateAppliedAsyncTask(jobDao).execute(id, appliedDate);
    }

    /**
     * Only params[0] is inserted; any further entities are ignored.
     */
    private static class InsertAsyncTask extends AsyncTask<JobEntity, Void, Void> {

        private JobDao mAsyncTaskDao;

        InsertAsyncTask(JobDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final JobEntity... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class UpdateFavoriteAsyncTask extends AsyncTask<Object, Void, Void> {

        private JobDao mAsyncTaskDao;

        UpdateFavoriteAsyncTask(JobDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Object... params) {
            // Positions are id, favorite and favoriteDate; a value of the wrong type fails with
            // ClassCastException on the background thread.
            mAsyncTaskDao.updateFavorite((String) params[0], (int) params[1], (String) params[2]);
            return null;
        }
    }

    /**
     * Both values are Strings, so this task can be typed on String, unlike the favorite update.
     */
    private static class UpdateAppliedAsyncTask extends AsyncTask<String, Void, Void> {

        private JobDao mAsyncTaskDao;

        UpdateAppliedAsyncTask(JobDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final String... params) {
            mAsyncTaskDao.updateApplied(params[0], params[1]);
            return null;
        }
    }
}
