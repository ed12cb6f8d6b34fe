/*
 * Defines the app's Room database over eleven entity tables at schema version 5, exposes one DAO
 * per table, and gives out one shared instance. getDatabase builds it on first use with
 * double-checked locking on the volatile INSTANCE, passing the application context so that no
 * Activity is held. On upgrade, Room chains the registered migrations in order, so a version 2
 * database runs 2→3, then 3→4, then 4→5.
 */
package com.alrerix.alrerix.core.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrerix.alrerix.core.room.dao.CategoryDao;
import com.alrerix.alrerix.core.room.dao.CertificateDao;
import com.alrerix.alrerix.core.room.dao.EducationDao;
import com.alrerix.alrerix.core.room.dao.JobDao;
import com.alrerix.alrerix.core.room.dao.LanguageDao;
import com.alrerix.alrerix.core.room.dao.NusaEventDao;
import com.alrerix.alrerix.core.room.dao.OrganizationDao;
import com.alrerix.alrerix.core.room.dao.ProjectDao;
import com.alrerix.alrerix.core.room.dao.SkillDao;
import com.alrerix.alrerix.core.room.dao.StudentDao;
import com.alrerix.alrerix.core.room.dao.WorkDao;
import com.alrerix.alrerix.core.room.entity.CategoryEntity;
import com.alrerix.alrerix.core.room.entity.CertificateEntity;
import com.alrerix.alrerix.core.room.entity.EducationEntity;
import com.alrerix.alrerix.core.room.entity.JobEntity;
import com.alrerix.alrerix.core.room.entity.LanguageEntity;
import com.alrerix.alrerix.core.room.entity.NusaEventEntity;
import com.alrerix.alrerix.core.room.entity.OrganizationEntity;
import com.alrerix.alrerix.core.room.entity.ProjectEntity;
import com.alrerix.alrerix.core.room.entity.SkillEntity;
import com.alrerix.alrerix.core.room.entity.StudentEntity;
import com.alrerix.alrerix.core.room.entity.WorkEntity;

/**
 * A change to any listed entity needs a higher version and a matching Migration added to the
 * builder. With exportSchema false, Room writes no schema file.
 */
@Database(entities = {StudentEntity.class, CategoryEntity.class, EducationEntity.class,
        JobEntity.class, LanguageEntity.class, OrganizationEntity.class, ProjectEntity.class,
        CertificateEntity.class, SkillEntity.class, WorkEntity.class, NusaEventEntity.class}, version = 5, exportSchema = false)
public abstract class AlreRixDatabase extends RoomDatabase {

    // Room generates the implementations of these accessors.
    public abstract StudentDao studentDao();
    public abstract CategoryDao categoryDao();
    public abstract EducationDao educationDao();
    public abstract JobDao jobDao();
    public abstract LanguageDao languageDao();
    public abstract OrganizationDao organizationDao();
    public abstract ProjectDao projectDao();
    public abstract CertificateDao certificateDao();
    public abstract SkillDao skillDao();
    public abstract WorkDao workDao();
    public abstract NusaEventDao nusaEventDao();

    // volatile makes a thread that passes the unlocked null check see a fully built instance.
    private static volatile AlreRixDatabase INSTANCE;
    private static final String TAG = AlreRixDatabase.class.getSimpleName();

    public static AlreRixDatabase getDatabase(final Context context) {
        // The outer check skips locking once the instance exists. The inner check stops a second
        // thread that also saw null from building another instance.
        if (INSTANCE == null) {
            synchronized (AlreRixDatabase.class) {
                if (INSTANCE == null) {
                    // The file name "alrerix-test" is the on-disk database; changing it opens a
                    // new, empty file instead of upgrading the old one.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AlreRixDatabase.class, "alrerix-test")
                            .addCallback(sRoomDatabaseCallback)
                            .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                            .build();

                }
            }
        }
        return INSTANCE;
    }

    // The onOpen hook only defers to the base class; code added here runs each time the database
    // is opened.
    private static RoomDatabase.Callback sRoomDatabaseCallback = new RoomDatabase.Callback(){
        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    };

    // Not registered with the builder; performs no schema change
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.isOpen();
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given. So
            // complete_interview carries DEFAULT 0, which fills 0 into existing rows, while the
            // TEXT columns stay nullable.
            if(database.isOpen()) {
                database.execSQL("ALTER TABLE `job` ADD COLUMN `interview_one_date` TEXT");
                database.execSQL("ALTER TABLE `job` ADD COLUMN `interview_two_date` TEXT");
                database.execSQL("ALTER TABLE `job` ADD COLUMN `interview_three_date` TEXT");
                database.execSQL("ALTER TABLE `job` ADD COLUMN `interview_four_date` TEXT");
                database.execSQL("ALTER TABLE `job` ADD COLUMN `complete_interview` INTEGER DEFAULT 0 NOT NULL");
            }
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if(database.isOpen()) {
                // This table and index must match NusaEventEntity exactly, because Room checks the
                // schema after migrating and fails to open on a mismatch. The index name follows
                // Room's index_<table>_<column> pattern.
                database.execSQL("CREATE TABLE nusa_event (id TEXT NOT NULL, event_name TEXT, start_date TEXT, end_date TEXT, show_event INTEGER DEFAULT 0 NOT NULL, file_type TEXT, PRIMARY KEY(id))");
                database.execSQL("CREATE UNIQUE INDEX index_nusa_event_id ON nusa_event(id)");
            }
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if(database.isOpen()) {
                // company_logo is added as nullable TEXT. is_from_event gets DEFAULT 0 NOT NULL,
                // so rows that already exist read as 0.
                database.execSQL("ALTER TABLE `job` ADD COLUMN `company_logo` TEXT");
                database.execSQL("ALTER TABLE `job` ADD COLUMN `is_from_event` INTEGER DEFAULT 0 NOT NULL");
            }
        }
    };
}
