/*
 * Wraps the event DAO. The event list comes back as a LiveData taken once in the constructor,
 * while insert and delete-all each start a new AsyncTask so the DAO runs on a background thread.
 * With AsyncTask's default serial executor, an insert started after deleteAllNusaEvent runs after
 * the delete.
 */
package com.alrerix.alrerix.core.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alrerix.alrerix.core.room.AlreRixDatabase;
import com.alrerix.alrerix.core.room.dao.NusaEventDao;
import com.alrerix.alrerix.core.room.entity.NusaEventEntity;

import java.util.List;

public class NusaEventRepository {
    private NusaEventDao nusaEventDao;
    private LiveData<List<NusaEventEntity>> allNusaEvent;

    public NusaEventRepository(Application application) {
        AlreRixDatabase db = AlreRixDatabase.getDatabase(application);
        nusaEventDao = db.nusaEventDao();
        // The LiveData is created once and returned to every caller of getAllNusaEvent, so all
        // observers watch the same query.
        allNusaEvent = nusaEventDao.getAllNusaEvent();
    }

    public LiveData<List<NusaEventEntity>> getAllNusaEvent() {
        return allNusaEvent;
    }

    public void insertNusaEvent (NusaEventEntity nusaEventEntity) {
        // execute must be called on the main thread, and this method returns before the row is
        // written.
        new InsertAsyncTask(nusaEventDao).execute(nusaEventEntity);
    }

    public void deleteAllNusaEvent() {
        new DeleteAllAsyncTask(nusaEventDao).execute();
    }

    /**
     * The task is a static nested class, so it holds no reference to the repository, only the DAO
     * passed in.
     */
    private static class InsertAsyncTask extends AsyncTask<NusaEventEntity, Void, Void> {

        private NusaEventDao mAsyncTaskDao;

        InsertAsyncTask(NusaEventDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final NusaEventEntity... params) {
            // Only the first entity passed is inserted; any further arguments are ignored.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {

        private NusaEventDao mAsyncTaskDao;

        DeleteAllAsyncTask(NusaEventDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            // All rows are removed in one DAO call; observers of the shared LiveData then receive
            // the emptied list.
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }
}
