/*
 * Holds an Application given once and returns it, also as Context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppComponent {
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
