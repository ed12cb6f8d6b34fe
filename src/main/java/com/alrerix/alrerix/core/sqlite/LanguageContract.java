/*
 * Holds the name, columns and create and drop SQL for a local language table, where each row pairs
 * a language with a proficiency text. The SQL strings are built once when the class loads, from
 * the entry constants.
 */
package com.alrerix.alrerix.core.sqlite;

import android.provider.BaseColumns;

/**
 * Untuk Language Table
 */

public class LanguageContract {

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private LanguageContract() { }

    public static class LanguageEntry implements BaseColumns {
        public static final String TABLE_LANGUAGE = "language";

        public static final String COLUMN_ID = "id";  // id local
        public static final String COLUMN_LANG_ID = "lang_id"; // id server
        public static final String COLUMN_LANGUAGE = "language";
        public static final String COLUMN_PROFICIENCY = "proficiency";
        public static final String COLUMN_CREATED = "created";
        public static final String COLUMN_MODIFY = "modify";
    }

    /**
     * Seven placeholders take the table name plus six column definitions, giving "CREATE TABLE IF
     * NOT EXISTS language (id integer primary key autoincrement, lang_id varchar(32), ...)". A
     * missing argument makes String.format throw during class initialization.
     */
    public static final String SQL_CREATE_LANGUAGE =
            String.format("CREATE TABLE IF NOT EXISTS %s (%s, %s, %s, %s, %s, %s)",
                    LanguageEntry.TABLE_LANGUAGE,
                    String.format("%s integer primary key autoincrement", LanguageEntry.COLUMN_ID),
                    String.format("%s varchar(32)", LanguageEntry.COLUMN_LANG_ID),
                    String.format("%s varchar(50)", LanguageEntry.COLUMN_LANGUAGE),
                    String.format("%s varchar(50)", LanguageEntry.COLUMN_PROFICIENCY),
                    String.format("%s text", LanguageEntry.COLUMN_CREATED),
                    String.format("%s text", LanguageEntry.COLUMN_MODIFY));
    public static final String SQL_DELETE_LANGUAGE =
            String.format("DROP TABLE IF EXISTS %s", LanguageEntry.TABLE_LANGUAGE);
}
