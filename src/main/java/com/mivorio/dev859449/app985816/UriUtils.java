/*
 * Provides scheme checks and display formatting for the links met in the web screens; every method
 * works on the link's text alone.
 */
package com.mivorio.dev859449.app985816;

import android.net.Uri;

/**
 * How the web screens tell links apart and show them to a person.
 */
public final class UriUtils
{
	private static final String ASSET_PREFIX = "file:///android_asset/";
	
	/** The app's own links: mivorio://&lt;ScreenClass&gt;[/&lt;page&gt;]. */
	public static boolean isAppLink(Uri uri)
	{
		return "mivorio".equals(uri.getScheme());
	}
	
	/** The app's local pages stay in the WebView even when links open externally. */
	public static boolean shouldLoadInWebView(Uri uri)
	{
		return "file".equals(uri.getScheme());
	}
	
	/** A tel: link that carries only the number. */
	public static Uri toDialUri(Uri uri)
	{
		// The decoded scheme-specific part becomes the number, so percent-escapes such as %20 turn
		// back into spaces.
		return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
	}
	
	public static String toDisplayString(Uri uri)
	{
		return Uri.decode(uri.toString());
	}
	
	/** A local page without the asset folder's prefix. */
	public static String formatForDisplay(String displayString)
	{
		if(displayString.startsWith(ASSET_PREFIX))
		{
			return displayString.substring(ASSET_PREFIX.length());
		}
		return displayString;
	}
}
