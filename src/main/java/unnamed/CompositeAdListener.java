/*
 * Fans each ad callback out to one optional primary listener and then to every non-null entry of a
 * listener list, in list order, so several observers see the same ad events. The primary can be
 * swapped through setAdListener, while the list is fixed at construction. Callbacks that exist
 * only on IAdListener2 reach just the targets that implement it. The ErrorInfo form of the
 * show-failure callback falls back to the no-argument form for plain IAdListener targets, and the
 * no-argument show failure is rebuilt as an ErrorInfo with code -500 and sent down that same path.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.List;

/**
 * 把回调转发给多个监听器
 */
public class CompositeAdListener implements IAdListener2 {
    /**
     * Secondary targets, stored exactly as passed in rather than copied. A null list makes every
     * dispatch skip the loop, and null entries are skipped one by one.
     */
    private final List<IAdListener> listeners;

    /**
     * Primary target, notified before any list entry in every dispatch method; null means there is
     * no primary.
     */
    private IAdListener adListener;

    /**
     * Replaces the primary target for all later callbacks; passing null stops primary delivery but
     * leaves the list untouched.
     */
    public void setAdListener(IAdListener listener){
        long startTs = System.currentTimeMillis();
        this.adListener = listener;
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a composite with no primary, so only the list receives events until setAdListener is
     * called.
     */
    public CompositeAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    /**
     * Both arguments may be null; each dispatch method checks them before use.
     */
    public CompositeAdListener(IAdListener listener, List<IAdListener> listeners) {
        this.adListener = listener;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
        long startTs = System.currentTimeMillis();
        // The primary goes first, so it sees the event before any list entry. No try/catch
        // surrounds these calls, so an exception thrown by one target stops delivery to the
        // targets after it and propagates to the caller.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String error) {
        long startTs = System.currentTimeMillis();
        // The same error string, including null, is passed unchanged to each target.
        if (adListener != null) {
            adListener.onAdFailed(error);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTs = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTs = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long startTs = System.currentTimeMillis();
        // Wraps the bare failure in an ErrorInfo with code -500 and an empty message so that every
        // show failure goes through onAdShowFailed(ErrorInfo); plain IAdListener targets still get
        // their own no-argument call from there.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        // Delegating here means each target is notified once per failure, through exactly one of
        // the two branches in the ErrorInfo variant.
        onAdShowFailed(errorInfo);
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTs = System.currentTimeMillis();
        // Close events are forwarded as they arrive, with no tracking of whether a show happened
        // first.
        if (adListener != null) {
            adListener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTs = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTs = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startTs = System.currentTimeMillis();
        // Reward success goes through the base IAdListener interface, so unlike onStimulateFail
        // every non-null target receives it.
        if (adListener != null) {
            adListener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long startTs = System.currentTimeMillis();
        // Plain IAdListener targets have no reward-failure callback, so they are skipped rather
        // than given a substitute.
        if (adListener != null && adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onStimulateFail(errorInfo);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onStimulateFail(errorInfo);
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTs = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long startTs = System.currentTimeMillis();
        if (adListener != null) {
            // Targets implementing IAdListener2 get the detailed ErrorInfo; the rest fall back to
            // the no-argument callback, so the code and message never reach them.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(errorInfo);
                    } else {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo adExtraReward) {
        long startTs = System.currentTimeMillis();
        // Extra reward info goes only to IAdListener2 targets. If neither the primary nor any list
        // entry implements it, this call has no effect.
        if (adListener != null && adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdExtraReward(adExtraReward);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdExtraReward(adExtraReward);
                }
            }
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315467L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
