/*
 * Robolectric tests run over every activity in the manifest. One test starts each screen and
 * checks that it stays open and shows its <SimpleName>_activity_title string. It then checks that
 * the screen either loads its <SimpleName>_webview_content page in webView1 or has content. The
 * other two tests take the Custompage and Website screens from webScreens. They check that back
 * after a renderer crash finishes the screen, and that saved state carries the view hierarchy.
 * Helpers from LocalPageScreensTest start a screen and find its WebView.
 */
package com.mivorio.dev859449.app985816;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllScreensTest
{
	@Test
	@SuppressWarnings("unchecked")
	public void everyDeclaredScreenReachesItsContent() throws Exception
	{
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// Lists every activity the manifest declares, read through Robolectric's package manager.
		ActivityInfo[] screens = packageManager.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		// Keeps an empty or single-screen manifest from letting the loop pass without testing
		// anything.
		assertTrue(screens.length > 1);
		for(ActivityInfo screen : screens)
		{
			Class<? extends Activity> screenClass = (Class<? extends Activity>)Class.forName(screen.name);
			// setup() drives create, start, post-create, resume and visible. Idling the main
			// looper afterwards runs posted work such as onDelayedAdLoad.
			Activity activity = Robolectric.buildActivity(screenClass, new Intent()).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			
			String simpleName = screenClass.getSimpleName();
			assertFalse(simpleName, activity.isFinishing());
			// Each screen needs a string named <SimpleName>_activity_title. getIdentifier returns
			// 0 for a missing name, and getString(0) then throws, which fails the test.
			assertEquals(simpleName, activity.getString(resource(activity, simpleName + "_activity_title")), activity.getTitle().toString());
			WebView webView = activity.findViewById(R.id.webView1);
			if(webView != null)
			{
				assertEquals(simpleName, activity.getString(resource(activity, simpleName + "_webview_content")), shadowOf(webView).getLastLoadedUrl());
			}
			else
			{
				// A screen without webView1 passes when its content view has at least one child.
				assertTrue(simpleName, ((ViewGroup)activity.findViewById(android.R.id.content)).getChildCount() > 0);
			}
		}
	}
	
	@Test
	public void backAfterThePageRendererDiesLeavesTheScreen() throws Exception
	{
		for(Class<? extends Activity> screenClass : webScreens())
		{
			Activity activity = LocalPageScreensTest.start(screenClass, new Intent());
			WebView webView = LocalPageScreensTest.webView(activity);
			// The WebViewClient must report the renderer's loss as handled by returning true; the
			// detail argument is null here.
			assertTrue(screenClass.getSimpleName(), shadowOf(webView).getWebViewClient().onRenderProcessGone(webView, null));
			// A full down-and-up pair is sent because the activity acts on back only when the key
			// comes up after a tracked down.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(screenClass.getSimpleName(), activity.isFinishing());
		}
	}
	
	@Test
	public void savedStateKeepsTheScreensViewsBesideItsPageHistory() throws Exception
	{
		for(Class<? extends Activity> screenClass : webScreens())
		{
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass, new Intent()).setup();
			Bundle saved = new Bundle();
			// Pausing before saving follows the platform's order. The key shows that view
			// hierarchy state is written for a WebView screen too.
			controller.pause().saveInstanceState(saved);
			assertTrue(screenClass.getSimpleName(), saved.containsKey("android:viewHierarchyState"));
		}
	}
	
	/** The screens that show their page in a WebView: the local and web page screens. */
	@SuppressWarnings("unchecked")
	private static List<Class<? extends Activity>> webScreens() throws Exception
	{
		List<Class<? extends Activity>> webScreens = new ArrayList<>();
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		for(ActivityInfo screen : packageManager.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities)
		{
			String simpleName = screen.name.substring(screen.name.lastIndexOf('.') + 1);
			// Web screens are picked by the prefix of their simple class name.
			if(simpleName.startsWith("Custompage") || simpleName.startsWith("Website"))
			{
				webScreens.add((Class<? extends Activity>)Class.forName(screen.name));
			}
		}
		// Pins the count of such screens, so adding, removing or renaming one fails here until the
		// number is changed.
		assertEquals(38, webScreens.size());
		return webScreens;
	}
	
	private static int resource(Activity activity, String name)
	{
		return activity.getResources().getIdentifier(name, "string", activity.getPackageName());
	}
}
