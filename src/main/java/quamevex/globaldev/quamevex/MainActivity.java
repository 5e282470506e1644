/*
 * Main screen with a paging calendar, a guide line and image for a day, next-cycle and fertility
 * figures, and a note field for the selected date. On a first run a welcome dialog that cannot be
 * dismissed is shown instead of the calendar. Otherwise the calendar fragment is added and
 * refreshViews binds all info views. Date picks arrive through onPreferenceChanged, which swaps
 * the guide text and loads that date's note. Returning from settings with request 20 recomputes
 * the figures and redraws the current month.
 */
package quamevex.globaldev.quamevex;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Main activity that will contain calendar selector view and other views
 */
public class MainActivity extends FragmentActivity implements OnPreferenceChangeListener {
	private ActionBar mActionBar;
	private ImageView mIcon;
	private TextView mTitle;
	private TextView infoText;
	private ImageView infoImage;

	boolean startDateConfirmed = false;
	private TextView nextPeriodText;
	private TextView nextFertileText;
	private TextView mainInfoNumber;
	private TextView mainInfoText;
	private TextView fertileText;
	private ImageView tapMeIcon;

	private AdView adView;
	EditText noteEditor;
	private final NoteTextWatcher noteWatcher = new NoteTextWatcher(this);
	CalendarSelectorFragment calendarSelector;
	String selectedDate;

	
	private void loadAd() {

		adView = (AdView)this.findViewById(R.id.adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
	}


	private void setupActionBar() {
		mActionBar = getActionBar();
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.actionbar, null);
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		mActionBar.setDisplayShowCustomEnabled(true);
		ColorDrawable colorBackground = new ColorDrawable(0xffffffff);
		mActionBar.getCustomView().setBackgroundDrawable(colorBackground);
		mActionBar.setBackgroundDrawable(colorBackground);
		mIcon = (ImageView) v.findViewById(R.id.icon);
		// Here the icon click goes to SettingsClickListener rather than to this activity.
		mIcon.setImageResource(R.drawable.ic_drawer);
		mIcon.setOnClickListener(new SettingsClickListener(this));
		mTitle = (TextView) v.findViewById(R.id.title);
		mTitle.setText(getString(R.string.app_name));
	}


