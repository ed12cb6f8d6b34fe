/*
 * Lets a screen add an education entry or rewrite one by id, passing each call unchanged to an
 * EducationRepository made once from the application. update takes twelve values in a fixed order.
 * degreeID, completedStudy and showScore are ints, and the rest are strings, including the dates
 * and the score. Swapping two neighbouring strings still compiles but stores them in the wrong
 * columns.
 */
package com.alrerix.alrerix.core.room.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alrerix.alrerix.core.room.entity.EducationEntity;
import com.alrerix.alrerix.core.room.repository.EducationRepository;

public class EducationViewModel extends AndroidViewModel {
    private EducationRepository educationRepository;

    public EducationViewModel(@NonNull Application application) {
        super(application);
        educationRepository = new EducationRepository(application);
    }

    public void insert(EducationEntity educationEntity) {
        educationRepository.insertEducation(educationEntity);
    }

    public void update(String id, String name, int degreeID, String degreeName, String fieldOfStudy, String startDate, String endDate, int completedStudy, String score, int showScore, String description, String lastModify) {
        educationRepository.updateEducation(id, name, degreeID, degreeName, fieldOfStudy, startDate, endDate, completedStudy, score, showScore, description, lastModify);
    }
}
