/*
 * Classifies the running build by comparing channel strings with decoded constants. Most checks
 * fetch the current channel from ChannelReader.getChannel on every call, while getVariantLabel,
 * getVariantName and isSupportedVariant read AppConfig.channelCode instead. isKnownChannel merges
 * a static list with the five restricted groups, and isFullyEligible joins variant support, the
 * DeviceConfig switch, group B and the device manufacturer. Field constants are decoded once at
 * class initialisation, but the constants written inside methods are decoded again each time the
 * method runs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ChannelChecker {
    
    /**
     * Decoded once when the class loads. isPrimaryChannel and getChannelIds read it, and
     * getChannelIds places it second in its list.
     */
    public static final String primaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * Compared by isSecondaryChannel only. Like primaryChannel, it is fixed for the life of the
     * class.
     */
    public static final String secondaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled only by the static block below and never changed afterwards, so isKnownChannel sees
     * the same fixed set on every call.
     */
    private static final List<String> knownChannels;
    
    static {
        // ArrayList keeps insertion order and allows duplicates. contains walks all twelve entries
        // with equals, so a repeated entry costs time but does not change the result.
        knownChannels = new ArrayList<>();
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    public static boolean isPrimaryChannel(Context context) {

        // equals is called on the channel returned by getChannel, so this check needs a non-null
        // channel.
        return ChannelReader.getChannel(context).equals(primaryChannel);
    }
    
    public static boolean isSecondaryChannel(Context context){

        // The constant comes first here, so a null channel simply gives false.
        return secondaryChannel.equals(ChannelReader.getChannel(context));
    }
    
    /**
     * Returns true on the first match, first checking the list and then the restricted groups in
     * the order A, B, C, E, D. Each group fetches the channel again and logs when it matches.
     * Because evaluation stops at the first hit, a channel that appears in several groups is
     * logged only by the first of them in this order.
     */
    public static boolean isKnownChannel(Context context) {

        // A hit in the list returns at once, without consulting any restricted group or writing a
        // log line.
        if(knownChannels.contains(ChannelReader.getChannel(context))){
            return true;
        }

        if (isRestrictedChannelA(context)){
            return true;
        }

        if (isRestrictedChannelB(context)){
            return true;
        }

        if (isRestrictedChannelC(context)){
            return true;
        }

        // Group E is tested before D here, which is the reverse of isRestrictedChannel. The
        // true/false result is the same either way; only which group writes the log can differ.
        if (isRestrictedChannelE(context)){
            return true;
        }

        if (isRestrictedChannelD(context)){
            return true;
        }

        return false;
    }
    
    /**
     * The || operator stops at the first true group, so at most one match is logged per call, in
     * the order A, B, C, D, E.
     */
    public static boolean isRestrictedChannel(Context context) {
        return isRestrictedChannelA(context) || isRestrictedChannelB(context) || isRestrictedChannelC(context)
                || isRestrictedChannelD(context) || isRestrictedChannelE(context);
    }

    /**
     * Compares the current channel with eight decoded values. On a match it writes one log line
     * that ends with the channel and returns true; otherwise it returns false without logging.
     * Groups B to E follow the same pattern with their own values.
     */
    public static boolean isRestrictedChannelA(Context context) {
        
        String currentChannel = ChannelReader.getChannel(context);
        
        // The || chain stops at the first equal value. Every operand calls equals on
        // currentChannel, so a null channel throws here.
        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The message is a decoded prefix followed by the channel, which shows exactly which
            // channel caused the match.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;
            
        }
        return false;
    }

    /**
     * Group B is also one of the four conditions required by isFullyEligible.
     */
    public static boolean isRestrictedChannelB(Context context) {

        String currentChannel = ChannelReader.getChannel(context);

        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;

        }
        return false;
    }


    public static boolean isRestrictedChannelC(Context context) {

        String currentChannel = ChannelReader.getChannel(context);

        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;

        }
        return false;
    }

    public static boolean isRestrictedChannelD(Context context) {

        String currentChannel = ChannelReader.getChannel(context);

        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;

        }
        return false;
    }

    public static boolean isRestrictedChannelE(Context context) {

        String currentChannel = ChannelReader.getChannel(context);

        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;

        }
        return false;
    }

    /**
     * Maps AppConfig.channelCode to a label through seven equality tests. The first match wins,
     * and the final else supplies a default.
     */
    public static String getVariantLabel(Context context){

        String channelCode1 = AppConfig.channelCode;

        // The decoded constant sits on the left, so a null channelCode matches nothing and falls
        // through to the default branch.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else {
            // Reached for any channelCode that none of the seven branches matched, including null.
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        }
    }

    /**
     * Built the same way as getVariantLabel, with seven tests on AppConfig.channelCode plus a
     * default, but each branch returns its own decoded name.
     */
    public static String getVariantName() {

        String channelCode1 = AppConfig.channelCode;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});

        }
    }
    
    // All four conditions must hold: supported variant, enabled config, restricted channel B and target manufacturer.
    public static boolean isFullyEligible(Context context){

        // Read once and reused by both the log line and the return, so both report the same value.
        boolean channelConfigInAppConfig = DeviceConfig.getInstance().isEnabled();

        // Each helper is evaluated here regardless of the others. The return line then calls them
        // again, so a matching group B writes its own log line twice.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + isSupportedVariant() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelConfigInAppConfig + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRestrictedChannelB(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isTargetManufacturer());

        // && stops at the first false condition, so in the return the channel and manufacturer
        // checks run only when every earlier condition held.
        return isSupportedVariant() && channelConfigInAppConfig && isRestrictedChannelB(context) && isTargetManufacturer();
    }
    
    /**
     * True only when channelCode equals one of four decoded codes. null and every other value
     * reach the final else and give false.
     */
    public static boolean isSupportedVariant(){
        
        String channelCode1 = AppConfig.channelCode;


        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return true;

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return true;

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return true;

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode1)) {
            return true;

        } else {
                return false;

        }
    }

    /**
     * Exact, case-sensitive equality with Build.MANUFACTURER. A manufacturer string that differs
     * only in letter case does not match.
     */
    public static boolean isTargetManufacturer() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }


    /**
     * Builds a new two-element list on each call, in a fixed order: the variant label first, then
     * primaryChannel.
     */
    public static List<String> getChannelIds(){
        List<String> channelIds = new ArrayList<>();
        // The Context comes from AppContext.getContext rather than from a parameter, so this
        // method takes no arguments.
        channelIds.add(getVariantLabel(AppContext.getContext()));
        channelIds.add(ChannelChecker.primaryChannel);
        return channelIds;
    }
}
