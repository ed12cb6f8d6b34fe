/*
 * Shows the description of each CategoryEntity as a row. On a tap it passes that category's id and
 * description to the JobCategoryClickListener given at construction. add swaps in a whole new list
 * and redraws every row.
 */
package com.alrerix.alrerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.alrerix.R;
import com.alrerix.alrerix.core.room.entity.CategoryEntity;

import java.util.List;

/**
 * Rows of job category names. A tap hands the category to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private List<CategoryEntity> categoryEntityAL;
    /**
     * Called directly on a tap, so it must not be null.
     */
    private JobCategoryClickListener jobCategoryClickListener;

    public CategoryAdapter(Context mContext, List<CategoryEntity> categoryEntityAL, JobCategoryClickListener jobCategoryClickListener) {
        this.categoryEntityAL = categoryEntityAL;
        this.jobCategoryClickListener = jobCategoryClickListener;
    }

    /**
     * Implemented by whatever reacts to a chosen category; it receives the same description the
     * row shows.
     */
    public interface JobCategoryClickListener {
        void onJobCategoryClickListener(int jobCategoryID, String jobCategoryName);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final CategoryEntity categoryEntity = categoryEntityAL.get(position);
        holder.categoryTextView.setText(categoryEntity.getDescription());
        // Set anew on each bind, since a holder may be reused for another category; the listener
        // reads the categoryEntity captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jobCategoryClickListener.onJobCategoryClickListener(categoryEntity.getId(), categoryEntity.getDescription());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryEntityAL.size();
    }

    /**
     * Replaces the rows with the given list.
     */
    public void add(List<CategoryEntity> itemList) {
        // The old and new lists are not compared, so notifyDataSetChanged rebinds every visible
        // row without item animations. getItemCount reads this field, so the count follows the new
        // list at once.
        categoryEntityAL = itemList;
        notifyDataSetChanged();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryTextView;

        private CategoryViewHolder(View itemView) {
            super(itemView);
            categoryTextView = itemView.findViewById(R.id.category_name_textView);
        }
    }
}
