/*
 * Writes each analytics event to the Android info log as one line, with category, action and label
 * joined by slashes.
 */
package com.mivorio.dev859449.app985816;

import android.util.Log;

/**
 * Stand-in for the analytics service, which this build does not include: each event goes to the
 * Android log under the tag "Analytics".
 */
public final class Analytics
{
	public static void logEvent(String category, String action, String label)
	{
		Log.i("Analytics", category + " / " + action + " / " + label);
	}
}
