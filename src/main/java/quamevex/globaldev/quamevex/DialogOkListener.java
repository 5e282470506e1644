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
        // Set before dismissing so StartDateSetListener saves the picked date.
        this.parent.activity.dataLoaded = true;
        this.dialog.dismiss();
    }

}
