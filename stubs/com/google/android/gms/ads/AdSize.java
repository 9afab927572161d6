/*
 * Stand-in for the ads library's AdSize, which no registry serves. Only the banner size that the
 * app asks for exists.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
