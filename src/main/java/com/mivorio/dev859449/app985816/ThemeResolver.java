/*
 * Reads the theme resource declared for the activity's component, or returns 0 when the package
 * manager does not know the component.
 */
package com.mivorio.dev859449.app985816;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The theme resource a screen is declared with.
 */
public final class ThemeResolver
{
	public static int resolve(Activity activity)
	{
		try
		{
			return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return 0;
		}
	}
}
