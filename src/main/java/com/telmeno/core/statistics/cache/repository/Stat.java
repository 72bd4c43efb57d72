package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One recorded event waiting in the cache for its upload.
 */
@Entity(tableName = "stat")
public class Stat {

    @PrimaryKey(autoGenerate = true)
    public long id;

    /** The run of the app the event was recorded in. */
    public String sessionId;

    public String eventName;

    /** The event's properties as JSON text. */
    public String content;

    /** When the event was recorded, in milliseconds since the epoch. */
    public long statCacheTime;

    public boolean uploadEnable;

    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{id=" + id + ", sessionId=" + sessionId + ", eventName=" + eventName
                + ", statCacheTime=" + statCacheTime + "}";
    }
}
