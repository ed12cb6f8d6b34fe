/*
 * Writes certificates through the shared AlreRixDatabase. Each write runs on its own background
 * AsyncTask, so the calls return before the database changes. It has no read methods.
 */
package com.alrerix.alrerix.core.room.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.alrerix.alrerix.core.room.AlreRixDatabase;
import com.alrerix.alrerix.core.room.dao.CertificateDao;
import com.alrerix.alrerix.core.room.entity.CertificateEntity;

public class CertificateRepository {
    private CertificateDao certificateDao;

    public CertificateRepository(Application application) {
        AlreRixDatabase db = AlreRixDatabase.getDatabase(application);
        certificateDao = db.certificateDao();
    }

    public void insertCertificate(CertificateEntity certificateEntity) {
        new InsertAsyncTask(certificateDao).execute(certificateEntity);
    }

    public void updateCertificate(String id, String title, String issuedBy, String issuedDate, String description, String lastModify) {
        // The six strings travel as one varargs array, and UpdateAsyncTask reads them back by
        // position, so this order must match its indexes.
        new UpdateAsyncTask(certificateDao).execute(id, title, issuedBy, issuedDate, description, lastModify);
    }

    /**
     * Inserts only params[0]; extra entities passed to execute are ignored.
     */
    private static class InsertAsyncTask extends AsyncTask<CertificateEntity, Void, Void> {

        private CertificateDao mAsyncTaskDao;

        InsertAsyncTask(CertificateDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final CertificateEntity... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class UpdateAsyncTask extends AsyncTask<String, Void, Void> {

        private CertificateDao mAsyncTaskDao;

        UpdateAsyncTask(CertificateDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final String... params) {
            // Positions 0 to 5 are id, title, issuedBy, issuedDate, description and lastModify,
            // matching the order execute was given.
            mAsyncTaskDao.update(params[0], params[1], params[2], params[3], params[4], params[5]);
            return null;
        }
    }
}
