/*
 * Serves a screen the stored jobs as LiveData, either all applied ones or one by id, and writes
 * job changes through a JobRepository made once from the application. insertAll turns a server
 * JSON array into JobEntity objects, hands each one to the repository and returns the same objects
 * to the caller. Favourite and applied updates go straight to the repository, keyed by job id.
 */
package com.alrerix.alrerix.core.room.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alrerix.alrerix.core.room.entity.JobEntity;
import com.alrerix.alrerix.core.room.repository.JobRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JobViewModel extends AndroidViewModel {
    private JobRepository jobRepository;

    public JobViewModel(@NonNull Application application) {
        super(application);
        jobRepository = new JobRepository(application);
    }

    public LiveData<List<JobEntity>> getAllAppliedJob() {
        return jobRepository.getAllAppliedJob();
    }

    public LiveData<JobEntity> getJob(String id) {
        return jobRepository.getJob(id);
    }

    /**
     * Stores the job rows of a server answer, whose keys are the job table's column names, and
     * returns them. A missing text is stored as "", a missing flag as 0.
     */
    public List<JobEntity> insertAll(JSONArray jobs) throws JSONException {
        // Rows are stored and returned in array order; an empty array stores nothing and returns
        // an empty list.
        List<JobEntity> jobEntities = new ArrayList<>();
        for (int i = 0; i < jobs.length(); i++) {
            JSONObject job = jobs.getJSONObject(i);
            // Only id is read with getString, so a row without an id throws a JSONException and
            // ends the loop, and the earlier rows have already gone to the repository. The
            // arguments must follow JobEntity's parameter order, which mixes strings and ints.
            JobEntity jobEntity = new JobEntity(job.getString("id"), job.optString("student_id"),
                    job.optString("job_position"), job.optString("job_function"),
                    job.optString("work_location"), job.optString("min_salary"),
                    job.optString("max_salary"), job.optString("post_ends"),
                    job.optString("career_path"), job.optString("company_id"),
                    job.optString("company_name"), job.optString("company_highlight"),
                    job.optString("company_logo"), job.optInt("favorite"), job.optInt("applied"),
                    job.optInt("reviewed"), job.optInt("rejected"), job.optInt("hired"),
                    job.optString("viewed_date"), job.optString("favorite_date"),
                    job.optString("applied_date"), job.optString("reviewed_date"),
                    job.optString("rejected_date"), job.optString("hired_date"),
                    job.optString("interview_one_date"), job.optString("interview_two_date"),
                    job.optString("interview_three_date"), job.optString("interview_four_date"),
                    job.optInt("complete_interview"), job.optInt("is_from_event"));
            // Each row is a separate repository insert, so an array of n rows makes n writes.
            jobRepository.insertJob(jobEntity);
            jobEntities.add(jobEntity);
        }
        return jobEntities;
    }

    public void updateFavorite(String id, int favorite, String favoriteDate) {
        jobRepository.updateFavorite(id, favorite, favoriteDate);
    }

    public void updateApplied(String id, String appliedDate) {
        jobRepository.updateApplied(id, appliedDate);
    }
}
