/*
 * A Room row for the signed-in student, keyed by a non-null String id. StudentDao inserts it with
 * REPLACE, so writing the same id overwrites the row. updateJobCategory changes only
 * recommendedJobCategoryID. StudentDao_Impl builds it with the constructor and binds it through
 * the getters.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in student. The table holds one row, written at sign-in.
 */
@Entity(tableName = "student")
public class StudentEntity {
    /**
     * The primary key that INSERT OR REPLACE compares: inserting the same id replaces the row,
     * while a new id adds a second row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    @ColumnInfo(name = "first_name")
    private String firstName;
    @ColumnInfo(name = "last_name")
    private String lastName;
    @ColumnInfo(name = "email")
    private String email;
    @ColumnInfo(name = "address")
    private String address;
    @ColumnInfo(name = "phone_num")
    private String phoneNum;
    /**
     * The photo is kept as a String; this class does not check its form.
     */
    @ColumnInfo(name = "photo")
    private String photo;
    /**
     * A primitive int, so the column is NOT NULL and a stored SQL NULL would not fit it.
     */
    @ColumnInfo(name = "complete")
    private int complete;
    @ColumnInfo(name = "created_at")
    private String createdAt;
    @ColumnInfo(name = "last_active")
    private String lastActive;
    /**
     * The only column changed in place, through StudentDao.updateJobCategory; the rest change only
     * when the whole row is replaced.
     */
    @ColumnInfo(name = "recommended_job_category_id")
    private int recommendedJobCategoryID;

    /**
     * StudentDao_Impl calls this with the values in exactly this parameter order, so reordering it
     * also means changing that call.
     */
    public StudentEntity(@NonNull String id, String firstName, String lastName, String email, String address, String phoneNum, String photo, int complete, String createdAt, String lastActive, int recommendedJobCategoryID) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.address = address;
        this.phoneNum = phoneNum;
        this.photo = photo;
        this.complete = complete;
        this.createdAt = createdAt;
        this.lastActive = lastActive;
        this.recommendedJobCategoryID = recommendedJobCategoryID;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPhoto() {
        return photo;
    }

    public int getComplete() {
        return complete;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLastActive() {
        return lastActive;
    }

    public int getRecommendedJobCategoryID() {
        return recommendedJobCategoryID;
    }
}
