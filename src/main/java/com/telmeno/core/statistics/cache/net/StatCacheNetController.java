package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.DelayedStatFlusher;
import unnamed.PayloadListener;
import unnamed.StatRecorder;

/**
 * The statistics module's way to the server: recorded events wait in the cache
 * ({@link DelayedStatFlusher}) and go up in batches; what the server answers a batch with is
 * handed back to the cache (the events it names are dropped from it).
 */
public class StatCacheNetController extends BaseNetController implements StatRecorder, PayloadListener {

    private static final String TAG = "StatCacheNetController";
    /** Service name chosen in this code: the SDK's real server paths are hidden. */
    private static final String FUN_NAME = "statistics";
    /** Path of the batch upload on that service. */
    private static final String UPLOAD_PATH = "upload";

    private final DelayedStatFlusher flusher;

    public StatCacheNetController(Context context) {
        super(context);
        this.flusher = new DelayedStatFlusher(this);
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    @Override
    public void recordEvent(String eventName, JSONObject content) {
        flusher.recordEvent(eventName, content);
    }

    @Override
    public void flush() {
        flusher.flush();
    }

    @Override
    public void onPayload(JSONObject payload) {
        post(UPLOAD_PATH, payload, (Response.Listener<JSONObject>) flusher::enqueue, error -> AppLogger.logError(TAG, String.valueOf(error.getMessage())));
    }
}
