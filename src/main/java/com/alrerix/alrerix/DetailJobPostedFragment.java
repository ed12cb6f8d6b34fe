/*
 * Shows one stored job post and lets the student apply to it. onCreate reads the student and job
 * ids from the arguments, and onCreateView observes the stored job and redraws every field through
 * showJob each time it emits. The apply button opens ApplyJobDialogFragment with this fragment as
 * its target; when the dialog calls onClickFinishInterview, the application is POSTed. A
 * successful reply writes the applied date into the stored job, and the screen is not redrawn
 * here: it changes only when the observed job emits again. Failures show only a snackbar.
 */
package com.alrerix.alrerix;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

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

import java.util.HashMap;
import java.util.Map;

/**
 * One stored job in full, with its status. While it is not applied to, the apply button opens
 * ApplyJobDialogFragment; finishing it sends the application.
 */
public class DetailJobPostedFragment extends Fragment implements ApplyJobDialogFragment.OnApplyJobDialogFragmentInteractionListener {

    private static final String TAG = Constant.TAG_DETAIL_JOB_POST_FRAGMENT;

    /**
     * Both ids come only from the arguments; jobPostID keys both the local lookup and the apply
     * request.
     */
    private String studentID;
    private String jobPostID;

    private View detailContainer;
    private TextView positionTextView, companyTextView, workLocationTextView, salaryTextView,
            postEndsTextView, highlightLabelTextView, highlightTextView, careerPathLabelTextView,
            careerPathTextView, statusTextView;
    private Button applyButton;
    private JobViewModel jobViewModel;

    public DetailJobPostedFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the values into the arguments Bundle, which the system keeps when it recreates the
     * fragment through the empty constructor.
     */
    public static DetailJobPostedFragment newInstance(String studentID, String jobPostID, boolean isFromEvent, String nusaEventID) {
        DetailJobPostedFragment fragment = new DetailJobPostedFragment();
        Bundle args = new Bundle();
        args.putString(Constant.PARAM_STUDENT_ID, studentID);
        args.putString(Constant.PARAM_ID, jobPostID);
        args.putBoolean(Constant.PARAM_FROM_NUSA_EVENT, isFromEvent);
        args.putString(Constant.PARAM_NUSA_EVENT_ID, nusaEventID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null.
        if (getArguments() != null) {
            studentID = getArguments().getString(Constant.PARAM_STUDENT_ID);
            jobPostID = getArguments().getString(Constant.PARAM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title and Up button go on the host's action bar. A missing activity or action bar is
        // logged rather than thrown, and the view is still built.
        try {
            getActivity().setTitle("Detail Lowongan");
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            Log.e(TAG, "onCreateView: ", e);
        }

        View view = inflater.inflate(R.layout.fragment_detail_job_posted, container, false);
        detailContainer = view.findViewById(R.id.detail_container);
        positionTextView = view.findViewById(R.id.detail_job_position_textView);
        companyTextView = view.findViewById(R.id.detail_company_name_textView);
        workLocationTextView = view.findViewById(R.id.detail_work_location_textView);
        salaryTextView = view.findViewById(R.id.detail_salary_textView);
        postEndsTextView = view.findViewById(R.id.detail_post_ends_textView);
        highlightLabelTextView = view.findViewById(R.id.detail_highlight_label_textView);
        highlightTextView = view.findViewById(R.id.detail_highlight_textView);
        careerPathLabelTextView = view.findViewById(R.id.detail_career_path_label_textView);
        careerPathTextView = view.findViewById(R.id.detail_career_path_textView);
        statusTextView = view.findViewById(R.id.detail_status_textView);
        applyButton = view.findViewById(R.id.detail_apply_button);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyJobDialogFragment applyJobDialogFragment = ApplyJobDialogFragment.newInstance();
                // The target fragment is how the dialog reaches this fragment's
                // onClickFinishInterview; the request code 0 is not read anywhere in this file.
                applyJobDialogFragment.setTargetFragment(DetailJobPostedFragment.this, 0);
                applyJobDialogFragment.setContext(getContext());
                applyJobDialogFragment.show(getFragmentManager(), Constant.TAG_APPLY_JOB_DIALOG_FRAGMENT);
            }
        });

        jobViewModel = ViewModelProviders.of(this).get(JobViewModel.class);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // showJob only writes into a live layout. A null emission leaves the views as inflated.
        jobViewModel.getJob(jobPostID).observe(getViewLifecycleOwner(), new Observer<JobEntity>() {
            @Override
            public void onChanged(JobEntity jobEntity) {
                if (jobEntity != null) {
                    showJob(jobEntity);
                }
            }
        });
        return view;
    }

