/*
 * Implements an interface that has no methods; it only keeps the database it was built with and
 * runs no SQL.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDao_Impl implements LanguageDao {
  private final RoomDatabase __db;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
