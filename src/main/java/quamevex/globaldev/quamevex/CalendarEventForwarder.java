/*
 * Passes each date the calendar fragment reports on to that fragment's listener unchanged, as a
 * date key with its day type.
 */
package quamevex.globaldev.quamevex;

class CalendarEventForwarder implements DateSelectionListener {

    final CalendarSelectorFragment host;

    CalendarEventForwarder(CalendarSelectorFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onDateSelected(String selectedDate, int dayType) {
        // host.listener must be set before any selection arrives.
        this.host.listener.onPreferenceChanged(selectedDate, dayType);
    }

}
