/*
 * Describes the notification table and the SQL to create and drop it. A row holds a local key, the
 * server notification id, sender name, creation time, a location text with a latlong string,
 * integer status and yes fields, a response time and an integer history column.
 */
package com.alrerix.alrerix.core.sqlite;

import android.provider.BaseColumns;

/**
 * Untuk Notification Table
 */

public class NotifContract {

    private NotifContract() { }

    public static class NotifEntry implements BaseColumns {
        public static final String TABLE_NOTIF = "notification";

        /**
         * Redeclares BaseColumns._ID with the same "_id" value, hiding the inherited field. Here
         * it is the primary key, while the other contracts key on "id".
         */
        public static final String _ID = "_id";  // id local
        public static final String COLUMN_ID_NOTIF = "id_notif"; // notif id server
        public static final String COLUMN_SENDER_NAME = "sender_name";
        public static final String COLUMN_CREATED_AT = "created_at";
        public static final String COLUMN_LOCATION = "location";
        public static final String COLUMN_LATLONG = "latlong";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_YES = "yes";
        public static final String COLUMN_RESPOND_TIME = "respond_time";
        public static final String COLUMN_HISTORY = "history";
    }

    /**
     * Ten column definitions fill the ten placeholders after the table name. Because _id is
     * integer primary key autoincrement, it aliases SQLite's rowid, and the ids of deleted rows
     * are not reused.
     */
    public static final String SQL_CREATE_NOTIF =
            String.format("CREATE TABLE IF NOT EXISTS %s (%s, %s, %s, %s, %s, %s, %s, %s, %s, %s)",
                    NotifEntry.TABLE_NOTIF,
                    String.format("%s integer primary key autoincrement", NotifEntry._ID),
                    String.format("%s integer", NotifEntry.COLUMN_ID_NOTIF),
                    String.format("%s varchar(50)", NotifEntry.COLUMN_SENDER_NAME),
                    String.format("%s text", NotifEntry.COLUMN_CREATED_AT),
                    String.format("%s varchar(500)", NotifEntry.COLUMN_LOCATION),
                    String.format("%s varchar(30)", NotifEntry.COLUMN_LATLONG),
                    String.format("%s integer", NotifEntry.COLUMN_STATUS),
                    String.format("%s integer", NotifEntry.COLUMN_YES),
                    String.format("%s text", NotifEntry.COLUMN_RESPOND_TIME),
                    String.format("%s integer", NotifEntry.COLUMN_HISTORY));
    public static final String SQL_DELETE_NOTIF =
            String.format("DROP TABLE IF EXISTS %s", NotifEntry.TABLE_NOTIF);
}
