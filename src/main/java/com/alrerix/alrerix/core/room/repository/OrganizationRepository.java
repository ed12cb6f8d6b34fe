/*
 * Gives callers access to organization rows through the Room DAO. The full list is a LiveData
 * fetched once at construction. Insert, update, single delete and delete-all each start a new
 * AsyncTask that calls the DAO on a background thread, so every write method returns before its
 * work is done. With the default serial executor, tasks run in the order they were started. Update
 * carries its values as an Object array that the task casts back to the DAO's parameter types.
 */
package com.alrerix.alrerix.core.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alrerix.alrerix.core.room.AlreRixDatabase;
import com.alrerix.alrerix.core.room.dao.OrganizationDao;
import com.alrerix.alrerix.core.room.entity.OrganizationEntity;

import java.util.List;

public class OrganizationRepository {
    private OrganizationDao organizationDao;
    private LiveData<List<OrganizationEntity>> allOrganization;

    public OrganizationRepository(Application application) {
        AlreRixDatabase db = AlreRixDatabase.getDatabase(application);
        organizationDao = db.organizationDao();
        // Created once here and shared by every getAllOrganization caller.
        allOrganization = organizationDao.getAllOrganization();
    }

    public LiveData<List<OrganizationEntity>> getAllOrganization() {
        return allOrganization;
    }

    public void insertOrganization (OrganizationEntity organizationEntity) {
        new InsertAsyncTask(organizationDao).execute(organizationEntity);
    }

    public void updateOrganization (String id, String name, String jobTitle, String startDate, String endDate, int currentOrg, String description, String lastModify) {
        // currentOrg is boxed to Integer when placed in the Object varargs; the task unboxes it
        // again with an (int) cast.
        new UpdateAsyncTask(organizationDao).execute(id, name, jobTitle, startDate, endDate, currentOrg, description, lastModify);
    }

    public void deleteOrganization(String id) {
        new DeleteAsyncTask(organizationDao).execute(id);
    }

    public void deleteAllOrganization() {
        new DeleteAllAsyncTask(organizationDao).execute();
    }

    /**
     * All task classes are static and keep only the DAO, so none holds the repository or its
     * caller.
     */
    private static class InsertAsyncTask extends AsyncTask<OrganizationEntity, Void, Void> {

        private OrganizationDao mAsyncTaskDao;

        InsertAsyncTask(OrganizationDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final OrganizationEntity... params) {
            // Only params[0] is inserted; extra entities passed to execute are ignored.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    /**
     * Object parameters let one execute call carry mixed String and int values. The casts in
     * doInBackground rely on execute's argument order, so both lists must change together.
     */
    private static class UpdateAsyncTask extends AsyncTask<Object, Void, Void> {

        private OrganizationDao mAsyncTaskDao;

        UpdateAsyncTask(OrganizationDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Object... params) {
            // Indices follow the execute order: id, name, jobTitle, startDate, endDate,
            // currentOrg, description, lastModify. Swapping two strings stores them in the wrong
            // columns without error, while a non-Integer at index 5 throws ClassCastException on
            // the background thread.
            mAsyncTaskDao.update((String) params[0],
                    (String) params[1],
                    (String) params[2],
                    (String) params[3],
                    (String) params[4],
                    (int) params[5],
                    (String) params[6],
                    (String) params[7]);
            return null;
        }
    }

    private static class DeleteAsyncTask extends AsyncTask<String, Void, Void> {

        private OrganizationDao mAsyncTaskDao;

        DeleteAsyncTask(OrganizationDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final String... params) {
            // Only params[0] is used, so one call deletes rows for one id.
            mAsyncTaskDao.delete(params[0]);
            return null;
        }
    }

    private static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {

        private OrganizationDao mAsyncTaskDao;

        DeleteAllAsyncTask(OrganizationDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            // Removes every organization row in one DAO call; the shared LiveData then delivers
            // the emptied list to its observers.
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }
}
