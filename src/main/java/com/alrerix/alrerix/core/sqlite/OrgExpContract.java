/*
 * Declares the org_exp table and derives its create and drop statements from the column names. It
 * stores organization experience entries with a server id, name, role, start and end times, a text
 * of work done, and created and modify times.
 */
package com.alrerix.alrerix.core.sqlite;

import android.provider.BaseColumns;

/**
 * Untuk Organization Experience Table
 */

public class OrgExpContract {

    private OrgExpContract() { }

    public static class OrgExpEntry implements BaseColumns {
        public static final String TABLE_ORG_EXP = "org_exp";

        public static final String COLUMN_ID = "id";  // id local
        public static final String COLUMN_ORG_EXP_ID = "org_exp_id"; // id server
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_ROLE = "role";
        /**
         * Start and end times are stored as varchar(20) text, so any ordering on them is by string
         * comparison.
         */
        public static final String COLUMN_TIME_START = "time_start";
        public static final String COLUMN_TIME_END = "time_end";
        public static final String COLUMN_HAVE_DONE = "have_done";
        public static final String COLUMN_CREATED = "created";
        public static final String COLUMN_MODIFY = "modify";
    }

    /**
     * CREATE TABLE IF NOT EXISTS does nothing when the table already exists. A changed column list
     * therefore only takes effect after SQL_DELETE_ORG_EXP drops the old table.
     */
    public static final String SQL_CREATE_ORG_EXP =
            String.format("CREATE TABLE IF NOT EXISTS %s (%s, %s, %s, %s, %s, %s, %s, %s, %s)",
                    OrgExpEntry.TABLE_ORG_EXP,
                String.format("%s integer primary key autoincrement", OrgExpEntry.COLUMN_ID),
                String.format("%s varchar(32)", OrgExpEntry.COLUMN_ORG_EXP_ID),
                String.format("%s varchar(50)", OrgExpEntry.COLUMN_NAME),
                String.format("%s varchar(50)", OrgExpEntry.COLUMN_ROLE),
                String.format("%s varchar(20)", OrgExpEntry.COLUMN_TIME_START),
                String.format("%s varchar(20)", OrgExpEntry.COLUMN_TIME_END),
                String.format("%s varchar(1000)", OrgExpEntry.COLUMN_HAVE_DONE),
                String.format("%s text", OrgExpEntry.COLUMN_CREATED),
                String.format("%s text", OrgExpEntry.COLUMN_MODIFY));
    public static final String SQL_DELETE_ORG_EXP =
            String.format("DROP TABLE IF EXISTS %s", OrgExpEntry.TABLE_ORG_EXP);
}
