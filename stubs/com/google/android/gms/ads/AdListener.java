/*
 * Stand-in for the ads library's AdListener, which no registry serves. The app overrides
 * onAdClosed; no ad is served here, so nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {}
}
