/*
 * Stand-in for the Android support library's MenuItemCompat under its shrunk member names. The
 * refresh item shows its progress action view while expanded: b starts the indicator, a stops it.
 */
package android.support.v4.view;

import android.view.MenuItem;

public class MenuItemCompat
{
	public static boolean b(MenuItem item)
	{
		return item.expandActionView();
	}

	public static boolean a(MenuItem item)
	{
		return item.collapseActionView();
	}
}
