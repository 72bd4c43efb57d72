/*
 * Stand-in for the CSJ drama SDK's widget factory (com.bytedance.sdk.dp), which can't be had here (see DPSdk).
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface IDPWidgetFactory {

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    /** The immersive video feed page. */
    Fragment createDraw();

    /** The dramas with these ids, in the order asked. */
    void requestDramas(List<Long> ids, DramaCallback callback);

    /** All dramas of the catalogue. */
    void requestAllDramas(DramaCallback callback);

    interface DramaCallback {
        void onSuccess(List<DPDrama> dramas);
    }
}
