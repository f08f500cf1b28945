/*
 * Checks two date helpers at the year end: the day count between two dates with both ends
 * included, and moving a date by a signed number of days.
 */
package com.galdanex.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeHelperTest {

    @Test
    public void diffOfDateCountsBothEnds() {
        // The free wifi order needs at least 2 days: consecutive days count as 2.
        assertEquals(1, DateTimeHelper.diffOfDate("2026-12-31", "2026-12-31"));
        assertEquals(2, DateTimeHelper.diffOfDate("2026-12-31", "2027-01-01"));
        // An unparsable date gives 0 instead of throwing.
        assertEquals(0, DateTimeHelper.diffOfDate("2026-12-31", "not a date"));
    }

    @Test
    public void nextDateCrossesTheYearEnd() {
        assertEquals("2027/01/01", DateTimeHelper.getNextDate("2026/12/31", 1));
        // A negative offset moves backwards: 31 December minus 7 days is 24 December.
        assertEquals("2026/12/24", DateTimeHelper.getNextDate("2026/12/31", -7));
    }
}
