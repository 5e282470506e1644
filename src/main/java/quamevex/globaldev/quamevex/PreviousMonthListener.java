/*
 * Click handler that moves the given calendar fragment back one month, then rebuilds its grid and
 * title.
 */
package quamevex.globaldev.quamevex;

import android.view.View;

class PreviousMonthListener implements View.OnClickListener {
	final CalendarFragment fragment;
	PreviousMonthListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.previousMonth();
		fragment.refreshCalendar();
	}
}
