package com.alrerix.alrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest extends AppTestBase {

    /** Signs in as a student the server holds the job's flags for, and opens the applications tab. */
    private static View applicationRow(String studentID, String jobID, Map<String, String> flags) {
        backend.flags(studentID, jobID).putAll(flags);
        MainActivity main = signIn(studentID);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_applications);
        return ExploreJobsTest.rows(main, R.id.job_recyclerView).getChildAt(0);
    }

    @Test
    public void reviewedApplicationShowsItsStatusAndTheDateInBold() {
        View row = applicationRow("S-REVIEWED", "JOB-003", Map.of("applied", "1", "applied_date", "2026-11-05 10:00:00", "reviewed", "1"));

        assertEquals("Lamaran ditinjau", ((TextView) row.findViewById(R.id.work_location_textView)).getText().toString());
        Spanned applied = (Spanned) ((TextView) row.findViewById(R.id.job_duration_textView)).getText();
        assertEquals("Dilamar pada 05 November", applied.toString());
        StyleSpan bold = applied.getSpans(0, applied.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("05 November", applied.subSequence(applied.getSpanStart(bold), applied.getSpanEnd(bold)).toString());
        assertFalse(row.findViewById(R.id.favorite_job_imageButton).isShown());
    }

    @Test
    public void eventApplicationRejectedWinsOverHiredAndCompleteInterviewIsGreen() {
        View row = applicationRow("S-EVENT", "JOB-004", Map.of("applied", "1", "applied_date", "2026-11-06 09:00:00",
                "rejected", "1", "hired", "1", "complete_interview", "1"));

        assertEquals("Lamaran ditolak", ((TextView) row.findViewById(R.id.work_location_textView)).getText().toString());
        TextView interview = row.findViewById(R.id.apply_job_status_value_textView);
        assertEquals("Selesai", interview.getText().toString());
        assertEquals(row.getContext().getColor(R.color.green_800), interview.getCurrentTextColor());
    }

    @Test
    public void noApplicationShowsTheEmptyState() {
        MainActivity main = signIn("S-NONE");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_applications);

        waitFor(() -> main.findViewById(R.id.no_application_job_linearLayout) != null
                && main.findViewById(R.id.no_application_job_linearLayout).isShown());
        assertFalse(main.findViewById(R.id.application_include).isShown());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void everyRowsLogoHeldOnlyByTheS3StoreIsCachedAndShown() {
        Map<String, String> logos = Map.of("Bumi Bank", "bumi_bank.png", "Sehat Farma", "sehat_farma.png", "Karya Media", "karya_media.png");
        Map<String, String> applied = Map.of("applied", "1", "applied_date", "2026-11-07 08:00:00");
        backend.flags("S-LOGO", "JOB-004").putAll(applied);
        backend.flags("S-LOGO", "JOB-005").putAll(applied);
        RecyclerView list = (RecyclerView) applicationRow("S-LOGO", "JOB-003", applied).getParent();
        waitFor(() -> list.getChildCount() == 3);

        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            String company = ((TextView) row.findViewById(R.id.company_name_textView)).getText().toString();
            File cached = new File(row.getContext().getDir("company_logo", Context.MODE_PRIVATE), logos.get(company));
            ImageView logo = row.findViewById(R.id.logo_company_imageView);

            waitFor(() -> cached.isFile() && logo.getDrawable() != null
                    && shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.ic_face_24dp);
            assertTrue(cached.length() > 0);
        }
    }

    @Test
    public void sliderWrapsRound() {
        MainActivity main = signIn("S-SLIDER");
        ViewPager slider = main.findViewById(R.id.slider_viewPager);
        int[] slides = {R.drawable.slide_success_hiring_1, R.drawable.slide_success_hiring_2, R.drawable.slide_success_hiring_3};

        // Position k·3 + i shows slide i.
        for (int position : new int[]{0, 4, 8, 6}) {
            slider.setCurrentItem(position, false);
            waitFor(() -> slider.getCurrentItem() == position);
            Fragment page = (Fragment) slider.getAdapter().instantiateItem(slider, position);
            ImageView image = page.getView().findViewById(R.id.slider_imageView);
            assertEquals(slides[position % 3], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
