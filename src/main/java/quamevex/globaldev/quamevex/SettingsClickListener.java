/*
 * Opens AppSettingActivity for a result with request code 20 whenever the settings view is tapped.
 */
package quamevex.globaldev.quamevex;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final MainActivity activity;

    SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent i = new Intent(activity,AppSettingActivity.class);
        activity.startActivityForResult(i, 20);
    }

}
