/*
 * Turns links from the web screens into the links handed to other apps. Only intent: links are
 * rewritten, by parsing them as Intents and reading their fallback URL or their data.
 */
package com.mivorio.dev859449.app985816;

import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * The links that the web screens hand to other apps.
 */
public final class IntentFactory
{
	/** The link an intent carries; the request number has no other use, so the link is unchanged. */
	public static Uri buildUri(Uri uri, int requestCode)
	{
		return uri;
	}
	
	/**
	 * The link to hand to another app: an intent: link is unwrapped to its browser_fallback_url, else
	 * its data; any other link is returned as it is.
	 */
	public static Uri toExternalUri(Uri uri) throws URISyntaxException
	{
		if(!"intent".equals(uri.getScheme()))
		{
			return uri;
		}
		// A malformed intent: link makes parseUri throw URISyntaxException to the caller. A link
		// with neither a fallback nor data yields null.
		Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
		String fallbackUrl = intent.getStringExtra("browser_fallback_url");
		return fallbackUrl != null ? Uri.parse(fallbackUrl) : intent.getData();
	}
}
