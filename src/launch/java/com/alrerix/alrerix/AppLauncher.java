package com.alrerix.alrerix;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host, for a look at it without a device: the stubs/
 * stand-in on this machine, then MainActivity, which sends a student who is not signed in to the
 * sign-in screen; signs in there with the id given as -Dstudent=... and prints what the main
 * screen shows. Run: mvn -q test -Dtest=AppLauncher -Dstudent=2021001
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTestBase {

    @Test
    public void start() {
        String studentID = System.getProperty("student", "2021001");
        System.out.println("Backend and S3 stand-in on http://127.0.0.1:" + backend.port());

        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Not signed in: MainActivity opens "
                + shadowOf(first).getNextStartedActivity().getComponent().getShortClassName());
        System.out.println("Signing in as " + studentID);
        MainActivity main = signIn(studentID);
        RecyclerView categories = main.findViewById(R.id.category_recyclerView);
        waitFor(() -> categories.getVisibility() == View.VISIBLE && categories.getChildCount() > 0);

        System.out.println("Title: " + main.getTitle());
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
        StringBuilder tabTitles = new StringBuilder();
        for (int i = 0; i < tabs.size(); i++) {
            tabTitles.append(i > 0 ? " | " : "").append(tabs.getItem(i).isChecked() ? "[" + tabs.getItem(i).getTitle() + "]" : tabs.getItem(i).getTitle());
        }
        System.out.println("Tabs: " + tabTitles);
        System.out.println("Slider: " + (main.findViewById(R.id.slider_viewPager).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        for (String text : visibleTexts(main.findViewById(R.id.fragment_container))) {
            System.out.println("  " + text);
        }
    }
}
