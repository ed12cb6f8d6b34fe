/*
 * Declares the work_exp table for work experience rows. A row holds a server id, name, job
 * position, employment, start and end times, industry, salary, a text of work done, and created
 * and modify times. The create statement is assembled from these constants at class load, so the
 * column names used in queries and in the schema come from one place.
 */
package com.alrerix.alrerix.core.sqlite;

import android.provider.BaseColumns;

/**
 * Untuk Working Experience Table
 */

public class WorkExpContract {

    private WorkExpContract() { }

    public static class WorkExpEntry implements BaseColumns {
        public static final String TABLE_WORK_EXP = "work_exp";

        public static final String COLUMN_ID = "id";  // id local
        public static final String COLUMN_WORK_EXP_ID = "work_exp_id"; // id server
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_JOB_POS = "job_pos";
        public static final String COLUMN_EMPLOYMENT = "employment";
        public static final String COLUMN_TIME_START = "time_start";
        public static final String COLUMN_TIME_END = "time_end";
        public static final String COLUMN_INDUSTRY = "industry";
        /**
         * Salary is varchar(20) text here, like the string salary columns of look_status.
         */
        public static final String COLUMN_SALARY = "salary";
        public static final String COLUMN_HAVE_DONE = "have_done";
        public static final String COLUMN_CREATED = "created";
        public static final String COLUMN_MODIFY = "modify";
    }

    /**
     * Twelve column definitions fill the placeholders after the table name. Adding a column means
     * adding both a %s and an argument: a missing argument throws at class initialization, and an
     * extra one is silently ignored.
     */
    public static final String SQL_CREATE_WORK_EXP =
            String.format("CREATE TABLE IF NOT EXISTS %s (%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s)",
                    WorkExpEntry.TABLE_WORK_EXP,
                    String.format("%s integer primary key autoincrement", WorkExpEntry.COLUMN_ID),
                    String.format("%s varchar(32)", WorkExpEntry.COLUMN_WORK_EXP_ID),
                    String.format("%s varchar(50)", WorkExpEntry.COLUMN_NAME),
                    String.format("%s varchar(50)", WorkExpEntry.COLUMN_JOB_POS),
                    String.format("%s varchar(50)", WorkExpEntry.COLUMN_EMPLOYMENT),
                    String.format("%s varchar(20)", WorkExpEntry.COLUMN_TIME_START),
                    String.format("%s varchar(20)", WorkExpEntry.COLUMN_TIME_END),
                    String.format("%s varchar(50)", WorkExpEntry.COLUMN_INDUSTRY),
                    String.format("%s varchar(20)", WorkExpEntry.COLUMN_SALARY),
                    String.format("%s varchar(1000)", WorkExpEntry.COLUMN_HAVE_DONE),
                    String.format("%s text", WorkExpEntry.COLUMN_CREATED),
                    String.format("%s text", WorkExpEntry.COLUMN_MODIFY));
    public static final String SQL_DELETE_WORK_EXP =
            String.format("DROP TABLE IF EXISTS %s", WorkExpEntry.TABLE_WORK_EXP);
}
