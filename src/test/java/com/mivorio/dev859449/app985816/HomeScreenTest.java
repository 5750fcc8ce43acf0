/*
 * Robolectric tests for the launcher screen, Custompage887860, driven through its WebView. Before
 * each test, startLauncher builds and sets up the activity from a launcher intent, then keeps its
 * WebView (R.id.webView1) and the WebViewClient the activity installed on it. The tests call the
 * client's callbacks directly and read the outcome from shadows: the last loaded URL, the next
 * started intent, and the latest toast or dialog. The page passed to onPageStarted is the one the
 * screen must load again on retry or refresh, whatever the WebView loaded after it.
 */
package com.mivorio.dev859449.app985816;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest
{
	/**
	 * The asset page the launcher screen opens with; the retry after a failed load is expected to
	 * bring it back.
	 */
	private static final String HOME_PAGE = "file:///android_asset/Custompage887860/index.html";
	
	private Custompage887860 activity;
	private WebView webView;
	private WebViewClient client;
	
	@Before
	public void startLauncher()
	{
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() runs the activity through create, start and resume, so its views and WebView
		// client exist when the fields below read them.
		activity = Robolectric.buildActivity(Custompage887860.class, launcher).setup().get();
		webView = activity.findViewById(R.id.webView1);
		client = shadowOf(webView).getWebViewClient();
	}
	
	private ShadowWebView web()
	{
		return shadowOf(webView);
	}
	
	@Test
	public void launcherStartsHomeScreenAtItsPage()
	{
		// getLaunchIntentForPackage resolves the package's MAIN/LAUNCHER activity, so this checks
		// the manifest entry, not the intent built in startLauncher.
		Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(Custompage887860.class.getName(), launcher.getComponent().getClassName());
		assertEquals(HOME_PAGE, web().getLastLoadedUrl());
		assertEquals("Home", activity.getTitle().toString());
	}
	
	@Test
	public void telLinkGoesToDialerWithTheNumber()
	{
		// true means the screen handled the link itself and the WebView loads nothing.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+15551234"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, started.getAction());
		// The plus sign of "+15551234" is expected encoded as %2B in the dialer's URI;
		// getSchemeSpecificPart decodes it back to "+15551234".
		assertEquals(Uri.parse("tel:%2B15551234"), started.getData());
		assertEquals("+15551234", started.getData().getSchemeSpecificPart());
	}
	
	@Test
	public void mailtoLinkIsViewed()
	{
		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:info@example.com"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("mailto:info@example.com", started.getDataString());
	}
	
	@Test
	public void unknownAppLinkShowsFailedToast()
	{
		// An app-scheme link naming no screen is still consumed: nothing starts, and the toast
		// shows the whole URL.
		assertTrue(client.shouldOverrideUrlLoading(webView, "mivorio://NoSuchScreen"));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals("Failed to open mivorio://NoSuchScreen", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void httpsLinkLoadsInTheWebView()
	{
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/page"));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void failingMainPageOffersRetry()
	{
		client.onPageStarted(webView, HOME_PAGE, null);
		// This is the same URL as the started page, so the screen treats it as its main page
		// failing and swaps in about:blank.
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", HOME_PAGE);
		assertEquals("about:blank", web().getLastLoadedUrl());
		
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet connection", shadowOf(dialog).getTitle().toString());
		// Dialog button clicks reach their listener through a Handler message, so the main looper
		// must be idled before the reload shows.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HOME_PAGE, web().getLastLoadedUrl());
	}
	
	@Test
	public void refreshReloadsTheCurrentPage()
	{
		client.onPageStarted(webView, "https://example.com/current", null);
		// The WebView now reports about:blank, so refresh passes only if it reloads the URL
		// recorded by onPageStarted.
		webView.loadUrl("about:blank");
		shadowOf(activity).clickMenuItem(R.id.refresh);
		assertEquals("https://example.com/current", web().getLastLoadedUrl());
	}
	
	@Test
	public void contentAdContainerEndsHidden()
	{
		assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
	}
}
