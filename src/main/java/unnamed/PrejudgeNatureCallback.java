/*
 * Defines how a caller asks an implementation to decide, from a PrejudgeNatureBean, whether
 * something is natural, with the boolean answer passed to a nested callback.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureCallback {

    /**
     * The answer goes to callback instead of being returned, so an implementation can answer after
     * this method returns.
     */
    void loadNature(PrejudgeNatureBean natureBean, BoolCallback callback);

    public interface BoolCallback {

        void onResult(boolean isNature);
    }

}
