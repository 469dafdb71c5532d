/*
 * Decides whether a fixed delay has elapsed past a base timestamp, both held as decimal strings in
 * public static fields. checkTime parses both, logs them, and compares their sum with the current
 * clock.
 */
package com.android.annotation;

import android.util.Log;

/**
 * 此标注类,用作存储weavetime和weavedelaytime
 */
public class SDB {
	public static String weavetime = "1435802052654";// 基准时间戳(毫秒)
	public static String weavedelaytime = "115200000"; // 延迟时长(毫秒)

	public static boolean checkTime() {
		long mWeavedelaytime = 0;
		long mWeavetime = 0;
		try {
			mWeavetime = Long.parseLong(weavetime);
			mWeavedelaytime = Long.parseLong(weavedelaytime);
		} catch (NumberFormatException e) {
			Log.d("error", "weavetime and weavedelaytime is String, NumberFormatException!!!!");

		}

		Log.d("tag-time", "weavetime==" + weavetime + ", weavedelaytime==" + weavedelaytime + ",  总时间=="
				+ (mWeavetime + mWeavedelaytime));
		Log.d("tag-time", "Time差值===" + (System.currentTimeMillis() - (mWeavetime + mWeavedelaytime)));

		// For example, base 1000 and delay 200 return true only once the clock passes 1200;
		// equality still gives false.
		return System.currentTimeMillis() - (mWeavetime + mWeavedelaytime) > 0;
	}
}
