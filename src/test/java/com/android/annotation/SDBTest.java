/*
 * Checks SDB.checkTime against two static string fields: true once weavetime plus weavedelaytime
 * lies in the past, and a non-numeric delay is logged under tag error and counted as zero.
 */
package com.android.annotation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDBTest {
	@After
	public void restore() {
		SDB.weavetime = "1435802052654";
		SDB.weavedelaytime = "115200000";
	}

	@Test
	public void trueOnceWeavetimeAndDelayHavePassed() {
		// One minute past the deadline gives true, one minute short gives false.
		SDB.weavetime = "" + (System.currentTimeMillis() - 115200000L - 60000);
		assertTrue(SDB.checkTime());
		SDB.weavetime = "" + (System.currentTimeMillis() - 115200000L + 60000);
		assertFalse(SDB.checkTime());
	}

	@Test
	public void delayThatIsNoNumberIsLoggedAndCountsAsZero() {
		SDB.weavetime = "" + (System.currentTimeMillis() - 60000);
		SDB.weavedelaytime = "a day";
		assertTrue(SDB.checkTime());
		assertFalse(ShadowLog.getLogsForTag("error").isEmpty());
	}
}
