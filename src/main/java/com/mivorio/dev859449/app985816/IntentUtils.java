package com.mivorio.dev859449.app985816;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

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
}
