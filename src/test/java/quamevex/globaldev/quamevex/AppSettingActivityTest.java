/*
 * Drives the settings screen from the main screen and back. The main screen's icon starts it for a
 * result, its three number rows are stepped with their plus and minus buttons, and each step is
 * read back from PeriodUtils while the screen is still open. The OK result is then handed to the
 * main screen, whose summary and today's cell are checked against the new lengths.
 */
package quamevex.globaldev.quamevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quamevex.globaldev.quamevex.AppStart.format;
import static quamevex.globaldev.quamevex.AppStart.today;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
	private static void press(View row, int button, int times) {
		for (int i = 0; i < times; i++) {
			row.findViewById(button).performClick();
		}
	}

	private static String value(View row) {
		return ((TextView) row.findViewById(R.id.et_number)).getText().toString();
	}

	@Test
	public void settingsChangeLengthsAndRedrawTheMainScreen() throws Exception {
		MainActivity main = AppStart.launchAfterSetup(today(-2), 28, 1, 98);
		main.findViewById(R.id.icon).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(20, started.requestCode);
		assertEquals(AppSettingActivity.class.getName(), started.intent.getComponent().getClassName());

		Activity settings = Robolectric.buildActivity(AppSettingActivity.class, started.intent).setup().get();
		View period = settings.findViewById(R.id.period_editor);
		View cycle = settings.findViewById(R.id.cycle_editor);
		View luteal = settings.findViewById(R.id.luteal_editor);
		assertEquals("1", value(period));
		assertEquals("28", value(cycle));
		assertEquals("98", value(luteal));

		// Two presses from 1 end at 0 and two from 98 end at 99, so the period row stops at 0 and
		// the luteal row at 99, while the cycle row moves freely from 28 to 30.
		press(period, R.id.minus, 2);
		press(cycle, R.id.plus, 2);
		press(luteal, R.id.plus, 2);
		assertEquals("0", value(period));
		assertEquals(0, PeriodUtils.getPeriodLength(settings));
		assertEquals(30, PeriodUtils.getCycleLength(settings));
		assertEquals("99", value(luteal));
		assertEquals(99, PeriodUtils.getLutealLength(settings));

		settings.findViewById(R.id.icon).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		// The result is delivered to the main screen by hand, as the system would when the
		// settings screen returns.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		AppStart.idle();

		// A start two days ago plus the new 30-day cycle puts the next period 28 days on.
		assertEquals(format("MM/dd", today(28)), AppStart.text(main, R.id.next_period_number));
		// With no period days left, today's cell loses the period background.
		AppStart.assertBackground(R.drawable.today_bg, AppStart.cell(main, format("yyyy-MM-dd", today(0))));
	}
}
