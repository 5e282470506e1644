/*
 * Runs first-run setup as a dialog with fields for cycle length, period length and the last
 * period's start date. onCreate fills the fields from the saved settings or their defaults, and
 * saves today as the start date when none is stored, so the PeriodUtils calculations always have
 * one. Tapping or focusing the date field calls showStartDatePicker, and the OK button hands off
 * to WelcomeOkListener, which saves the lengths and calls the setup listener.
 */
package quamevex.globaldev.quamevex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

public class WelcomeDialog extends Dialog {
    /**
     * The fields are package-private so the listener classes in this package can read and write
     * them directly; the three inputs are set only once onCreate has run.
     */
    Context context;
    EditText startPeriodInput;
    EditText periodLengthInput;
    EditText cycleLengthInput;

    String periodLength;
    String cycleLength;

    private TextView okButton;
    /**
     * Stays null until setSetupListener is called; while it is null, OK saves the values but
     * leaves the dialog open.
     */
    OnSetupCompleteListener listener;

    public WelcomeDialog(Context context) {
        super(context);
        this.context = context;
    }


    public void setSetupListener(OnSetupCompleteListener onSetupCompleteListener) {
        this.listener = onSetupCompleteListener;
    }

    /**
     * Each call builds a new picker at today's date, not at the stored start date.
     */
    final void showStartDatePicker()
    {
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog startDatePicker = new DatePickerDialog(context, new WelcomeDateSetListener(this), newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePicker.setTitle(context.getResources().getString(R.string.last_period_start_date_header));
        startDatePicker.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before setContentView, because window features cannot be requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome_setting);

        cycleLengthInput = (EditText) findViewById(R.id.et_period_cycle_length);
        periodLengthInput = (EditText) findViewById(R.id.et_period_length);
        startPeriodInput = (EditText) findViewById(R.id.et_start_period);

        cycleLengthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        periodLengthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // TYPE_NULL keeps the soft keyboard from opening, so the date is entered only through the
        // picker.
        startPeriodInput.setInputType(InputType.TYPE_NULL);

        /*this will get the values of cycleLength and periodLength from any previous settings*/
        int cycleLength = PeriodUtils.getCycleLength(context);
        int periodLength = PeriodUtils.getPeriodLength(context);

        /*Update UI of dialog with previous values*/
        cycleLengthInput.setText(cycleLength + "");
        periodLengthInput.setText(periodLength + "");

        String startDate = PeriodUtils.getStartDate(context);

        if (startDate != null && !startDate.isEmpty()) {
            String[] arrayDate = startDate.split("-");
            startPeriodInput.setText(arrayDate[0] + "-" + (Integer.parseInt(arrayDate[1]) + 1) + "-" + arrayDate[2]); // The stored month is zero-based, so it is shown incremented by one
            DebugLog.log("startdate check not null", "");
        } else {
            DebugLog.log("startdate check is null or empty", "");
            Calendar currentDate = Calendar.getInstance();
            int day = currentDate.get(Calendar.DAY_OF_MONTH);
            int month = currentDate.get(Calendar.MONTH);
            int year = currentDate.get(Calendar.YEAR);
            startPeriodInput.setText(day + "-" + (month + 1) + "-" + year);

            // Saves today so the calculations have a start date even if the user never picks one;
            // the month stays zero-based.
            PeriodUtils.setStartDate(context, year + "-" + month + "-" + day);
        }

        okButton = (TextView) findViewById(R.id.ok_bt);

        okButton.setOnClickListener(new WelcomeOkListener(this));

        startPeriodInput.setOnClickListener(new DateFieldClickListener(this));

        startPeriodInput.setOnFocusChangeListener(new DateFieldFocusListener(this));
    }
}
