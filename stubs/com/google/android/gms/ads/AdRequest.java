// Stand-in for the ad service's request class: the ad service is not rebuilt here. It holds only
// the members that this app calls, under the names it calls them.
package com.google.android.gms.ads;

public class AdRequest {
	/** Names the emulator as a device that asks for test ads. */
	public static final String DEVICE_ID_EMULATOR = "TEST_DEVICE";

	public static final class Builder {
		/** Asks for test ads on the given device; the stand-in keeps nothing. */
		public Builder addTestDevice(String device) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
