/*
 * Holds one language entry of a student as a row of language_entities. It carries the language
 * name, a numeric proficiency id, a proficiency label, and creation and last-change stamps as
 * text. Values are fixed at construction and read through getters.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "language_entities")
public class LanguageEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    @ColumnInfo(name = "studentID")
    private String studentID;
    @ColumnInfo(name = "language")
    private String language;
    /**
     * proficiencyID and proficiency are stored side by side and nothing here checks that they
     * agree, so a writer must set both together.
     */
    @ColumnInfo(name = "proficiencyID")
    private int proficiencyID;
    @ColumnInfo(name = "proficiency")
    private String proficiency;
    @ColumnInfo(name = "createdAt")
    private String createdAt;
    @ColumnInfo(name = "lastModify")
    private String lastModify;

    /**
     * Only id is required non-null; the string columns accept null. proficiencyID, being an int,
     * can never be null, so it has no unset state other than whatever number callers choose.
     */
    public LanguageEntity(@NonNull String id, String studentID, String language, int proficiencyID, String proficiency, String createdAt, String lastModify) {
        this.id = id;
        this.studentID = studentID;
        this.language = language;
        this.proficiencyID = proficiencyID;
        this.proficiency = proficiency;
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

    public String getLanguage() {
        return language;
    }

    public int getProficiencyID() {
        return proficiencyID;
    }

    public String getProficiency() {
        return proficiency;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLastModify() {
        return lastModify;
    }
}
