/*
 * A Room row for one education entry, keyed by a non-null String id. Room builds it through the
 * constructor and reads it back through the getters. No setters exist, so a changed entry means
 * building a new object.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One education entry of the student. The id is the one the server assigned.
 */
@Entity(tableName = "education")
public class EducationEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    /**
     * A plain column: the entity declares no foreign key, so Room does not check this value
     * against the student table.
     */
    @ColumnInfo(name = "student_id")
    private String studentID;
    @ColumnInfo(name = "name")
    private String name;
    /**
     * The degree is kept twice, as an id here and as text in degreeName; nothing here keeps the
     * two in step.
     */
    @ColumnInfo(name = "degree_id")
    private int degreeID;
    @ColumnInfo(name = "degree_name")
    private String degreeName;
    @ColumnInfo(name = "field_of_Study")
    private String fieldOfStudy;
    /**
     * Dates are stored as the text they are given; this class neither parses nor checks them.
     */
    @ColumnInfo(name = "start_date")
    private String startDate;
    @ColumnInfo(name = "end_date")
    private String endDate;
    /**
     * A primitive int, so Room gives this column NOT NULL; the same holds for degreeID and
     * showScore.
     */
    @ColumnInfo(name = "completed_study")
    private int completedStudy;
    /**
     * The score is text, not a number, so its format is whatever the caller supplies.
     */
    @ColumnInfo(name = "score")
    private String score;
    @ColumnInfo(name = "show_score")
    private int showScore;
    @ColumnInfo(name = "description")
    private String description;
    @ColumnInfo(name = "created_at")
    private String createdAt;
    @ColumnInfo(name = "last_modify")
    private String lastModify;

    /**
     * Room matches these parameters to the fields by name when it builds rows, so renaming a
     * parameter without its field breaks row loading.
     */
    public EducationEntity(@NonNull String id, String studentID, String name, int degreeID, String degreeName, String fieldOfStudy, String startDate, String endDate, int completedStudy, String score, int showScore, String description, String createdAt, String lastModify) {
        this.id = id;
        this.studentID = studentID;
        this.name = name;
        this.degreeID = degreeID;
        this.degreeName = degreeName;
        this.fieldOfStudy = fieldOfStudy;
        this.startDate = startDate;
        this.endDate = endDate;
        this.completedStudy = completedStudy;
        this.score = score;
        this.showScore = showScore;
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

    public int getDegreeID() {
        return degreeID;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public String getFieldOfStudy() {
        return fieldOfStudy;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getCompletedStudy() {
        return completedStudy;
    }

    public String getScore() {
        return score;
    }

    public int getShowScore() {
        return showScore;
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
