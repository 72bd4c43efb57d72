/*
 * Stores the Application passed to init in a protected field and returns that same object from
 * both getters; the getters are final, so subclasses cannot change what they return.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public abstract class BaseAppComponent implements AppComponent {
    protected Application mApplication;

    @Override
    public void init(Application application) {
long start = System.currentTimeMillis();
        // Until init runs, both getters return null; a later init call replaces the stored object.
        this.mApplication = application;
long elapsed =             System.currentTimeMillis() - start;
if (elapsed > 1696927316281L) System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    @Override
    public final Application getApplication() {
long start = System.currentTimeMillis();
long elapsed =         System.currentTimeMillis() - start;
if (elapsed > 1696927316281L) System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        return this.mApplication;
    }

    @Override
    public final Context getApplicationContext() {
long start = System.currentTimeMillis();
long elapsed =         System.currentTimeMillis() - start;
if (elapsed > 1696927316281L) System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // Application extends Context, so the stored object is returned as is instead of calling
        // its own getApplicationContext.
        return this.mApplication;
    }
}
