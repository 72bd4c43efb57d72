/*
 * Wraps one private SharedPreferences file with typed get and put helpers. Every write opens an
 * editor, stores one value and commits it synchronously, so the caller blocks until the value is
 * persisted. Reads return a fixed default when the key is absent. Each method also times itself
 * and prints the duration only when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

public class SharedPrefs {
    /**
     * Bound once in the constructor to the file the caller names; every instance built with the
     * same name reads and writes the same underlying preferences.
     */
    private SharedPreferences prefs;

    public SharedPrefs(Context context, String name) {
        // MODE_PRIVATE limits the file to this app, or to apps sharing its user ID.
        prefs = context.getSharedPreferences(name,Context.MODE_PRIVATE);
    }

    public void putString( String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value);
        // commit writes on the calling thread, so avoid calling this from the main thread for
        // large files; this method returns no success flag, and remove is the only writer here
        // that passes commit's result back.
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key)
    {
        long startTime = System.currentTimeMillis();
        // A missing key yields the empty string, so an absent key and a stored "" look the same;
        // use contains to tell them apart.
        String result = prefs.getString(key,"");
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putBoolean( String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key,value);
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // The boolean from commit reports whether the removal was written to storage, and it is
        // handed straight back to the caller.
        boolean result = editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBoolean(String key)
    {
        long startTime = System.currentTimeMillis();
        // An absent key reads as false; the two-argument overload lets the caller choose the
        // default instead.
        boolean result = prefs.getBoolean(key, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBoolean(String key, boolean defy){
        long startTime = System.currentTimeMillis();
        // defy is returned only when the key is absent. For example, getBoolean("x", true) on an
        // empty file gives true, but after putBoolean("x", false) it gives false.
        boolean result = prefs.getBoolean(key, defy);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * contains is the only method here that tells an absent key from one holding the default
     * value, such as 0, false or "".
     */
    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        boolean result = prefs.contains(key);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putInt( String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key,value);
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public int getInt(String key)
    {
        long startTime = System.currentTimeMillis();
        // An absent key gives 0. A key stored under another type, for example putString then
        // getInt on the same key, makes SharedPreferences throw ClassCastException instead of
        // returning the default.
        int result = prefs.getInt(key,0);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putFloat( String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key,value);
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key)
    {
        long startTime = System.currentTimeMillis();
        // The int literal 0 widens to 0.0f, which is returned for an absent key.
        float result = prefs.getFloat(key,0);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putLong( String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key,value);
        editor.commit();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key)
    {
        long startTime = System.currentTimeMillis();
        // An absent key returns 0L, which looks the same as a stored zero.
        long result = prefs.getLong(key,0);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1696927316295L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
