/*
 * Decides whether a click target is a content-page launch and, if it is, opens ContentActivity for
 * it. canHandle parses the target as JSON and compares one field with an expected type. It then
 * reads the content descriptor from another field with fastjson and copies its type, id, name and
 * extra into the intent. It returns false when the target is not JSON, has another type or fails
 * to parse, and true once it has taken the target, whether or not the launch itself succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ContentLaunchInfo;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.json.JSONObject;

public final class ContentLaunchHandler extends AbstractHandler {


    @Override
    public boolean canHandle(Context context, String clickTarget) {
        long startTime = System.currentTimeMillis();
        ContentLaunchInfo contentActivityTarget;
        try {
            // A target that is not valid JSON throws here and falls into the catch below, ending
            // in false.
            JSONObject jsonObject = new JSONObject(clickTarget);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316054L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            contentActivityTarget = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), ContentLaunchInfo.class);
        } catch (Exception e) {
            ContentLog.error(e);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316054L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (contentActivityTarget == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316054L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        try {
            // Each extra is put under its own decoded key, and ContentActivity has to read them
            // under the same keys.
            Intent mIntent = new Intent(context, ContentActivity.class);
            mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentActivityTarget.contentType);
            mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentActivityTarget.contentId);
            mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentActivityTarget.contentName);
            mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentActivityTarget.contentExtra);
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
            if (!(context instanceof Activity)) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            // a failed launch is logged but the target still counts as handled
            ContentLog.error(e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
