/*
 * Gives fixed answers that steer how the gallery sets a wallpaper: the chooser is preferred, and
 * the system picker is not used as a fallback.
 */
package com.mivorio.dev859449.app985816;

import android.app.Activity;
import android.content.Intent;

/**
 * How the gallery sets a wallpaper in this build: it offers the photo through the "set picture as"
 * chooser and, when no app takes it, sets the photo itself rather than opening the system picker.
 */
public final class WallpaperHelper
{
	public static boolean prefersChooser()
	{
		return true;
	}
	
	/** Whether the system wallpaper picker stands in when no app takes the photo. */
	public static boolean hasFallback()
	{
		return false;
	}
	
	/** Opens the system wallpaper picker. */
	public static void openFallback(Activity activity)
	{
		// An ActivityNotFoundException from startActivity goes to the caller.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
