package quamevex.globaldev.quamevex;

import android.view.View;

class WelcomeOkListener implements View.OnClickListener {

    final WelcomeDialog welcomeDialog;

    WelcomeOkListener(WelcomeDialog welcomeDialog) {
        this.welcomeDialog = welcomeDialog;
    }

    @Override
    public void onClick(View view) {
        welcomeDialog.periodLength = welcomeDialog.periodLengthInput.getText().toString();
        welcomeDialog.cycleLength = welcomeDialog.cycleLengthInput.getText().toString();

        // An empty or non-numeric field makes parseInt throw NumberFormatException. Both values
        // are saved even when no listener is set.
        PeriodUtils.setCycleLength(welcomeDialog.context,Integer.parseInt(welcomeDialog.cycleLength));
        PeriodUtils.setPeriodLength(welcomeDialog.context,Integer.parseInt(welcomeDialog.periodLength));

        // Without a listener the dialog stays open.
        if (welcomeDialog.listener != null) {
            welcomeDialog.dismiss();
            welcomeDialog.listener.onSetupComplete();
        }
    }

}
