/*
 * Extends AbstractLoaderPool with a fixed tag. getTag returns the source id given at construction.
 * The capacity, add, remove and size overrides delegate to the parent with only a timing check
 * around them, so the pool behaves as AbstractLoaderPool defines.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import com.syvetor.vipgift.StringDecoder;

public class SourceAdLoader extends AbstractLoaderPool {
  /**
   * Set once by the constructor and never changed; if the caller passes null, getTag returns null.
   */
  private final String sourceId;

    @Override
    public void setCapacity(int capacity) {
        long startTime = System.currentTimeMillis();
        super.setCapacity(capacity);
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed check prints only past a fixed threshold and never alters arguments or
        // results.
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addLoader(AdLoader loader, boolean flag) {
        long startTime = System.currentTimeMillis();
        // The flag is passed through unchanged; its meaning is set by AbstractLoaderPool.
        super.addLoader(loader, flag);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean removeLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Returns the parent's removal result as it is.
        boolean result = super.removeLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int size() {
        long startTime = System.currentTimeMillis();
        int result = super.size();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public SourceAdLoader(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String result = sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
