package com.alrerix.alrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.alrerix.alrerix.core.SessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void launchWithoutSessionOpensSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void emptyIdShowsErrorAndSignsNothingIn() {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();

        auth.findViewById(R.id.sign_in_button).performClick();
        waitFor(() -> true);

        assertEquals("Please fill this", ((TextInputLayout) auth.findViewById(R.id.student_id_textInputLayout)).getError());
        assertFalse(new SessionManager(auth).isLoggedIn());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void signInOpensThreeTabsWithJobsFirst() {
        MainActivity main = signIn("S-START");
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);

        assertTrue(new SessionManager(main).isLoggedIn());
        assertEquals(3, navigation.getMenu().size());
        assertEquals(R.id.navigation_jobs, navigation.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CategoryFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.slider_viewPager).getVisibility());

        // The applications tab hides the action bar; the next tab shows it again.
        navigation.setSelectedItemId(R.id.navigation_applications);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ApplicationsFragment);
        assertFalse(main.getSupportActionBar().isShowing());
        assertEquals(View.GONE, main.findViewById(R.id.slider_viewPager).getVisibility());
        navigation.setSelectedItemId(R.id.navigation_add_more);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AddMoreFragment);
        assertTrue(main.getSupportActionBar().isShowing());
    }

    @Test
    public void logoutClearsSessionAndReturnsToSignIn() {
        MainActivity main = signIn("S-LOGOUT");

        shadowOf(main).clickMenuItem(R.id.action_logout);

        assertFalse(new SessionManager(main).isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void committedCardViewIdsMatchTheLinkedResources() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : androidx.cardview.R.class.getDeclaredClasses()) {
            if (type.getSimpleName().equals("styleable")) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }
}
