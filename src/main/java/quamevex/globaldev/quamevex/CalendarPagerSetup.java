/*
 * When first-run setup finishes, creates the calendar fragment, makes the activity its listener,
 * adds it to the pager container and then refreshes the activity's views.
 */
package quamevex.globaldev.quamevex;

import android.support.v4.app.FragmentTransaction;

class CalendarPagerSetup implements OnSetupCompleteListener {

    final MainActivity activity;

    CalendarPagerSetup(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupComplete() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        activity.calendarSelector = new CalendarSelectorFragment();
        activity.calendarSelector.setListener(activity);
        transaction.add(R.id.calendar_pager, activity.calendarSelector);
        transaction.commit();
        activity.refreshViews();
    }

}
