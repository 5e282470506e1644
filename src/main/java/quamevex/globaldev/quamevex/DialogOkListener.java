package quamevex.globaldev.quamevex;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {

    final StartDateClickListener parent;
    final DatePickerDialog dialog;

    DialogOkListener(StartDateClickListener parent, DatePickerDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before the picker's own OK handling, which calls StartDateSetListener to save the
        // picked date.
        this.parent.activity.startDateConfirmed = true;
        this.dialog.onClick(dialog, which);
        this.dialog.dismiss();
    }

}
