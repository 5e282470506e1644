package quamevex.globaldev.quamevex;

/**
 * Receives a preference key together with its new day count.
 */
public interface OnPreferenceChangeListener {
    public void onPreferenceChanged(String key, int days);
}
