package com.alrerix.alrerix.core.room.dao;

import androidx.room.Dao;

/**
 * Nothing in the app reads or writes this table yet, so the DAO has no methods.
 */
@Dao
public interface LanguageDao {
}
