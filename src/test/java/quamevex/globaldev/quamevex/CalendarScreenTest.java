/*
 * Works the month pager on the main screen as a user would. Buttons and a swipe move between
 * months, and taps on cells choose dates whose day type, note and highlights are then read from
 * the screen. The start-date picker is also opened and answered. Each test seeds a finished setup
 * through AppStart.launchAfterSetup, and every press runs the main looper so the pages settle
 * before the shown month is looked up again.
 */
package quamevex.globaldev.quamevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static quamevex.globaldev.quamevex.AppStart.format;
import static quamevex.globaldev.quamevex.AppStart.text;
import static quamevex.globaldev.quamevex.AppStart.thisMonth;
import static quamevex.globaldev.quamevex.AppStart.today;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest {
	private static String title(MainActivity activity) {
		return ((TextView) AppStart.shownMonth(activity).rootView.findViewById(R.id.title)).getText().toString();
	}

	private static void press(MainActivity activity, int id) {
		AppStart.shownMonth(activity).rootView.findViewById(id).performClick();
		AppStart.idle();
	}

	@Test
	public void monthNavigationCrossesTheYear() throws Exception {
		MainActivity activity = AppStart.launchAfterSetup(today(-2), 28, 4, 14);
		Calendar shown = thisMonth(1);
		// Stepping to December and on once more makes the title cross into January of the next
		// year, whatever month the test runs in.
		while (shown.get(Calendar.MONTH) != Calendar.DECEMBER) {
			press(activity, R.id.next);
			shown.add(Calendar.MONTH, 1);
		}
		assertEquals(format("MMMM yyyy", shown), title(activity));
		press(activity, R.id.next);
		shown.add(Calendar.MONTH, 1);
		assertEquals("January " + shown.get(Calendar.YEAR), title(activity));
		press(activity, R.id.previous);
		shown.add(Calendar.MONTH, -1);
		assertEquals("December " + shown.get(Calendar.YEAR), title(activity));

		ViewPager pager = (ViewPager) activity.calendarSelector.getView();
		// Drags half the pager's width leftward so that, once released, the pager settles on the
		// next month.
		pager.beginFakeDrag();
		pager.fakeDragBy(-pager.getWidth() / 2f);
		pager.endFakeDrag();
		// The settling scroll advances on each frame that redraws the pager.
		for (int frame = 0; frame < 20; frame++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			pager.computeScroll();
		}
		shown.add(Calendar.MONTH, 1);
		assertEquals(format("MMMM yyyy", shown), title(activity));
		// After the swipe the title has moved one month on and the pager reports item 1.
		assertEquals(1, pager.getCurrentItem());

		// The first cell is a grey day of the month before whenever the 1st is not a Sunday.
		if (CalendarAdapter.dateStrings.get(0).endsWith("-01")) {
			press(activity, R.id.next);
			shown.add(Calendar.MONTH, 1);
		}
		// The tapped date of the month before starts a period; it keeps its type and highlight there.
		String before = CalendarAdapter.dateStrings.get(0);
		String[] day = before.split("-");
		// Cell strings carry a one-based month while the stored start key uses a zero-based one,
		// so one is taken off: a first cell of 2026-08-30 is stored as 2026-7-30.
		PeriodUtils.setStartDate(activity, day[0] + "-" + (Integer.parseInt(day[1]) - 1) + "-" + day[2]);
		AppStart.choose(activity, before);
		// Tapping a grey day moves the pager back to that day's month, so the expected title steps
		// back one month.
		shown.add(Calendar.MONTH, -1);
		assertEquals(format("MMMM yyyy", shown), title(activity));
		assertEquals(activity.getString(R.string.guilde_period), text(activity, R.id.information));
		AppStart.assertBackground(R.drawable.today_and_period_bg, AppStart.cell(activity, before));
	}

	@Test
	public void choosingADateShowsItsDayType() throws Exception {
		// With the start on the 1st, a date's day of the month minus one is its place in the
		// 28-day cycle: the 2nd is place 1, the 11th place 10, the 15th place 14 and the 7th place
		// 6.
		MainActivity activity = AppStart.launchAfterSetup(thisMonth(1), 28, 4, 14);
		ImageView image = (ImageView) activity.findViewById(R.id.information_img);

		AppStart.choose(activity, format("yyyy-MM-dd", thisMonth(2)));
		assertEquals(activity.getString(R.string.guilde_period), text(activity, R.id.information));
		// A period day paints the information image with the period colour.
		assertEquals(activity.getResources().getColor(R.color.color_f1), ((ColorDrawable) image.getBackground()).getColor());

		String fertile = format("yyyy-MM-dd", thisMonth(11));
		AppStart.choose(activity, fertile);
		assertEquals(activity.getString(R.string.guilde_fertile), text(activity, R.id.information));
		assertEquals(View.VISIBLE, AppStart.cell(activity, fertile).findViewById(R.id.firtle_img).getVisibility());

		AppStart.choose(activity, format("yyyy-MM-dd", thisMonth(15)));
		assertEquals(activity.getString(R.string.guilde_ovulation), text(activity, R.id.information));
		assertEquals(View.VISIBLE, image.getVisibility());

		String normal = format("yyyy-MM-dd", thisMonth(7));
		AppStart.choose(activity, normal);
		assertEquals(activity.getString(R.string.guilde_normal), text(activity, R.id.information));
		// A normal day hides the information image entirely, while the cell's fertile marker is
		// only made invisible and keeps its space.
		assertEquals(View.GONE, image.getVisibility());
		assertEquals(View.INVISIBLE, AppStart.cell(activity, normal).findViewById(R.id.firtle_img).getVisibility());
	}

	@Test
	public void noteIsKeptForTheChosenDate() throws Exception {
		MainActivity activity = AppStart.launchAfterSetup(thisMonth(1), 28, 4, 14);
		String first = format("yyyy-MM-dd", thisMonth(5));
		String second = format("yyyy-MM-dd", thisMonth(6));
		TextView note = (TextView) activity.findViewById(R.id.note);

		AppStart.choose(activity, first);
		// Setting the text fires the note watcher, which stores it under the chosen date and
		// redraws the month, so the cell's note marker turns visible.
		note.setText("Headache");
		AppStart.idle();
		assertEquals("Headache", PeriodUtils.getPreference(activity, first));
		assertEquals(View.VISIBLE, AppStart.cell(activity, first).findViewById(R.id.note_img).getVisibility());

		AppStart.choose(activity, second);
		// Choosing another date clears the box and names that date in its hint; choosing the first
		// again loads the stored note back.
		assertEquals("", note.getText().toString());
		assertEquals("Put note for " + second, note.getHint().toString());
		AppStart.choose(activity, first);
		assertEquals("Headache", note.getText().toString());
	}

	@Test
	public void startDatePickerSavesOnOkOnly() throws Exception {
		MainActivity activity = AppStart.launchAfterSetup(today(-20), 28, 4, 14);
		Calendar start = today(-2);

		activity.findViewById(R.id.tap_me_ic).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		// Two days into a 28-day cycle, the next period is 26 days on and today is the 3rd day.
		assertEquals(AppStart.key(start), PeriodUtils.getStartDate(activity));
		assertEquals(format("MM/dd", today(26)), text(activity, R.id.next_period_number));
		assertEquals("3rd", text(activity, R.id.main_info_number));

		activity.findViewById(R.id.tap_me_ic).performClick();
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2020, 0, 1);
		// Cancel must leave the stored start as it was, even though the picker now holds another
		// date.
		picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppStart.idle();
		assertEquals(AppStart.key(start), PeriodUtils.getStartDate(activity));
		assertFalse(picker.isShowing());
	}
}
