/*
 * Shows one month as a grid. displayedMonth is handed to CalendarAdapter as the very object the
 * adapter builds its cells from, so previousMonth and nextMonth only move that calendar, and
 * refreshCalendar must follow to rebuild the cells and the title. The previous, next and grid
 * click listeners hold this fragment and call back into these methods. hostActivity is captured in
 * onAttach, before onCreateView passes it to the adapter as its context.
 */
package quamevex.globaldev.quamevex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Fragment to show a clear calendar for a single month,
 * user can use this class to navigate through month using next and previous
 * button.
 * Call refresh everytime user want to change state of this fragment.
 */
public class CalendarFragment extends Fragment{
	public GregorianCalendar displayedMonth, baseMonth;
	CalendarAdapter gridAdapter;
	public ArrayList cellList;
	DateSelectionListener dateListener;
	RelativeLayout rootView;
	Activity hostActivity;
	private final  String logTag = "CalendarFragment";


	/**
	 * Switch to previous month
	 */
	protected void previousMonth() {
		// At the year's first month the year steps back and the month becomes the last one, so
		// month 0 of year Y becomes month 11 of year Y-1, on day 1.
		if (displayedMonth.get(GregorianCalendar.MONTH) == displayedMonth
				.getActualMinimum(GregorianCalendar.MONTH)) {
			displayedMonth.set(
					(displayedMonth.get(GregorianCalendar.YEAR) - 1),
					displayedMonth.getActualMaximum(GregorianCalendar.MONTH), 1);
		} else {
			// The day of month is kept here. The adapter constructor already set it to 1 on this
			// shared calendar, so the month change cannot spill into another month.
			displayedMonth.set(GregorianCalendar.MONTH,
					displayedMonth.get(GregorianCalendar.MONTH) - 1);
		}
	}

	/**
	 * Switch to next month
	 */
	protected void nextMonth() {	
		if (displayedMonth.get(GregorianCalendar.MONTH) == displayedMonth
				.getActualMaximum(GregorianCalendar.MONTH)) {
			displayedMonth.set(
					(displayedMonth.get(GregorianCalendar.YEAR) + 1),
					displayedMonth.getActualMinimum(GregorianCalendar.MONTH), 1);
		} else {
			// Same day-1 reasoning as previousMonth: month index 11 is caught above, so only
			// indexes 0 to 10 step forward here.
			displayedMonth.set(GregorianCalendar.MONTH,
					displayedMonth.get(GregorianCalendar.MONTH) + 1);
		}			
	}
	
	/**
	 * Call from outside fragment to refresh view.
	 */
	public void refreshCalendar() {
		DebugLog.log("refreshCalendar", logTag);
		TextView title = (TextView) rootView.findViewById(R.id.title);

		// refreshDays must run before notifyDataSetChanged so the grid re-reads the new cell list
		// instead of the old one.
		gridAdapter.refreshDays();
		gridAdapter.notifyDataSetChanged();
		title.setText(DateFormat.format("MMMM yyyy",
				displayedMonth));
		
		String fullLanguage = getResources().getConfiguration().locale.toString();
		DebugLog.log("language " + fullLanguage, logTag);
		// Under a vi_VN locale the formatted title is replaced by the month number and year, so
		// month index 2 shows as Tháng 3.
		if (fullLanguage != null && fullLanguage.contains("vi_VN")) {
			title.setText("Tháng " + (displayedMonth.get(Calendar.MONTH) + 1)
					+ " - " + displayedMonth.get(Calendar.YEAR));
		}
	}

	public void refreshGrid() {
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Locale.setDefault(Locale.US);
		rootView = (RelativeLayout) inflater.inflate(R.layout.calendar, container, false);
		displayedMonth = (GregorianCalendar) GregorianCalendar.getInstance();
		// baseMonth keeps a copy of the starting month, while navigation changes only
		// displayedMonth.
		baseMonth = (GregorianCalendar) displayedMonth.clone();
		cellList = new ArrayList();
		gridAdapter = new CalendarAdapter(hostActivity, displayedMonth);
		GridView grid = (GridView) rootView.findViewById(R.id.gridview);
		grid.setAdapter(gridAdapter);

		TextView title = (TextView) rootView.findViewById(R.id.title);

		title.setText(DateFormat.format("MMMM yyyy",
				displayedMonth));
		
		String fullLanguage = getResources().getConfiguration().locale.toString();
		DebugLog.log("language " + fullLanguage, logTag);
		if (fullLanguage != null && fullLanguage.contains("vi_VN")) {
			title.setText("Tháng " + (displayedMonth.get(Calendar.MONTH) + 1)
					+ " - " + displayedMonth.get(Calendar.YEAR));
		}
		
		RelativeLayout previous = (RelativeLayout) rootView.findViewById(R.id.previous);
		previous.setOnClickListener(new PreviousMonthListener(this));
		RelativeLayout next = (RelativeLayout) rootView.findViewById(R.id.next);
		next.setOnClickListener(new NextMonthListener(this));
		grid.setOnItemClickListener(new DateItemClickListener(this));
		return rootView;
	}
	@Override
	public void onAttach(Activity activity) {
		hostActivity = activity;
		super.onAttach(activity);
	}
	public void setDateSelectionListener(DateSelectionListener listener) {
		dateListener = listener;
	}
}
