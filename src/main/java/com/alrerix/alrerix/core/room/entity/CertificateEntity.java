/*
 * Maps one certificate record to a row of the Room table certificate_entities, keyed by a non-null
 * string id. Every other column, the dates included, is stored as text. Values are set once by the
 * constructor and only read back through getters.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "certificate_entities")
public class CertificateEntity{
    /**
     * Primary key: it must be non-null, and each row in this table needs a distinct value.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    /**
     * studentID is a plain column with no foreign key declared, so rows are not removed
     * automatically along with a student.
     */
    @ColumnInfo(name = "studentID")
    private String studentID;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "issuedBy")
    private String issuedBy;
    /**
     * issuedDate, createdAt and lastModify are strings, so any SQL ordering on them is textual,
     * not by calendar.
     */
    @ColumnInfo(name = "issuedDate")
    private String issuedDate;
    @ColumnInfo(name = "description")
    private String description;
    @ColumnInfo(name = "createdAt")
    private String createdAt;
    @ColumnInfo(name = "lastModify")
    private String lastModify;

    /**
     * Room builds instances from rows through this constructor by matching parameter names to
     * field names, so a renamed parameter breaks the mapping.
     */
    public CertificateEntity(@NonNull String id, String studentID, String title, String issuedBy, String issuedDate, String description, String createdAt, String lastModify) {
        this.id = id;
        this.studentID = studentID;
        this.title = title;
        this.issuedBy = issuedBy;
        this.issuedDate = issuedDate;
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

    public String getTitle() {
        return title;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public String getIssuedDate() {
        return issuedDate;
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