	private void updateGuideText() {
		// Uses the current moment, so the guide reflects today rather than the selected date.
		GregorianCalendar today = (GregorianCalendar)GregorianCalendar.getInstance();
		int dayType = PeriodUtils.getDayType(today, this);
		String todayStr = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(today.getTime());
		// day types: 1 = normal, 2 = period, 3 = fertile, 4 = ovulation
		switch (dayType) {
		// Period days show a plain color swatch: the bitmap is cleared so only the background
		// color is visible.
		case 2:
			infoText.setText(getResources().getString(R.string.guilde_period));
			infoImage.setVisibility(View.VISIBLE);
			infoImage.setImageBitmap(null);
			infoImage.setBackgroundResource(R.color.color_f1);
			break;
		case 3:
			infoText.setText(getResources().getString(R.string.guilde_fertile));
			infoImage.setVisibility(View.VISIBLE);
			infoImage.setImageResource(R.drawable.firtile_window);
			infoImage.setBackgroundResource(R.color.color_f3);
			break;
		case 4:
			infoText.setText(getResources().getString(R.string.guilde_ovulation));
			infoImage.setVisibility(View.VISIBLE);
			infoImage.setImageResource(R.drawable.ovulation_day);
			infoImage.setBackgroundResource(R.color.color_f3);
			break;
		case 1:
			infoText.setText(getResources().getString(R.string.guilde_normal));
			infoImage.setVisibility(View.GONE);
			break;
		// Unknown day types fall back to showing today's date as yyyy-MM-dd text.
		default:
			infoText.setText(todayStr);
			infoImage.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Method call to refresh whole views content
	 */
	final void refreshViews() {
		// All info views are looked up here, so updateGuideText and onPreferenceChanged need
		// refreshViews to have run first, or these fields are still null.
		infoText = (TextView) findViewById(R.id.information);
		noteEditor = (EditText) findViewById(R.id.note);
		nextPeriodText = (TextView) findViewById(R.id.next_period_number);
		nextFertileText = (TextView) findViewById(R.id.next_fertile_number);
		mainInfoNumber = (TextView) findViewById(R.id.main_info_number);
		mainInfoText = (TextView) findViewById(R.id.main_info);
		fertileText = (TextView) findViewById(R.id.fertile);
		tapMeIcon = (ImageView) findViewById(R.id.tap_me_ic);
		infoImage = (ImageView) findViewById(R.id.information_img);

		tapMeIcon.setOnClickListener(new StartDateClickListener(this));
		
		updateGuideText();
		String nextDate = PeriodUtils.getNextCycleDate(this);
		nextPeriodText.setText(nextDate);
		String specialDateLabel = PeriodUtils.getSpecialDateLabel(this);
		// The OVULATION and FERTILE_WINDOW labels replace the next-fertile figure with a fixed
		// phrase and hide the fertile caption. Any other label, null included, is shown as it is,
		// with the caption visible.
		if (specialDateLabel != null && specialDateLabel.equals("OVULATION")) {
			nextFertileText.setText(getResources().getString(R.string.main_info_ovulation));
			fertileText.setVisibility(View.INVISIBLE);
		} else if (specialDateLabel != null && specialDateLabel.equals("FERTILE_WINDOW")) {
			nextFertileText.setText("FERTILE WINDOW");
			fertileText.setVisibility(View.INVISIBLE);
		} else {
			nextFertileText.setText(specialDateLabel);
			fertileText.setVisibility(View.VISIBLE);
		}
		// info[0] is the main number and info[1] its caption. An empty caption leaves the caption
		// view's text and visibility unchanged, and a null array clears both texts.
		String[] info = PeriodUtils.getDayCountInfo(this);
		if (info != null) {
			mainInfoNumber.setText(info[0]);
			if (info[1] != null && !info[1].isEmpty()) {
				mainInfoText.setText(info[1]);
				mainInfoText.setVisibility(View.VISIBLE);
			}
		} else {
			mainInfoNumber.setText("");
			mainInfoText.setText("");
		}
		// Removing the watcher first keeps a single noteWatcher attached when refreshViews runs
		// again, for example after returning from settings.
		noteEditor.removeTextChangedListener(noteWatcher);
		noteEditor.addTextChangedListener(noteWatcher);
	}

	@Override
	public void onPreferenceChanged(String selectedDate, int dayType) {
		DebugLog.log("onDateSelected " + dayType + " " + selectedDate , "onDateSelected");

		switch (dayType) {
		case 2:
			infoText.setText(getResources().getString(R.string.guilde_period));
			infoImage.setVisibility(View.VISIBLE);
			infoImage.setImageBitmap(null);
			infoImage.setBackgroundResource(R.color.color_f1);
			break;
		case 3:
			infoText.setText(getResources().getString(R.string.guilde_fertile));
			infoImage.setVisibility(View.VISIBLE);
			infoImage.setImageResource(R.drawable.firtile_window);
			infoImage.setBackgroundResource(R.color.color_f3);
			break;
		case 4:
			infoText.setText(getResources().getString(R.string.guilde_ovulation));
			infoImage.setVisibility(View.VISIBLE);
			infoImage.setImageResource(R.drawable.ovulation_day);
			infoImage.setBackgroundResource(R.color.color_f3);
			break;
		case 1:
			infoImage.setVisibility(View.GONE);
			infoText.setText(getResources().getString(R.string.guilde_normal));
			break;
		// Unlike updateGuideText, an unknown day type here shows the normal guide text rather than
		// a date.
		default :
			infoImage.setVisibility(View.GONE);
			infoText.setText(getResources().getString(R.string.guilde_normal));
			break;
		}

		// The date is stored before the note text is replaced, and setText fires the attached note
		// watcher.
		this.selectedDate = selectedDate;
		String savedNote = PeriodUtils.getPreference(this, selectedDate);
		DebugLog.log("onDateSelected " + selectedDate + ": " +savedNote , "MainActivity");
		if (savedNote != null && !savedNote.isEmpty()) {
			noteEditor.setText(savedNote);
		} else {
			// With no stored note the field is emptied, so the hint naming the selected date
			// shows.
			noteEditor.setText(null);
			noteEditor.setHint("Put note for " + selectedDate);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 20 is the request code of the settings screen
		if (requestCode == 20) {
			DebugLog.log("onActivityResult ", "MainActivity");
			// onCreate does not create calendarSelector on its first-run path, so the refresh is
			// skipped until it exists.
			if (calendarSelector != null) {
				refreshViews();
				calendarSelector.refreshCurrentMonth();
			} 
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN pans the window to keep the focused note field visible instead of resizing
		// the layout.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_main);
		setupActionBar();
		loadAd();
		DebugLog.log("first time " + PeriodUtils.isFirstTime(this), "");
		if (PeriodUtils.isFirstTime(this)) {
			PeriodUtils.markFirstTimeDone(this);
			WelcomeDialog welcomeDialog = new WelcomeDialog(this);
			welcomeDialog.setSetupListener(new CalendarPagerSetup(this));
			// With setCancelable(false), back presses and outside taps do not dismiss the welcome
			// dialog, and setup continues through CalendarPagerSetup.
			welcomeDialog.setCancelable(false);
			welcomeDialog.show();
		} else {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			calendarSelector = new CalendarSelectorFragment();
			// The listener is set before the commit, so the fragment already holds it when its
			// views are created.
			calendarSelector.setListener(this);
			// replace drops a calendar that the fragment manager restored, e.g. after a rotation.
			transaction.replace(R.id.calendar_pager, calendarSelector).commit();
			refreshViews();
		}

	}
}
