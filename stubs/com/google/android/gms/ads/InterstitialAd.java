/*
 * Stand-in for the ads library's full-screen ad, which no registry serves. No ad is ever loaded,
 * so isLoaded() stays false and the app takes its own navigation after a right answer.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void loadAd(AdRequest request) {}

	public void setAdListener(AdListener listener) {}

	public boolean isLoaded() {
		return false;
	}

	public void show() {}
}
