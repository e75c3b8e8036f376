/*
 * Feeds millisecond counts to Format.formatHhMmSs: 65000 ms gives 01:05 and 37200000 ms gives
 * 10:20:00, where the trailing zero seconds stay.
 */
package org.dorbelia.alarmclock;

import static org.junit.Assert.assertEquals;

import org.dorbelia.alarmclock.utils.Format;
import org.junit.Test;

/** The countdown's text: leading zero fields are dropped, inner ones kept. */
public class FormatTest {

	@Test
	public void countdownDropsOnlyLeadingZeroFields() {
		assertEquals("05", Format.formatHhMmSs(5000));
		assertEquals("01:05", Format.formatHhMmSs(65000));
		assertEquals("01:00:05", Format.formatHhMmSs(3605000));
		assertEquals("10:20:00", Format.formatHhMmSs(37200000));
	}
}
