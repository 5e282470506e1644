/*
 * Click handler that advances the given calendar fragment one month, then rebuilds its grid and
 * title.
 */
package quamevex.globaldev.quamevex;

import android.view.View;

class NextMonthListener implements View.OnClickListener {
	final CalendarFragment fragment;
	NextMonthListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.nextMonth();
		fragment.refreshCalendar();
	}
}
