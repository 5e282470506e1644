// Stand-in for the ad service's banner view: the ad service is not rebuilt here, so this view
// loads and shows no ad. A layout can hold it, and the app's loadAd() call runs through it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes the request; no ad service is reached, so nothing is shown. */
	public void loadAd(AdRequest request) {
	}
}
