/*
 * Plus/minus widget for one stored length. setViewType picks the period, cycle or luteal length
 * and loads it through PeriodUtils into a read-only text field. Each button press changes the
 * value within 0 to 99 and writes it straight back. Child views are wired in onFinishInflate, so
 * the widget must be inflated from a layout with plus, minus and et_number children before
 * setViewType is called.
 */
package quamevex.globaldev.quamevex;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Widget for use on settings screen to select the value of : Number of days
 * that is used to predict period from a given date
 *
 */
public class NumberSelector extends LinearLayout implements View.OnClickListener {
	private int value;
	private EditText valueText;
	private TextView minusButton;
	private TextView plusButton;
	/**
	 * Stays 0 until setViewType or the two-argument constructor sets it, and with 0 nothing is
	 * loaded or saved.
	 */
	private int viewType;
	private Context context;
	public NumberSelector(Context context) {
		super(context);
		this.context = context;
	}

	public NumberSelector(Context context, int viewType) {
		super(context);
		this.viewType = viewType;
		this.context = context;
	}

	public NumberSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public NumberSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@TargetApi(21)
	public NumberSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
	}

	/**
	 * Load the setting value from preferences and set it to the view, depending on the view type
	 */
	private void refreshValue() {
		// view types: 1 = period, 2 = cycle, 3 = luteal
		switch (viewType) {
		case 1:
			value = PeriodUtils.getPeriodLength(context);
			break;
		case 2:
			value = PeriodUtils.getCycleLength(context);
			break;
		case 3:
			value = PeriodUtils.getLutealLength(context);
			break;
			// An unknown type keeps the current value, which is still written to the field.
			default:
				break;
		
		}
		valueText.setText(Integer.toString(value));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plus:
			// Bounded to 0..99: at 99 a plus press leaves the value at 99, but the setter below
			// still runs with it.
			if (value < 99) {
				value++;
			}
			break;
		case R.id.minus:
			if (value > 0) {
				value--;
			}
			break;
		default:
			break;
		}
		valueText.setText(Integer.toString(value));

		switch (viewType) {
		case 1:
			PeriodUtils.setPeriodLength(context, value);
			break;
		case 2:
			PeriodUtils.setCycleLength(context, value);
			break;
		case 3:
			PeriodUtils.setLutealLength(context, value);
			break;
			default:
				break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		minusButton = (TextView) this.findViewById(R.id.minus);
		plusButton = (TextView) this.findViewById(R.id.plus);
		valueText = (EditText) this.findViewById(R.id.et_number);
		// Disabled so that only the buttons change the value.
		valueText.setEnabled(false);
		valueText.setBackgroundColor(Color.WHITE);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
	}

	public void setViewType(int type) {
		this.viewType = type;
		refreshValue();
	}
}
