package com.alrerix.alrerix.core.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A job category as the server lists it. Unlike the other tables, its id is an int.
 */
@Entity(tableName = "category")
public class CategoryEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "description")
    private String description;
    @ColumnInfo(name = "code")
    private String code;

    public CategoryEntity(int id, String description, String code) {
        this.id = id;
        this.description = description;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }
}
