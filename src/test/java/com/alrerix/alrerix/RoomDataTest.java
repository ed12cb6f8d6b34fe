/*
 * Drives the Room repositories directly against the test database and checks which columns each
 * insert, update or delete changes. One group of tests observes a repository's LiveData through
 * observe and waits on the latest value. Another group waits for pending writes with awaitWrites
 * and reads raw rows through row. The last test rebuilds an old-version database file by hand and
 * checks that reopening it migrates the schema while keeping its rows.
 */
package com.alrerix.alrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.alrerix.alrerix.core.room.entity.CertificateEntity;
import com.alrerix.alrerix.core.room.entity.EducationEntity;
import com.alrerix.alrerix.core.room.entity.JobEntity;
import com.alrerix.alrerix.core.room.entity.NusaEventEntity;
import com.alrerix.alrerix.core.room.entity.OrganizationEntity;
import com.alrerix.alrerix.core.room.entity.StudentEntity;
import com.alrerix.alrerix.core.room.repository.CertificateRepository;
import com.alrerix.alrerix.core.room.repository.EducationRepository;
import com.alrerix.alrerix.core.room.repository.JobRepository;
import com.alrerix.alrerix.core.room.repository.NusaEventRepository;
import com.alrerix.alrerix.core.room.repository.OrganizationRepository;
import com.alrerix.alrerix.core.room.repository.StudentRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RoomDataTest extends AppTestBase {
    /**
     * The one application context handed to every repository in this class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a job row where only the id and the applied flag vary; every other field is fixed.
     */
    private static JobEntity job(String id, int applied) {
        return new JobEntity(id, "S1", "Tester", "QA", "Jakarta", "1", "2", "2027-01-01", "-", "C1",
                "Company", "", "logo.png", 0, applied, 0, 0, 0, "", "", "2026-12-01 10:00:00", "", "", "", "",
                "", "", "", 0, 0);
    }

    @Test
    public void organizationRepositoryInsertsUpdatesAndDeletes() {
        OrganizationRepository repository = new OrganizationRepository(app);
        // The reference holds the latest list the LiveData delivered; the waits below poll it.
        AtomicReference<List<OrganizationEntity>> all = observe(repository.getAllOrganization());

        repository.insertOrganization(new OrganizationEntity("O1", "S1", "Himpunan", "Anggota", "2019", "2020", 0, "a", "c", "c"));
        repository.insertOrganization(new OrganizationEntity("O2", "S1", "BEM", "Ketua", "2020", "2021", 0, "b", "c", "c"));
        // Inserts run asynchronously, so the list is read only after both rows arrive.
        waitFor(() -> all.get() != null && all.get().size() == 2);

        // Sets name, job title, start date, an empty end date, the current flag, the description
        // and last_modify; student id and created_at are not among the arguments.
        repository.updateOrganization("O1", "Himpunan Informatika", "Ketua", "2018", "", 1, "baru", "m");
        // The current flag going from 0 to 1 is the sign that the update landed.
        waitFor(() -> all.get().get(0).getCurrentOrg() == 1);
        OrganizationEntity updated = all.get().get(0);
        // The last two fields show that the student id "S1" and created_at "c" stay as inserted.
        assertEquals("Himpunan Informatika|Ketua|2018||1|baru|m|S1|c", updated.getName() + "|" + updated.getJobTitle() + "|"
                + updated.getStartDate() + "|" + updated.getEndDate() + "|" + updated.getCurrentOrg() + "|"
                + updated.getDescription() + "|" + updated.getLastModify() + "|" + updated.getStudentID() + "|" + updated.getCreatedAt());

        repository.deleteOrganization("O1");
        // Deleting by id leaves only O2.
        waitFor(() -> all.get().size() == 1);
        assertEquals("O2", all.get().get(0).getId());
        repository.deleteAllOrganization();
        waitFor(() -> all.get().isEmpty());
    }

    @Test
    public void nusaEventRepositoryKeepsTheFileNameInFileType() throws Exception {
        NusaEventRepository repository = new NusaEventRepository(app);
        AtomicReference<List<NusaEventEntity>> all = observe(repository.getAllNusaEvent());

        repository.insertNusaEvent(new NusaEventEntity("E1", "Job Fair", "2027-01-01", "2027-01-02", 1, "poster.png"));
        waitFor(() -> all.get() != null && all.get().size() == 1);

        assertEquals("poster.png", all.get().get(0).getFileName());
        // The value read through getFileName is the one stored in the file_type column.
        assertEquals("poster.png", row("SELECT file_type FROM nusa_event WHERE id = ?", "E1").get("file_type"));
        repository.deleteAllNusaEvent();
        waitFor(() -> all.get().isEmpty());
    }

    @Test
    public void appliedJobsAreOnlyTheAppliedRows() {
        JobRepository repository = new JobRepository(app);
        AtomicReference<List<JobEntity>> applied = observe(repository.getAllAppliedJob());

        repository.insertJob(job("J1", 1));
        repository.insertJob(job("J2", 0));
        // J2 was inserted with applied 0, so only J1 shows.
        waitFor(() -> applied.get() != null && applied.get().size() == 1);
        assertEquals("J1", applied.get().get(0).getId());

        // Marking J2 applied with a time brings it into the list, and the test expects it first.
        repository.updateApplied("J2", "2026-12-02 09:00:00");
        waitFor(() -> applied.get().size() == 2);
        assertEquals("J2", applied.get().get(0).getId());
    }

    @Test
    public void categoryUpdateReachesTheStudentRow() {
        StudentRepository repository = new StudentRepository(app);
        AtomicReference<StudentEntity> student = observe(repository.getStudent());

        // clearAndInsert takes a callback run after the write; an empty one is enough here.
        repository.clearAndInsert(new StudentEntity("S1", null, null, null, null, null, null, 0, null, null, 0), () -> { });
        // The update names no student id and is expected to reach the single row just stored.
        repository.updateJobCategory(3);

        waitFor(() -> student.get() != null && student.get().getRecommendedJobCategoryID() == 3);
        assertEquals("S1", student.get().getId());
    }

    @Test
    public void educationUpdateChangesExactlyItsFields() throws Exception {
        EducationRepository repository = new EducationRepository(app);
        repository.insertEducation(new EducationEntity("7", "S1", "UI", 1, "D3", "Akuntansi", "2015", "2018", 1, "3.1", 0, "lama", "2020-01-01", "2020-01-01"));
        // Every argument differs from the inserted row, so any field the update misses shows as
        // its old value.
        repository.updateEducation("7", "ITB", 2, "S1", "Informatika", "2016", "2020", 0, "3.5", 1, "baru", "2021-02-02");

        awaitWrites();
        Map<String, String> education = row("SELECT * FROM education WHERE id = ?", "7");
        // The last two fields, student_id "S1" and created_at "2020-01-01", must keep their
        // inserted values.
        assertEquals("ITB|2|S1|Informatika|2016|2020|0|3.5|1|baru|2021-02-02|S1|2020-01-01", education.get("name") + "|"
                + education.get("degree_id") + "|" + education.get("degree_name") + "|" + education.get("field_of_Study") + "|"
                + education.get("start_date") + "|" + education.get("end_date") + "|" + education.get("completed_study") + "|"
                + education.get("score") + "|" + education.get("show_score") + "|" + education.get("description") + "|"
                + education.get("last_modify") + "|" + education.get("student_id") + "|" + education.get("created_at"));
    }

    @Test
    public void certificateUpdateChangesExactlyItsFields() throws Exception {
        CertificateRepository repository = new CertificateRepository(app);
        repository.insertCertificate(new CertificateEntity("9", "S1", "TOEFL", "ETS", "2020-01-01", "lama", "2020-02-02", "2020-02-02"));
        // Changes title, issuer, date, description and last_modify; student_id and created_at must
        // keep "S1" and "2020-02-02".
        repository.updateCertificate("9", "IELTS", "British Council", "2021-03-01", "baru", "2021-04-04");

        awaitWrites();
        Map<String, String> certificate = row("SELECT * FROM certificate WHERE id = ?", "9");
        assertEquals("IELTS|British Council|2021-03-01|baru|2021-04-04|S1|2020-02-02", certificate.get("title") + "|"
                + certificate.get("issued_by") + "|" + certificate.get("issued_date") + "|" + certificate.get("description") + "|"
                + certificate.get("last_modify") + "|" + certificate.get("student_id") + "|" + certificate.get("created_at"));
    }

    @Test
    public void versionTwoFileUpgradesAndKeepsItsRows() throws Exception {
        // A version-5 file, less what migrations 3, 4 and 5 add, set back to version 2.
        row("SELECT 1");
        // The query above opens the database so its file exists; closing it lets the raw handle
        // below change the file unshared.
        closeDatabase();
        SQLiteDatabase file = SQLiteDatabase.openDatabase(app.getDatabasePath("alrerix-test").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        file.execSQL("DROP TABLE nusa_event");
        for (String column : new String[]{"interview_one_date", "interview_two_date", "interview_three_date",
                "interview_four_date", "complete_interview", "company_logo", "is_from_event"}) {
            // These are the job columns the later migrations add back.
            file.execSQL("ALTER TABLE job DROP COLUMN " + column);
        }
        // A row with only the older columns, to check that it survives the upgrade.
        file.execSQL("INSERT INTO job (id, job_position, favorite, applied, reviewed, rejected, hired) VALUES ('J1', 'Tester', 1, 1, 0, 0, 0)");
        // Version 2 makes Room run its migrations from 2 upward when the file is next opened.
        file.setVersion(2);
        file.close();

        // This query reopens the database through Room, which runs the migrations before the read.
        Map<String, String> job = row("SELECT * FROM job WHERE id = ?", "J1");

        assertEquals("Tester", job.get("job_position"));
        assertEquals("1", job.get("applied"));
        // Columns the migrations add come back as 0 for complete_interview and is_from_event, and
        // as null for company_logo.
        assertEquals("0", job.get("complete_interview"));
        assertEquals("0", job.get("is_from_event"));
        assertNull(job.get("company_logo"));
        // The dropped nusa_event table exists again after the upgrade.
        assertNotNull(row("SELECT count(*) FROM nusa_event"));
    }
}
