/*
 * Checks the two ways the main screen opens. On a first run, the welcome dialog must collect the
 * cycle and period lengths before the calendar and summary appear. On a later run, with setup
 * already stored, the shown month, the grid layout, today's cell and the summary rows are read
 * back. The later-run test also rebuilds the activity as on a rotation, to see that the screen
 * still holds a single calendar wired for date taps.
 */
package quamevex.globaldev.quamevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quamevex.globaldev.quamevex.AppStart.format;
import static quamevex.globaldev.quamevex.AppStart.text;
import static quamevex.globaldev.quamevex.AppStart.today;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void firstRunSetupStoresLengthsAndShowsCalendar() throws Exception {
		// No setup is stored yet, so the launch opens the welcome dialog.
		Activity activity = AppStart.launch();
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome instanceof WelcomeDialog && welcome.isShowing());

		// An empty field asks for numbers and keeps the dialog open.
		((TextView) welcome.findViewById(R.id.et_period_cycle_length)).setText("");
		welcome.findViewById(R.id.ok_bt).performClick();
		assertTrue(welcome.isShowing());
		assertEquals(activity.getString(R.string.welcome_enter_numbers), ShadowToast.getTextOfLatestToast());

		((TextView) welcome.findViewById(R.id.et_period_cycle_length)).setText("30");
		((TextView) welcome.findViewById(R.id.et_period_length)).setText("5");
		welcome.findViewById(R.id.ok_bt).performClick();
		AppStart.idle();

		assertEquals(30, PeriodUtils.getCycleLength(activity));
		assertEquals(5, PeriodUtils.getPeriodLength(activity));
		assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
				.findFragmentById(R.id.calendar_pager) instanceof CalendarSelectorFragment);
		// Setup stores today as the start, so the next period is 30 days on and today is day 1.
		assertEquals(format("MM/dd", today(30)), text(activity, R.id.next_period_number));
		assertEquals("1st", text(activity, R.id.main_info_number));
		assertEquals(activity.getString(R.string.main_info_day_of_period), text(activity, R.id.main_info));
	}

	@Test
	public void laterLaunchShowsMonthAndSummary() throws Exception {
		MainActivity activity = AppStart.launchAfterSetup(today(-2), 28, 4, 14);

		CalendarFragment month = AppStart.shownMonth(activity);
		assertEquals(format("MMMM yyyy", today(0)),
				((TextView) month.rootView.findViewById(R.id.title)).getText().toString());
		// The grid holds whole weeks starting on a Sunday, so its first cells can belong to the
		// month before.
		assertEquals(0, CalendarAdapter.dateStrings.size() % 7);
		String first = CalendarAdapter.dateStrings.get(0);
		Calendar firstCell = Calendar.getInstance();
		firstCell.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(first));
		assertEquals(Calendar.SUNDAY, firstCell.get(Calendar.DAY_OF_WEEK));
		// Today is the third period day: the cell shows both backgrounds.
		AppStart.assertBackground(R.drawable.today_and_period_bg,
				AppStart.cell(activity, format("yyyy-MM-dd", today(0))));

		// With a start two days ago and a 28-day cycle, the next period is 26 days on, and the
		// fertile window opening at cycle place 9 is 7 days on.
		assertEquals(format("MM/dd", today(26)), text(activity, R.id.next_period_number));
		assertEquals(format("MM/dd", today(7)), text(activity, R.id.next_fertile_number));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fertile).getVisibility());
		assertEquals("3rd", text(activity, R.id.main_info_number));
		assertEquals(activity.getString(R.string.guilde_period), text(activity, R.id.information));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.information_img).getVisibility());

		// Turned, the screen holds one calendar, and it reports chosen dates.
		MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		AppStart.idle();
		assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
		String date = format("yyyy-MM-dd", today(0));
		AppStart.choose(turned, date);
		assertEquals("Put note for " + date, ((TextView) turned.findViewById(R.id.note)).getHint().toString());
	}
}
