/*
 * Keeps, per day, a set of scene keys that onEventRecorded adds and removes, and evaluate returns
 * 5 for a recorded scene with a chance of showChance percent, otherwise 0. configure supplies the
 * chance and the placement whitelist and must run first, because until it gets a non-empty
 * whitelist both evaluate and onEventRecorded return at once. Before reading or changing the set,
 * both call resetIfNewDay, which empties it when the day of month changes. keyOf turns scene names
 * into set keys.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 广告频控实现：按场景记录，命中记录时按概率返回 5，记录每天清空。
 */
public class AdFrequencyController implements AdFrequencyPolicy {
    /**
     * Event code that, with matchTag, makes onEventRecorded add the scene; any other code or tag
     * removes it.
     */
    private static final int STATE_OPEN = 20001;
    /**
     * True only after a configure call with a non-empty whitelist; it starts false.
     */
    private boolean enabled;
    /**
     * Placement ids that evaluate accepts, held as the list passed to configure.
     */
    private List<String> whitelist;
    /**
     * Percentage compared with Random.nextInt(100), whose range is 0 to 99. With 30, about 30 in
     * 100 draws give 5; 0 never gives 5 and 100 or more always does.
     */
    private int showChance;
    private final String matchTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Day of month seen at the last reset check; -1 means no check yet, so the first call only
     * stores today.
     */
    private int lastDay = -1;
    /**
     * Scene keys recorded today: onEventRecorded fills and empties it, evaluate reads it and
     * resetIfNewDay clears it.
     */
    private Set<String> shownIds = new HashSet<>();

    /**
     * Replaces the chance and whitelist and recomputes enabled, so a null or empty list turns the
     * controller off. The values are then logged through CacheManager.
     */
    public void configure(int chance, List<String> whitelist) {
        long start = System.currentTimeMillis();
        this.showChance = chance;
        this.whitelist = whitelist;
        this.enabled = whitelist != null && whitelist.size()>0;
        CacheManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+ chance+ StringDecoder.decode(new byte[]{}, new byte[]{})+(whitelist!=null? whitelist.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{})+ (enabled? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315465L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 unless every gate passes in order: enabled, adAction equal to a fixed value,
     * neither disable flag set, and a non-empty placementId in the whitelist. Only then does it
     * look up the scene; with showChance 40, a draw of 39 returns 5 and a draw of 40 returns 0.
     */
    @Override
    public int evaluate(String scene, String adAction, String placementId, boolean disablePopupWindow, boolean disableCommon) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));return 0;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adAction)) {
            long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));return 0;
        }
        if (disablePopupWindow || disableCommon) {
            long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));return 0;
        }

        if (TextUtils.isEmpty(placementId) || whitelist == null || !whitelist.contains(placementId)) {
            long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));return 0;
        }

        // Reset before the lookup so records from an earlier day never count.
        resetIfNewDay();
        String key = keyOf(scene);
        if (shownIds.contains(key)) {
            // 已有记录的场景按概率决定是否返回 5
            if (new Random().nextInt(100) < showChance) {
                CacheManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + scene);
                long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));return 5;
            }else{
                // A miss is only logged and the record stays, so the next evaluate for this scene
                // draws again.
                CacheManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + scene);
            }
        }
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));return 0;
    }

    /**
     * Ignores its arguments; the set changes only through onEventRecorded.
     */
    @Override
    public void onAdEvent(String scene, String adAction, String placementId) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Here placementId, not adAction, must equal a fixed value, and only when enabled is the
     * record for sourceName updated.
     */
    @Override
    public void onEventRecorded(String sourceName, String adAction, String placementId, int code, String tag) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(placementId)) {
            long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));return;
        }

        // Reset first so the add or remove acts on today's set.
        resetIfNewDay();
        String key = keyOf(sourceName);

        // Both must match to record: code 20001 with any other tag removes the scene instead.
        if (code == STATE_OPEN && matchTag.equals(tag)) {
            // add returns false for a key already present, so a repeated open event is logged
            // once.
            if (shownIds.add(key)) {
                CacheManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adAction+ "   "+sourceName);
            }
        } else {
            // 其他事件移除该场景的记录
            if (shownIds.remove(key)) {
                // Logged only when a record was actually removed.
                CacheManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adAction+ "   "+sourceName+ code+ "  "+tag);
            }
        }
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the day of month from Calendar.getInstance(); any change from lastDay clears every
     * record.
     */
    private void resetIfNewDay() {
        long start = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownIds.clear();
            lastDay = today;
        }
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the scene id unchanged, so evaluate's scene and onEventRecorded's sourceName must be
     * equal strings to match.
     */
    private String keyOf(String sceneId) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;if (elapsed > 1696927315465L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sceneId;
    }
}
