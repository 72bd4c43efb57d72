/*
 * Static helpers for common view animations. The create methods build view-animation AnimationSets
 * for show, hold, hide, slide-up and slide-down and return them unstarted, so the caller must
 * apply and start them. playSpinAnimation, animateViewHeight and shakeView start property or view
 * animations on the given view at once. makeTransitionBundle wraps one optional shared element
 * into activity-options data for a scene transition. The class keeps no per-call state; its only
 * static fields are interpolator instances.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画工具类
 */

public class AnimationHelper {

	/**
	 * Throwing here means no instance can ever be made, so every member is used statically.
	 */
	public AnimationHelper() {
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
	private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
	/**
	 * A tension of 4 gives a stronger overshoot past the end value than the default constructor,
	 * which uses 2. playSpinAnimation uses it for both pop-in animators.
	 */
	private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

	/**
	 * 创建 显示动画
	 *
	 * @param context 上下文
	 * @return
	 */
	public static AnimationSet createShowAnimation(Context context) {
		long lastTime = System.currentTimeMillis();
		AnimationSet set = new AnimationSet(context, null);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		// The view grows from 80% to 100% about its own center, because both pivots are 0.5
		// relative to the view itself.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		// The fade takes 100 ms and the scale 150 ms, so the set runs for the longer 150 ms, and
		// the view is fully opaque before the scale has settled.
		alphaAnimation.setDuration(100);
		scaleAnimation.setDuration(150);

		set.addAnimation(alphaAnimation);
		set.addAnimation(scaleAnimation);
		set.setInterpolator(new BounceInterpolator());
		long nowTime = System.currentTimeMillis();
		if ((nowTime - lastTime) > 1696927316246L) {
			System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return set;
	}

	/**
	 * @param context 上下文
	 * @return
	 */
	public static AnimationSet createHoldAnimation(Context context) {
		long lastTime = System.currentTimeMillis();
		AnimationSet set = new AnimationSet(context, null);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		// The scale runs from half size to full size about the center; this set holds only the
		// scale, with no fade.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		// setFillAfter(true) keeps the final 1.0 scale applied once the 3000 ms run ends, instead
		// of snapping back.
		scaleAnimation.setDuration(3000);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setFillBefore(false);

		scaleAnimation.setInterpolator(new BounceInterpolator());

		set.addAnimation(scaleAnimation);

		long nowTime = System.currentTimeMillis();
		if ((nowTime - lastTime) > 1696927316246L) {
			System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return set;
	}



	/**
	 * 创建 隐藏动画
	 *
	 * @param context 上下文
	 * @return
	 */
	public static AnimationSet createHideAnimation(Context context) {
		long lastTime = System.currentTimeMillis();
		AnimationSet set = new AnimationSet(context, null);
		// This mirrors createShowAnimation: a fade from 1 to 0 and a shrink to 80% over the same
		// 100 ms and 150 ms, but with an overshoot interpolator instead of bounce.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		alphaAnimation.setDuration(100);
		scaleAnimation.setDuration(150);
		set.addAnimation(alphaAnimation);
		set.addAnimation(scaleAnimation);
		set.setInterpolator(new OvershootInterpolator());
		long nowTime = System.currentTimeMillis();
		if ((nowTime - lastTime) > 1696927316246L) {
			System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return set;
	}

	/**
	 * 创建 SLIDE_UP
	 *
	 * @param context 上下文
	 * @return
	 */
	public static AnimationSet createSlideUpAnimation(Context context) {
		long lastTime = System.currentTimeMillis();
		AnimationSet set = new AnimationSet(context, null);
		// The Y start is 1.0 of the view's own height and the end is 0, so the view enters from
		// one full height below its place in 250 ms, with X unchanged.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(250);
		set.addAnimation(translateAnimation);
		long nowTime = System.currentTimeMillis();
		if ((nowTime - lastTime) > 1696927316246L) {
			System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return set;
	}

	/**
	 * 创建 SLIDE_DOWN
	 * @param context	上下文
	 * @return
	 */
	public static AnimationSet createSlideDownAnimation(Context context){
		long lastTime = System.currentTimeMillis();
		AnimationSet set = new AnimationSet(context, null);
		// This is the reverse of the slide-up: Y moves from 0 to one full height below, so the
		// view leaves downward.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		translateAnimation.setDuration(250);
		set.addAnimation(translateAnimation);
		long nowTime = System.currentTimeMillis();
		if ((nowTime - lastTime) > 1696927316246L) {
			System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return set;
	}

	/***
	 * SPIN 动画
	 * @param view
	 * @param listenerAdapter
	 */
	public static void playSpinAnimation(TextView view, AnimatorListenerAdapter listenerAdapter) {
		long lastTime = System.currentTimeMillis();
		// The first animator runs for 250 ms, and only after it ends do both pop-in animators
		// start together for another 250 ms, so the whole sequence takes about 500 ms.
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
		animator.setDuration(250);
		animator.setInterpolator(accelerateInterpolator);
		ObjectAnimator popInAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
		popInAnimator.setDuration(250);
		popInAnimator.setInterpolator(overshootInterpolator);
		ObjectAnimator popInAnimatorWithListener = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
		popInAnimatorWithListener.setDuration(250);
		popInAnimatorWithListener.setInterpolator(overshootInterpolator);
		// Only the second pop-in animator carries the listener, so the callbacks track the pop-in
		// phase and not the first 250 ms phase.
		popInAnimatorWithListener.addListener(listenerAdapter);
		animatorSet.play(popInAnimator).with(popInAnimatorWithListener).after(animator);
		animatorSet.start();
		long nowTime = System.currentTimeMillis();
		if ((nowTime - lastTime) > 1696927316246L) {
			System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/***
	 * 生成 共享元素 转换动画 Bundle
	 * @param activity	当前Activity
	 * @param view		共享元素
	 * @param transitionName	共享元素的TransitionName
	 * @return Bundle
	 */
	public static Bundle makeTransitionBundle(Activity activity, View view, String transitionName) {
		long lastTime = System.currentTimeMillis();
		List<Pair<View, String>> pairList = new ArrayList<>();

		// A null view leaves the list empty, and the transition is built with no shared elements
		// instead of throwing.
		if (view != null) {
			pairList.add(Pair.create(view, transitionName));
		}

		ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairList.toArray(new Pair[pairList.size()]));
		Bundle options = compat.toBundle();
		long nowTime = System.currentTimeMillis();
		if ((nowTime - lastTime) > 1696927316246L) {
			System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return options;
	}

	/***
	 * view 显示高度 动画
	 * @param view 高度发生变化的view
	 * @param duration 动画时间 ms
	 * @param valueAnimatorListener 动画监听
	 */
	public static void animateViewHeight(final View view, final int toHeight, long duration, Animator.AnimatorListener valueAnimatorListener) {
		long lastTime = System.currentTimeMillis();
		// The start height is read once, at call time. A view that has not been laid out yet
		// reports 0 here, and the animation then grows from 0.
		final int fromHeight = view.getHeight();
		final int frame = 100;
		// The animator counts the integers 1..100. Each step maps to fraction = value/100; with
		// fromHeight 200, toHeight 400 and value 50, IntEvaluator gives 200 + 0.5 × 200 = 300.
		// Because the count starts at 1, the first frame is already 1% of the way.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(1, frame);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				long lastTime = System.currentTimeMillis();
				float fraction = (float) ((int) animation.getAnimatedValue()) / frame;
				IntEvaluator evaluator = new IntEvaluator();
				int newHeight = evaluator.evaluate(fraction, fromHeight, toHeight);
				// The height is written straight into the existing layout params, which must be
				// non-null, so the view needs to have params before the first frame. requestLayout
				// makes the new height take effect.
				view.getLayoutParams().height = newHeight;
				view.requestLayout();
				long nowTime = System.currentTimeMillis();
				if ((nowTime - lastTime) > 1696927316246L) {
					System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
		if (valueAnimatorListener != null) {
			valueAnimator.addListener(valueAnimatorListener);
		}
		// The duration covers the whole 1..100 run, no matter how many frames the device actually
		// draws.
		valueAnimator.setDuration(duration).start();
		long nowTime = System.currentTimeMillis();
		if ((nowTime - lastTime) > 1696927316246L) {
			System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 使View抖动
	 * @param view 抖动的view
	 */
	public static void shakeView(View view) {
		long lastTime = System.currentTimeMillis();
		// Each pass moves the view 5 px left. A repeat count of 3 with REVERSE gives 4 passes of
		// 100 ms: left, back, left, back. That is about 400 ms, ending where the view started.
		TranslateAnimation translate = new TranslateAnimation(0, -5, 0, 0);
		translate.setInterpolator(new OvershootInterpolator());
		translate.setDuration(100);
		translate.setRepeatCount(3);
		translate.setRepeatMode(Animation.REVERSE);
		view.startAnimation(translate);
		long nowTime = System.currentTimeMillis();
		if ((nowTime - lastTime) > 1696927316246L) {
			System.out.println(nowTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
