/*
 * Keeps one project record of a student in project_entities. It holds the project name, the
 * student's role title, start and end dates, an int marking a current project, a description, and
 * creation and last-change stamps. Fields are set once by the constructor and only read
 * afterwards.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "project_entities")
public class ProjectEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    @ColumnInfo(name = "studentID")
    private String studentID;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "jobTitle")
    private String jobTitle;
    /**
     * Dates are text columns; comparing or sorting them in SQL is lexical, so it matches calendar
     * order only when all values share one fixed-width format.
     */
    @ColumnInfo(name = "startDate")
    private String startDate;
    @ColumnInfo(name = "endDate")
    private String endDate;
    /**
     * Nothing here ties currentPrj to endDate, so a project flagged as current may still carry an
     * end date.
     */
    @ColumnInfo(name = "currentPrj")
    private int currentPrj;
    @ColumnInfo(name = "description")
    private String description;
    @ColumnInfo(name = "createdAt")
    private String createdAt;
    @ColumnInfo(name = "lastModify")
    private String lastModify;

    /**
     * startDate and endDate sit next to each other with the same type, so swapping them at a call
     * site compiles and silently stores reversed dates.
     */
    public ProjectEntity(@NonNull String id, String studentID, String name, String jobTitle, String startDate, String endDate, int currentPrj, String description, String createdAt, String lastModify) {
        this.id = id;
        this.studentID = studentID;
        this.name = name;
        this.jobTitle = jobTitle;
        this.startDate = startDate;
        this.endDate = endDate;
        this.currentPrj = currentPrj;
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

    public int getCurrentPrj() {
        return currentPrj;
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
