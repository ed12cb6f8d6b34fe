/*
 * Keeps the skill table's name, columns and create and drop SQL. Each row pairs a skill name with
 * a proficiency text, a server id and created and modify times.
 */
package com.alrerix.alrerix.core.sqlite;

import android.provider.BaseColumns;

/**
 * Untuk Skill Table
 */

public class SkillContract {

    private SkillContract() { }

    public static class SkillEntry implements BaseColumns {
        public static final String TABLE_SKILL = "skill";

        public static final String COLUMN_ID = "id";  // id local
        public static final String COLUMN_SKILL_ID = "skill_id"; // id server
        /**
         * Uses the same text "skill" as the table name, which SQLite allows.
         */
        public static final String COLUMN_SKILL = "skill";
        public static final String COLUMN_PROFICIENCY = "proficiency";
        public static final String COLUMN_CREATED = "created";
        public static final String COLUMN_MODIFY = "modify";
    }

    /**
     * Placeholders and arguments must stay in step: six column definitions follow the table name.
     */
    public static final String SQL_CREATE_SKILL =
            String.format("CREATE TABLE IF NOT EXISTS %s (%s, %s, %s, %s, %s, %s)",
                    SkillContract.SkillEntry.TABLE_SKILL,
                    String.format("%s integer primary key autoincrement", SkillEntry.COLUMN_ID),
                    String.format("%s varchar(32)", SkillEntry.COLUMN_SKILL_ID),
                    String.format("%s varchar(50)", SkillEntry.COLUMN_SKILL),
                    String.format("%s varchar(50)", SkillEntry.COLUMN_PROFICIENCY),
                    String.format("%s text", SkillEntry.COLUMN_CREATED),
                    String.format("%s text", SkillEntry.COLUMN_MODIFY));
    /**
     * IF EXISTS makes the drop a no-op rather than an error when the table is absent.
     */
    public static final String SQL_DELETE_SKILL =
            String.format("DROP TABLE IF EXISTS %s", SkillEntry.TABLE_SKILL);

}
