/*
 * Settings screen holding three NumberSelector widgets from the setting_fragment layout. Each
 * widget is given a view type that decides which length it loads and saves through PeriodUtils. A
 * custom white action bar icon closes the screen with RESULT_OK, and a banner ad is requested on
 * start.
 */
package quamevex.globaldev.quamevex;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AppSettingActivity extends Activity implements View.OnClickListener {
	private NumberSelector periodEditor;
	private NumberSelector cycleEditor;
	private NumberSelector lutealEditor;
	private ActionBar mActionBar;
	private ImageView mIcon;
	private AdView adView;

	private void setupActionBar() {
		mActionBar = getActionBar();
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.actionbar, null);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		mActionBar.setDisplayShowCustomEnabled(true);
		// 0xffffffff is opaque white in ARGB, and the same drawable backs both the custom view and
		// the bar itself.
		ColorDrawable colorBackground = new ColorDrawable(0xffffffff);
		mActionBar.getCustomView().setBackgroundDrawable(colorBackground);
		mActionBar.setBackgroundDrawable(colorBackground);
		mIcon = (ImageView) v.findViewById(R.id.icon);
		mIcon.setOnClickListener(this);
	}

	private void loadAd() {
		adView = (AdView)this.findViewById(R.id.adView);
    	// The emulator is registered as a test device, so requests made there get test ads.
    	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
    	adView.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {
		// The action bar icon is the only view registered with this listener, and the caller
		// always receives RESULT_OK.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_fragment);
		setupActionBar();
		periodEditor = (NumberSelector) this.findViewById(R.id.period_editor);
		cycleEditor = (NumberSelector) this.findViewById(R.id.cycle_editor);
		lutealEditor = (NumberSelector) this.findViewById(R.id.luteal_editor);
		// view types: 1 = period, 2 = cycle, 3 = luteal
		periodEditor.setViewType(1);
		cycleEditor.setViewType(2);
		lutealEditor.setViewType(3);
		loadAd();
	}
}
