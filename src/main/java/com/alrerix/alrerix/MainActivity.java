/*
 * Hosts the signed-in student's main screen. onCreate first checks the session; if no one is
 * signed in, it opens AuthenticationActivity and returns before any layout is set. Otherwise it
 * builds the slider and the bottom navigation, then waits for the local student row. The first
 * non-null row sets studentID, starts the category and student-job downloads, and shows the
 * current tab if the container is empty. showTab clears the back stack and swaps the tab's
 * fragment in, and showJobsHeader, run after every tab change and back-stack change, decides
 * whether the slider and jobs title appear.
 */
package com.alrerix.alrerix;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alrerix.alrerix.core.AppConfig;
import com.alrerix.alrerix.core.AppController;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.core.SessionManager;
import com.alrerix.alrerix.core.room.entity.CategoryEntity;
import com.alrerix.alrerix.core.room.entity.StudentEntity;
import com.alrerix.alrerix.core.room.view_model.CategoryViewModel;
import com.alrerix.alrerix.core.room.view_model.JobViewModel;
import com.alrerix.alrerix.core.room.view_model.StudentViewModel;
import com.alrerix.alrerix.sliderimage.SliderPagerAdapter;
import com.alrerix.alrerix.sliderimage.SliderSuccessHiringFragment;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher. A student who is not signed in is sent to AuthenticationActivity. Otherwise it
 * shows the three tabs (jobs, applications, profile sections) for the signed-in student, the
 * success-hiring slider above the jobs tab, and refreshes the job categories and the student's
 * own jobs from the server.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = Constant.TAG_MAIN_ACTIVITY;

    /**
     * Slide images in display order; one SliderSuccessHiringFragment is made per entry.
     */
    private static final int[] SUCCESS_HIRING_SLIDES = {R.drawable.slide_success_hiring_1,
            R.drawable.slide_success_hiring_2, R.drawable.slide_success_hiring_3};

    private SessionManager session;
    private ViewPager sliderViewPager;
    private BottomNavigationView bottomNavigationView;
    /**
     * Starts on the jobs tab and is updated by showTab, so showJobsHeader and the first student
     * callback know which tab is active.
     */
    private int currentTab = R.id.navigation_jobs;
    /**
     * Null until the first student row arrives; it is the guard that makes the setup in that
     * callback run once.
     */
    private String studentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);
        // finish and return stop onCreate before setContentView, so none of the view fields below
        // are set on a signed-out start.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, AuthenticationActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        sliderViewPager = findViewById(R.id.slider_viewPager);
        List<Fragment> slides = new ArrayList<>();
        for (int slide : SUCCESS_HIRING_SLIDES) {
            slides.add(SliderSuccessHiringFragment.newInstance(slide));
        }
        sliderViewPager.setAdapter(new SliderPagerAdapter(getSupportFragmentManager(), slides));

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true marks the tapped item as the selected one.
                showTab(item.getItemId());
                return true;
            }
        });
        // Back and Up pop fragments without passing through showTab, so the header is checked
        // again on every back-stack change.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showJobsHeader();
            }
        });

        // The tabs need the student's id, which the local student row holds.
        StudentViewModel studentViewModel = ViewModelProviders.of(this).get(StudentViewModel.class);
        studentViewModel.getStudent().observe(this, new Observer<StudentEntity>() {
            @Override
            public void onChanged(StudentEntity studentEntity) {
                // The studentID == null test makes this run once; later emissions of the row do
                // not start the downloads or rebuild the tab.
                if (studentEntity != null && studentID == null) {
                    studentID = studentEntity.getId();
                    getCategoryList();
                    getStudentJobList();
                    // If the fragment manager already holds a fragment in the container, for
                    // example one restored with the activity, it is kept rather than replaced by
                    // the default tab.
                    if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                        showTab(currentTab);
                    }
                }
            }
        });
    }

    private void showTab(int itemId) {
        // currentTab is set first because showJobsHeader reads it at the end of this method.
        currentTab = itemId;
        Fragment fragment;
        String tag;
        // Any id other than applications or add-more, including navigation_jobs, gives the
        // category list.
        if (itemId == R.id.navigation_applications) {
            fragment = ApplicationsFragment.newInstance(studentID);
            tag = Constant.TAG_APPLICATIONS_FRAGMENT;
        } else if (itemId == R.id.navigation_add_more) {
            fragment = AddMoreFragment.newInstance(studentID);
            tag = Constant.TAG_ADD_MORE_FRAGMENT;
        } else {
            fragment = CategoryFragment.newInstance(studentID);
            tag = Constant.TAG_CATEGORY_FRAGMENT;
        }
        // ApplicationsFragment hides the action bar; the other tabs have it.
        if (itemId != R.id.navigation_applications) {
            getSupportActionBar().show();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the whole back stack, so a
        // detail screen opened in one tab is not left beneath another tab.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, tag).commit();
        showJobsHeader();
    }

    /**
     * The slider, the title and no Up button belong to the jobs tab's first screen only.
     */
    private void showJobsHeader() {
        // For example, the jobs tab with a DetailJobPostedFragment on the stack has a count of 1,
        // so the slider hides and the detail screen keeps its own title and Up button.
        boolean jobsHome = currentTab == R.id.navigation_jobs
                && getSupportFragmentManager().getBackStackEntryCount() == 0;
        sliderViewPager.setVisibility(jobsHome ? View.VISIBLE : View.GONE);
        if (jobsHome) {
            // Only the jobs home resets the title and Up button; on other screens the fragments
            // set their own.
            setTitle(Constant.TAG_JOB);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up pops one back-stack entry, the same single step Back takes.
        getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            // After logging out the activity only finishes; it does not open the sign-in screen
            // itself.
            session.logoutUser();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getCategoryList() {
        // No getParams override here, so this POST carries no form fields.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_LIST_CATEGORY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        CategoryViewModel categoryViewModel = ViewModelProviders.of(MainActivity.this).get(CategoryViewModel.class);
                        JSONArray jsonArray = jObj.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject categoryObj = jsonArray.getJSONObject(i);
                            // Each entry needs an int id and string description and code. A
                            // missing one throws, which ends the loop, so the entries before it
                            // stay inserted and the rest are skipped.
                            categoryViewModel.insert(new CategoryEntity(categoryObj.getInt("id"),
                                    categoryObj.getString("description"), categoryObj.getString("code")));
                        }
                    } else {
                        // A server error is only logged; the categories already stored are left as
                        // they are.
                        Log.d(TAG, jObj.getString("msg"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Get Category response: ", e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Get Category error: " + error.getMessage() + "\nMake sure you have internet connection");
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "req_get_category_list");
    }

    /**
     * The jobs the student has marked or applied to, with the statuses the server holds.
     */
    private void getStudentJobList() {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_STUDENT_JOB, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        // Goes through the same JobViewModel.insertAll that JobFragment uses, so
                        // these jobs land in the same local store.
                        ViewModelProviders.of(MainActivity.this).get(JobViewModel.class)
                                .insertAll(jObj.getJSONArray("result"));
                    } else {
                        Log.d(TAG, jObj.getString("msg"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Get Student Job response: ", e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Get Student Job error: " + error.getMessage() + "\nMake sure you have internet connection");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Safe to read here because this request is only started after the student row has
                // set studentID.
                params.put("student_id", studentID);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "req_get_student_job");
    }
}
