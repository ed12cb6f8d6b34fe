/*
 * Writes education entries through the shared AlreRixDatabase, each on a background AsyncTask so
 * callers return before the write. Updates pack twelve mixed String and int values into an Object
 * array and unpack them by position on the background thread.
 */
package com.alrerix.alrerix.core.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.alrerix.alrerix.core.room.AlreRixDatabase;
import com.alrerix.alrerix.core.room.dao.EducationDao;
import com.alrerix.alrerix.core.room.entity.EducationEntity;

public class EducationRepository {
    private EducationDao educationDao;

    public EducationRepository(Application application) {
        AlreRixDatabase db = AlreRixDatabase.getDatabase(application);
        educationDao = db.educationDao();
    }

    public void insertEducation(EducationEntity educationEntity) {
        new InsertAsyncTask(educationDao).execute(educationEntity);
    }

    public void updateEducation(String id, String name, int degreeID, String degreeName, String fieldOfStudy, String startDate, String endDate, int completedStudy, String score, int showScore, String description, String lastModify) {
        // The order here must match the indexes in UpdateAsyncTask.
        new UpdateAsyncTask(educationDao).execute(id, name, degreeID, degreeName, fieldOfStudy, startDate, endDate, completedStudy, score, showScore, description, lastModify);
    }

    private static class InsertAsyncTask extends AsyncTask<EducationEntity, Void, Void> {

        private EducationDao mAsyncTaskDao;

        InsertAsyncTask(EducationDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final EducationEntity... params) {
            // Only the first entity is inserted; further arguments are ignored.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    /**
     * Typed on Object because the update mixes Strings and ints; the ints are autoboxed when
     * execute is called.
     */
    private static class UpdateAsyncTask extends AsyncTask<Object, Void, Void> {

        private EducationDao mAsyncTaskDao;

        UpdateAsyncTask(EducationDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Object... params) {
            // Each cast unboxes or narrows one position; a value of the wrong type throws
            // ClassCastException on the background thread, not at the caller.
            mAsyncTaskDao.update((String) params[0],
                    (String) params[1],
                    (int) params[2],
                    (String) params[3],
                    (String) params[4],
                    (String) params[5],
                    (String) params[6],
                    (int) params[7],
                    (String) params[8],
                    (int) params[9],
                    (String) params[10],
                    (String) params[11]);
            return null;
        }
    }
}
