/*
 * Builds and starts intents for the kinds of link the screens route: in-app screen links, plain
 * web links, sms, dial, mail and map links. The app-link path checks the target activity with the
 * package manager before starting it and reports the outcome as a boolean. The dial, mail and map
 * helpers share startOrToast, so a missing handler becomes a short toast instead of an exception.
 */
package com.mivorio.dev859449.app985816;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Starts other screens and other apps for the links the screens route.
 */
public final class IntentUtils
{
	/** Extra with the page of a screen's asset folder to open, starting with '/'. */
	private static final String NAVIGATION_PAGE = "com.mivorio.dev859449.app985816.NAVIGATION_PAGE";
	
	/** sms and smsto links start a message (ACTION_SENDTO); any other link is viewed. */
	public static Intent createIntent(Uri uri, String scheme)
	{
		if("sms".equals(scheme) || "smsto".equals(scheme))
		{
			return new Intent(Intent.ACTION_SENDTO, uri);
		}
		return new Intent(Intent.ACTION_VIEW, uri);
	}
	
	/**
	 * Starts the screen that mivorio://&lt;ScreenClass&gt;[/&lt;page&gt;] names, with the page in the
	 * NAVIGATION_PAGE extra. False when there is no such screen.
	 */
	public static boolean openAppLink(Context context, Uri uri)
	{
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + "." + uri.getHost());
		String page = uri.getEncodedPath();
		if(page != null && !page.equals(""))
		{
			intent.putExtra(NAVIGATION_PAGE, page);
		}
		try
		{
			// getActivityInfo throws NameNotFoundException when no such activity is declared, so
			// an unknown host returns false before anything is started. A RuntimeException from
			// startActivity also ends in false.
			context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
			context.startActivity(intent);
			return true;
		}
		catch(PackageManager.NameNotFoundException | RuntimeException e)
		{
			return false;
		}
	}
	
	/** Views the URL in another app; ActivityNotFoundException goes to the caller. */
	public static void openUrl(Context context, String url)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	/** Opens the dialer with the number; a toast when no app takes it. */
	public static void dial(Activity activity, String number)
	{
		// fromParts keeps the number as written, spaces and '+' included, as the scheme-specific
		// part.
		startOrToast(activity, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)), R.string.dialer_not_available);
	}
	
	/** Starts a message to the address in a mail app; a toast when none is configured. */
	public static void sendEmail(Activity activity, String to, String subject, String body)
	{
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startOrToast(activity, intent, R.string.no_email_clients_configured);
	}
	
	/** Shows a map at the coordinates ("lat,lng") with the label as the pin; a toast when no app takes it. */
	public static void openMap(Activity activity, String coordinates, String label)
	{
		// The coordinates are encoded but keep their comma, and '.' and '-' pass through
		// unchanged. For example, "40.7128,-74.0060" with a label gives
		// geo:0,0?q=40.7128,-74.0060(<encoded label>).
		Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(coordinates, ",") + "(" + Uri.encode(label) + ")");
		startOrToast(activity, new Intent(Intent.ACTION_VIEW, uri), R.string.no_app_found_to_open_map_location);
	}
	
	/** Shows a map that searches for the address; a toast when no app takes it. */
	public static void openAddress(Activity activity, String address, String label)
	{
		// The label plays no part here; only the address goes into the query, encoded.
		Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
		startOrToast(activity, new Intent(Intent.ACTION_VIEW, uri), R.string.no_app_found_to_open_map_location);
	}
	
	/**
	 * Only ActivityNotFoundException is caught; other failures from startActivity reach the
	 * caller.
	 */
	private static void startOrToast(Activity activity, Intent intent, int messageResId)
	{
		try
		{
			activity.startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
			Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT).show();
		}
	}
	
	/** Whether this build leaves out setting a wallpaper: it does not; the app holds SET_WALLPAPER. */
	public static boolean isWallpaperUnavailable()
	{
		return false;
	}
}
