/*
 * Gives a screen the stored student as LiveData and passes its two writes to a StudentRepository
 * made once from the application. One write replaces the whole database with this student and then
 * calls a completion callback; the other changes the job category. Work that needs the replace to
 * be finished belongs in onDone.
 */
package com.alrerix.alrerix.core.room.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alrerix.alrerix.core.room.entity.StudentEntity;
import com.alrerix.alrerix.core.room.repository.StudentRepository;

public class StudentViewModel extends AndroidViewModel {
    private StudentRepository studentRepository;

    public StudentViewModel(@NonNull Application application) {
        super(application);
        studentRepository = new StudentRepository(application);
    }

    public LiveData<StudentEntity> getStudent() {
        return studentRepository.getStudent();
    }

    public void clearAndInsert(StudentEntity studentEntity, Runnable onDone) {
        studentRepository.clearAndInsert(studentEntity, onDone);
    }

    public void updateJobCategory(int jobCategoryID) {
        studentRepository.updateJobCategory(jobCategoryID);
    }
}
