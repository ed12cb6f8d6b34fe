/*
 * Defines the look_status table and its create and drop statements, which are derived from the
 * column constants. The table keeps a local key, a server id, employment, job position, a minimum
 * and maximum salary and a preferred company.
 */
package com.alrerix.alrerix.core.sqlite;

import android.provider.BaseColumns;

/**
 * Untuk Look Status Table
 */

public class LookStatusContract {

    private LookStatusContract() { }

    /**
     * The key column of this table is COLUMN_ID ("id"). The inherited BaseColumns._ID ("_id")
     * names no column here.
     */
    public static class LookStatusEntry implements BaseColumns {
        public static final String TABLE_LOOK_STATUS = "look_status";

        public static final String COLUMN_ID = "id";  // id local
        public static final String COLUMN_LOOK_ID = "look_id"; // id server
        public static final String COLUMN_EMPLOYMENT = "employment";
        public static final String COLUMN_JOB_POS = "job_pos";
        /**
         * The salary bounds are declared varchar(20), so SQLite gives them text affinity and
         * compares them as strings, not numbers.
         */
        public static final String COLUMN_MIN_SALARY = "min_salary";
        public static final String COLUMN_MAX_SALARY = "max_salary";
        public static final String COLUMN_PREFER_COMPANY = "prefer_company";
        public static final String COLUMN_CREATED = "created";
        public static final String COLUMN_MODIFY = "modify";
    }

    /**
     * Nine column definitions follow the table name. SQLite does not enforce varchar lengths, so
     * they only document expected sizes.
     */
    public static final String SQL_CREATE_LOOK_STATUS =
            String.format("CREATE TABLE IF NOT EXISTS %s (%s, %s, %s, %s, %s, %s, %s, %s, %s)",
                    LookStatusEntry.TABLE_LOOK_STATUS,
                    String.format("%s integer primary key autoincrement", LookStatusEntry.COLUMN_ID),
                    String.format("%s varchar(32)", LookStatusEntry.COLUMN_LOOK_ID),
                    String.format("%s varchar(20)", LookStatusEntry.COLUMN_EMPLOYMENT),
                    String.format("%s varchar(20)", LookStatusEntry.COLUMN_JOB_POS),
                    String.format("%s varchar(20)", LookStatusEntry.COLUMN_MIN_SALARY),
                    String.format("%s varchar(20)", LookStatusEntry.COLUMN_MAX_SALARY),
                    String.format("%s varchar(100)", LookStatusEntry.COLUMN_PREFER_COMPANY),
                    String.format("%s text", LookStatusEntry.COLUMN_CREATED),
                    String.format("%s text", LookStatusEntry.COLUMN_MODIFY));
    public static final String SQL_DELETE_LOOK_STATUS =
            String.format("DROP TABLE IF EXISTS %s", LookStatusEntry.TABLE_LOOK_STATUS);
}
