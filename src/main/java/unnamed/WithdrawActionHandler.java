package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class WithdrawActionHandler extends AbstractHandler {
    @Override
    public boolean canHandle(Context context, String msg) {

        long time = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The isEmpty check covers an absent key, for which optString gives "".
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                //提现
                com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(context);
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
        // Reached only after the launch call returned without throwing.
        return true;
    }


}
