/*
 * Lists the job categories held in a local CategoryViewModel LiveData and replaces the progress
 * bar with the list once a non-empty result arrives. Tapping a category stores it as the student's
 * job category through StudentViewModel, but only when a student ID is known, and then replaces
 * the main container with a JobFragment for that category, added to the back stack. The student ID
 * comes from the arguments in onCreate. studentViewModel is assigned later in onCreateView than
 * the adapter, but before any row can be tapped.
 */
package com.alrerix.alrerix;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.alrerix.alrerix.adapter.CategoryAdapter;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.core.room.entity.CategoryEntity;
import com.alrerix.alrerix.core.room.view_model.CategoryViewModel;
import com.alrerix.alrerix.core.room.view_model.StudentViewModel;
import com.alrerix.alrerix.extension.LinearLayoutManagerSmoothScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * List of job categories fragment
 */
public class CategoryFragment extends Fragment {

    private static final String TAG = "CategoryFragment";

    private RecyclerView categoryRecyclerView;
    private LinearLayout categoryHeaderContainer;
    private ConstraintLayout categoryContainer;
    private CategoryAdapter categoryAdapter;
    private CategoryViewModel categoryViewModel;
    private StudentViewModel studentViewModel;
    /**
     * Starts as an empty string, but onCreate can overwrite it with null when the argument is
     * missing; the click handler turns null back into "".
     */
    private String studentID = "";
    private ProgressBar categoryProgressBar;

    private List<CategoryEntity> categoryEntitiesAL = new ArrayList<>();

    public CategoryFragment() {
        // Required empty public constructor
    }

    public static CategoryFragment newInstance(String studentID) {
        CategoryFragment fragment = new CategoryFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        categoryContainer = view.findViewById(R.id.category_container);
        categoryProgressBar = view.findViewById(R.id.category_progressBar);
        categoryHeaderContainer = view.findViewById(R.id.linearlayout);
        categoryRecyclerView = view.findViewById(R.id.category_recyclerView);
        // Raises the header 10 px so it casts a shadow over the scrolling list.
        categoryHeaderContainer.setElevation(10f);
        categoryAdapter = new CategoryAdapter(getContext(), categoryEntitiesAL,
                new CategoryAdapter.JobCategoryClickListener() {
                    @Override
                    public void onJobCategoryClickListener(int jobCategoryID, String jobCategoryName) {
                        // Example: ID "S1" and category 5 saves 5 to the student and opens
                        // JobFragment("S1", 5, name), while a null ID becomes "" and nothing is
                        // saved.
                        if (studentID != null && !studentID.isEmpty()) {
                            studentViewModel.updateJobCategory(jobCategoryID);
                        } else {
                            studentID = "";
                        }
                        Fragment fragment = JobFragment.newInstance(studentID,
                                jobCategoryID, jobCategoryName);
                        // A detached fragment has no context, so a snackbar replaces the
                        // navigation.
                        if (getContext() != null) {
                            FragmentTransaction fragmentTransaction = ((MainActivity) getContext()).
                                    getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, fragment
                                    , Constant.TAG_JOB_FRAGMENT);
                            fragmentTransaction.addToBackStack(Constant.TAG_JOB_FRAGMENT);
                            fragmentTransaction.commit();
                        } else {
                            // Show an error
                            showSnackbar(getString(R.string.please_try_again));
                        }
                    }
                });
        categoryRecyclerView.setHasFixedSize(true);
        // A custom LinearLayoutManager subclass is used instead of the stock one.
        categoryRecyclerView.setLayoutManager(new LinearLayoutManagerSmoothScroller(getContext()));
        categoryRecyclerView.setAdapter(categoryAdapter);

        // Scoped to this fragment and set up here, before the list can be tapped, because the
        // click handler calls it.
        studentViewModel = ViewModelProviders.of(this).get(StudentViewModel.class);

        // Get instance of category viewmodel
        categoryViewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        // A failure while subscribing is only logged, which leaves the progress bar showing.
        try {
            // Observe all of category in local, for as long as this view lives
            categoryViewModel.getAllCategoryJobPost().observe(getViewLifecycleOwner(), new Observer<List<CategoryEntity>>() {
                @Override
                public void onChanged(List<CategoryEntity> categoryEntities) {
                    // Null or empty results are ignored, so the spinner stays until at least one
                    // category arrives.
                    if (categoryEntities != null && categoryEntities.size() > 0) {
                        categoryAdapter.add(categoryEntities);

                        categoryProgressBar.setVisibility(View.GONE);
                        categoryRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: ", e);
        }
        return view;
    }

    /**
     * Anchored to the root container found in onCreateView.
     */
    private void showSnackbar(String message) {
        Snackbar.make(categoryContainer, message, Snackbar.LENGTH_SHORT).show();
    }
}
