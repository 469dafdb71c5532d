/*
 * Unit test asserting that TimeCheck.CheckDate returns true for a past date-time and false for a
 * far-future one.
 */
package com.torvivik.wifisignal.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeCheckTest {
	@Test
	public void trueOnlyOnceTheDateHasPassed() {
		assertTrue(TimeCheck.CheckDate("2015-3-19 18:00:00"));
		assertFalse(TimeCheck.CheckDate("2999-1-1 00:00:00"));
	}
}
