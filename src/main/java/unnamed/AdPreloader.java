/*
 * Lets ad requests for one unit id share a single load, using a single-thread executor so each
 * request is checked and registered one after another. An active request for a unit with nothing
 * registered becomes the leader and is recorded in adCache; when it loads or fails, the requests
 * queued behind it are destroyed and the unit's entry is cleared. An inactive request either
 * queues behind an existing leader or loads itself, marking the unit in loadingKeys until it
 * finishes. Each request's outcome goes to its callback: false means it must load itself, true
 * means it was absorbed.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloader {

    /**
     * Unit id to a map whose one key is the leading active request, mapped to the inactive
     * requests queued behind it.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>>> adCache;
    /**
     * Unit ids of inactive requests that are loading on their own, which makes active requests for
     * that unit report true without registering.
     */
    private final CopyOnWriteArrayList<String> loadingKeys;
    /**
     * Single thread, so no two loadAdInternal calls ever run their checks and registrations at the
     * same time.
     */
    private final ExecutorService executor;

    /**
     * The holder class is initialised on first access, so the shared instance is created lazily,
     * exactly once.
     */
    public static AdPreloader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns at once; the callback runs later on the executor thread.
     */
    public void loadAd(AdWrapper wrapper, ResultCallback<Boolean> callback) {
        executor.execute(() -> loadAdInternal(wrapper, callback));
    }

    /**
     * Reports true when another request for the same unit id is already loading,
     * false when this request has to load itself.
     */
    private void loadAdInternal(AdWrapper wrapper, ResultCallback<Boolean> callback) {
        String unitId = wrapper.getUnitId();
        if (TextUtils.isEmpty(unitId)) {
            callback.onResult(false);
            return;
        }

        // Equality of the key follows the wrapper, so the same wrapper always maps to the same
        // key.
        AdRequestKey key = new AdRequestKey();
        key.request = wrapper;
        if (wrapper.getActive()) {
            if (loadingKeys.contains(unitId)) {
                LogUtils.log(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                        wrapper.getUnitId() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                callback.onResult(true);
                return;
            }
            
            ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>> waitingRequests;
            // When the unit has no entry, a new empty map is stored, so the check below lets this
            // request lead.
            if (adCache.containsKey(unitId)) {
                ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>> value = adCache.get(unitId);
                waitingRequests = value != null ? value : new ConcurrentHashMap<>();
            } else {
                waitingRequests = new ConcurrentHashMap<>();
                adCache.put(unitId, waitingRequests);
            }

            // A non-empty map means a leader is already loading for this unit.
            if (!waitingRequests.isEmpty()) {
                callback.onResult(true);
                return;
            }
            // Example: active A for unit "u" stores {A: []} and reports false; inactive B then
            // gives {A: [B]} and reports true; when A finishes, B is destroyed and "u" is removed.
            waitingRequests.put(key, new CopyOnWriteArrayList<>());

            // Once this request finishes, the requests that waited for it are destroyed
            key.request.addListener(new AdLoadListener(wrapper) {
                @Override
                public void onAdLoaded() {
                    LogUtils.log(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                            wrapper.getUnitId() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

                    // The list of inactive requests queued behind this leader.
                    List<AdRequestKey> requests = findWaitingRequests(wrapper);
                    if (requests == null) {
                        return;
                    }
                    for (AdRequestKey item : requests) {
                        item.request.destroy();
                    }
                    // Clearing the unit lets the next active request become leader.
                    adCache.remove(wrapper.getUnitId());
                }

                @Override
                public void onAdFailed(String error) {
                    LogUtils.log(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                            wrapper.getUnitId() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

                    List<AdRequestKey> requests = findWaitingRequests(wrapper);
                    if (requests == null) {
                        return;
                    }
                    for (AdRequestKey item : requests) {
                        item.request.destroy();
                    }
                    adCache.remove(wrapper.getUnitId());
                }
            });

            callback.onResult(false);
        } else {
            // Inactive request: join a leader if one is registered for this unit.
            if (adCache.containsKey(unitId)) {
                ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>> waitingRequests = adCache.get(unitId);
                if (waitingRequests != null && !waitingRequests.isEmpty()) {
                    Iterator<AdRequestKey> iterator = waitingRequests.keySet().iterator();
                    if (iterator.hasNext()) {
                        // The active branch adds a key only to an empty map, so the first key is
                        // the request that registered it.
                        AdRequestKey first = iterator.next();
                        CopyOnWriteArrayList<AdRequestKey> list = waitingRequests.get(first);
                        if (list == null) {
                            list = new CopyOnWriteArrayList<>();
                            waitingRequests.put(first, list);
                        }
                        // The queued request is destroyed when the leader finishes and is never
                        // loaded itself.
                        list.add(key);
                        callback.onResult(true);
                        return;
                    }
                }
            }
            // Removing the mark on either outcome lets later active requests for the unit register
            // again.
            key.request.addListener(new AdLoadListener(wrapper) {
                @Override
                public void onAdLoaded() {
                    loadingKeys.remove(unitId);
                }

                @Override
                public void onAdFailed(String error) {
                    loadingKeys.remove(unitId);
                }
            });
            loadingKeys.add(unitId);
            callback.onResult(false);
        }
    }

    /**
     * Returns the first non-null list of queued requests for the wrapper's unit, or null when the
     * unit id is null, has no entry or the entry is empty.
     */
    private List<AdRequestKey> findWaitingRequests(AdWrapper wrapper) {
        String unitId = wrapper.getUnitId();
        if (unitId == null) return null;

        if (adCache.containsKey(unitId)) {
            ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>> waitingRequests = adCache.get(unitId);
            if (waitingRequests == null || waitingRequests.isEmpty()) return null;

            for (AdRequestKey key : waitingRequests.keySet()) {
                CopyOnWriteArrayList<AdRequestKey> requests = waitingRequests.get(key);
                if (requests != null) {
                    return requests;
                }
            }
        }
        return null;
    }

    public AdPreloader() {
        adCache = new ConcurrentHashMap<>();
        loadingKeys = new CopyOnWriteArrayList<>();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Keeps the wrapper the listener was attached to.
     */
    private static class AdLoadListener extends AdListenerAdapter {

        final AdWrapper request;

        public AdLoadListener(final AdWrapper request) {
            this.request = request;
        }
    }

    /**
     * Map key that wraps a request; request must be set before the key is hashed or compared.
     */
    private static class AdRequestKey {

        private AdWrapper request;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdRequestKey)) return false;
            AdRequestKey that = (AdRequestKey) o;
            return request.equals(that.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

    private static class SingletonHolder {
        private static final AdPreloader INSTANCE = new AdPreloader();
    }

}
