/*
 * Called once the welcome values are saved and the dialog has been dismissed.
 */
package quamevex.globaldev.quamevex;

public interface OnSetupCompleteListener {
    public void onSetupComplete();
}
