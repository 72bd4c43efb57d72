/*
 * Persists one JSONObject as a string in its own SharedPrefs store under a decoded key. setJson
 * serializes the object with toString and getJson parses it back. An empty or missing stored
 * string reads as a new empty object, while text that will not parse reads as null, so callers of
 * getJson must handle both results.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {

    private final SharedPrefs store =
            new SharedPrefs(AdCoreConfig.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getJson() {
        long u=System.currentTimeMillis();
        JSONObject res;
        String jsonString = store.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty covers both a null and an empty stored value.
        if (TextUtils.isEmpty(jsonString)) {
            res = new JSONObject();
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            res = jsonObject;
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } catch (JSONException e) {
            // The parse failure is only printed; returning null instead of an empty object lets
            // callers tell corrupt data apart from an empty store.
            e.printStackTrace();
            res = null;
            long w=System.currentTimeMillis();
            if(w-u>1696927315679L){
                System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    public void setJson(JSONObject json) {
        long u=System.currentTimeMillis();
        // json must not be null, since toString() is called on it, and the whole serialized object
        // replaces the string stored before.
        store.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long w=System.currentTimeMillis();
        if(w-u>1696927315679L){
            System.out.println((w-u)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
