package unnamed;

/**
 * Counts kept by SettingsStore.recordStats (stored as JSON): today's count, the total and
 * the time of the last record.
 */
public class RewardState {
    public int dailyCount;
    public int totalCount;
    public long lastTime;
}
