package quamevex.globaldev.quamevex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds a grid of whole weeks for one month: trailing days of the previous month, the month
 * itself, then leading days of the next. Each index holds a yyyy-MM-dd string in dateStrings and
 * the matching calendar in cellCalendars.
 */
public class CalendarAdapter extends BaseAdapter {
	private int selectedPosition = -1;
	public GregorianCalendar gridCalendar;
	public GregorianCalendar gridDate;
	int firstWeekday, maxWeek, cellCount, previousMonthLength, previousMonthOffset;
	private int todayPosition = -1;
	private Context context;
	private ArrayList cachedItems;
	private ArrayList<GregorianCalendar> cellCalendars = new ArrayList<>();
	/**
	 * Static, so every adapter instance shares this one list. The most recently constructed or
	 * refreshed adapter decides its contents, and DateItemClickListener reads it by position.
	 */
	public static List<String> dateStrings;
	/**
	 * This is the caller's calendar object, not a copy. The constructor moves it to day 1, and
	 * month changes the owner makes on it take effect at the next refreshDays.
	 */
	private Calendar monthCalendar;
	private GregorianCalendar todayCalendar;
	String dayString;
	DateFormat dateFormat;
	String currentDay;


	private String logTag = "CalendarAdapter";


	public CalendarAdapter(Context c, GregorianCalendar monthCalendar) {
		dateStrings = new ArrayList<>();
		// This changes the default locale for the whole process, not only for this adapter.
		Locale.setDefault(Locale.US);
		this.monthCalendar = monthCalendar;
		// Cloned before the day is set to 1, so todayCalendar and currentDay keep the date that
		// was passed in.
		todayCalendar = (GregorianCalendar) monthCalendar.clone();
		context = c;
		// Day 1 keeps later month steps from spilling over. For example, the 31st moved into a
		// 30-day month would roll into the month after.
		this.monthCalendar.set(GregorianCalendar.DAY_OF_MONTH, 1);
		cachedItems = new ArrayList();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		currentDay =  dateFormat.format(todayCalendar.getTime());
		DebugLog.log("currendate string " + currentDay, logTag);
		refreshDays();
	}


