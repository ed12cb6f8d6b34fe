/*
 * Stores one skill of a student as a row of skill_entities: the skill text plus creation and
 * last-change stamps. Rows are keyed by a non-null string id and read only through getters.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "skill_entities")
public class SkillEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    /**
     * studentID groups skills by owner without a foreign key, so rows are not removed
     * automatically with the student.
     */
    @ColumnInfo(name = "studentID")
    private String studentID;
    @ColumnInfo(name = "skill")
    private String skill;
    @ColumnInfo(name = "createdAt")
    private String createdAt;
    @ColumnInfo(name = "lastModify")
    private String lastModify;

    /**
     * Room builds instances from rows through this constructor by matching parameter names to
     * fields.
     */
    public SkillEntity(@NonNull String id, String studentID, String skill, String createdAt, String lastModify) {
        this.id = id;
        this.studentID = studentID;
        this.skill = skill;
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

    public String getSkill() {
        return skill;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLastModify() {
        return lastModify;
    }
}
