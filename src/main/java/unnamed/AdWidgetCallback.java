package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * The app's own ad view inside a draw-video widget: the widget asks for the view, binds it
 * and reports its events. The maps carry the widget's parameters for the event.
 */
public interface AdWidgetCallback {

    View createAdView(ViewGroup adContainer);

    void onAdShow(Map<String, Object> dataMap);

    void onAdEvent(int type, Map<String, Object> dataMap);

    void onAdClick(Map<String, Object> dataMap);

    void onAdClose(Map<String, Object> dataMap);

    void bindView(View view, List<String> clickType, int pos, int ecpm, ClickInfo phase, Map<String, Object> dataMap);

    void release();

    /** Click phase handed to bindView. */
    class ClickInfo {
    }
}
