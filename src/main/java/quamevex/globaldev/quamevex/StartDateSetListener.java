/*
 * Saves a confirmed picked date as the new start date, then redraws the calendar's current month
 * and the activity's views.
 */
package quamevex.globaldev.quamevex;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final StartDateClickListener parent;

    StartDateSetListener(StartDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Saves only after OK has set startDateConfirmed; after Cancel the picked date is dropped.
        if (this.parent.activity.startDateConfirmed) {
            // The month stays zero-based as the picker gives it, which is the form PeriodUtils
            // reads straight into Calendar.MONTH.
            String startDate = year + "-" + monthOfYear + "-" + dayOfMonth;
            DebugLog.log("datePickerDialog " + startDate, "datePickerDialog");
            PeriodUtils.setStartDate(this.parent.activity, startDate);
            // Relies on calendarSelector having already been created by CalendarPagerSetup.
            this.parent.activity.calendarSelector.refreshCurrentMonth();
            this.parent.activity.refreshViews();
        }
    }

}
