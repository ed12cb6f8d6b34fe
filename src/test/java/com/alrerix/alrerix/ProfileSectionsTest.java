/*
 * Drives the profile "add more" section list and its education and certificate forms under
 * Robolectric, checking what each save puts in the fake backend maps, its object store and the
 * local Room tables. A test signs in and switches tabs with openProfileSections, then taps a row
 * with tapSection or opens a form by id with open. It then fills fields and saves through
 * saveAndConfirm. File uploads go through pickFile, which answers the form's picker intent with a
 * Uri served by PickedFileProvider and a registered input stream. The retry helpers first register
 * a stream that breaks mid-copy, then register a whole one before tapping the snackbar action, so
 * a single record must come out of two save attempts.
 */
package com.alrerix.alrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.alrerix.core.room.entity.EducationEntity;
import com.alrerix.alrerix.core.room.repository.EducationRepository;
import com.alrerix.alrerix.form.FormCertificateFragment;
import com.alrerix.alrerix.form.FormEducationFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ProfileSectionsTest extends AppTestBase {

    /** The document picker's side: the picked file's name and type, as a provider reports them. */
    public static class PickedFileProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it keeps no state to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A one-column cursor answers the form's display-name lookup whatever projection is
            // asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment() + ".pdf"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports the PDF type, whatever its path.
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The tests only query this provider and read from its Uris, so these write operations
            // change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Signs in as the given student and switches the bottom navigation to the add-more tab. It
     * reads the section list's rows through ExploreJobsTest.rows before handing the activity to
     * tapSection and the tests.
     */
    private static MainActivity openProfileSections(String studentID) {
        MainActivity main = signIn(studentID);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_add_more);
        ExploreJobsTest.rows(main, R.id.add_more_recyclerView);
        return main;
    }

    private static void tapSection(MainActivity main, int position) {
        RecyclerView sections = main.findViewById(R.id.add_more_recyclerView);
        // RecyclerView only binds holders for positions laid out near the screen, so it scrolls
        // first; until then findViewHolderForAdapterPosition returns null and the click below
        // would fail.
        sections.scrollToPosition(position);
        waitFor(() -> sections.findViewHolderForAdapterPosition(position) != null);
        sections.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }

    private static void open(MainActivity main, androidx.fragment.app.Fragment form) {
        // The back stack entry is what lets onSupportNavigateUp leave a form and return to the
        // section list.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, form).addToBackStack(null).commit();
        // Waits for the form's view as well as the transaction, because field lookups through the
        // activity find nothing until the form's view exists.
        waitFor(() -> ExploreJobsTest.shown(main) == form && form.getView() != null);
    }

    private static void text(MainActivity main, int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    private static String text(MainActivity main, int id) {
        // Works for the spinners as well as the edit fields, since MaterialBetterSpinner is a
        // TextView too.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Saves the form and answers Yes; waits for it to close. */
    private static void saveAndConfirm(MainActivity main) {
        // Keeps the form shown before saving; the wait afterwards ends only once a different
        // fragment replaces it.
        Object form = ExploreJobsTest.shown(main);
        shadowOf(main).clickMenuItem(R.id.action_save_form);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ExploreJobsTest.shown(main) != form);
    }

    @Test
    public void addSectionListHasSevenRowsAndOpensBothForms() {
        MainActivity main = openProfileSections("S-SECTIONS");
        RecyclerView sections = main.findViewById(R.id.add_more_recyclerView);
        assertEquals(7, sections.getAdapter().getItemCount());
        assertEquals("Pendidikan", visibleTexts(sections.getChildAt(0)).get(0));

        tapSection(main, 0);
        assertTrue(ExploreJobsTest.shown(main) instanceof FormEducationFragment);
        // Navigating up must land back on AddMoreFragment before the next tap, or tapSection would
        // find no section list.
        main.onSupportNavigateUp();
        waitFor(() -> ExploreJobsTest.shown(main) instanceof AddMoreFragment);
        // Row 2 opens no form, so the section list stays shown.
        tapSection(main, 2);
        assertTrue(ExploreJobsTest.shown(main) instanceof AddMoreFragment);
        tapSection(main, 4);
        assertTrue(ExploreJobsTest.shown(main) instanceof FormCertificateFragment);
    }

    /** Picks a PDF through the form's upload button; the picked file's content comes from the stream. */
    private static void pickFile(MainActivity main, int uploadButton, Uri picked, InputStream content) {
        Robolectric.setupContentProvider(PickedFileProvider.class, "picked.files");
        // Creates the public Documents directory before the pick is handled, so it exists while
        // the form deals with the picked file.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs();
        main.findViewById(uploadButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // Registered before the result is delivered, so every read of the picked Uri from then on
        // gets this content.
        shadowOf(main.getContentResolver()).registerInputStream(picked, content);
        // Answers the exact intent the form started, with the picked Uri as the result's data.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** A picked file whose provider goes away after four bytes. */
    private static InputStream breaksAfterFourBytes() {
        return new InputStream() {
            private int read;

            @Override
            public int read() throws IOException {
                // The comparison uses the count before incrementing: calls one to four see 0 to 3
                // and return 'x', and the fifth sees 4 and throws, so a copy gets "xxxx" and then
                // fails.
                if (read++ < 4) {
                    return 'x';
                }
                throw new IOException("Provider gone");
            }
        };
    }

    /** Saves the form, whose copy of the picked file fails, and waits for the failure's try again. */
    private static View saveAndFailToCopy(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_save_form);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure shows as a text_failed_update message; its snackbar action is the try again
        // that the caller taps.
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains(main.getString(R.string.text_failed_update)));
        return main.findViewById(com.google.android.material.R.id.snackbar_action);
    }

    private static void fillEducation(MainActivity main) {
        MaterialBetterSpinner degree = main.findViewById(R.id.edu_degree_spinner);
        // The degree spinner fills its adapter after the form opens; showing the drop-down earlier
        // would show an empty list.
        waitFor(() -> degree.getAdapter() != null);
        degree.showDropDown();
        waitFor(degree::isPopupShowing);
        // Index 1 is the degree sent as degree_id "2" and stored with the name "Sarjana (S1)".
        degree.setListSelection(1);
        waitFor(() -> degree.getListSelection() == 1);
        // Selecting a list row only highlights it; performCompletion writes it into the spinner as
        // the chosen degree.
        degree.performCompletion();
        text(main, R.id.edu_name_autoCompleteTextView, "Universitas Indonesia");
        text(main, R.id.edu_field_of_study_autoCompleteTextView, "Teknik Informatika");
        text(main, R.id.edu_final_score_textInputEditText, "3.5");
        // The date spinners take their year as plain text, with no drop-down pick.
        text(main, R.id.edu_start_date_spinner, "2019");
        text(main, R.id.edu_end_date_spinner, "2023");
        text(main, R.id.edu_description_textInputEditText, "Lulus cum laude");
        // Checks completed study, which is sent as "1", while show_score stays unchecked and is
        // sent as "0".
        main.findViewById(R.id.edu_completed_study_checkBox).performClick();
    }

    @Test
    public void educationWithAFileReachesTheBackendTheDatabaseAndTheStore() throws Exception {
        MainActivity main = openProfileSections("S-EDU");
        tapSection(main, 0);
        fillEducation(main);
        pickFile(main, R.id.edu_upload_button, Uri.parse("content://picked.files/cv"), pdf());
        assertEquals("cv.pdf", text(main, R.id.edu_file_name_textView));

        saveAndConfirm(main);

        Map<String, String> sent = backend.educations.values().stream()
                .filter(education -> education.get("student_id").equals("S-EDU")).findFirst().get();
        Map<String, String> expected = new HashMap<>(Map.of("name", "Universitas Indonesia", "degree_id", "2",
                "field_of_study", "Teknik Informatika", "start_date", "2019", "end_date", "2023", "completed_study", "1",
                "score", "3.5", "show_score", "0", "description", "Lulus cum laude", "supp_file", "cv.pdf"));
        // The key is the assertion message, so a failure names the field. Keys absent from
        // expected, such as id and supp_file_path, are not compared here.
        expected.keySet().forEach(key -> assertEquals(key, expected.get(key), sent.get(key)));
        // The stored name is 64 letters or digits plus ".pdf", not the picked "cv.pdf", which is
        // kept in supp_file.
        assertTrue(sent.get("supp_file_path").matches("[A-Za-z0-9]{64}\\.pdf"));
        // The object under the education folder must hold the picked bytes whole.
        assertEquals("%PDF-1.4 curriculum vitae", new String(
                backend.objects.get("alrerix/students/supporting_file/education/" + sent.get("supp_file_path")), StandardCharsets.UTF_8));
        // Finds the local row by the id the backend record carries.
        Map<String, String> stored = row("SELECT * FROM education WHERE id = ?", sent.get("id"));
        assertEquals("Universitas Indonesia|Sarjana (S1)|S-EDU", stored.get("name") + "|" + stored.get("degree_name") + "|" + stored.get("student_id"));
    }

    private static InputStream pdf() {
        // A new stream on each call, because a stream can only be read once.
        return new ByteArrayInputStream("%PDF-1.4 curriculum vitae".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Picks a file whose copy fails, saves the form and, once the file reads whole, tries again:
     * the section (its table and its store folder) then holds one record and its file.
     */
    private static void failedCopyIsSavedOnceByTryAgain(MainActivity main, int uploadButton, int fileNameView,
                                                        Map<String, Map<String, String>> sent, String section, String studentID) throws Exception {
        // The escaped path checks that the file-name view shows the decoded name "50% off.pdf".
        Uri picked = Uri.parse("content://picked.files/50%25%20off");
        pickFile(main, uploadButton, picked, breaksAfterFourBytes());
        assertEquals("50% off.pdf", text(main, fileNameView));

        View tryAgain = saveAndFailToCopy(main);
        // Registering a whole stream under the same Uri makes the retry's copy succeed where the
        // first one broke.
        shadowOf(main.getContentResolver()).registerInputStream(picked, pdf());
        Object form = ExploreJobsTest.shown(main);
        // The form is remembered just before, so the wait ends only when the retried save has
        // closed it.
        tryAgain.performClick();
        waitFor(() -> ExploreJobsTest.shown(main) != form);

        List<Map<String, String>> records = sent.values().stream()
                .filter(record -> record.get("student_id").equals(studentID)).collect(Collectors.toList());
        // One record for the student: the failed attempt and the retry must not both reach the
        // backend.
        assertEquals(1, records.size());
        assertEquals("%PDF-1.4 curriculum vitae", new String(backend.objects.get(
                "alrerix/students/supporting_file/" + section + "/" + records.get(0).get("supp_file_path")), StandardCharsets.UTF_8));
        // The local write lands after the form closes, so the count waits for pending writes
        // first.
        awaitWrites();
        assertEquals("1", row("SELECT COUNT(*) AS n FROM " + section + " WHERE student_id = ?", studentID).get("n"));
    }

    @Test
    public void educationWhoseFileCopyFailsIsSavedOnceByTryAgain() throws Exception {
        MainActivity main = openProfileSections("S-EDU-RETRY");
        tapSection(main, 0);
        fillEducation(main);
        // The section name serves both as the Room table name and as the store folder.
        failedCopyIsSavedOnceByTryAgain(main, R.id.edu_upload_button, R.id.edu_file_name_textView, backend.educations, "education", "S-EDU-RETRY");
    }

    @Test
    public void emptyEducationFormShowsErrorsAndSendsNothing() {
        MainActivity main = openProfileSections("S-EMPTY-FORM");
        tapSection(main, 0);
        // The map's size before saving, so the final check compares against whatever it already
        // held.
        int sent = backend.educations.size();

        shadowOf(main).clickMenuItem(R.id.action_save_form);
        // An empty form gets this message and no confirmation dialog.
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Please fill all form"));

        for (int id : new int[]{R.id.edu_name_textInputLayout, R.id.edu_field_of_study_textInputLayout, R.id.edu_final_score_textInputLayout}) {
            // Text fields show their error on the TextInputLayout around them.
            assertEquals("Please fill this", ((TextInputLayout) main.findViewById(id)).getError());
        }
        for (int id : new int[]{R.id.edu_degree_spinner, R.id.edu_start_date_spinner, R.id.edu_end_date_spinner}) {
            // Spinners carry their own error as a CharSequence, hence the toString.
            assertEquals("Please fill this", ((MaterialBetterSpinner) main.findViewById(id)).getError().toString());
        }
        // No dialog at all was shown, so nothing could be confirmed and sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(sent, backend.educations.size());
    }

    @Test
    public void educationOpenedByIdLoadsAndUpdates() {
        // A HashMap rather than the immutable Map.of result, because the save updates this record
        // in place and the test reads it afterwards.
        Map<String, String> record = new HashMap<>(Map.of("id", "E-EDIT", "student_id", "S-EDIT", "name", "Universitas Airlangga",
                "degree_id", "3", "field_of_study", "Farmasi", "start_date", "2020", "end_date", "2022", "completed_study", "1",
                "score", "3.2", "show_score", "1"));
        // Map.of takes at most ten pairs, so the remaining fields are added here.
        record.putAll(Map.of("description", "Apoteker", "supp_file", "", "supp_file_path", ""));
        backend.educations.put("E-EDIT", record);
        MainActivity main = signIn("S-EDIT");
        // The local row is seeded too: the backend record has only degree_id "3", and the
        // "Magister (S2)" the form shows exists only in this entity.
        new EducationRepository(main.getApplication()).insertEducation(new EducationEntity("E-EDIT", "S-EDIT", "Universitas Airlangga",
                3, "Magister (S2)", "Farmasi", "2020", "2022", 1, "3.2", 1, "Apoteker", "2020-01-01", "2020-01-01"));
        open(main, FormEducationFragment.newInstance("S-EDIT", "E-EDIT"));
        // The form loads the record asynchronously, so the test waits for the name before checking
        // other fields.
        waitFor(() -> text(main, R.id.edu_name_autoCompleteTextView).equals("Universitas Airlangga"));
        assertEquals("Magister (S2)", text(main, R.id.edu_degree_spinner));
        // show_score "1" in the record shows as a checked box.
        assertTrue(((android.widget.CheckBox) main.findViewById(R.id.edu_show_score_checkBox)).isChecked());

        text(main, R.id.edu_final_score_textInputEditText, "3.9");
        saveAndConfirm(main);

        // Only the score changes; degree_id and show_score keep their loaded values.
        assertEquals("3.9|3|1", record.get("score") + "|" + record.get("degree_id") + "|" + record.get("show_score"));
        // Polls because the local update lands after the backend's.
        waitFor(() -> "3.9".equals(row("SELECT score FROM education WHERE id = 'E-EDIT'").get("score")));
    }

    /** Picks the month (0 for January) and the year in the month-year dialog and presses OK. */
    private static void pickMonthYear(MainActivity main, Integer month, Integer year) {
        main.findViewById(R.id.certif_issued_date_textInputEditText).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MonthYearDialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MonthYearDialog")).getDialog();
        // With a null month the pickers keep the values they opened with, which checks what the
        // dialog preselects.
        if (month != null) {
            ((NumberPicker) dialog.findViewById(R.id.month_numberPicker)).setValue(month);
            ((NumberPicker) dialog.findViewById(R.id.year_numberPicker)).setValue(year);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog fragment is removed, so the date field has been written when this
        // returns.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MonthYearDialog") == null);
    }

    @Test
    public void certificateTurnsTheMonthPickedIntoADateAndSaves() {
        MainActivity main = openProfileSections("S-CERT");
        tapSection(main, 4);
        text(main, R.id.certif_title_textInputEditText, "TOEFL ITP");
        text(main, R.id.certif_issued_by_textInputEditText, "ETS");

        // Month 2 counts from 0 for January, so this is March; it shows as "March 2021" and is
        // sent as the first of the month, "2021-03-01".
        pickMonthYear(main, 2, 2021);
        assertEquals("March 2021", text(main, R.id.certif_issued_date_textInputEditText));
        saveAndConfirm(main);

        Map<String, String> sent = backend.certificates.values().stream()
                .filter(certificate -> certificate.get("student_id").equals("S-CERT")).findFirst().get();
        assertEquals("TOEFL ITP|ETS|2021-03-01", sent.get("title") + "|" + sent.get("issued_by") + "|" + sent.get("issued_date"));
        // The local row appears after the save, so the test waits for it before reading the date.
        waitFor(() -> row("SELECT * FROM certificate WHERE id = ?", sent.get("id")) != null);
        assertEquals("2021-03-01", row("SELECT issued_date FROM certificate WHERE id = ?", sent.get("id")).get("issued_date"));
    }

    @Test
    public void certificateWhoseFileCopyFailsIsSavedOnceByTryAgain() throws Exception {
        MainActivity main = openProfileSections("S-CERT-RETRY");
        tapSection(main, 4);
        text(main, R.id.certif_title_textInputEditText, "TOEFL ITP");
        text(main, R.id.certif_issued_by_textInputEditText, "ETS");
        pickMonthYear(main, 2, 2021);
        failedCopyIsSavedOnceByTryAgain(main, R.id.certif_upload_button, R.id.certif_file_name_textView, backend.certificates, "certificate", "S-CERT-RETRY");
    }

    @Test
    public void monthPickedInADialogRestoredAfterTheScreenTurnsFillsTheDate() {
        MainActivity main = openProfileSections("S-CERT-TURN");
        tapSection(main, 4);
        main.findViewById(R.id.certif_issued_date_textInputEditText).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MonthYearDialog") != null);

        // Recreating the activity stands in for the screen turning; the dialog must come back
        // under the same tag in the new activity.
        MainActivity turned = mainController.recreate().get();
        waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag("MonthYearDialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("MonthYearDialog")).getDialog();
        ((NumberPicker) dialog.findViewById(R.id.month_numberPicker)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.year_numberPicker)).setValue(2021);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test checks the new activity, since the first one is gone after recreate.
        waitFor(() -> true);

        assertEquals("March 2021", text(turned, R.id.certif_issued_date_textInputEditText));
    }

    @Test
    @Config(qualifiers = "in-rID")
    public void certificateOpenedByIdPreselectsItsMonthAndUpdates() {
        Map<String, String> record = new HashMap<>(Map.of("id", "C-EDIT", "student_id", "S-CERT-EDIT", "title", "IELTS",
                "issued_by", "British Council", "issued_date", "2020-10-01", "description", "", "supp_file", "50% off.pdf"));
        record.put("supp_file_path", "");
        backend.certificates.put("C-EDIT", record);
        MainActivity main = signIn("S-CERT-EDIT");
        open(main, FormCertificateFragment.newInstance("S-CERT-EDIT", "C-EDIT"));
        waitFor(() -> text(main, R.id.certif_title_textInputEditText).equals("IELTS"));
        // "2020-10-01" in the record shows as "October 2020".
        assertEquals("October 2020", text(main, R.id.certif_issued_date_textInputEditText));
        assertEquals("50% off.pdf", text(main, R.id.certif_file_name_textView));
        text(main, R.id.certif_issued_by_textInputEditText, "IDP");
        saveAndConfirm(main);
        // Editing only the issuer leaves the stored issued date as it was.
        assertEquals("IDP|2020-10-01", record.get("issued_by") + "|" + record.get("issued_date"));

        open(main, FormCertificateFragment.newInstance("S-CERT-EDIT", "C-EDIT"));
        waitFor(() -> text(main, R.id.certif_title_textInputEditText).equals("IELTS"));
        // With the field cleared, only the dialog's preselected month can fill it again.
        text(main, R.id.certif_issued_date_textInputEditText, "");
        pickMonthYear(main, null, null);
        // Pressing OK without moving the pickers gives back October 2020, so the dialog opened on
        // the record's month.
        assertEquals("October 2020", text(main, R.id.certif_issued_date_textInputEditText));
        saveAndConfirm(main);
        assertEquals("2020-10-01", record.get("issued_date"));
    }
}
