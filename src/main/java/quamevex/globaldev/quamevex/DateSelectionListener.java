package quamevex.globaldev.quamevex;

/**
 * Interface for other classes use to get pass selection information from Calendar
 * Also as calendar, will let the main activity modify it view appropriately depend on selections
 *
 *
 */
public interface DateSelectionListener {
	/**
	 * This method will be called when user select a date
	 * @param selectedDate Date key in this calendar 
	 * @param dayType Day information 
	 */
	public void onDateSelected(String selectedDate, int dayType);
}
