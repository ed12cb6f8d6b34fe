/*
 * Lists the sections a student can add to their profile, one label per AddMoreModel. Tapping a row
 * whose section equals Constant.TAG_EDUCATION or Constant.TAG_CERTIFICATE builds the matching form
 * fragment for that student. It shows that form in MainActivity's fragment_container and pushes it
 * on the back stack under its tag. Tapping any other section does nothing.
 */
package com.alrerix.alrerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.alrerix.MainActivity;
import com.alrerix.alrerix.R;
import com.alrerix.alrerix.core.Constant;
import com.alrerix.alrerix.form.FormCertificateFragment;
import com.alrerix.alrerix.form.FormEducationFragment;
import com.alrerix.alrerix.object.AddMoreModel;

import java.util.List;

/**
 * Rows of the profile sections a student can add. A tap opens the section's form, for the
 * sections that have one.
 */
public class AddMoreAdapter extends RecyclerView.Adapter<AddMoreAdapter.AddMoreViewHolder> {
    /**
     * Must be a MainActivity, because the click handler casts it to reach the support fragment
     * manager.
     */
    private Context mContext;
    private List<AddMoreModel> addMoreModelAL;

    public AddMoreAdapter(Context mContext, List<AddMoreModel> addMoreModelAL) {
        this.mContext = mContext;
        this.addMoreModelAL = addMoreModelAL;
    }

    @NonNull
    @Override
    public AddMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_add_more, parent, false);
        return new AddMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddMoreViewHolder holder, int position) {
        final AddMoreModel addMoreModel = addMoreModelAL.get(position);
        holder.sectionTextView.setText(addMoreModel.getSection());
        // A new listener is set on every bind because holders are recycled across positions, and
        // each listener captures its own row's model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment;
                String tag;
                if (Constant.TAG_EDUCATION.equals(addMoreModel.getSection())) {
                    fragment = FormEducationFragment.newInstance(addMoreModel.getStudentID(), "");
                    tag = Constant.TAG_FORM_EDUCATION_FRAGMENT;
                } else if (Constant.TAG_CERTIFICATE.equals(addMoreModel.getSection())) {
                    fragment = FormCertificateFragment.newInstance(addMoreModel.getStudentID(), "");
                    tag = Constant.TAG_FORM_CERTIFICATE_FRAGMENT;
                } else {
                    // Sections without a form leave here, before any transaction is begun.
                    return;
                }
                FragmentTransaction fragmentTransaction = ((MainActivity) mContext)
                        .getSupportFragmentManager().beginTransaction();
                // replace removes what the container shows now, and addToBackStack with the same
                // tag lets Back pop the form and restore that view.
                fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
                fragmentTransaction.addToBackStack(tag);
                // commit schedules the transaction on the main thread, so it has not been applied
                // yet when this method returns.
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return addMoreModelAL.size();
    }

    class AddMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView sectionTextView;

        /**
         * Looks up the label once per holder, so binding only has to set text.
         */
        private AddMoreViewHolder(View itemView) {
            super(itemView);
            sectionTextView = itemView.findViewById(R.id.section_textView);
        }
    }
}
