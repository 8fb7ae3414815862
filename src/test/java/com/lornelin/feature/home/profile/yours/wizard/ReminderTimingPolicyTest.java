/*
 * Checks `ReminderTimingPolicy.shouldRemind`, which takes a start time, the last reminder time and
 * the current time, against a fixed clock, with times written as how long ago each event was.
 */
package com.lornelin.feature.home.profile.yours.wizard;

import static org.junit.Assert.*;

import org.junit.Test;

/** When the reminder to complete the profile is due (all times in seconds). */
public class ReminderTimingPolicyTest {
    /**
     * NOW is day 100, so every offset used below still gives a positive absolute time.
     */
    private static final long DAY = 86_400, NOW = 100 * DAY;

    private static boolean remind(long sinceStart, long sinceReminder) {
        // Offsets are subtracted from NOW, so a negative sinceStart, such as -DAY, puts the start
        // one day after NOW.
        return ProfileWizardReminderActivity.ReminderTimingPolicy.shouldRemind(NOW - sinceStart, NOW - sinceReminder, NOW);
    }

    @Test
    public void firstDayIsQuietThenDailyWeeklyAndMonthly() {
        assertFalse("not before a day has passed", remind(DAY - 60, 10 * DAY));
        assertTrue("on the first day's end, daily", remind(DAY, DAY));
        assertTrue("weekly in the first month", remind(10 * DAY, 7 * DAY));
        assertFalse(remind(10 * DAY, 3 * DAY));
        assertFalse("monthly later", remind(60 * DAY, 20 * DAY));
        assertTrue(remind(60 * DAY, 31 * DAY));
        assertFalse("a start in the future never reminds", remind(-DAY, 90 * DAY));
    }
}
