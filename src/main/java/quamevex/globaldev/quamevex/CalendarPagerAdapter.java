/*
 * Feeds a ViewPager from a fixed array of calendar fragments. Page pos is array element pos, and
 * the page count is the array length.
 */
package quamevex.globaldev.quamevex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CalendarPagerAdapter extends FragmentPagerAdapter {
	private CalendarFragment[] fragments;

	public CalendarPagerAdapter(FragmentManager fragmentManager, CalendarFragment[] fragment) {
		super(fragmentManager);
		fragments = fragment;
	}

	@Override
	public Fragment getItem(int pos) {
		return fragments[pos];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

}
