/*
 * Stand-in for the Android support library's MenuItemCompat: the called members only, handing on to
 * the framework. The refresh item shows its progress action view while expanded.
 */
package android.support.v4.view;

import android.view.MenuItem;

public class MenuItemCompat
{
	public static boolean expandActionView(MenuItem item)
	{
		return item.expandActionView();
	}

	public static boolean collapseActionView(MenuItem item)
	{
		return item.collapseActionView();
	}
}
