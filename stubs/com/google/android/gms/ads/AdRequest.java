/*
 * Stand-in for the ads library's AdRequest, which no registry serves. A request carries nothing,
 * because no ad is served here.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
