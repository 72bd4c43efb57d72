package unnamed;

import android.app.Application;

/**
 * Initialization hook that receives the Application.
 */
public interface AppInitializer {
    void init(Application application);
}
