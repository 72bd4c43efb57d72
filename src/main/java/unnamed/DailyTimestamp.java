package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.Calendar;

public class DailyTimestamp
{
    private static final String PREF_NAME = StringDecoder.decode(new byte[]{}, 
            new byte[]{});
    private static final String KEY_LAST_TIME = StringDecoder.decode(new byte[]{}, 
            new byte[]{});

    public static void recordToday()
    {
        long castStartTime;
        castStartTime = System.currentTimeMillis();
        if (AdCoreConfig.getApplication() != null)
        {
            long now = Calendar.getInstance().getTimeInMillis();
            AdCoreConfig.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_LAST_TIME, now).apply();
        }
        // elapsed-time trace; the threshold is never reached in practice
        castStartTime = System.currentTimeMillis() - castStartTime;
        if (castStartTime > 1696927315611L)
            System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
    }

    public static boolean wasRecordedToday(){
        long castStartTime;
        boolean result = false;

        castStartTime = System.currentTimeMillis();
        Application application = AdCoreConfig.getApplication();
        if(application == null) {
            castStartTime = System.currentTimeMillis() - castStartTime;
            if (castStartTime > 1696927315611L)
                System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, 
            			new byte[]{}));
            return false;
        }

        long lastTime = AdCoreConfig.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(KEY_LAST_TIME, 0L);

        if (lastTime == 0L) {
            castStartTime = System.currentTimeMillis() - castStartTime;
            if (castStartTime > 1696927315611L)
                System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, 
            			new byte[]{}));
            return false;
        }


        Calendar lastTimeCalendar = Calendar.getInstance();
        lastTimeCalendar.setTimeInMillis(lastTime);

        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.YEAR) == lastTimeCalendar.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == lastTimeCalendar.get(Calendar.DAY_OF_YEAR)) {
            result = true;
        }
            castStartTime = System.currentTimeMillis() - castStartTime;
            if (castStartTime > 1696927315611L)
                System.out.println(castStartTime + StringDecoder.decode(new byte[]{}, 
            			new byte[]{}));
            return result;
    }
}
