package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {

    /** Most events kept in the cache; older ones beyond it are pruned. */
    int MAX_CACHED = 1000;

    @Insert
    void insert(Stat stat);

    @Query("SELECT * FROM stat ORDER BY statCacheTime ASC")
    List<Stat> queryAll();

    @Query("SELECT COUNT(*) FROM stat")
    int count();

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    void removeBySessionIds(List<String> sessionIds);

    @Query("DELETE FROM stat WHERE eventName IN (:eventNames)")
    void deleteEvents(List<String> eventNames);

    /** Keeps the newest {@link #MAX_CACHED} events. */
    @Query("DELETE FROM stat WHERE id NOT IN "
            + "(SELECT id FROM stat ORDER BY statCacheTime DESC LIMIT " + MAX_CACHED + ")")
    void prune();

    /** Puts every cached event back to its state before any upload attempt. */
    @Query("UPDATE stat SET uploadEnable = 0, uploadSuccess = 0")
    void reset();
}
