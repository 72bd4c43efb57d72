package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebViewActionHandler extends AbstractHandler {
    @Override
    public boolean canHandle(Context context, String msg) {

        long time = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // params is read before the check, so a missing object rejects the message just as a
            // wrong action does.
            JSONObject param = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && param != null) {
                int type = param.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Built without a target. The activity class is set only near the end, once type
                // has been examined.
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

                String url = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

                // Each optBoolean carries its own default, and that default is what the activity
                // receives when the key is absent. Changing a true to false here changes behaviour
                // for messages that omit the field.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                // optString yields "" for a missing key, so none of these string extras is null.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));

                // These ids are stored as extras and also combined into a SceneAdPath for the URL
                // below.
                String scenePosId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adPosId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scenePosId);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosId);

                SceneAdPath path = new SceneAdPath(scenePosId, adPosId);
                // The result goes into its own extra, so the activity gets the raw url and this
                // path-combined url side by side.
                String adResultUrl = com.telmeno.core.statistics.e.appendAdPathParams(url, path);

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adResultUrl);

                // setFlags replaces any flags set earlier, and NEW_TASK lets startActivity work
                // from a non-Activity Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // With no default given, a missing key gives false.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // LaunchDispatcher receives the whole params object together with the intent,
                // after the individual extras are already in place.
                com.telmeno.core.adcore.core.launch.LaunchDispatcher.putJsonExtra(intent, param);

                com.telmeno.core.adcore.core.launch.LaunchDispatcher.putStringExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // For example, a type of 1 picks CommonWebViewStyle1Activity and adds two extras
                // fixed to false. A type of 2, or no type at all, picks CommonWebViewActivity.
                if (type == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // For style 1 these two extras are always false, whatever the params contain.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // A failure to start, such as an activity that cannot be found, is caught below
                // and returns false.
                context.startActivity(intent);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            long useTime = System.currentTimeMillis() - time;
            // As in the other handlers, the elapsed time is printed only past the fixed threshold,
            // and the return value is unaffected.
            if (useTime > 1696927315594L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return true;
    }
}
