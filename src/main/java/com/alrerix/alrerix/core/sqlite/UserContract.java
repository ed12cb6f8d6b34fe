/*
 * Defines the student table and the SQL to create and drop it. The table holds a local key, a
 * server student id, first and last name and an integer complete field.
 */
package com.alrerix.alrerix.core.sqlite;

import android.provider.BaseColumns;

/**
 * Data user
 */

public class UserContract {
    private UserContract() { }

    public static class UserEntry implements BaseColumns {
        /**
         * The table is named student, not user, so queries must go through this constant.
         */
        public static final String TABLE_STUDENT = "student";

        public static final String COLUMN_ID = "id"; // id local
        public static final String COLUMN_STUDENT_ID = "student_id"; // id server
        public static final String COLUMN_FIRST_NAME = "first_name";
        public static final String COLUMN_LAST_NAME = "last_name";
        public static final String COLUMN_COMPLETE = "complete";
    }

    /**
     * Produces "CREATE TABLE IF NOT EXISTS student (id integer primary key autoincrement,
     * student_id varchar(64), first_name varchar(100), last_name varchar(100), complete integer)".
     */
    public static final String SQL_CREATE_USER =
            String.format("CREATE TABLE IF NOT EXISTS %s (%s, %s, %s, %s, %s)",
                    UserEntry.TABLE_STUDENT,
                    String.format("%s integer primary key autoincrement", UserEntry.COLUMN_ID),
                    String.format("%s varchar(64)", UserEntry.COLUMN_STUDENT_ID),
                    String.format("%s varchar(100)", UserEntry.COLUMN_FIRST_NAME),
                    String.format("%s varchar(100)", UserEntry.COLUMN_LAST_NAME),
                    String.format("%s integer", UserEntry.COLUMN_COMPLETE));
    public static final String SQL_DELETE_USER =
            String.format("DROP TABLE IF EXISTS %s", UserEntry.TABLE_STUDENT);
}
