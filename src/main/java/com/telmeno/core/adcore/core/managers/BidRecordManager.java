package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The last winning bids per position type, which Baidu loads carry as custom extras.
 */
public final class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<Integer, Record> records = new HashMap<>();

    private static final class Record {
        final String sourceType;
        final double ecpm;

        Record(String sourceType, double ecpm) {
            this.sourceType = sourceType;
            this.ecpm = ecpm;
        }
    }

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records the source and ECPM that won a load of {@code positionType}.
     */
    public synchronized void recordWin(int positionType, String sourceType, double ecpm) {
        records.put(positionType, new Record(sourceType, ecpm));
    }

    /**
     * The last win of {@code positionType} for a Baidu request, or null when there was none.
     */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        Record record = records.get(positionType);
        if (record == null) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("winSource", record.sourceType);
        params.put("winEcpm", String.valueOf(record.ecpm));
        params.put("bidding", bidding ? "1" : "0");
        return params;
    }
}
