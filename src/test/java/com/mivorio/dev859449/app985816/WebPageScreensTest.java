/*
 * Robolectric tests of two website screens, reusing the start, webView and client helpers of
 * LocalPageScreensTest. One checks that a download falls back to a plain link when no app takes
 * its MIME type; the other checks refresh after a failed load.
 */
package com.mivorio.dev859449.app985816;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static com.mivorio.dev859449.app985816.LocalPageScreensTest.client;
import static com.mivorio.dev859449.app985816.LocalPageScreensTest.start;
import static com.mivorio.dev859449.app985816.LocalPageScreensTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageScreensTest
{
	@Test
	public void downloadWithNoAppForItsTypeOpensAsAPlainLink() throws Exception
	{
		Website761551 activity = start(Website761551.class, new Intent());
		// Only a browser is installed: it views https links but no PDF.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
		packageManager.addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit activity starts match only filters with CATEGORY_DEFAULT, so the browser needs
		// it to be found.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		// The filter names no MIME type, so an intent typed application/pdf cannot match it, while
		// a bare https VIEW can.
		packageManager.addIntentFilterForActivity(browser, filter);
		
		shadowOf(webView(activity)).getDownloadListener().onDownloadStart("https://example.com/menu.pdf", "agent", "attachment", "application/pdf", 1024);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/menu.pdf", started.getDataString());
		// No type: the screen fell back to the plain link.
		assertNull(started.getType());
	}
	
	@Test
	public void refreshAfterAnErrorReloadsThePageNotTheBlankOne()
	{
		Website_1607208400_77662c169a activity = start(Website_1607208400_77662c169a.class, new Intent());
		WebView webView = webView(activity);
		WebViewClient client = client(activity);
		String page = activity.getString(R.string.Website_1607208400_77662c169a_webview_content);
		client.onPageStarted(webView, page, null);
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", page);
		// The blank page the screen loads after the error also starts; refresh must not take it
		// for the current page.
		client.onPageStarted(webView, "about:blank", null);
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
		
		shadowOf(activity).clickMenuItem(R.id.refresh);
		// Refresh reloads the failed page from the string resource, not about:blank.
		assertEquals(page, shadowOf(webView).getLastLoadedUrl());
	}
}
