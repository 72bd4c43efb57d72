package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class DialogActionHandler extends AbstractHandler {
    @Override
    public boolean canHandle(Context context, String msg) {
        long time = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject param = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without a params object the message is refused even though the action matched,
                // and the finally block still runs.
                if (param == null) return false;

                // Missing keys fall back to defaults: type becomes 0 and each string becomes "".
                int type = param.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String scenePosId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adPosId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String callBackUrl = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Groups the two ids so the dialog receives them as one path.
                SceneAdPath path = new SceneAdPath(scenePosId, adPosId);

                // An exception thrown here, including the NullPointerException from a null
                // service, lands in the catch and yields false.
                com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class).LaunchGeneralDialog(context, type, callBackUrl, path);

            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            long useTime = System.currentTimeMillis() - time;
            if (useTime > 1696927315594L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return true;
    }
}
