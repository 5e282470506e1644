package quamevex.globaldev.quamevex;

class CalendarEventForwarder implements DateSelectionListener {

    final CalendarSelectorFragment host;

    CalendarEventForwarder(CalendarSelectorFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onDateSelected(String eventType, int dayIndex) {
        // Passes dayIndex on as days; host.listener must be set before any selection arrives.
        this.host.listener.onPreferenceChanged(eventType, dayIndex);
    }

}
