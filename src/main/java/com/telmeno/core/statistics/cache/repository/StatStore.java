/*
 * Builds the stat Room database lazily, once per process, and hands out its DAO to all callers.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;

/**
 * The cache of recorded events: one Room database in the app's data.
 */
public final class StatStore {

    private static final String DATABASE_NAME = "telmeno_stat.db";

    private static volatile StatDatabase database;

    private StatStore() {
    }

    /**
     * The volatile field makes the unlocked read see a finished database; the second read under
     * the lock stops two threads from each building one.
     */
    public static StatDatabase database() {
        StatDatabase db = database;
        if (db == null) {
            synchronized (StatStore.class) {
                db = database;
                if (db == null) {
                    db = Room.databaseBuilder(Utils.getApp(), StatDatabase.class, DATABASE_NAME).build();
                    database = db;
                }
            }
        }
        return db;
    }

    public static StatDao dao() {
        return database().statDao();
    }
}
