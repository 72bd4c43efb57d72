/*
 * Static logging helper that sends messages to Android's Log only while a process-wide flag set by
 * setEnabled is on. The one-argument debug, error, logException, info and warn overloads pass a
 * tag from StringDecoder to their two-argument forms. Before each Log call, buildTag normalizes
 * the tag and appends the caller's file name and line number, which it finds by walking the
 * current thread's stack past this class's frames. When the flag is on, toastError also shows its
 * text as a toast using AdCoreConfig's context.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.toast.ToastUtils;

public final class ContentLog {

	private ContentLog() {
		// Throwing here blocks creating an instance even through reflection, so the class is used
		// only through its static methods.
		throw new RuntimeException(ContentLog.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Defaults to false, so nothing is logged or toasted until setEnabled(true) is called.
	 */
	private static boolean enabled;

	public static void setEnabled(boolean enabled) {
		ContentLog.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void debug(String message) {
		debug(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
	}

	public static void debug(String tag, String message) {
		if (!enabled) {
			return;
		}
		Log.d(buildTag(tag), message);
	}

	public static void error(String message) {
		error(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
	}

	public static void error(String tag, String message) {
		if (!enabled) {
			return;
		}
		Log.e(buildTag(tag), message);
	}

	public static void error(Throwable throwable) {
		error(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
	}

	public static void error(String tag, Throwable throwable) {
	}

	public static void logException(Throwable throwable) {
		logException(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
	}

	public static void logException(String tag, Throwable throwable) {
		if (!enabled) {
			return;
		}
		// A null or empty message is not passed to Log.e; the stack trace goes to standard error
		// instead, and the tag is unused in that case.
		if (TextUtils.isEmpty(throwable.getMessage())) {
			throwable.printStackTrace();
		} else {
			Log.e(buildTag(tag), throwable.getMessage());
		}
	}

	public static void info(String message) {
		info(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
	}

	public static void info(String tag, String message) {
	}

	public static void warn(String message) {
		warn(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
	}

	public static void warn(String tag, String message) {
	}

	public static void toastError(String tag, String text) {
		// The toast depends on the flag here, and error checks the same flag itself, so when
		// disabled the call does nothing at all.
		if (enabled) {
			ToastUtils.show(AdCoreConfig.getContext(), text);
		}
		error(tag, text);
	}

	public static void toastError(String text) {
		if (enabled) {
			ToastUtils.show(AdCoreConfig.getContext(), text);
		}
		error(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
	}

	// Prefixes the tag and appends the caller's file and line number
	private static String buildTag(String tag) {
		// A null or empty tag is replaced entirely, while a tag already starting with the expected
		// prefix is kept as is, so it is never prefixed twice.
		if (tag == null || tag.length() == 0) {
			tag = StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (!tag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			tag = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(tag);
		}
		StackTraceElement element = findCallerElement();
		// With no caller frame found, the tag is returned without location.
		if (element != null) {
			tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(element.getFileName()).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(element.getLineNumber())).concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return tag;
	}

	// First stack frame outside this class after frames of this class
	private static StackTraceElement findCallerElement() {
		// Frames before the first ContentLog frame, such as getStackTrace's own, are skipped
		// because found is still false.
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		String klassName = ContentLog.class.getName();
		boolean found = false;
		for (StackTraceElement element : elements) {
			String name = element.getClassName();
			boolean isOurKlass = name.equals(klassName);
			if (found && !isOurKlass) {
				return element;
			}
			// Reset on each frame, so it is true only when the frame just before was ContentLog;
			// for frames [Thread, findCallerElement, buildTag, debug, Caller.run], Caller.run is
			// returned.
			found = isOurKlass;
		}
		// Reached only when no ContentLog frame is followed by a frame from another class.
		return null;
	}
}
