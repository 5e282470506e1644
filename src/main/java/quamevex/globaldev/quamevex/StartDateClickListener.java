/*
 * Shows a date picker set to today for choosing a new period start date. Its Cancel and OK buttons
 * are replaced by DialogCancelListener and DialogOkListener, which set or clear the activity's
 * startDateConfirmed flag. StartDateSetListener then reads that flag to decide whether to save the
 * picked date and refresh the screen.
 */
package quamevex.globaldev.quamevex;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;

class StartDateClickListener implements View.OnClickListener {

    final MainActivity activity;

    StartDateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DebugLog.log("tapme ", "initInfo");
        Calendar newCalendar = Calendar.getInstance();
        final DatePickerDialog dialog = new DatePickerDialog(activity,
                new StartDateSetListener(this), newCalendar
                .get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        // The picker is not cancelable, so the back key and taps outside it cannot close it; only
        // the two buttons can.
        dialog.setCancelable(false);
        dialog.setTitle(activity.getString(R.string.start_period_dialog_title));

        // Cancel clears and OK sets activity.startDateConfirmed, which StartDateSetListener checks
        // before saving the picked date.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogCancelListener(this, dialog));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogOkListener(this, dialog));

        dialog.show();
    }

}
