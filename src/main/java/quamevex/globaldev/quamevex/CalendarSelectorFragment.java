/*
 * Pages through months with a three-page ViewPager whose middle page is the live calendar.
 * onPageSelected records where the user landed. When scrolling settles, the middle fragment steps
 * one month back or forward to match, refreshes, and the pager returns to the middle page, so
 * swiping keeps working in both directions. Only the middle fragment gets a date selection
 * listener.
 */
package quamevex.globaldev.quamevex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CalendarSelectorFragment extends Fragment implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private int currentPage;
	private CalendarFragment [] monthFragments;
	private CalendarPagerAdapter pagerAdapter;
	OnPreferenceChangeListener listener;
	
	private String logTag = "CalendarSelectorFragment";


	private final int pageCount = 3;
	private final int middlePage = 1;

	public void refreshCurrentMonth() {
		// Redraws the cells with their current dates; the grid's day list is not rebuilt.
		monthFragments[middlePage].refreshGrid();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = (ViewPager)inflater.inflate(R.layout.calendar_selector_container, container, false);
		monthFragments = new CalendarFragment[pageCount];
		CalendarFragment aheadFragment = new CalendarFragment();
		CalendarFragment middleFragment = new CalendarFragment();
		CalendarFragment postFragment = new CalendarFragment();
		monthFragments[0] = aheadFragment;
		monthFragments[middlePage] = middleFragment;
		monthFragments[2] = postFragment;
		monthFragments[middlePage].setDateSelectionListener(new CalendarEventForwarder(this));
		pagerAdapter = new CalendarPagerAdapter(getChildFragmentManager(), monthFragments);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(middlePage, false);
		return viewPager;
	}
	@Override
	public void onPageSelected(int position) {
		DebugLog.logWithPrefix("position " +position, " test onPageSelected", logTag);
		currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	public void setListener(OnPreferenceChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Acting only at SCROLL_STATE_IDLE keeps the month from stepping mid-swipe. Settling back
		// on page 1 still refreshes, but the month does not move.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (currentPage < middlePage) {
				 monthFragments[middlePage].previousMonth();
					DebugLog.logWithPrefix(" < PAGE_MIDLE " , " test onPageScrollStateChanged", logTag);
			} else if (currentPage > middlePage) {
				monthFragments[middlePage].nextMonth();
					DebugLog.logWithPrefix(" > PAGE_MIDLE ", " test onPageScrollStateChanged", logTag);
			}
			monthFragments[middlePage].refreshCalendar();
			// Passing false jumps back to the middle page without an animated scroll.
			viewPager.setCurrentItem(middlePage, false);
			
		}
	}
}
