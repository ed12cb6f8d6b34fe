/*
 * Lists the jobs of one category for a student. It POSTs the student and category ids, stores the
 * returned jobs through JobViewModel and hands the resulting entities to a RecyclerView, showing a
 * progress bar until the first reply and a text when the list is empty. Tapping a job puts
 * DetailJobPostedFragment in the main container and adds it to the back stack. Tapping a star
 * sends the new favorite state and, on success, records it locally and fetches the whole list
 * again. Every failure path ends in showError.
 */
package com.alrerix.alrerix;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.alrerix.adapter.JobAdapter;
import com.alrerix.alrerix.core.AppConfig;
import com.alrerix.alrerix.core.AppController;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.core.room.entity.JobEntity;
import com.alrerix.alrerix.core.room.view_model.JobViewModel;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The jobs of one category, as the server has them for this student. They are stored in the
 * local database too, so the detail screen and the applications tab can show them.
 */
public class JobFragment extends Fragment {

    private static final String TAG = Constant.TAG_JOB_FRAGMENT;

    private String studentID;
    /**
     * Stays 0 when no arguments were given; it is sent to the server as text.
     */
    private int categoryID;
    private String categoryName;

    private ConstraintLayout jobContainer;
    private ProgressBar jobProgressBar;
    private RecyclerView jobRecyclerView;
    private TextView noJobTextView;
    /**
     * Starts empty and is filled only from the server reply in getJobList.
     */
    private JobAdapter jobAdapter;
    private JobViewModel jobViewModel;

    public JobFragment() {
        // Required empty public constructor
    }

    public static JobFragment newInstance(String studentID, int categoryID, String categoryName) {
        JobFragment fragment = new JobFragment();
        Bundle args = new Bundle();
        args.putString(Constant.PARAM_STUDENT_ID, studentID);
        args.putInt(Constant.PARAM_CATEGORY, categoryID);
        args.putString(Constant.PARAM_NAME, categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            studentID = getArguments().getString(Constant.PARAM_STUDENT_ID);
            categoryID = getArguments().getInt(Constant.PARAM_CATEGORY);
            categoryName = getArguments().getString(Constant.PARAM_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            getActivity().setTitle(categoryName);
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            Log.e(TAG, "onCreateView: ", e);
        }

        View view = inflater.inflate(R.layout.fragment_job, container, false);
        jobContainer = view.findViewById(R.id.job_container);
        jobProgressBar = view.findViewById(R.id.job_progressBar);
        jobRecyclerView = view.findViewById(R.id.job_recyclerView);
        noJobTextView = view.findViewById(R.id.no_job_textView);

        // The adapter passes more values than the favorite call needs; only the job id and the new
        // state are sent.
        jobAdapter = new JobAdapter(getContext(), new ArrayList<JobEntity>(), new JobAdapter.FavoriteJobClickListener() {
            @Override
            public void onFavoriteJobClickListener(String jobPostID, boolean isFavorite, String companyName,
                                                   String jobFunction, String workLocation, boolean isFromEvent) {
                setFavoriteJob(jobPostID, isFavorite);
            }
        }, new JobAdapter.ViewedJobClickListener() {
            @Override
            public void onViewedJobClickListener(String jobPostID, String companyName, String jobFunction,
                                                 String workLocation, boolean isFromEvent) {
                // The click can come after detachment, when getContext() is null. The cast expects
                // the host to be MainActivity, whose layout has fragment_container.
                if (getContext() != null) {
                    FragmentTransaction fragmentTransaction = ((MainActivity) getContext()).getSupportFragmentManager().beginTransaction();
                    // Replacing the container and adding the transaction to the back stack lets
                    // Back, or MainActivity's Up handling, pop back to this list. The event id is
                    // passed as an empty string.
                    fragmentTransaction.replace(R.id.fragment_container,
                            DetailJobPostedFragment.newInstance(studentID, jobPostID, isFromEvent, ""),
                            Constant.TAG_DETAIL_JOB_POST_FRAGMENT);
                    fragmentTransaction.addToBackStack(Constant.TAG_DETAIL_JOB_POST_FRAGMENT);
                    fragmentTransaction.commit();
                }
            }
        });
        // Fixed size lets the RecyclerView skip measuring itself again when rows change, since its
        // size comes from the layout rather than from the rows.
        jobRecyclerView.setHasFixedSize(true);
        jobRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        jobRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 0));
        jobRecyclerView.setAdapter(jobAdapter);

        // The view model must exist before getJobList runs, because its reply handler calls
        // insertAll on it.
        jobViewModel = ViewModelProviders.of(this).get(JobViewModel.class);
        getJobList();
        return view;
    }

    /**
     * Runs on each onCreateView and again after every successful favorite change.
     */
    private void getJobList() {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_JOB_BY_CATEGORY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get Job response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        // insertAll both stores the JSON jobs and returns them as entities. An
                        // empty array hides the list and shows the no-job text instead.
                        List<JobEntity> jobEntities = jobViewModel.insertAll(jObj.getJSONArray("result"));
                        jobAdapter.addJob(jobEntities);
                        // The progress bar is hidden only once a reply arrives or showError runs;
                        // until then it keeps showing.
                        jobProgressBar.setVisibility(View.GONE);
                        jobRecyclerView.setVisibility(jobEntities.isEmpty() ? View.GONE : View.VISIBLE);
                        noJobTextView.setVisibility(jobEntities.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Log.d(TAG, jObj.getString("msg"));
                        showError();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    showError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Get Job error: " + error.getMessage() + "\nMake sure you have internet connection");
                showError();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("student_id", studentID);
                // Both ids go as form fields; a categoryID of 7 is sent as "7".
                params.put("category_id", String.valueOf(categoryID));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "req_get_job_by_category");
    }

    /**
     * isFavorite is the state the student asked for, not the previous one.
     */
    private void setFavoriteJob(final String jobPostID, final boolean isFavorite) {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_SET_FAVORITE_JOB, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        // The local favorite flag is written as 1 or 0 along with the server's
                        // favorite_date; un-starring, for example, sends "0" and stores 0.
                        jobViewModel.updateFavorite(jobPostID, isFavorite ? 1 : 0,
                                jObj.getJSONObject("result").getString("favorite_date"));
                        // The rows hold the old state; the server's list has the new one.
                        getJobList();
                    } else {
                        Log.d(TAG, jObj.getString("msg"));
                        showError();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    showError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Set Favorite error: " + error.getMessage() + "\nMake sure you have internet connection");
                showError();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("student_id", studentID);
                params.put("job_post_id", jobPostID);
                // The wanted state travels as "1" or "0", matching the local flag written on
                // success.
                params.put("favorite", isFavorite ? "1" : "0");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "req_set_favorite_job");
    }

    /**
     * Shows the message and redraws the rows from the state they hold, undoing a star the tap
     * changed.
     */
    private void showError() {
        // A reply can arrive after the fragment has lost its context; the views are then left
        // alone.
        if (getContext() != null) {
            // Hiding the bar here keeps a failed first load from leaving the spinner over an empty
            // screen.
            jobProgressBar.setVisibility(View.GONE);
            jobAdapter.notifyDataSetChanged();
            Snackbar.make(jobContainer, getString(R.string.please_try_again), Snackbar.LENGTH_SHORT).show();
        }
    }
}
