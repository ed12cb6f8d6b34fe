/*
 * Describes one event row in nusa_event_entities: its name, start and end dates as text, an int
 * showEvent column and a file name. Everything is fixed in the constructor and read back through
 * getters.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "nusa_event_entities")
public class NusaEventEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    @ColumnInfo(name = "eventName")
    private String eventName;
    /**
     * startDate and endDate are strings, so comparing them in SQL works by text, not by calendar.
     */
    @ColumnInfo(name = "startDate")
    private String startDate;
    @ColumnInfo(name = "endDate")
    private String endDate;
    /**
     * showEvent is an int with no range check; its meaning is set by whoever writes and reads the
     * row.
     */
    @ColumnInfo(name = "showEvent")
    private int showEvent;
    /**
     * fileName holds only a name string; nothing here checks that a matching file exists.
     */
    @ColumnInfo(name = "fileName")
    private String fileName;

    public NusaEventEntity(@NonNull String id, String eventName, String startDate, String endDate, int showEvent, String fileName) {
        this.id = id;
        this.eventName = eventName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.showEvent = showEvent;
        this.fileName = fileName;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getEventName() {
        return eventName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getShowEvent() {
        return showEvent;
    }

    public String getFileName() {
        return fileName;
    }
}