    private void showJob(JobEntity jobEntity) {
        positionTextView.setText(jobEntity.getJobPosition());
        companyTextView.setText(jobEntity.getCompanyName());
        workLocationTextView.setText(jobEntity.getWorkLocation());
        // The salary and the "-" for no career path follow the job list's rules.
        String minSalary = jobEntity.getMinSalary();
        String maxSalary = jobEntity.getMaxSalary();
        // A salary shows only when both ends are non-empty and neither is "0". For example min
        // "3000000" with max "0" gives "Tidak diberikan gaji", while "3000000" and "5000000" give
        // "3000000 - 5000000 IDR/month".
        boolean noSalary = minSalary.isEmpty() || maxSalary.isEmpty() || minSalary.equals("0") || maxSalary.equals("0");
        salaryTextView.setText(noSalary ? "Tidak diberikan gaji" : minSalary + " - " + maxSalary + " IDR/month");
        postEndsTextView.setText("Dibuka sampai " + jobEntity.getPostEnds());

        // Each optional section hides its label together with its text, so no empty heading
        // remains.
        boolean hasHighlight = !jobEntity.getCompanyHighlight().isEmpty();
        highlightLabelTextView.setVisibility(hasHighlight ? View.VISIBLE : View.GONE);
        highlightTextView.setVisibility(hasHighlight ? View.VISIBLE : View.GONE);
        highlightTextView.setText(jobEntity.getCompanyHighlight());
        // A career path of "-" counts as none, the same as an empty one.
        boolean hasCareerPath = !jobEntity.getCareerPath().isEmpty() && !jobEntity.getCareerPath().equals("-");
        careerPathLabelTextView.setVisibility(hasCareerPath ? View.VISIBLE : View.GONE);
        careerPathTextView.setVisibility(hasCareerPath ? View.VISIBLE : View.GONE);
        careerPathTextView.setText(jobEntity.getCareerPath());

        // Status stays not applied unless applied is 1. For event jobs, rejected beats hired and
        // anything else shows reviewed. For other jobs the checks run reviewed, then rejected,
        // then hired, so a job flagged both reviewed and hired shows reviewed, and an applied job
        // with no flag stays applied.
        int status = R.string.text_job_status_not_applied;
        if (jobEntity.getApplied() == 1) {
            status = R.string.text_job_status_applied;
            if (jobEntity.getIsFromEvent() == 1) {
                status = jobEntity.getRejected() == 1 ? R.string.text_job_status_rejected
                        : jobEntity.getHired() == 1 ? R.string.text_job_status_hired
                        : R.string.text_job_status_reviewed;
            } else if (jobEntity.getReviewed() == 1) {
                status = R.string.text_job_status_reviewed;
            } else if (jobEntity.getRejected() == 1) {
                status = R.string.text_job_status_rejected;
            } else if (jobEntity.getHired() == 1) {
                status = R.string.text_job_status_hired;
            }
        }
        statusTextView.setText(status);
        // Hiding the button once applied means this screen offers no way to start a second
        // application.
        applyButton.setVisibility(jobEntity.getApplied() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickFinishInterview() {
        // The reply is read as JSON with a boolean "error". When it is false, result.applied_date
        // is stored locally; when it is true, the server's msg is logged.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_APPLY_JOB, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Apply Job response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        // Only the local row changes here; any redraw comes through the observer
                        // set up in onCreateView.
                        jobViewModel.updateApplied(jobPostID, jObj.getJSONObject("result").getString("applied_date"));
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
                Log.e(TAG, "Apply Job error: " + error.getMessage() + "\nMake sure you have internet connection");
                showError();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("student_id", studentID);
                params.put("job_post_id", jobPostID);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "req_apply_job");
    }

    private void showError() {
        // The reply can arrive after the fragment has been detached; with no context the snackbar
        // is skipped.
        if (getContext() != null) {
            Snackbar.make(detailContainer, R.string.please_try_again, Snackbar.LENGTH_SHORT).show();
        }
    }
}
