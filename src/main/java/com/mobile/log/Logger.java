/*
 * Static wrappers over android.util.Log: debug and log both write at debug level, error and LOGE
 * both write at error level, and info writes at info level.
 */
package com.mobile.log;

import android.util.Log;

/**
 * 日志输出，转给 android.util.Log
 */
public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void LOGE(String tag, String msg) {
		Log.e(tag, msg);
	}
}
