package quamevex.globaldev.quamevex;

import android.view.View;
import android.widget.AdapterView;

class DateItemClickListener implements AdapterView.OnItemClickListener {
	final CalendarFragment fragment;
	DateItemClickListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Read before any month jump, so it names the clicked date even after the grid is rebuilt.
		String selectedDate = CalendarAdapter.dateStrings.get(position);
		int dayOfMonth = Integer.parseInt(selectedDate.split("-")[2].replaceFirst("^0*", ""));
		// A day above 10 in the first eight cells counts as previous month, and a day below 7
		// after cell 28 counts as next month. Either case switches the displayed month.
		if (dayOfMonth > 10 && position < 8) {
			//jump to previous month
			fragment.previousMonth();
			fragment.refreshCalendar();
		} else if (dayOfMonth < 7 && position > 28) {
			fragment.nextMonth();
			fragment.refreshCalendar();
		}
		// The clicked date's index in the grid now shown, which a month jump has rebuilt.
		position = CalendarAdapter.dateStrings.indexOf(selectedDate);
		// record index position
		fragment.gridAdapter.highlightCell(v, position);
		if (fragment.dateListener != null)
			fragment.dateListener.onDateSelected(selectedDate, fragment.gridAdapter.getDayType(position));
	}
}
