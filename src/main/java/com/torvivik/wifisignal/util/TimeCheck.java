/*
 * Tells whether now is past a local date-time string; text that fails to parse is logged and
 * counts as not passed.
 */
package com.torvivik.wifisignal.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeCheck {
	/**
	 * @param date
	 *            格式 "yyyy-M-d HH:mm:ss"
	 * @return 当前时间是否已过该时间
	 */
	public static boolean CheckDate(String date) {
		try {
			// A single M and a single d also accept one-digit months and days.
			return System.currentTimeMillis() > new SimpleDateFormat("yyyy-M-d HH:mm:ss").parse(date).getTime();
		} catch (ParseException e) {
			Log.d("tag", "CheckDate ParseException: " + date);
			return false;
		}
	}
}
