package quamevex.globaldev.quamevex;

import android.text.Editable;
import android.text.TextWatcher;

class NoteTextWatcher implements TextWatcher {

    final MainActivity activity;

    NoteTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No date chosen yet means no key to store the note under.
        if (activity.selectedDate == null) {
            return;
        }
        PeriodUtils.putPreference(activity, activity.selectedDate, s.toString());
        // Redraws the shown month so the cell's note marker follows the text at once.
        activity.calendarSelector.refreshCurrentMonth();
    }

}
