/*
 * Drives the explore flow from sign-in. Covered are the category list filled from the backend,
 * opening a category's jobs, the rules for salary, highlight and career path on job rows,
 * favouriting and applying, empty and failed loads, and how lists behave once the user has left
 * them. Its static helpers rows, shown, openCategory, jobRow and job are also used by
 * ApplicationsTest. Checks read the screen through visibleTexts, the database through row after
 * awaitWrites, and the flags the backend has stored.
 */
package com.alrerix.alrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.alrerix.adapter.JobAdapter;
import com.alrerix.alrerix.core.AppConfig;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.core.room.entity.CategoryEntity;
import com.alrerix.alrerix.core.room.entity.JobEntity;
import com.alrerix.alrerix.core.room.repository.CategoryRepository;
import com.alrerix.alrerix.core.room.view_model.CategoryViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest extends AppTestBase {

    /** The list's rows once it shows some. */
    static RecyclerView rows(MainActivity main, int id) {
        // The list must exist, be shown and have at least one child, because lists fill only after
        // a request returns.
        waitFor(() -> {
            RecyclerView list = main.findViewById(id);
            return list != null && list.isShown() && list.getChildCount() > 0;
        });
        // Looked up again because the list found inside the lambda cannot be passed out of it.
        return main.findViewById(id);
    }

    static Fragment shown(MainActivity main) {
        // The fragment currently in the main container, used to tell the list screens from the
        // detail screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the category at the position and waits for its jobs or its empty message. */
    static void openCategory(MainActivity main, int position) {
        RecyclerView categories = rows(main, R.id.category_recyclerView);
        // The categories are stored one by one, so the list can show some before the rest.
        waitFor(() -> categories.getAdapter().getItemCount() > position);
        // Scrolls first, since findViewHolderForAdapterPosition returns null for positions that
        // are not laid out.
        categories.scrollToPosition(position);
        waitFor(() -> categories.findViewHolderForAdapterPosition(position) != null);
        categories.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Finished once the job fragment is on top and its progress bar is hidden, whether the
        // load brought jobs, nothing or an error.
        waitFor(() -> shown(main) instanceof JobFragment && !main.findViewById(R.id.job_progressBar).isShown());
    }

    /**
     * Only rows that are laid out are searched, so the row with that position name must be on
     * screen.
     */
    static View jobRow(MainActivity main, String position) {
        RecyclerView jobs = rows(main, R.id.job_recyclerView);
        for (int i = 0; i < jobs.getChildCount(); i++) {
            if (visibleTexts(jobs.getChildAt(i)).contains(position)) {
                return jobs.getChildAt(i);
            }
        }
        throw new AssertionError("No row for " + position);
    }

    @Test
    public void categoriesFromTheBackendOpenTheirJobs() throws Exception {
        MainActivity main = signIn("S-EXPLORE");
        RecyclerView categories = rows(main, R.id.category_recyclerView);
        // The first category row shows a single text, its name.
        assertEquals("[Teknologi Informasi]", visibleTexts(categories.getChildAt(0)).toString());

        openCategory(main, 0);

        // Opening a category puts its name in the title.
        assertEquals("Teknologi Informasi", main.getTitle().toString());
        assertTrue(visibleTexts(rows(main, R.id.job_recyclerView)).containsAll(List.of("Android Developer", "Data Analyst Intern")));
        // The recommended category is written in the background, and waiting for the writes lets
        // the query see it.
        awaitWrites();
        // Opening the first category is expected to store 1 as the student's recommended category
        // id.
        assertEquals("1", row("SELECT recommended_job_category_id FROM student").get("recommended_job_category_id"));
    }

    @Test
    public void jobRowsShowSalaryHighlightAndCareerPathByTheirRules() {
        MainActivity main = signIn("S-ROWS");
        openCategory(main, 0);

        List<String> paid = visibleTexts(jobRow(main, "Android Developer"));
        // Salary is shown as min - max with the unit, and the highlight and career path are shown
        // as given.
        assertTrue(paid.containsAll(List.of("6000000 - 9000000 IDR/month", "Kantor ramah mahasiswa", "Junior - Senior - Lead")));
        // A 0 bound, no highlight and a "-" career path.
        List<String> unpaid = visibleTexts(jobRow(main, "Data Analyst Intern"));
        assertTrue(unpaid.contains("Tidak diberikan gaji"));
        // When the career path is "-", neither the "-" value nor the career path label may appear.
        assertFalse(unpaid.contains("-") || unpaid.contains(main.getString(R.string.text_career_path)));

        main.onSupportNavigateUp();
        // Back to the categories, then the fourth one, whose Content Writer job is also expected
        // to show the no-salary text.
        openCategory(main, 3);
        assertTrue(visibleTexts(jobRow(main, "Content Writer")).contains("Tidak diberikan gaji"));
    }

    /** A job with the logo, the highlight, the career path and the applied flags given. */
    static JobEntity job(String id, String logo, String highlight, String careerPath, int applied, int completeInterview) {
        // Everything except the arguments is fixed. favorite, reviewed, rejected, hired and
        // is_from_event are 0, and the applied date is the only date that is not empty.
        return new JobEntity(id, "S-RECYCLE", "Android Developer", "Software Engineering", "Jakarta", "6000000", "9000000",
                "2027-01-31", careerPath, "C-01", "PT Nusantara Tech", highlight, logo, 0, applied, 0, 0, 0,
                "", "", "2026-11-05 10:00:00", "", "", "", "", "", "", "", completeInterview, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledJobRowShowsWhatItsNewJobHas() {
        MainActivity main = signIn("S-RECYCLE");
        // JOB-A is applied with its interview complete, JOB-B is not applied and has a highlight
        // and career path, and JOB-C is applied with its interview incomplete.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) new JobAdapter(main, List.of(job("JOB-A", "nusantara_tech.png", "", "-", 1, 1),
                job("JOB-B", "nusantara_tech.png", "Kantor ramah mahasiswa", "Junior - Senior - Lead", 0, 0), job("JOB-C", "nusantara_tech.png", "", "-", 1, 0)),
                (id, favorite, company, function, location, event) -> { }, (id, company, function, location, event) -> { });
        // One holder is bound to each job in turn, which checks that each bind undoes what the
        // previous job set.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 0);

        // After JOB-A, binding JOB-B must show the highlight and career path and drop the complete
        // status.
        adapter.onBindViewHolder(holder, 1);
        List<String> shown = visibleTexts(holder.itemView);
        assertTrue(shown.containsAll(List.of("Jakarta", "6000000 - 9000000 IDR/month", "Kantor ramah mahasiswa",
                main.getString(R.string.text_career_path), "Junior - Senior - Lead")));
        assertFalse(shown.contains(main.getString(R.string.status_complete)));
        // JOB-B is not applied, so its star must be visible again after the applied JOB-A.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.favorite_job_imageButton).getVisibility());

        // JOB-C is applied but incomplete, so the status text changes and the green colour must
        // not carry over.
        adapter.onBindViewHolder(holder, 2);
        TextView interview = holder.itemView.findViewById(R.id.apply_job_status_value_textView);
        assertEquals(main.getString(R.string.status_incomplete), interview.getText().toString());
        assertNotEquals(main.getColor(R.color.green_800), interview.getCurrentTextColor());
    }

    @Test
    public void categoryListLeftForAJobGetsNoMoreUpdates() {
        MainActivity main = signIn("S-LEFT");
        RecyclerView.Adapter<?> left = rows(main, R.id.category_recyclerView).getAdapter();
        // The backend has five categories; waiting for all five keeps the later count check exact.
        waitFor(() -> left.getItemCount() == 5);
        openCategory(main, 0);

        Fragment list = main.getSupportFragmentManager().findFragmentByTag(Constant.TAG_CATEGORY_FRAGMENT);
        // Observes the category fragment's ViewModel while that fragment sits behind the job list.
        AtomicReference<List<CategoryEntity>> stored = observe(ViewModelProviders.of(list).get(CategoryViewModel.class).getAllCategoryJobPost());
        // A sixth category written straight to the database.
        new CategoryRepository(main.getApplication()).insertCategory(new CategoryEntity(99, "Pertanian", "AGR"));
        waitFor(() -> stored.get().size() == 6);
        // The left adapter still holds five items although six are stored.
        assertEquals(5, left.getItemCount());
        main.onSupportNavigateUp();
        // Back on the category list, the adapter shows all six.
        waitFor(() -> rows(main, R.id.category_recyclerView).getAdapter().getItemCount() == 6);
    }

    @Test
    public void emptyCategoryShowsMessageAndFailedRequestTryAgain() {
        MainActivity main = signIn("S-EMPTY");
        // Position 4 is a category with no jobs.
        openCategory(main, 4);
        assertTrue(main.findViewById(R.id.no_job_textView).isShown());

        main.onSupportNavigateUp();
        // Points the app at an address the next request cannot reach, so reopening a category must
        // end in the try-again message.
        AppConfig.setServer("http://127.0.0.1:9");
        openCategory(main, 0);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains(main.getString(R.string.please_try_again)));
    }

    @Test
    public void favouriteSurvivesReloadingTheList() {
        MainActivity main = signIn("S-FAV");
        openCategory(main, 0);

        jobRow(main, "Android Developer").findViewById(R.id.favorite_job_imageButton).performClick();
        // The tap writes the favourite locally and to the backend; polling the row waits for the
        // local write.
        waitFor(() -> "1".equals(row("SELECT favorite FROM job WHERE id = 'JOB-001'").get("favorite")));
        // The backend holds the favourite flag as well.
        assertEquals("1", backend.flags("S-FAV", "JOB-001").get("favorite"));

        main.onSupportNavigateUp();
        openCategory(main, 0);
        ImageButton star = jobRow(main, "Android Developer").findViewById(R.id.favorite_job_imageButton);
        // After the list reloads, the star still shows the full drawable.
        assertEquals(R.drawable.ic_star_full_35dp, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void applyingThroughTheDialogListsTheJobUnderApplications() {
        MainActivity main = signIn("S-APPLY");
        openCategory(main, 0);
        // Tapping the row opens the job's detail screen.
        jobRow(main, "Android Developer").findViewById(R.id.job_post_container).performClick();
        waitFor(() -> shown(main) instanceof DetailJobPostedFragment && main.findViewById(R.id.detail_apply_button).isShown());
        assertEquals("PT Nusantara Tech", ((TextView) main.findViewById(R.id.detail_company_name_textView)).getText().toString());

        main.findViewById(R.id.detail_apply_button).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(Constant.TAG_APPLY_JOB_DIALOG_FRAGMENT) != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(Constant.TAG_APPLY_JOB_DIALOG_FRAGMENT);
        // Pressing the dialog's next button is enough here to submit the application.
        dialog.getDialog().findViewById(R.id.next_question_button).performClick();

        // The apply button hides once the application has gone through.
        waitFor(() -> !main.findViewById(R.id.detail_apply_button).isShown());
        assertEquals("1", backend.flags("S-APPLY", "JOB-001").get("applied"));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_applications);
        // The applications tab now lists the job.
        assertTrue(visibleTexts(rows(main, R.id.job_recyclerView)).contains("Android Developer"));
    }
}
