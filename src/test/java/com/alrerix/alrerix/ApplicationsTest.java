/*
 * Checks the applications tab and the image slider end to end. Most tests set a student's
 * applied-job flags on the backend, sign in, open the tab and inspect the rows JobAdapter draws:
 * status text, bold applied date, interview colour, empty state, logo caching from the S3
 * endpoint, and list updates. Two tests drive JobAdapter directly with built jobs instead of going
 * through the server. ExploreJobsTest supplies the helpers that find rows and build JobEntity
 * values.
 */
package com.alrerix.alrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrerix.alrerix.adapter.JobAdapter;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.core.room.entity.JobEntity;
import com.alrerix.alrerix.core.room.repository.JobRepository;
import com.alrerix.alrerix.core.room.view_model.JobViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest extends AppTestBase {

    /** Signs in as a student the server holds the job's flags for, and opens the applications tab. */
    private static View applicationRow(String studentID, String jobID, Map<String, String> flags) {
        // The flags are set before signing in, so the server already holds this application when
        // the tab first loads.
        backend.flags(studentID, jobID).putAll(flags);
        MainActivity main = signIn(studentID);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_applications);
        // Row 0 is the row these tests inspect; the logo test reaches the other rows through the
        // row's parent list.
        return ExploreJobsTest.rows(main, R.id.job_recyclerView).getChildAt(0);
    }

    @Test
    public void reviewedApplicationShowsItsStatusAndTheDateInBold() {
        // Applied and reviewed are set, while rejected and hired are not, so the location view is
        // expected to show the reviewed status text.
        View row = applicationRow("S-REVIEWED", "JOB-003", Map.of("applied", "1", "applied_date", "2026-11-05 10:00:00", "reviewed", "1"));

        assertEquals("Lamaran ditinjau", ((TextView) row.findViewById(R.id.work_location_textView)).getText().toString());
        // Cast to Spanned because the date part is styled separately from the text before it.
        Spanned applied = (Spanned) ((TextView) row.findViewById(R.id.job_duration_textView)).getText();
        assertEquals("Dilamar pada 05 November", applied.toString());
        // Index 0 assumes the text carries one StyleSpan; the next lines check that it is bold and
        // covers only the day and month.
        StyleSpan bold = applied.getSpans(0, applied.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("05 November", applied.subSequence(applied.getSpanStart(bold), applied.getSpanEnd(bold)).toString());
        // The favourite star is not shown on a row in this tab.
        assertFalse(row.findViewById(R.id.favorite_job_imageButton).isShown());
    }

    @Test
    public void eventApplicationRejectedWinsOverHiredAndCompleteInterviewIsGreen() {
        // Rejected and hired are both set, and the expected status is the rejected one, so
        // rejection takes priority over hiring.
        View row = applicationRow("S-EVENT", "JOB-004", Map.of("applied", "1", "applied_date", "2026-11-06 09:00:00",
                "rejected", "1", "hired", "1", "complete_interview", "1"));

        assertEquals("Lamaran ditolak", ((TextView) row.findViewById(R.id.work_location_textView)).getText().toString());
        TextView interview = row.findViewById(R.id.apply_job_status_value_textView);
        assertEquals("Selesai", interview.getText().toString());
        // complete_interview 1 colours the interview value green_800; ExploreJobsTest checks the
        // incomplete case and the other colour.
        assertEquals(row.getContext().getColor(R.color.green_800), interview.getCurrentTextColor());
    }

    @Test
    public void noApplicationShowsTheEmptyState() {
        MainActivity main = signIn("S-NONE");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_applications);

        // The empty-state layout may not exist until the tab's fragment has inflated, hence the
        // null check before isShown.
        waitFor(() -> main.findViewById(R.id.no_application_job_linearLayout) != null
                && main.findViewById(R.id.no_application_job_linearLayout).isShown());
        // The list include must also be hidden, not just covered by the empty state.
        assertFalse(main.findViewById(R.id.application_include).isShown());
    }

    /**
     * The h1200dp screen is tall enough for all three rows to be laid out at once, which the loop
     * over children 0 to 2 needs.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void everyRowsLogoHeldOnlyByTheS3StoreIsCachedAndShown() {
        // Maps each company name shown on a row to its logo's file name, which is the same on the
        // S3 endpoint and in the local cache.
        Map<String, String> logos = Map.of("Bumi Bank", "bumi_bank.png", "Sehat Farma", "sehat_farma.png", "Karya Media", "karya_media.png");
        Map<String, String> applied = Map.of("applied", "1", "applied_date", "2026-11-07 08:00:00");
        // JOB-004 and JOB-005 get the same applied flags, and applicationRow adds JOB-003, which
        // gives three applied jobs.
        backend.flags("S-LOGO", "JOB-004").putAll(applied);
        backend.flags("S-LOGO", "JOB-005").putAll(applied);
        RecyclerView list = (RecyclerView) applicationRow("S-LOGO", "JOB-003", applied).getParent();
        // applicationRow returns once the first row appears, so this waits until all three rows
        // are attached.
        waitFor(() -> list.getChildCount() == 3);

        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            String company = ((TextView) row.findViewById(R.id.company_name_textView)).getText().toString();
            // The cache is the app's private company_logo directory, and each file takes the
            // logo's name.
            File cached = new File(row.getContext().getDir("company_logo", Context.MODE_PRIVATE), logos.get(company));
            ImageView logo = row.findViewById(R.id.logo_company_imageView);

            // Done when the file exists and the view shows a drawable that was not made from
            // ic_face_24dp.
            waitFor(() -> cached.isFile() && logo.getDrawable() != null
                    && shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.ic_face_24dp);
            // A zero-length file would mean an empty download had been cached.
            assertTrue(cached.length() > 0);
        }
    }

    @Test
    public void applicationListLeftForAJobGetsNoMoreUpdates() {
        // One applied job, so the list's adapter starts with one item.
        View row = applicationRow("S-LEFT-APP", "JOB-003", Map.of("applied", "1", "applied_date", "2026-11-05 10:00:00"));
        MainActivity main = mainController.get();
        // The adapter of the list about to be left, kept so the test can show that its count stays
        // at 1.
        RecyclerView.Adapter<?> left = ((RecyclerView) row.getParent()).getAdapter();
        row.findViewById(R.id.job_post_container).performClick();
        waitFor(() -> ExploreJobsTest.shown(main) instanceof DetailJobPostedFragment);

        Fragment list = main.getSupportFragmentManager().findFragmentByTag(Constant.TAG_APPLICATIONS_FRAGMENT);
        // Observes the applications fragment's own ViewModel, which still exists behind the detail
        // screen, to learn when the database holds the new job.
        AtomicReference<List<JobEntity>> stored = observe(ViewModelProviders.of(list).get(JobViewModel.class).getAllAppliedJob());
        // An applied job written straight to the database while the detail screen is on top.
        new JobRepository(main.getApplication()).insertJob(ExploreJobsTest.job("JOB-X", "bumi_bank.png", "", "-", 1, 0));
        // 2 is the original application plus JOB-X.
        waitFor(() -> stored.get().size() == 2);
        // The stored list has grown, but the left adapter still counts 1, so the hidden list
        // receives no updates.
        assertEquals(1, left.getItemCount());
        main.onBackPressed();
        // After going back, the list shows both jobs, so it reloads when it is shown again.
        waitFor(() -> ExploreJobsTest.rows(main, R.id.job_recyclerView).getAdapter().getItemCount() == 2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLogoDownloadedForARecycledRowsEarlierJobIsNotShown() throws Exception {
        MainActivity main = signIn("S-RECYCLE-LOGO");
        // The cached logo is twice as wide as high, unlike the square one in the S3 store.
        File logos = main.getDir("company_logo", Context.MODE_PRIVATE);
        try (FileOutputStream out = new FileOutputStream(new File(logos, "wide.png"))) {
            // A 64x32 PNG saved as the cached logo of the second job.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Built directly with two jobs and empty listeners. The first job's logo exists only on
        // the S3 endpoint, and the second one's is already cached.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) new JobAdapter(main,
                List.of(ExploreJobsTest.job("JOB-S3", "bumi_bank.png", "", "-", 0, 0), ExploreJobsTest.job("JOB-CACHED", "wide.png", "", "-", 0, 0)),
                (id, favorite, company, function, location, event) -> { }, (id, company, function, location, event) -> { });
        // One holder is reused for both positions, as when a row scrolls off screen and is
        // recycled.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        ImageView logo = holder.itemView.findViewById(R.id.logo_company_imageView);

        // Binding position 0 starts the logo download. Binding position 1 right after it gives the
        // holder a different job before that download ends.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Waits until the download has been written, then one more second so a late image would
        // have time to reach the view.
        waitFor(() -> new File(logos, "bumi_bank.png").isFile());
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);

        Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        // 100x50 keeps the 2:1 shape of the cached wide logo, not the square shape of the
        // download, so the view shows the later job's logo.
        assertEquals("100x50", shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void sliderWrapsRound() {
        MainActivity main = signIn("S-SLIDER");
        ViewPager slider = main.findViewById(R.id.slider_viewPager);
        int[] slides = {R.drawable.slide_success_hiring_1, R.drawable.slide_success_hiring_2, R.drawable.slide_success_hiring_3};

        // Position k·3 + i shows slide i.
        for (int position : new int[]{0, 4, 8, 6}) {
            // The visit order 0, 4, 8, 6 covers all three slides over several laps, and 6 steps
            // backwards: 0 gives slide 0, 4 gives 1, 8 gives 2, 6 gives 0.
            slider.setCurrentItem(position, false);
            waitFor(() -> slider.getCurrentItem() == position);
            // Gets this position's page fragment, to read the image it set.
            Fragment page = (Fragment) slider.getAdapter().instantiateItem(slider, position);
            ImageView image = page.getView().findViewById(R.id.slider_imageView);
            // The shadow records which resource the drawable was made from; for example, position
            // 8 gives 8 % 3 = 2, the third slide.
            assertEquals(slides[position % 3], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
