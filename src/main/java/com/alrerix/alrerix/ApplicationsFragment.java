/*
 * Shows the jobs the student has applied to, read from a JobViewModel LiveData, and switches
 * between the list and an empty-state layout. Tapping a job records a Countly event and replaces
 * the main container with a DetailJobPostedFragment for that job, using the student ID read from
 * the arguments in onCreate. Countly is initialised in onCreateView and told about visibility in
 * onStart and onStop. The adapter and the observer share the job list, and the observer decides
 * which of the two layouts is visible.
 */
package com.alrerix.alrerix;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.alrerix.alrerix.adapter.JobAdapter;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.core.room.entity.JobEntity;
import com.alrerix.alrerix.core.room.view_model.JobViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.DeviceId;

public class ApplicationsFragment extends Fragment {

    private static final String TAG = "ApplicationsFragment";

    private RecyclerView applicationRecyclerView;
    private ConstraintLayout applicationConstraintLayout;
    private LinearLayout noApplicationLinearLayout;
    private View applicationInclude;
    private JobAdapter jobAdapter;
    private JobViewModel jobViewModel;
    private String studentID;

    /**
     * Backing list handed to JobAdapter; later data reaches the adapter through addJob rather than
     * through this field.
     */
    private List<JobEntity> jobEntityAL = new ArrayList<>();

    public ApplicationsFragment() {
        // Required empty public constructor
    }

    public static ApplicationsFragment newInstance(String studentID) {
        ApplicationsFragment fragment = new ApplicationsFragment();
        Bundle args = new Bundle();
        args.putString(Constant.PARAM_STUDENT_ID, studentID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            studentID = getArguments().getString(Constant.PARAM_STUDENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Hides the action bar for this screen; a missing activity or action bar is logged instead
        // of crashing.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        } catch (NullPointerException e) {
            Log.e(TAG, "getSupportActionBar: ", e);
        }

        // Init countly
        Countly.sharedInstance().init(getContext(), Constant.COUNTLY_APP_SERVER, Constant.COUNTLY_APP_KEY, null, DeviceId.Type.OPEN_UDID);
        // Turns on Countly's own logging so its activity appears in the device log.
        Countly.sharedInstance().setLoggingEnabled(true);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_applications, container, false);

        applicationConstraintLayout = view.findViewById(R.id.application_constraintLayout);
        noApplicationLinearLayout = view.findViewById(R.id.no_application_job_linearLayout);
        applicationInclude = view.findViewById(R.id.application_include);
        applicationRecyclerView = view.findViewById(R.id.job_recyclerView);
        // Click callback from each job row; it carries the fields used for both the analytics
        // event and the detail screen.
        jobAdapter = new JobAdapter(getContext(), jobEntityAL, new JobAdapter.ViewedJobClickListener() {
            @Override
            public void onViewedJobClickListener(String jobPostID, String companyName, String jobFunction
                    , String workLocation, boolean isFromEvent) {
                // getContext is null once the fragment is detached, and then only a snackbar is
                // shown instead of navigating.
                if (getContext() != null) {
                    Fragment fragment;
                    HashMap<String, String> segmentation = new HashMap<>();
                    segmentation.put("Company", companyName);
                    // Jobs that come from an event have no job function, so the segment gets a
                    // single space and the detail screen is opened with its event flag set to
                    // true; other jobs send their real job function and false.
                    if (isFromEvent) {
                        segmentation.put("Job Function", " ");
                        fragment = DetailJobPostedFragment.newInstance(studentID,
                                jobPostID, true, "");
                    } else {
                        segmentation.put("Job Function", jobFunction);
                        fragment = DetailJobPostedFragment.newInstance(studentID,
                                jobPostID, false, "");
                    }
                    segmentation.put("Location", workLocation);
                    // Records one occurrence of the event with the company, job function and
                    // location segments built above.
                    Countly.sharedInstance().recordEvent("Application - view job clicked", segmentation, 1, 0.99d, 1.0d);
                    // The context is cast to MainActivity to reach its fragment manager; adding to
                    // the back stack lets Back return to this list.
                    FragmentTransaction fragmentTransaction = ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container,
                            fragment, Constant.TAG_DETAIL_JOB_POST_FRAGMENT);
                    fragmentTransaction.addToBackStack(Constant.TAG_DETAIL_JOB_POST_FRAGMENT);
                    fragmentTransaction.commit();
                } else {
                    showSnackbar("Please try again later");
                }
            }
        });
        applicationRecyclerView.setHasFixedSize(true);
        applicationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The divider needs a context, so it is skipped when the fragment is detached.
        if (getContext() != null) {
            applicationRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 0));
        }
        applicationRecyclerView.setAdapter(jobAdapter);

        // Scoped to this fragment, so the same ViewModel and its data survive the view being
        // destroyed and rebuilt.
        jobViewModel = ViewModelProviders.of(this).get(JobViewModel.class);
        // Bound to the view's lifecycle, so a view destroyed on leaving this screen stops getting
        // updates and the view created on coming back gets one observer.
        jobViewModel.getAllAppliedJob().observe(getViewLifecycleOwner(), new Observer<List<JobEntity>>() {
            @Override
            public void onChanged(List<JobEntity> jobEntities) {

                // Null emissions change nothing. A non-empty list shows the list layout and hands
                // the jobs to addJob, while an empty list shows the empty state; in that case the
                // adapter is not called, so any earlier rows stay in it but are hidden.
                if (jobEntities != null) {
                    if (jobEntities.size() > 0) {
                        applicationInclude.setVisibility(View.VISIBLE);
                        noApplicationLinearLayout.setVisibility(View.GONE);

                        jobAdapter.addJob(jobEntities);
                    } else {
                        applicationInclude.setVisibility(View.GONE);
                        noApplicationLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        return view;
    }

    /**
     * The snackbar is anchored to the root ConstraintLayout found in onCreateView, so it needs the
     * view to exist.
     */
    private void showSnackbar(String message) {
        Snackbar.make(applicationConstraintLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop so Countly tracks when this screen is visible.
        Countly.sharedInstance().onStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Countly.sharedInstance().onStop();
    }
}
