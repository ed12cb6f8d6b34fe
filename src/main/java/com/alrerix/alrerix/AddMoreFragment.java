/*
 * Builds a screen listing seven fixed entries (education, work, organization, project,
 * certificate, language and skill), each tagged with the student ID given to newInstance. The ID
 * travels through the argument Bundle, is read back in onCreate, and is then stamped onto every
 * AddMoreModel created in onCreateView. The list is shared with the adapter, so it is refilled in
 * place and the adapter is then notified.
 */
package com.alrerix.alrerix;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.alrerix.adapter.AddMoreAdapter;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.object.AddMoreModel;

import java.util.ArrayList;

/**
 * Screen where you can add education, work experience etc
 */
public class AddMoreFragment extends Fragment {

    private static final String TAG = "AddMoreFragment";

    private String studentID;

    private RecyclerView addMoreRecyclerView;
    private AddMoreAdapter addMoreAdapter;
    private LinearLayoutManager addMoreLinearLayoutManager;
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<AddMoreModel> addMoreModelsAL = new ArrayList<>();

    public AddMoreFragment() {
        // Required empty public constructor
    }

    /**
     * Passing the ID as an argument rather than through a constructor lets Android restore it when
     * it recreates the fragment.
     */
    public static AddMoreFragment newInstance(String studentID) {
        AddMoreFragment fragment = new AddMoreFragment();
        Bundle args = new Bundle();
        args.putString(Constant.PARAM_STUDENT_ID, studentID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Left null when the caller supplied no ID, and that null is then copied into every
            // entry.
            studentID = getArguments().getString(Constant.PARAM_STUDENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A missing activity or action bar raises NullPointerException here, which is only logged
        // so the layout still inflates.
        try {
            getActivity().setTitle(Constant.TAG_ADD_MORE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            Log.e(TAG, "onCreateView: ", e);
        }

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_more, container, false);

        addMoreRecyclerView = view.findViewById(R.id.add_more_recyclerView);

        try {
            addMoreLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            addMoreAdapter = new AddMoreAdapter(getContext(), addMoreModelsAL);
            addMoreRecyclerView.setHasFixedSize(true);
            addMoreRecyclerView.setLayoutManager(addMoreLinearLayoutManager);
            addMoreRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 0));
            addMoreRecyclerView.setAdapter(addMoreAdapter);

            // The fragment and this list outlive its view, for example on returning from the back
            // stack, so without clearing, each new view would add another seven rows (7, then 14).
            addMoreModelsAL.clear();
            addMoreModelsAL.add(new AddMoreModel(Constant.TAG_EDUCATION, studentID));
            addMoreModelsAL.add(new AddMoreModel(Constant.TAG_WORK, studentID));
            addMoreModelsAL.add(new AddMoreModel(Constant.TAG_ORGANIZATION, studentID));
            addMoreModelsAL.add(new AddMoreModel(Constant.TAG_PROJECT, studentID));
            addMoreModelsAL.add(new AddMoreModel(Constant.TAG_CERTIFICATE, studentID));
            addMoreModelsAL.add(new AddMoreModel(Constant.TAG_LANGUAGE, studentID));
            addMoreModelsAL.add(new AddMoreModel(Constant.TAG_SKILL, studentID));
            // The adapter was attached while the list was empty, so it must be told once all seven
            // rows are in.
            addMoreAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: ", e);
        }
        return view;
    }
}
