package quamevex.globaldev.quamevex;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Starts the app the way the launcher does, and works its screens as a person would. */
final class AppStart {
	/** Opens the activity that the manifest names as launcher. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		idle();
		return activity;
	}

	/** A later launch: setup has run and stored this start date and these lengths. */
	static MainActivity launchAfterSetup(Calendar start, int cycle, int period, int luteal) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PeriodUtils.markFirstTimeDone(app);
		PeriodUtils.setStartDate(app, key(start));
		PeriodUtils.setCycleLength(app, cycle);
		PeriodUtils.setPeriodLength(app, period);
		PeriodUtils.setLutealLength(app, luteal);
		return (MainActivity) launch();
	}

	/** Today moved by the given number of days. */
	static Calendar today(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	/** The given day of the current month. */
	static Calendar thisMonth(int day) {
		Calendar date = Calendar.getInstance();
		date.set(Calendar.DAY_OF_MONTH, day);
		return date;
	}

	/** The stored START_DATE form: year-month-day with a zero-based month. */
	static String key(Calendar day) {
		return day.get(Calendar.YEAR) + "-" + day.get(Calendar.MONTH) + "-" + day.get(Calendar.DAY_OF_MONTH);
	}

	static String format(String pattern, Calendar day) {
		return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
	}

	/** The month page on show: the only one that reports chosen dates. */
	static CalendarFragment shownMonth(MainActivity activity) {
		for (Fragment page : activity.calendarSelector.getChildFragmentManager().getFragments()) {
			if (((CalendarFragment) page).dateListener != null) {
				return (CalendarFragment) page;
			}
		}
		throw new AssertionError("no month page reports dates");
	}

	/** The cell of the shown month that holds this date (yyyy-MM-dd). */
	static View cell(MainActivity activity, String date) {
		GridView grid = (GridView) shownMonth(activity).rootView.findViewById(R.id.gridview);
		return grid.getChildAt(CalendarAdapter.dateStrings.indexOf(date) - grid.getFirstVisiblePosition());
	}

	/** Taps the cell of this date (yyyy-MM-dd) in the shown month. */
	static void choose(MainActivity activity, String date) {
		View cell = cell(activity, date);
		((GridView) cell.getParent()).performItemClick(cell, CalendarAdapter.dateStrings.indexOf(date), 0);
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Checks that the view's background was made from this drawable resource. */
	static void assertBackground(int drawable, View view) {
		assertSame(view.getResources().getDrawable(drawable).getConstantState(),
				view.getBackground().getConstantState());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
