/*
 * Opens the welcome dialog's start-date picker each time the date field is tapped.
 */
package quamevex.globaldev.quamevex;

import android.view.View;

class DateFieldClickListener implements View.OnClickListener {

    final WelcomeDialog welcomeDialog;

    DateFieldClickListener(WelcomeDialog welcomeDialog) {
        this.welcomeDialog = welcomeDialog;
    }

    @Override
    public void onClick(View view) {
        welcomeDialog.showStartDatePicker();
    }

}
