/*
 * Opens the welcome dialog's start-date picker when the date field gains focus; losing focus does
 * nothing.
 */
package quamevex.globaldev.quamevex;

import android.view.View;

class DateFieldFocusListener implements View.OnFocusChangeListener {

    final WelcomeDialog welcomeDialog;

    DateFieldFocusListener(WelcomeDialog welcomeDialog) {
        this.welcomeDialog = welcomeDialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            welcomeDialog.showStartDatePicker();
        }
    }

}
