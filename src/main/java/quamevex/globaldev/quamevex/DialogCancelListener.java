/*
 * Handles the start-date picker's Cancel button by clearing the activity's startDateConfirmed
 * flag, so StartDateSetListener will not save, and then dismisses the picker.
 */
package quamevex.globaldev.quamevex;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final StartDateClickListener parent;
    final DatePickerDialog dialog;

    DialogCancelListener(StartDateClickListener parent, DatePickerDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.activity.startDateConfirmed = false;
        this.dialog.dismiss();
    }

}
