/*
 * A Room row for one work experience entry, keyed by a non-null String id. Room fills it through
 * the constructor and reads it through the getters. No setters exist, so an update stores a new
 * object with the same id.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One work experience of the student.
 */
@Entity(tableName = "work")
public class WorkEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    /**
     * A plain column: no foreign key is declared, so Room does not check it against the student
     * table.
     */
    @ColumnInfo(name = "student_id")
    private String studentID;
    @ColumnInfo(name = "name")
    private String name;
    /**
     * Employment type is kept both as this id and as the text in employment; this class does not
     * keep the two consistent.
     */
    @ColumnInfo(name = "employment_id")
    private int employmentID;
    @ColumnInfo(name = "employment")
    private String employment;
    @ColumnInfo(name = "job_title")
    private String jobTitle;
    /**
     * The same id-plus-text pairing as employment, here with jobFunction.
     */
    @ColumnInfo(name = "job_function_id")
    private int jobFunctionID;
    @ColumnInfo(name = "job_function")
    private String jobFunction;
    /**
     * Dates are held as text, with no parsing or check that the end comes after the start.
     */
    @ColumnInfo(name = "start_date")
    private String startDate;
    @ColumnInfo(name = "end_date")
    private String endDate;
    /**
     * A primitive int, so Room makes the column NOT NULL; its values are not limited here.
     */
    @ColumnInfo(name = "current_work")
    private int currentWork;
    /**
     * Salary is text, so any currency or format is stored as given and cannot be compared as a
     * number here.
     */
    @ColumnInfo(name = "salary")
    private String salary;
    @ColumnInfo(name = "description")
    private String description;
    @ColumnInfo(name = "created_at")
    private String createdAt;
    @ColumnInfo(name = "last_modify")
    private String lastModify;

    /**
     * Room matches these fifteen parameters to the fields by name, so each name must match its
     * field.
     */
    public WorkEntity(@NonNull String id, String studentID, String name, int employmentID, String employment, String jobTitle, int jobFunctionID, String jobFunction, String startDate, String endDate, int currentWork, String salary, String description, String createdAt, String lastModify) {
        this.id = id;
        this.studentID = studentID;
        this.name = name;
        this.employmentID = employmentID;
        this.employment = employment;
        this.jobTitle = jobTitle;
        this.jobFunctionID = jobFunctionID;
        this.jobFunction = jobFunction;
        this.startDate = startDate;
        this.endDate = endDate;
        this.currentWork = currentWork;
        this.salary = salary;
        this.description = description;
        this.createdAt = createdAt;
        this.lastModify = lastModify;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getStudentID() {
        return studentID;
    }

    public String getName() {
        return name;
    }

    public int getEmploymentID() {
        return employmentID;
    }

    public String getEmployment() {
        return employment;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public int getJobFunctionID() {
        return jobFunctionID;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getCurrentWork() {
        return currentWork;
    }

    public String getSalary() {
        return salary;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLastModify() {
        return lastModify;
    }
}
