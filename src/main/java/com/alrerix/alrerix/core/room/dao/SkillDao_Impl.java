/*
 * Implements SkillDao over the given RoomDatabase; it only keeps that reference and runs no
 * queries.
 */
package com.alrerix.alrerix.core.room.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkillDao_Impl implements SkillDao {
  private final RoomDatabase __db;

  public SkillDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
