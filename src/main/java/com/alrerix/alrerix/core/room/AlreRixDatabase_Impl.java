/*
 * Builds and opens the app's local SQLite store through Room, with eleven tables (student,
 * education, work, organization, project, certificate, language, skill, job, category and
 * nusa_event), and exposes eleven DAO getters over it. createOpenHelper wires a RoomOpenHelper
 * delegate that creates the schema on a new file, drops it on request, checks each table against
 * the expected shape after a migration, and forwards create and open events to registered
 * callbacks. The invalidation tracker watches the same eleven tables, so observers hear about
 * writes to any of them. Each DAO getter builds its implementation once and caches it in a
 * volatile field that all threads share. clearAllTables empties every table in one transaction,
 * then checkpoints and compacts the file.
 */
package com.alrerix.alrerix.core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrerix.alrerix.core.room.dao.CategoryDao;
import com.alrerix.alrerix.core.room.dao.CategoryDao_Impl;
import com.alrerix.alrerix.core.room.dao.CertificateDao;
import com.alrerix.alrerix.core.room.dao.CertificateDao_Impl;
import com.alrerix.alrerix.core.room.dao.EducationDao;
import com.alrerix.alrerix.core.room.dao.EducationDao_Impl;
import com.alrerix.alrerix.core.room.dao.JobDao;
import com.alrerix.alrerix.core.room.dao.JobDao_Impl;
import com.alrerix.alrerix.core.room.dao.LanguageDao;
import com.alrerix.alrerix.core.room.dao.LanguageDao_Impl;
import com.alrerix.alrerix.core.room.dao.NusaEventDao;
import com.alrerix.alrerix.core.room.dao.NusaEventDao_Impl;
import com.alrerix.alrerix.core.room.dao.OrganizationDao;
import com.alrerix.alrerix.core.room.dao.OrganizationDao_Impl;
import com.alrerix.alrerix.core.room.dao.ProjectDao;
import com.alrerix.alrerix.core.room.dao.ProjectDao_Impl;
import com.alrerix.alrerix.core.room.dao.SkillDao;
import com.alrerix.alrerix.core.room.dao.SkillDao_Impl;
import com.alrerix.alrerix.core.room.dao.StudentDao;
import com.alrerix.alrerix.core.room.dao.StudentDao_Impl;
import com.alrerix.alrerix.core.room.dao.WorkDao;
import com.alrerix.alrerix.core.room.dao.WorkDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass of AlreRixDatabase that supplies the open helper, the invalidation tracker,
 * table clearing and the DAO instances. The abstract parent declares the DAO getters overridden
 * below, and every DAO is constructed with this object as its database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlreRixDatabase_Impl extends AlreRixDatabase {
  // Holds the lazily built student DAO. It stays null until studentDao() is first called. It is
  // volatile so that a thread reading it outside the lock sees a fully published instance and not
  // a half-built one. The ten fields below follow the same rule for their own DAOs.
  private volatile StudentDao _studentDao;

  private volatile EducationDao _educationDao;

  private volatile WorkDao _workDao;

  private volatile OrganizationDao _organizationDao;

  private volatile ProjectDao _projectDao;

  private volatile CertificateDao _certificateDao;

  private volatile LanguageDao _languageDao;

  private volatile SkillDao _skillDao;

  private volatile JobDao _jobDao;

  private volatile CategoryDao _categoryDao;

  private volatile NusaEventDao _nusaEventDao;

  // Called by the Room base class while it is being initialised. The returned helper opens the
  // file lazily, and opening runs the delegate's hooks in this order: createAllTables and onCreate
  // for a new file, migrations plus validateMigration for an older version, then onOpen.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 5. The two hash strings passed after the anonymous class
    // are what the helper compares with the hash stored in room_master_table when the file is
    // opened. The SQL below, the expectations in validateMigration and those hashes must therefore
    // describe the same schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Student is the only table created without a separate index. Its validateMigration entry
        // correctly expects zero indices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student` (`id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `address` TEXT, `phone_num` TEXT, `photo` TEXT, `complete` INTEGER NOT NULL, `created_at` TEXT, `last_active` TEXT, `recommended_job_category_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `education` (`id` TEXT NOT NULL, `student_id` TEXT, `name` TEXT, `degree_id` INTEGER NOT NULL, `degree_name` TEXT, `field_of_Study` TEXT, `start_date` TEXT, `end_date` TEXT, `completed_study` INTEGER NOT NULL, `score` TEXT, `show_score` INTEGER NOT NULL, `description` TEXT, `created_at` TEXT, `last_modify` TEXT, PRIMARY KEY(`id`))");
        // Unlike the CREATE TABLE lines, the index statements have no IF NOT EXISTS. They rely on
        // this method running against an empty file, where the index cannot already exist.
        _db.execSQL("CREATE  INDEX `index_education_id` ON `education` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `work` (`id` TEXT NOT NULL, `student_id` TEXT, `name` TEXT, `employment_id` INTEGER NOT NULL, `employment` TEXT, `job_title` TEXT, `job_function_id` INTEGER NOT NULL, `job_function` TEXT, `start_date` TEXT, `end_date` TEXT, `current_work` INTEGER NOT NULL, `salary` TEXT, `description` TEXT, `created_at` TEXT, `last_modify` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_work_id` ON `work` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`id` TEXT NOT NULL, `student_id` TEXT, `name` TEXT, `job_title` TEXT, `start_date` TEXT, `end_date` TEXT, `current_org` INTEGER NOT NULL, `description` TEXT, `created_at` TEXT, `last_modify` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_organization_id` ON `organization` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project` (`id` TEXT NOT NULL, `student_id` TEXT, `name` TEXT, `job_title` TEXT, `start_date` TEXT, `end_date` TEXT, `current_prj` INTEGER NOT NULL, `description` TEXT, `created_at` TEXT, `last_modify` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_project_id` ON `project` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificate` (`id` TEXT NOT NULL, `student_id` TEXT, `title` TEXT, `issued_by` TEXT, `issued_date` TEXT, `description` TEXT, `created_at` TEXT, `last_modify` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_certificate_id` ON `certificate` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `language` (`id` TEXT NOT NULL, `student_id` TEXT, `language` TEXT, `proficiency_id` INTEGER NOT NULL, `proficiency` TEXT, `created_at` TEXT, `last_modify` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_language_id` ON `language` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skill` (`id` TEXT NOT NULL, `student_id` TEXT, `skill` TEXT, `created_at` TEXT, `last_modify` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_skill_id` ON `skill` (`id`)");
        // Job is the widest table with 30 columns. It holds status flags (favorite, applied,
        // reviewed, rejected, hired, complete_interview, is_from_event) as INTEGER NOT NULL, and
        // their matching dates as nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `job` (`id` TEXT NOT NULL, `student_id` TEXT, `job_position` TEXT, `job_function` TEXT, `work_location` TEXT, `min_salary` TEXT, `max_salary` TEXT, `post_ends` TEXT, `career_path` TEXT, `company_id` TEXT, `company_name` TEXT, `company_highlight` TEXT, `company_logo` TEXT, `favorite` INTEGER NOT NULL, `applied` INTEGER NOT NULL, `reviewed` INTEGER NOT NULL, `rejected` INTEGER NOT NULL, `hired` INTEGER NOT NULL, `viewed_date` TEXT, `favorite_date` TEXT, `applied_date` TEXT, `reviewed_date` TEXT, `rejected_date` TEXT, `hired_date` TEXT, `interview_one_date` TEXT, `interview_two_date` TEXT, `interview_three_date` TEXT, `interview_four_date` TEXT, `complete_interview` INTEGER NOT NULL, `is_from_event` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_job_id` ON `job` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `description` TEXT, `code` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_category_id` ON `category` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nusa_event` (`id` TEXT NOT NULL, `event_name` TEXT, `start_date` TEXT, `end_date` TEXT, `show_event` INTEGER NOT NULL, `file_type` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_nusa_event_id` ON `nusa_event` (`id`)");
        // room_master_table stores the schema identity hash. It is created last so that a fresh
        // file records the hash only after every entity table exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row. Running this again
        // overwrites that row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c9bc4fcd36108f002db07e63606f4db6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `student`");
        _db.execSQL("DROP TABLE IF EXISTS `education`");
        _db.execSQL("DROP TABLE IF EXISTS `work`");
        _db.execSQL("DROP TABLE IF EXISTS `organization`");
        _db.execSQL("DROP TABLE IF EXISTS `project`");
        _db.execSQL("DROP TABLE IF EXISTS `certificate`");
        _db.execSQL("DROP TABLE IF EXISTS `language`");
        _db.execSQL("DROP TABLE IF EXISTS `skill`");
        _db.execSQL("DROP TABLE IF EXISTS `job`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `nusa_event`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised and before
        // callbacks run, because code they trigger may go through the database object.
        mDatabase = _db;
        // Prepares the tracker's bookkeeping on this connection so that later writes to the eleven
        // tables are detected.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count, 11 here. Keys are the column names,
        // so a column renamed in SQL must be renamed in both the key and the Column.
        final HashMap<String, TableInfo.Column> _columnsStudent = new HashMap<String, TableInfo.Column>(11);
        // The Column arguments are name, declared type, not-null flag and position in the primary
        // key. Here id is TEXT, NOT NULL, and column 1 of the key. The other columns pass 0,
        // meaning they are not part of the key.
        _columnsStudent.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsStudent.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsStudent.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsStudent.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsStudent.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsStudent.put("phone_num", new TableInfo.Column("phone_num", "TEXT", false, 0));
        _columnsStudent.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
        // Maps to `complete` INTEGER NOT NULL in createAllTables. The true flag must match NOT
        // NULL there, or the comparison reports a difference.
        _columnsStudent.put("complete", new TableInfo.Column("complete", "INTEGER", true, 0));
        _columnsStudent.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsStudent.put("last_active", new TableInfo.Column("last_active", "TEXT", false, 0));
        _columnsStudent.put("recommended_job_category_id", new TableInfo.Column("recommended_job_category_id", "INTEGER", true, 0));
        // Foreign-key sets are empty for every table, matching the CREATE statements, which
        // declare no REFERENCES clauses.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudent = new HashSet<TableInfo.ForeignKey>(0);
        // Student expects no indices, with a set of size 0, because createAllTables creates none
        // for it.
        final HashSet<TableInfo.Index> _indicesStudent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudent = new TableInfo("student", _columnsStudent, _foreignKeysStudent, _indicesStudent);
        final TableInfo _existingStudent = TableInfo.read(_db, "student");
        // The expected description is compared with what was read from the file. Any difference in
        // a column's type, nullability or key position, or in the index set, triggers the
        // exception.
        if (! _infoStudent.equals(_existingStudent)) {
          throw new IllegalStateException("Migration didn't properly handle student(com.alrerix.alrerix.core.room.entity.StudentEntity).\n"
                  + " Expected:\n" + _infoStudent + "\n"
                  + " Found:\n" + _existingStudent);
        }
        final HashMap<String, TableInfo.Column> _columnsEducation = new HashMap<String, TableInfo.Column>(14);
        _columnsEducation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsEducation.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsEducation.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEducation.put("degree_id", new TableInfo.Column("degree_id", "INTEGER", true, 0));
        _columnsEducation.put("degree_name", new TableInfo.Column("degree_name", "TEXT", false, 0));
        _columnsEducation.put("field_of_Study", new TableInfo.Column("field_of_Study", "TEXT", false, 0));
        _columnsEducation.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsEducation.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsEducation.put("completed_study", new TableInfo.Column("completed_study", "INTEGER", true, 0));
        _columnsEducation.put("score", new TableInfo.Column("score", "TEXT", false, 0));
        _columnsEducation.put("show_score", new TableInfo.Column("show_score", "INTEGER", true, 0));
        _columnsEducation.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsEducation.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsEducation.put("last_modify", new TableInfo.Column("last_modify", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEducation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEducation = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and column list. False here matches the plain
        // CREATE INDEX on education(id).
        _indicesEducation.add(new TableInfo.Index("index_education_id", false, Arrays.asList("id")));
        final TableInfo _infoEducation = new TableInfo("education", _columnsEducation, _foreignKeysEducation, _indicesEducation);
        final TableInfo _existingEducation = TableInfo.read(_db, "education");
        if (! _infoEducation.equals(_existingEducation)) {
          throw new IllegalStateException("Migration didn't properly handle education(com.alrerix.alrerix.core.room.entity.EducationEntity).\n"
                  + " Expected:\n" + _infoEducation + "\n"
                  + " Found:\n" + _existingEducation);
        }
        // The work check has 15 columns. The three INTEGER NOT NULL fields are employment_id,
        // job_function_id and current_work.
        final HashMap<String, TableInfo.Column> _columnsWork = new HashMap<String, TableInfo.Column>(15);
        _columnsWork.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsWork.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsWork.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWork.put("employment_id", new TableInfo.Column("employment_id", "INTEGER", true, 0));
        _columnsWork.put("employment", new TableInfo.Column("employment", "TEXT", false, 0));
        _columnsWork.put("job_title", new TableInfo.Column("job_title", "TEXT", false, 0));
        _columnsWork.put("job_function_id", new TableInfo.Column("job_function_id", "INTEGER", true, 0));
        _columnsWork.put("job_function", new TableInfo.Column("job_function", "TEXT", false, 0));
        _columnsWork.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsWork.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsWork.put("current_work", new TableInfo.Column("current_work", "INTEGER", true, 0));
        _columnsWork.put("salary", new TableInfo.Column("salary", "TEXT", false, 0));
        _columnsWork.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsWork.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsWork.put("last_modify", new TableInfo.Column("last_modify", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWork = new HashSet<TableInfo.Index>(1);
        _indicesWork.add(new TableInfo.Index("index_work_id", false, Arrays.asList("id")));
        final TableInfo _infoWork = new TableInfo("work", _columnsWork, _foreignKeysWork, _indicesWork);
        final TableInfo _existingWork = TableInfo.read(_db, "work");
        if (! _infoWork.equals(_existingWork)) {
          throw new IllegalStateException("Migration didn't properly handle work(com.alrerix.alrerix.core.room.entity.WorkEntity).\n"
                  + " Expected:\n" + _infoWork + "\n"
                  + " Found:\n" + _existingWork);
        }
        // The organization check has 10 columns, with current_org as its only not-null flag
        // besides id.
        final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(10);
        _columnsOrganization.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsOrganization.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsOrganization.put("job_title", new TableInfo.Column("job_title", "TEXT", false, 0));
        _columnsOrganization.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsOrganization.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsOrganization.put("current_org", new TableInfo.Column("current_org", "INTEGER", true, 0));
        _columnsOrganization.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsOrganization.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsOrganization.put("last_modify", new TableInfo.Column("last_modify", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganization = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganization = new HashSet<TableInfo.Index>(1);
        _indicesOrganization.add(new TableInfo.Index("index_organization_id", false, Arrays.asList("id")));
        final TableInfo _infoOrganization = new TableInfo("organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final TableInfo _existingOrganization = TableInfo.read(_db, "organization");
        if (! _infoOrganization.equals(_existingOrganization)) {
          throw new IllegalStateException("Migration didn't properly handle organization(com.alrerix.alrerix.core.room.entity.OrganizationEntity).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        // The project check has the same ten-column layout as organization, except the flag column
        // is current_prj.
        final HashMap<String, TableInfo.Column> _columnsProject = new HashMap<String, TableInfo.Column>(10);
        _columnsProject.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsProject.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsProject.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProject.put("job_title", new TableInfo.Column("job_title", "TEXT", false, 0));
        _columnsProject.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsProject.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsProject.put("current_prj", new TableInfo.Column("current_prj", "INTEGER", true, 0));
        _columnsProject.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsProject.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsProject.put("last_modify", new TableInfo.Column("last_modify", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProject = new HashSet<TableInfo.Index>(1);
        _indicesProject.add(new TableInfo.Index("index_project_id", false, Arrays.asList("id")));
        final TableInfo _infoProject = new TableInfo("project", _columnsProject, _foreignKeysProject, _indicesProject);
        final TableInfo _existingProject = TableInfo.read(_db, "project");
        if (! _infoProject.equals(_existingProject)) {
          throw new IllegalStateException("Migration didn't properly handle project(com.alrerix.alrerix.core.room.entity.ProjectEntity).\n"
                  + " Expected:\n" + _infoProject + "\n"
                  + " Found:\n" + _existingProject);
        }
        // The certificate check has 8 columns and no INTEGER fields. Only id is not null.
        final HashMap<String, TableInfo.Column> _columnsCertificate = new HashMap<String, TableInfo.Column>(8);
        _columnsCertificate.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCertificate.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsCertificate.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsCertificate.put("issued_by", new TableInfo.Column("issued_by", "TEXT", false, 0));
        _columnsCertificate.put("issued_date", new TableInfo.Column("issued_date", "TEXT", false, 0));
        _columnsCertificate.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsCertificate.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsCertificate.put("last_modify", new TableInfo.Column("last_modify", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertificate = new HashSet<TableInfo.Index>(1);
        _indicesCertificate.add(new TableInfo.Index("index_certificate_id", false, Arrays.asList("id")));
        final TableInfo _infoCertificate = new TableInfo("certificate", _columnsCertificate, _foreignKeysCertificate, _indicesCertificate);
        final TableInfo _existingCertificate = TableInfo.read(_db, "certificate");
        if (! _infoCertificate.equals(_existingCertificate)) {
          throw new IllegalStateException("Migration didn't properly handle certificate(com.alrerix.alrerix.core.room.entity.CertificateEntity).\n"
                  + " Expected:\n" + _infoCertificate + "\n"
                  + " Found:\n" + _existingCertificate);
        }
        // The language check has 7 columns, with proficiency_id stored as INTEGER NOT NULL beside
        // the text proficiency.
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(7);
        _columnsLanguage.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsLanguage.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsLanguage.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsLanguage.put("proficiency_id", new TableInfo.Column("proficiency_id", "INTEGER", true, 0));
        _columnsLanguage.put("proficiency", new TableInfo.Column("proficiency", "TEXT", false, 0));
        _columnsLanguage.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsLanguage.put("last_modify", new TableInfo.Column("last_modify", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(1);
        _indicesLanguage.add(new TableInfo.Index("index_language_id", false, Arrays.asList("id")));
        final TableInfo _infoLanguage = new TableInfo("language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "language");
        if (! _infoLanguage.equals(_existingLanguage)) {
          throw new IllegalStateException("Migration didn't properly handle language(com.alrerix.alrerix.core.room.entity.LanguageEntity).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // The skill check has 5 columns, the smallest entity table after category.
        final HashMap<String, TableInfo.Column> _columnsSkill = new HashMap<String, TableInfo.Column>(5);
        _columnsSkill.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSkill.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsSkill.put("skill", new TableInfo.Column("skill", "TEXT", false, 0));
        _columnsSkill.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsSkill.put("last_modify", new TableInfo.Column("last_modify", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkill = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkill = new HashSet<TableInfo.Index>(1);
        _indicesSkill.add(new TableInfo.Index("index_skill_id", false, Arrays.asList("id")));
        final TableInfo _infoSkill = new TableInfo("skill", _columnsSkill, _foreignKeysSkill, _indicesSkill);
        final TableInfo _existingSkill = TableInfo.read(_db, "skill");
        if (! _infoSkill.equals(_existingSkill)) {
          throw new IllegalStateException("Migration didn't properly handle skill(com.alrerix.alrerix.core.room.entity.SkillEntity).\n"
                  + " Expected:\n" + _infoSkill + "\n"
                  + " Found:\n" + _existingSkill);
        }
        final HashMap<String, TableInfo.Column> _columnsJob = new HashMap<String, TableInfo.Column>(30);
        _columnsJob.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsJob.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0));
        _columnsJob.put("job_position", new TableInfo.Column("job_position", "TEXT", false, 0));
        _columnsJob.put("job_function", new TableInfo.Column("job_function", "TEXT", false, 0));
        _columnsJob.put("work_location", new TableInfo.Column("work_location", "TEXT", false, 0));
        _columnsJob.put("min_salary", new TableInfo.Column("min_salary", "TEXT", false, 0));
        _columnsJob.put("max_salary", new TableInfo.Column("max_salary", "TEXT", false, 0));
        _columnsJob.put("post_ends", new TableInfo.Column("post_ends", "TEXT", false, 0));
        _columnsJob.put("career_path", new TableInfo.Column("career_path", "TEXT", false, 0));
        _columnsJob.put("company_id", new TableInfo.Column("company_id", "TEXT", false, 0));
        _columnsJob.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0));
        _columnsJob.put("company_highlight", new TableInfo.Column("company_highlight", "TEXT", false, 0));
        _columnsJob.put("company_logo", new TableInfo.Column("company_logo", "TEXT", false, 0));
        _columnsJob.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        _columnsJob.put("applied", new TableInfo.Column("applied", "INTEGER", true, 0));
        _columnsJob.put("reviewed", new TableInfo.Column("reviewed", "INTEGER", true, 0));
        _columnsJob.put("rejected", new TableInfo.Column("rejected", "INTEGER", true, 0));
        _columnsJob.put("hired", new TableInfo.Column("hired", "INTEGER", true, 0));
        _columnsJob.put("viewed_date", new TableInfo.Column("viewed_date", "TEXT", false, 0));
        _columnsJob.put("favorite_date", new TableInfo.Column("favorite_date", "TEXT", false, 0));
        _columnsJob.put("applied_date", new TableInfo.Column("applied_date", "TEXT", false, 0));
        _columnsJob.put("reviewed_date", new TableInfo.Column("reviewed_date", "TEXT", false, 0));
        _columnsJob.put("rejected_date", new TableInfo.Column("rejected_date", "TEXT", false, 0));
        _columnsJob.put("hired_date", new TableInfo.Column("hired_date", "TEXT", false, 0));
        _columnsJob.put("interview_one_date", new TableInfo.Column("interview_one_date", "TEXT", false, 0));
        _columnsJob.put("interview_two_date", new TableInfo.Column("interview_two_date", "TEXT", false, 0));
        _columnsJob.put("interview_three_date", new TableInfo.Column("interview_three_date", "TEXT", false, 0));
        _columnsJob.put("interview_four_date", new TableInfo.Column("interview_four_date", "TEXT", false, 0));
        _columnsJob.put("complete_interview", new TableInfo.Column("complete_interview", "INTEGER", true, 0));
        _columnsJob.put("is_from_event", new TableInfo.Column("is_from_event", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJob = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJob = new HashSet<TableInfo.Index>(1);
        _indicesJob.add(new TableInfo.Index("index_job_id", false, Arrays.asList("id")));
        final TableInfo _infoJob = new TableInfo("job", _columnsJob, _foreignKeysJob, _indicesJob);
        final TableInfo _existingJob = TableInfo.read(_db, "job");
        if (! _infoJob.equals(_existingJob)) {
          throw new IllegalStateException("Migration didn't properly handle job(com.alrerix.alrerix.core.room.entity.JobEntity).\n"
                  + " Expected:\n" + _infoJob + "\n"
                  + " Found:\n" + _existingJob);
        }
        // The category check has 3 columns. The key is INTEGER here, unlike every other table.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsCategory.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(1);
        _indicesCategory.add(new TableInfo.Index("index_category_id", false, Arrays.asList("id")));
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle category(com.alrerix.alrerix.core.room.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsNusaEvent = new HashMap<String, TableInfo.Column>(6);
        _columnsNusaEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsNusaEvent.put("event_name", new TableInfo.Column("event_name", "TEXT", false, 0));
        _columnsNusaEvent.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsNusaEvent.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsNusaEvent.put("show_event", new TableInfo.Column("show_event", "INTEGER", true, 0));
        _columnsNusaEvent.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNusaEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNusaEvent = new HashSet<TableInfo.Index>(1);
        _indicesNusaEvent.add(new TableInfo.Index("index_nusa_event_id", true, Arrays.asList("id")));
        final TableInfo _infoNusaEvent = new TableInfo("nusa_event", _columnsNusaEvent, _foreignKeysNusaEvent, _indicesNusaEvent);
        final TableInfo _existingNusaEvent = TableInfo.read(_db, "nusa_event");
        if (! _infoNusaEvent.equals(_existingNusaEvent)) {
          throw new IllegalStateException("Migration didn't properly handle nusa_event(com.alrerix.alrerix.core.room.entity.NusaEventEntity).\n"
                  + " Expected:\n" + _infoNusaEvent + "\n"
                  + " Found:\n" + _existingNusaEvent);
        }
      }
    }, "c9bc4fcd36108f002db07e63606f4db6", "429b34a757a98e5e44c00f3b3f10bfd0");
    // Builds the helper configuration from the Room configuration's context and name. A null name
    // gives an in-memory database under SupportSQLiteOpenHelper rules. The callback attached here
    // is the RoomOpenHelper above, so every open goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so the concrete SQLite implementation is chosen
    // outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "student","education","work","organization","project","certificate","language","skill","job","category","nusa_event");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The eleven DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
    // skipped and endTransaction rolls all of them back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `student`");
      _db.execSQL("DELETE FROM `education`");
      _db.execSQL("DELETE FROM `work`");
      _db.execSQL("DELETE FROM `organization`");
      _db.execSQL("DELETE FROM `project`");
      _db.execSQL("DELETE FROM `certificate`");
      _db.execSQL("DELETE FROM `language`");
      _db.execSQL("DELETE FROM `skill`");
      _db.execSQL("DELETE FROM `job`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `nusa_event`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed even when a DELETE fails. The
      // cleanup steps after it also run in that failure case.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint moves committed pages into the main file before
      // compaction. The query's cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // it is still active here and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StudentDao studentDao() {
    // Once the field is set, callers return here without taking the lock.
    if (_studentDao != null) {
      return _studentDao;
    } else {
      synchronized(this) {
        // The re-check matters when two threads both saw null. The second thread to get the lock
        // finds the first one's instance and does not build another.
        if(_studentDao == null) {
          _studentDao = new StudentDao_Impl(this);
        }
        return _studentDao;
      }
    }
  }

  @Override
  public EducationDao educationDao() {
    if (_educationDao != null) {
      return _educationDao;
    } else {
      synchronized(this) {
        if(_educationDao == null) {
          _educationDao = new EducationDao_Impl(this);
        }
        return _educationDao;
      }
    }
  }

  @Override
  public WorkDao workDao() {
    if (_workDao != null) {
      return _workDao;
    } else {
      synchronized(this) {
        if(_workDao == null) {
          _workDao = new WorkDao_Impl(this);
        }
        return _workDao;
      }
    }
  }

  @Override
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  @Override
  public CertificateDao certificateDao() {
    if (_certificateDao != null) {
      return _certificateDao;
    } else {
      synchronized(this) {
        if(_certificateDao == null) {
          _certificateDao = new CertificateDao_Impl(this);
        }
        return _certificateDao;
      }
    }
  }

  @Override
  public LanguageDao languageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  @Override
  public SkillDao skillDao() {
    if (_skillDao != null) {
      return _skillDao;
    } else {
      synchronized(this) {
        if(_skillDao == null) {
          _skillDao = new SkillDao_Impl(this);
        }
        return _skillDao;
      }
    }
  }

  @Override
  public JobDao jobDao() {
    if (_jobDao != null) {
      return _jobDao;
    } else {
      synchronized(this) {
        if(_jobDao == null) {
          _jobDao = new JobDao_Impl(this);
        }
        return _jobDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public NusaEventDao nusaEventDao() {
    if (_nusaEventDao != null) {
      return _nusaEventDao;
    } else {
      synchronized(this) {
        if(_nusaEventDao == null) {
          _nusaEventDao = new NusaEventDao_Impl(this);
        }
        return _nusaEventDao;
      }
    }
  }
}