	/**
	 * Number of day of previous month return
	 *
	 * @return
	 */
	private int daysInPreviousMonth() {
		// Moves gridCalendar, already on day 1, to the previous month and returns that month's
		// length. January wraps to December of the prior year. refreshDays relies on this side
		// effect, because gridDate is cloned from gridCalendar afterwards.
		if (monthCalendar.get(Calendar.MONTH) == monthCalendar.getActualMinimum(Calendar.MONTH)) {
			gridCalendar.set(monthCalendar.get(Calendar.YEAR) - 1, monthCalendar.getActualMaximum(Calendar.MONTH), 1);
		} else {
			gridCalendar.set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH) - 1);
		}
		return gridCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}


	/**
	 * Get dat informaiton for a call
	 *
	 * @param pos
	 * @return return day type according to pre-calculation
	 */
	public int getDayType(int pos) {
		// pos must be below getCount(). This reads the cell's own calendar, not its string.
		return PeriodUtils.getDayType(cellCalendars.get(pos), context);
	}
	

	/**
	 * Draw default background for cell
	 *
	 * @param v
	 * @param position
	 * @return
	 */
	public View highlightCell(View v, int position) {
		// Remembers the position so getView keeps this highlight on redraw and drops the default
		// highlight on the actual today cell.
		v.setBackgroundResource(R.drawable.today_bg);
		todayPosition = position;
		return v;
	}

	/**
	 * Call back to update information for this adapter
	 */
	public void refreshDays() {
		// Clears and rebuilds all three lists from monthCalendar. Call this after every month
		// change and before notifyDataSetChanged.
		cachedItems.clear();
		dateStrings.clear();
		cellCalendars.clear();
		Locale.setDefault(Locale.US);
		gridCalendar = (GregorianCalendar) monthCalendar.clone();
		// month start day. ie; sun, mon, etc
		firstWeekday = monthCalendar.get(GregorianCalendar.DAY_OF_WEEK);
		DebugLog.log("refreshDays firstDay " + firstWeekday, logTag);
		// finding number of weeks in current month.
		maxWeek = monthCalendar.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);
		DebugLog.log("refreshDays maxWeeknumber " + maxWeek, logTag);
		// allocating maximum row number for the gridview.
		cellCount = maxWeek * 7;
		DebugLog.log("refreshDays cellCount " + cellCount, logTag);
		// Example: a previous month of 30 days and a month starting on Wednesday (firstWeekday 4)
		// give previousMonthOffset 27, so the grid opens on the 28th, 29th and 30th before day 1.
		// A 5-week month gives 35 cells.
		previousMonthLength = daysInPreviousMonth();
		DebugLog.log("refreshDays previousMonthLength " + previousMonthLength, logTag);
		// calendar offset for a month
		previousMonthOffset = previousMonthLength - (firstWeekday - 1);
		DebugLog.log("refreshDays previousMonthOffset " + previousMonthOffset, logTag);
		gridDate = (GregorianCalendar) gridCalendar.clone();
		gridDate.set(GregorianCalendar.DAY_OF_MONTH,
				previousMonthOffset + 1);
		// filling calendar gridview.
		for (int n = 0; n < cellCount; n++) {
			// Each cell gets its own clone because gridDate keeps advancing through the loop.
			GregorianCalendar cellCalendar = (GregorianCalendar) gridDate.clone();
			cellCalendars.add(cellCalendar);
			dayString = dateFormat.format(gridDate.getTime());
			gridDate.add(GregorianCalendar.DAY_OF_MONTH, 1);
			DebugLog.log("refreshDays itemvalue " + dayString, logTag);
			DebugLog.log("refreshDays cell " + cellCalendar.get(Calendar.YEAR) + " " + cellCalendar.get(Calendar.MONTH)
					+ " " + cellCalendar.get(Calendar.DATE), logTag);
			dateStrings.add(dayString);
		}
		
		// A rebuilt grid has no manual highlight, so the cell for the actual date is marked again.
		todayPosition = -1;
	}

	@Override
	public int getCount() {
		return dateStrings.size();
	}

	@Override
	public Object getItem(int position) {
		return dateStrings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Call back to update view of each cell inside the calendar
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// init view
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.date_item, null);
		}

		// Out-of-month cells are greyed and made non-clickable. A cell before index firstWeekday
		// with a day above 1 belongs to the previous month; index firstWeekday-1 holds day 1, so a
		// Wednesday start greys indices 0-2. A cell past index 28 with a day below 7 belongs to
		// the next month.
		TextView dayView = (TextView) v.findViewById(R.id.date);
		// Strings are yyyy-MM-dd, so the third part is the day. Leading zeros are stripped for
		// display and parsing, so "02" becomes "2".
		String[] dateParts = dateStrings.get(position).split("-");
		// taking last part of date. ie; 2 from 2012-12-02.
		String gridvalue = dateParts[2].replaceFirst("^0*", "");
		// checking whether the day is in current month or not.
		if ((Integer.parseInt(gridvalue) > 1) && (position < firstWeekday)) {
			// setting offdays to grey color.
			dayView.setTextColor(context.getResources().getColor(R.color.color_f4));
			dayView.setClickable(false);
			dayView.setFocusable(false);
		} else if ((Integer.parseInt(gridvalue) < 7) && (position > 28)) {
			dayView.setTextColor(context.getResources().getColor(R.color.color_f4));
			dayView.setClickable(false);
			dayView.setFocusable(false);
		} else {
			// setting curent month's days in blue color.
			dayView.setTextColor(Color.BLUE);
		}
		// todayFlag stays true while this cell carries the today background, either from a manual
		// highlight or as the actual date with no highlight set. The period case uses it to
		// combine both backgrounds.
		boolean todayFlag = true;
		if (position == todayPosition) {
			v.setBackgroundResource(R.drawable.today_bg);
		} else {
			if ((dateStrings.get(position)).equals(currentDay) && todayPosition == -1) {
				v.setBackgroundResource(R.drawable.today_bg);
			} else {
				v.setBackgroundResource(R.drawable.list_item_background);
				todayFlag = false;
			}
		}
		dayView.setText(gridvalue);

		ImageView fertileImageView = (ImageView) v.findViewById(R.id.firtle_img);
		ImageView noteImageView = (ImageView) v.findViewById(R.id.note_img);
		// Notes are looked up by the cell's date string. Any non-empty note shows the marker.
		String savedNote = PeriodUtils.getPreference(context, dateStrings.get(position));
		if (savedNote != null && !savedNote.isEmpty()) {
			noteImageView.setVisibility(View.VISIBLE);
		} else {
			noteImageView.setVisibility(View.INVISIBLE);
		}

		// The day type is recomputed on every draw rather than cached, so notifyDataSetChanged
		// alone redraws cells with current results.
		if (position < cellCalendars.size()) {
			int dayType = PeriodUtils.getDayType(cellCalendars.get(position), context);
			// day types: 1 = normal, 2 = period, 3 = fertile, 4 = ovulation
			switch (dayType) {
			case 1:
				fertileImageView.setVisibility(View.INVISIBLE);
				break;
			case 2:
				fertileImageView.setVisibility(View.INVISIBLE);
				if (todayFlag) {
					v.setBackgroundResource(R.drawable.today_and_period_bg);
				} else {
					v.setBackgroundResource(R.color.color_f1);
				}
				break;
			case 3:
				fertileImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.firtile_window));
				fertileImageView.setVisibility(View.VISIBLE);
				break;
			case 4:
				fertileImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ovulation_day));
				fertileImageView.setVisibility(View.VISIBLE);
				break;
			default:
				DebugLog.log("getView default " + dateStrings.get(position), logTag);
				fertileImageView.setVisibility(View.INVISIBLE);
				break;
			}
		}
		return v;
	}

}
