package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.core.ComponentProvider;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.net.NetJsonRequest;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.ByteCodec;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.UserUtils;

import org.json.JSONObject;

public class VipGiftRequester extends BaseNetController {

    private volatile static VipGiftRequester instance;

    private VipGiftRequester() {
        super(AppContext.getApplication());
    }

    public static VipGiftRequester getInstance() {
        if (instance == null) {
            synchronized (VipGiftRequester.class) {
                if (instance == null) {
                    instance = new VipGiftRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
            return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    }

    public RequestHandle requestSigned(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String urlWithParam = NetIdentity.getUrl(
            com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + NetIdentity.getProductPath(AppContext.getApplication())
                + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.get());
        NetJsonRequest request = new NetJsonRequest(urlWithParam, null, listener, errorListener);
        request.setNeedSign(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }


    public RequestHandle requestWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String urlWithParam = NetIdentity.getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.get());

        JSONObject jsonObject = NetIdentity.getParamJson(context);
        try {
            //添加当前用户
            String userId = UserUtils.getUserId(context);
            if (!TextUtils.isEmpty(userId)) {
                byte[] bytes = ByteCodec.encode(userId.getBytes(), 3);
                String userStr = new String(Base64.encode(bytes, Base64.NO_WRAP), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), userStr);
            }

            String realUserId = ComponentProvider.getInstance().getUserService().getUserId();
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), realUserId);

            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getDeviceId());
            ComponentProvider.getInstance().getMainService().getDeviceId();
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getPhoneModel());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getPrivateDid());
            jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), DeviceConfig.getInstance().getPseudoDid());
        } catch (Exception e) {
            e.printStackTrace();
        }


        NetJsonRequest postRequest = new NetJsonRequest(urlWithParam, NetIdentity.getParamData(jsonObject, AppContextHolder.get()), listener, errorListener);
        postRequest.setNeedSign(true);
        requestQueue.add(postRequest);
        return RequestHandle.create(postRequest);
    }

    public RequestHandle requestBasic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
        throws Exception {
        String urlWithParam = NetIdentity.getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.get());
        JSONObject jsonObject = NetIdentity.getBaseParamJson(context, false);
        NetJsonRequest postRequest = new NetJsonRequest(urlWithParam, NetIdentity.getParamData(jsonObject, AppContextHolder.get()), listener, errorListener);
        postRequest.setNeedSign(true);
        requestQueue.add(postRequest);
        return RequestHandle.create(postRequest);
    }

    public RequestHandle requestWithParam(String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
        throws Exception {
        String urlWithParam = NetIdentity.getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.get());
        JSONObject jsonObject = NetIdentity.getParamJson(context);
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), param);
        NetJsonRequest postRequest = new NetJsonRequest(urlWithParam, NetIdentity.getParamData(jsonObject, AppContextHolder.get()), listener, errorListener);
        postRequest.setNeedSign(true);
        requestQueue.add(postRequest);
        return RequestHandle.create(postRequest);
    }

    public RequestHandle requestWithIdParam(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
        throws Exception {
        String from = AppContext.getFrom();
        String urlWithParam = NetIdentity.getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), getHost(), AppContextHolder.get());
        JSONObject jsonObject = NetIdentity.getBaseParamJson(context, false);
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), from);
        jsonObject.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), id);
        NetJsonRequest postRequest = new NetJsonRequest(urlWithParam, NetIdentity.getParamData(jsonObject, AppContextHolder.get()), listener, errorListener);
        postRequest.setNeedSign(true);
        requestQueue.add(postRequest);
        return RequestHandle.create(postRequest);
    }

}
