/*
 * Pins the date arithmetic in PeriodUtils and the grid layout of CalendarAdapter against fixed and
 * today-relative start dates. Before each test the cycle, period and luteal lengths are set to 28,
 * 4 and 14, so the start date alone decides each result.
 */
package quamevex.globaldev.quamevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static quamevex.globaldev.quamevex.AppStart.format;
import static quamevex.globaldev.quamevex.AppStart.today;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PeriodUtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void lengths() {
		PeriodUtils.setCycleLength(context, 28);
		PeriodUtils.setPeriodLength(context, 4);
		PeriodUtils.setLutealLength(context, 14);
	}

	private void startDaysAgo(int days) {
		PeriodUtils.setStartDate(context, AppStart.key(today(-days)));
	}

	/** The day type of a date, made as the calendar makes its cells: today's calendar moved to it. */
	private int dayType(int year, int month, int day) {
		// set changes only the date, leaving the current time of day in place.
		GregorianCalendar date = (GregorianCalendar) Calendar.getInstance();
		date.set(year, month, day);
		return PeriodUtils.getDayType(date, context);
	}

	@Test
	public void dayTypeFollowsTheCycle() {
		PeriodUtils.setStartDate(context, "2026-0-1");
		// With a start of 2026-01-01 and a period of 4, the 1st and 4th share the type that opens
		// the period, the 15th is ovulation at cycle place 14, and the day before the start
		// returns -1.
		assertEquals(2, dayType(2026, 0, 1));
		assertEquals(2, dayType(2026, 0, 4));
		assertEquals(1, dayType(2026, 0, 7));
		assertEquals(3, dayType(2026, 0, 10));
		assertEquals(4, dayType(2026, 0, 15));
		assertEquals(3, dayType(2026, 0, 16));
		assertEquals(1, dayType(2026, 0, 20));
		assertEquals(-1, dayType(2025, 11, 31));
		// Three cycles on, the 15th day of the cycle is ovulation again.
		assertEquals(4, dayType(2026, 3, 9));
		// 82 days on is day 26 of the third cycle.
		assertEquals(1, dayType(2026, 2, 24));
		// A cell made an hour before it is drawn: 28 days on, the next period begins.
		GregorianCalendar madeEarlier = (GregorianCalendar) Calendar.getInstance();
		madeEarlier.add(Calendar.HOUR_OF_DAY, -1);
		madeEarlier.set(2026, 0, 29);
		assertEquals(2, PeriodUtils.getDayType(madeEarlier, context));
		// Across the spring clock change in Berlin, 28 days on still opens the next period.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			// From 2026-03-20 to 2026-04-17 is 28 calendar days, but the Berlin change on 29 March
			// makes one day 23 hours long, so the span is an hour short of 28 × 24 hours.
			PeriodUtils.setStartDate(context, "2026-2-20");
			assertEquals(2, dayType(2026, 3, 17));
		} finally {
			// Restores the default zone so later tests keep the zone they started with.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void nextCycleDateIsOneCycleAfterTheCurrentStart() {
		startDaysAgo(2);
		// A start 30 days ago is place 2 of the second cycle and one 55 days ago is place 27, so
		// the next start is 26 days on and then 1 day on.
		assertEquals(format("MM/dd", today(26)), PeriodUtils.getNextCycleDate(context));
		startDaysAgo(30);
		assertEquals(format("MM/dd", today(26)), PeriodUtils.getNextCycleDate(context));
		startDaysAgo(55);
		assertEquals(format("MM/dd", today(1)), PeriodUtils.getNextCycleDate(context));
	}

	@Test
	public void specialDateLabelNamesTodayOrTheNextFertileStart() {
		startDaysAgo(14);
		// Place 14 is ovulation and place 10 lies inside the fertile window. From place 2 the
		// window's start at place 9 is 7 days on, and from place 20 the next one, at 28 + 9, is 17
		// days on.
		assertEquals("OVULATION", PeriodUtils.getSpecialDateLabel(context));
		startDaysAgo(10);
		assertEquals("FERTILE_WINDOW", PeriodUtils.getSpecialDateLabel(context));
		startDaysAgo(2);
		assertEquals(format("MM/dd", today(7)), PeriodUtils.getSpecialDateLabel(context));
		startDaysAgo(20);
		assertEquals(format("MM/dd", today(17)), PeriodUtils.getSpecialDateLabel(context));
	}

	@Test
	public void dayCountCountsPeriodDaysThenDaysLeft() {
		String ofPeriod = context.getString(R.string.main_info_day_of_period);
		String[] suffixed = {"1st", "2nd", "3rd", "4th"};
		for (int day = 0; day < 4; day++) {
			startDaysAgo(day);
			assertArrayEquals(new String[] {suffixed[day], ofPeriod}, PeriodUtils.getDayCountInfo(context));
		}
		startDaysAgo(10);
		// Ten days in, 28 - 10 - 1 leaves 17 days; on the last day, place 27, none are left; a
		// start tomorrow gives null.
		assertArrayEquals(new String[] {"17", context.getString(R.string.main_info_day_left)},
				PeriodUtils.getDayCountInfo(context));
		startDaysAgo(27);
		assertArrayEquals(new String[] {"0", context.getString(R.string.main_info_day_left)},
				PeriodUtils.getDayCountInfo(context));
		startDaysAgo(-1);
		assertNull(PeriodUtils.getDayCountInfo(context));
	}

	@Test
	public void calendarGridOpensOnTheLastDaysOfThePreviousMonth() {
		// dateStrings is read through the class after each adapter is built, so the asserts see
		// the list of the adapter just made. 1 September 2026 is a Tuesday, so two August days
		// lead the grid and cell 34 is 3 October.
		new CalendarAdapter(context, new GregorianCalendar(2026, 8, 15));
		assertEquals("2026-08-30", CalendarAdapter.dateStrings.get(0));
		assertEquals("2026-09-01", CalendarAdapter.dateStrings.get(2));
		assertEquals("2026-10-03", CalendarAdapter.dateStrings.get(34));

		// January looks back to December of the year before.
		CalendarAdapter january = new CalendarAdapter(context, new GregorianCalendar(2026, 0, 15));
		// 1 January 2026 is a Thursday, so four December days lead and 4 + 31 fill exactly 35
		// cells.
		assertEquals("2025-12-28", CalendarAdapter.dateStrings.get(0));
		assertEquals("2026-01-01", CalendarAdapter.dateStrings.get(4));
		assertEquals(35, january.getCount());
	}
}
