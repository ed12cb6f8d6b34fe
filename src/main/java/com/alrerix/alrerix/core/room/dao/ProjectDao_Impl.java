/*
 * Implements ProjectDao over the given RoomDatabase; it only keeps that reference and runs no
 * queries.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDao_Impl implements ProjectDao {
  private final RoomDatabase __db;

  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
