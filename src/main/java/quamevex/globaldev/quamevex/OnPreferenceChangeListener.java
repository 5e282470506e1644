package quamevex.globaldev.quamevex;

/**
 * Receives the date key chosen in the calendar together with its day type.
 */
public interface OnPreferenceChangeListener {
    public void onPreferenceChanged(String selectedDate, int dayType);
}
