/*
 * Saves the date chosen in the welcome picker as the start date and shows it in the dialog's date
 * field.
 */
package quamevex.globaldev.quamevex;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class WelcomeDateSetListener implements DatePickerDialog.OnDateSetListener {

    final WelcomeDialog welcomeDialog;

    WelcomeDateSetListener(WelcomeDialog welcomeDialog) {
        this.welcomeDialog = welcomeDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The shown text uses a one-based month, while the value saved below keeps the picker's
        // zero-based month, which PeriodUtils expects.
        String startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        DebugLog.log("datePickerDialog " + startDate, "datePickerDialog");

        PeriodUtils.setStartDate(welcomeDialog.context, year + "-" + monthOfYear + "-" + dayOfMonth);

        welcomeDialog.startPeriodInput.setText(startDate);
    }

}
