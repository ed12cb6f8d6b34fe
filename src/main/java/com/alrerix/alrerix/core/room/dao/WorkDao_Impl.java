package com.alrerix.alrerix.core.room.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkDao_Impl implements WorkDao {
  private final RoomDatabase __db;

  public WorkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
