/*
 * Robolectric tests shared across the local-page screens: a screen's asset page, app-scheme links
 * between screens and up navigation, links handed to other apps or answered with a toast, location
 * prompts, the back key and downloads. The static helpers start, webView and client are reused by
 * WebPageScreensTest. start idles the main looper after setup, so work the screen posted while
 * starting has run. promptForLocation calls the WebChromeClient's geolocation prompt with an
 * Answer and idles again. The caller then sees either an answer given at once, or null if the
 * screen asked for permission or showed a dialog instead.
 */
package com.mivorio.dev859449.app985816;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalPageScreensTest
{
	/**
	 * Fine comes first and coarse second; the result array {0, -1} below follows this order,
	 * granting fine and denying coarse.
	 */
	static final String[] LOCATION = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	
	static <T extends Activity> T start(Class<T> screen, Intent intent)
	{
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
	
	static WebView webView(Activity activity)
	{
		return activity.findViewById(R.id.webView1);
	}
	
	static WebViewClient client(Activity activity)
	{
		return shadowOf(webView(activity)).getWebViewClient();
	}
	
	/** The location prompt's answer: null until the screen answers. */
	static final class Answer implements GeolocationPermissions.Callback
	{
		Boolean allowed;
		
		@Override
		public void invoke(String origin, boolean allow, boolean retain)
		{
			// Only the allow flag is recorded; the origin and retain arguments go unchecked.
			allowed = allow;
		}
	}
	
	static Answer promptForLocation(Activity activity)
	{
		Answer answer = new Answer();
		shadowOf(webView(activity)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", answer);
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}
	
	@Test
	public void screenOpensAtItsPage()
	{
		Custompage892123 activity = start(Custompage892123.class, new Intent());
		assertEquals("file:///android_asset/Custompage892123/index.html", shadowOf(webView(activity)).getLastLoadedUrl());
		assertEquals(activity.getString(R.string.Custompage892123_activity_title), activity.getTitle().toString());
	}
	
	@Test
	public void navigationPageOpensThatPageOfItsFolder()
	{
		// The NAVIGATION_PAGE extra is joined to the screen's asset folder: folder
		// .../Custompage894117 plus "/sub.html" gives the loaded URL.
		Intent intent = new Intent().putExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE", "/sub.html");
		Custompage894117 activity = start(Custompage894117.class, intent);
		assertEquals("file:///android_asset/Custompage894117/sub.html", shadowOf(webView(activity)).getLastLoadedUrl());
	}
	
	@Test
	public void appLinkOnHomeOpensTheScreenAndUpLeadsHome()
	{
		Custompage887860 home = start(Custompage887860.class, new Intent());
		// The link's host names the screen class to open, so "Custompage897395" starts
		// Custompage897395.
		assertTrue(client(home).shouldOverrideUrlLoading(webView(home), "mivorio://Custompage897395"));
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(Custompage897395.class.getName(), opened.getComponent().getClassName());
		
		Custompage897395 screen = start(Custompage897395.class, opened);
		assertTrue((screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// android.R.id.home is the up arrow's item. The screen is expected to start home with
		// CLEAR_TOP and finish, so it returns to the existing home rather than stacking a new one.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		Intent up = shadowOf(screen).getNextStartedActivity();
		assertEquals(Custompage887860.class.getName(), up.getComponent().getClassName());
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void linksGoToOtherApps()
	{
		Custompage912709 activity = start(Custompage912709.class, new Intent());
		String[][] routes = {
			{ "sms:5551234", Intent.ACTION_SENDTO },
			{ "smsto:5551234", Intent.ACTION_SENDTO },
			{ "geo:48.85,2.35", Intent.ACTION_VIEW },
			{ "market://details?id=com.example", Intent.ACTION_VIEW },
			{ "vnd.youtube:abc123", Intent.ACTION_VIEW },
		};
		for(String[] route : routes)
		{
			// Each link is consumed and forwarded unchanged as data: sms and smsto go out as
			// SENDTO, while geo, market and vnd.youtube go out as VIEW. The link itself is the
			// assertion message, naming the failing route.
			assertTrue(route[0], client(activity).shouldOverrideUrlLoading(webView(activity), route[0]));
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(route[0], route[1], started.getAction());
			assertEquals(route[0], started.getDataString());
		}
	}
	
	@Test
	public void linksWithNoAppShowTheirToast()
	{
		Custompage919130 activity = start(Custompage919130.class, new Intent());
		// With activity checks on and no app registered, startActivity throws
		// ActivityNotFoundException for every link, so each link must end in its toast; sms and
		// vnd.youtube share the generic message.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Object[][] routes = {
			{ "tel:5551234", R.string.dialer_not_available },
			{ "sms:5551234", R.string.no_app_found_to_open_url },
			{ "mailto:a@example.com", R.string.no_email_clients_configured },
			{ "geo:48.85,2.35", R.string.no_app_found_to_open_map_location },
			{ "market://details?id=com.example", R.string.no_app_found_to_open_market_link },
			{ "vnd.youtube:abc123", R.string.no_app_found_to_open_url },
		};
		for(Object[] route : routes)
		{
			ShadowToast.reset();
			assertTrue(client(activity).shouldOverrideUrlLoading(webView(activity), (String)route[0]));
			assertEquals((String)route[0], activity.getString((Integer)route[1]), ShadowToast.getTextOfLatestToast());
		}
	}
	
	@Test
	public void screenThatOpensLinksExternallyHandsHttpsOutAndKeepsItsPages()
	{
		Custompage_1579465907_2516cf0468 activity = start(Custompage_1579465907_2516cf0468.class, new Intent());
		// This screen sends https links out as VIEW intents but keeps its own asset pages: those
		// return false and start nothing.
		assertTrue(client(activity).shouldOverrideUrlLoading(webView(activity), "https://example.com/news"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/news", started.getDataString());
		
		assertFalse(client(activity).shouldOverrideUrlLoading(webView(activity), "file:///android_asset/Custompage_1579465907_2516cf0468/more.html"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void locationIsAllowedWhenBothPermissionsAreHeld()
	{
		Custompage928580 activity = start(Custompage928580.class, new Intent());
		// Both permissions are granted before the prompt, so it is answered TRUE at once with no
		// request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
		assertEquals(Boolean.TRUE, promptForLocation(activity).allowed);
	}
	
	@Test
	public void locationIsRequestedWithCode1AndAnsweredFromTheResult()
	{
		Custompage964667 activity = start(Custompage964667.class, new Intent());
		Answer answer = promptForLocation(activity);
		// Neither permission is held, so the prompt leaves the answer open and asks for both with
		// request code 1.
		assertNull(answer.allowed);
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		
		// 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; one denial is enough to answer
		// FALSE.
		activity.onRequestPermissionsResult(1, LOCATION, new int[] { 0, -1 });
		assertEquals(Boolean.FALSE, answer.allowed);
	}
	
	@Test
	public void locationRationaleComesFirstAndItsNegativeButtonOrCancelDenies()
	{
		Custompage_1583267252_527d2cded1 activity = start(Custompage_1583267252_527d2cded1.class, new Intent());
		// Only fine location asks for a rationale, and that alone makes the screen show its dialog
		// before any request.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
		
		Answer declined = promptForLocation(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.location_permission_request), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Button clicks reach their listener through the main looper's queue, so idling is needed
		// before the answer is set.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Boolean.FALSE, declined.allowed);
		
		Answer cancelled = promptForLocation(activity);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Boolean.FALSE, cancelled.allowed);
		
		Answer accepted = promptForLocation(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting the rationale does not answer yet: it requests the permissions with code 1 and
		// waits for the result.
		assertNull(accepted.allowed);
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
	}
	
	@Test
	public void backWalksThePageHistory()
	{
		Custompage_1585585042_3f4af8325a activity = start(Custompage_1585585042_3f4af8325a.class, new Intent());
		shadowOf(webView(activity)).setCanGoBack(true);
		// Both halves of the key press are sent, so the test holds whichever one the screen acts
		// on; one goBack and no finish are expected.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
		assertFalse(activity.isFinishing());
	}
	
	@Test
	public void downloadIsHandedToAnotherAppByUrlAndType()
	{
		Custompage_1591471120_85673d0a75 activity = start(Custompage_1591471120_85673d0a75.class, new Intent());
		// The arguments are URL, user agent, content disposition, MIME type and length; the screen
		// is expected to start a VIEW intent carrying both URL and type.
		shadowOf(webView(activity)).getDownloadListener().onDownloadStart("https://example.com/menu.pdf", "agent", "attachment", "application/pdf", 1024);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/menu.pdf", started.getDataString());
		assertEquals("application/pdf", started.getType());
	}
}
