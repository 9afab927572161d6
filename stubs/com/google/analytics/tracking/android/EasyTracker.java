/*
 * Stand-in for the analytics library's EasyTracker, which no registry serves. It only lets the
 * screens call the tracker on start and stop; nothing is recorded or sent.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static EasyTracker istanza;

	public static EasyTracker getInstance(Context context) {
		if (istanza == null) istanza = new EasyTracker();
		return istanza;
	}

	public void activityStart(Activity activity) {}

	public void activityStop(Activity activity) {}
}
