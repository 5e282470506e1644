/*
 * Checks and saves the welcome dialog's two length fields when OK is tapped, then closes the
 * dialog and hands control to the setup listener.
 */
package quamevex.globaldev.quamevex;

import android.view.View;
import android.widget.Toast;

class WelcomeOkListener implements View.OnClickListener {

    final WelcomeDialog welcomeDialog;

    WelcomeOkListener(WelcomeDialog welcomeDialog) {
        this.welcomeDialog = welcomeDialog;
    }

    @Override
    public void onClick(View view) {
        // Copied into the dialog's fields first, so they hold the raw text even when parsing
        // fails.
        welcomeDialog.periodLength = welcomeDialog.periodLengthInput.getText().toString();
        welcomeDialog.cycleLength = welcomeDialog.cycleLengthInput.getText().toString();

        // An empty or non-numeric field asks for numbers and keeps the dialog open. Both values
        // are saved even when no listener is set.
        int cycleLength;
        int periodLength;
        try {
            cycleLength = Integer.parseInt(welcomeDialog.cycleLength);
            periodLength = Integer.parseInt(welcomeDialog.periodLength);
        } catch (NumberFormatException e) {
            Toast.makeText(welcomeDialog.context, R.string.welcome_enter_numbers, Toast.LENGTH_SHORT).show();
            return;
        }
        PeriodUtils.setCycleLength(welcomeDialog.context,cycleLength);
        PeriodUtils.setPeriodLength(welcomeDialog.context,periodLength);

        if (welcomeDialog.listener != null) {
            // Dismissed before onSetupComplete runs, so the listener's work starts with the dialog
            // already closing.
            welcomeDialog.dismiss();
            welcomeDialog.listener.onSetupComplete();
        }
    }

}
