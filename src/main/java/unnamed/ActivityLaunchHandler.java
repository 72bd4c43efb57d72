/*
 * Parses a JSON message and, when its action field equals one expected value, starts the launch
 * activity class held by AdCoreConfig's params in a new task. Any other action, or JSON that fails
 * to parse, makes canHandle return false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ActivityLaunchHandler extends AbstractHandler {
    @Override
    public boolean canHandle(Context context, String msg) {
        long time = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Both getParams() and its launch class can be null. If either is, nothing is
                // started, yet true is still returned because the action matched.
                if (com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null && com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass());
                    // Needed because the given Context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on every exit, including the false returns. It only prints the elapsed
            // milliseconds and never changes the result.
            long useTime = System.currentTimeMillis() - time;
            if (useTime > 1696927315594L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return true;
    }
}
