package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of loaders whose ads are loaded and wait to be shown, up to a capacity; loaders pushed out
 * past the capacity are destroyed.
 */
public abstract class AbstractLoaderPool {
    private final List<AdLoader> loaders = new ArrayList<>();
    private int capacity = Integer.MAX_VALUE;

    public abstract String getTag();

    public synchronized void setCapacity(int capacity) {
        this.capacity = Math.max(0, capacity);
        trim();
    }

    /**
     * Adds a loader, in front of the others when {@code first}.
     */
    public synchronized void addLoader(AdLoader loader, boolean first) {
        if (loader == null || loaders.contains(loader)) {
            return;
        }
        if (first) {
            loaders.add(0, loader);
        } else {
            loaders.add(loader);
        }
        trim();
    }

    public synchronized boolean removeLoader(AdLoader loader) {
        return loaders.remove(loader);
    }

    public synchronized int size() {
        return loaders.size();
    }

    private void trim() {
        while (loaders.size() > capacity) {
            loaders.remove(loaders.size() - 1).destroy();
        }
    }
}
