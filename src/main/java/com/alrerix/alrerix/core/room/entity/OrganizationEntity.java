/*
 * A Room row for one organization entry, keyed by a non-null String id. It is built once through
 * the constructor and read through getters; with no setters, an update means storing a new object
 * with the same id.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One organization the student took part in.
 */
@Entity(tableName = "organization")
public class OrganizationEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    /**
     * A plain column with no declared foreign key, so Room does not check it against the student
     * table.
     */
    @ColumnInfo(name = "student_id")
    private String studentID;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "job_title")
    private String jobTitle;
    /**
     * Start and end dates are stored as given text, with no parsing or ordering check here.
     */
    @ColumnInfo(name = "start_date")
    private String startDate;
    @ColumnInfo(name = "end_date")
    private String endDate;
    /**
     * A primitive int, so the column is NOT NULL; its range is not checked in this class.
     */
    @ColumnInfo(name = "current_org")
    private int currentOrg;
    @ColumnInfo(name = "description")
    private String description;
    @ColumnInfo(name = "created_at")
    private String createdAt;
    @ColumnInfo(name = "last_modify")
    private String lastModify;

    /**
     * Room binds these parameters to the fields by name, so parameter names must stay the same as
     * the field names.
     */
    public OrganizationEntity(@NonNull String id, String studentID, String name, String jobTitle, String startDate, String endDate, int currentOrg, String description, String createdAt, String lastModify) {
        this.id = id;
        this.studentID = studentID;
        this.name = name;
        this.jobTitle = jobTitle;
        this.startDate = startDate;
        this.endDate = endDate;
        this.currentOrg = currentOrg;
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

    public String getJobTitle() {
        return jobTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getCurrentOrg() {
        return currentOrg;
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
