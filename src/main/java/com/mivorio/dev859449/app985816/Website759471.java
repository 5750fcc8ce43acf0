/*
 * Shows one web screen in a WebView and decides which links it loads itself and which go to other
 * apps. onCreate configures the view and picks what to load: an asset page named by the
 * NAVIGATION_PAGE extra, else saved state, else a URL string resource. AppWebViewClient keeps
 * currentUrl and pageLoading up to date; these drive the toolbar refresh item and the retry
 * dialog. Every navigation passes through handleUrlLoading, which sends special schemes out as
 * intents and records lastUrl. AppChromeClient parks geolocation prompts in the pendingGeo fields
 * until onRequestPermissionsResult answers them under request code 1.
 */
package com.mivorio.dev859449.app985816;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website759471 extends MivorioActivity
{

	/**
	 * -1 means the theme is not resolved yet; onCreate resolves it only while it still holds -1.
	 */
	int themeId = -1;
	WebView webView;
	MenuItem refreshItem;

	/**
	 * The last URL a page started loading, except about:blank. Refresh reloads it, and error
	 * handling compares failing URLs against it.
	 */
	private String currentUrl;
	/**
	 * True from onResume until onPause; the connection error dialog is shown only while this is
	 * set.
	 */
	private boolean resumed;
	private int requestCode = -1;
	private boolean openExternally = false;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so a menu created in the middle of a
	 * load can still start the refresh animation.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Holds a geolocation prompt that is waiting on the runtime permission request;
	 * onRequestPermissionsResult acts only when both this and pendingGeoOrigin are non-null.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	private final static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	/**
	 * Finds a public no-argument WebView method by name through reflection and calls it. A failed
	 * lookup or call is swallowed, so an unknown name does nothing. It is used to forward onResume
	 * and onPause.
	 */
	private void invokeWebViewMethod(String method)
	{
		if (webView != null)
		{
			try
			{
				Method methodHandle = WebView.class.getMethod(method);
				methodHandle.invoke(webView);
			}
			catch (NoSuchMethodException e)
			{
			}
			catch (IllegalAccessException e)
			{
			}
			catch (InvocationTargetException e)
			{
			}
		}
	}

	/**
	 * Expanding the refresh item's action view is the loading indicator, and onPageFinished
	 * collapses it again. The item stays null until the options menu exists.
	 */
	protected final void startRefreshAnimation()
	{
		if (refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	protected boolean isParentReachable()
	{
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onBackPressed()
	{

		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first steps through the WebView history; the activity only gets the key when there
		// is nowhere left to go back.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart()
	{

		super.onStart();
	}

	@Override
	public void onStop()
	{

		super.onStop();
	}

	@Override
	public void onDestroy()
	{

		super.onDestroy();
		// The null check is needed because onRenderProcessGone may already have destroyed the view
		// and cleared the field.
		if (webView != null)
		{
			webView.destroy();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// getStringExtra can return null, so navPage is checked for both null and empty below.
		String navPage = "";
		super.onCreate(savedInstanceState);

		if (this.themeId == -1)
			this.themeId = ThemeResolver.resolve(this);

		setToolbarTitle(R.string.Website759471_activity_title);

		// The CookieSyncManager instance is created here because onResume, onPause and
		// onPageFinished all call getInstance on it.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new AppChromeClient());
		// The chrome client reads the same flag, so with it off, prompts are also answered with a
		// denial.
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new AppWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode and third-party cookie settings only exist from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled drives pinch zoom and wide viewport together; on-screen zoom buttons stay
		// hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to another app as ACTION_VIEW with the URL and MIME type. If no
		// activity accepts that pair, it falls back to opening the bare URL.
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		Intent intent = getIntent();
		if (intent != null)
			navPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		if (navPage != null && !navPage.equals(""))
		{
			String url = "file:///android_asset/" + "Website759471" + navPage;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null)
		{
			// Saved state is used only when no navigation page was passed, so an explicit page
			// wins when the activity is recreated.
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Website759471_webview_content));
		}
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// If a page began loading before the menu existed, onPageStarted found no item, so the
		// animation is started here instead.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading)
			startRefreshAnimation();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.refresh:
			if (webView != null)
			{
				// After a connection error the view shows about:blank, but currentUrl still holds
				// the failed page, so refresh loads that page rather than reloading the blank one.
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onPause()
	{

		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int permissionRequestCode, String[] permissions, int[] grantResults)
	{
		// Results for other request codes, or results with no pending prompt, go to the
		// superclass.
		if (permissionRequestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null)
		{
			super.onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
			return;
		}

		// Location is granted only if every requested permission was granted
		boolean granted = grantResults.length > 0;
		// An empty result array, which is what an interrupted request returns, leaves granted
		// false.
		for (int result : grantResults)
		{
			if (result != PackageManager.PERMISSION_GRANTED)
			{
				granted = false;
				break;
			}
		}
		// The answer is not retained, so the page is asked again next time. Clearing the pending
		// pair makes later results fall through to super.
		pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Website759471_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}

	@Override
	public void onSaveInstanceState(Bundle outstate)
	{
		super.onSaveInstanceState(outstate);
		// The saved state is what onCreate restores when it gets no navigation page.
		if (webView != null)
			webView.saveState(outstate);
	}

	private String lastUrl = "";

	/**
	 * Records lastUrl before trying, so the about:blank branch can replay this URI. Any failure
	 * shows errorResource as a toast, unless it is 0, and returns false.
	 */
	private boolean startActionIntent(String action, Uri uri, int errorResource)
	{
		lastUrl = uri.toString();
		try
		{
			Intent intent = new Intent(action, uri);
			startActivity(intent);
			return true;
		}
		catch (Exception e2)
		{
			if (errorResource != 0)
				Toast.makeText(Website759471.this.getApplicationContext(), errorResource, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	final class AppChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants double the estimated size whenever the page's database would exceed its
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			if (geolocationEnabled)
			{
				// The prompt is answered at once only if both fine and coarse location are already
				// granted. Otherwise it is stored so the permission result can answer it.
				if (ContextCompat.checkSelfPermission(Website759471.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Website759471.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				{
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// If neither permission needs a rationale, the request goes out directly.
					// Otherwise a dialog comes first: OK requests the permissions, while Cancel or
					// dismissing the dialog denies the origin.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website759471.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Website759471.this, Manifest.permission.ACCESS_COARSE_LOCATION))
						ActivityCompat.requestPermissions(Website759471.this, locationPermissions, 1);
					else
					{
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								switch (which)
								{
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website759471.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog)
							{
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						new AlertDialog.Builder(Website759471.this).setMessage(message).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(cancelListener).create().show();
					}
				}
				else
				{
					callback.invoke(origin, true, false);
				}
			}
			else
			{
				// With geolocation off, the origin is denied without asking the user.
				callback.invoke(origin, false, false);
			}
		}
	}

	final class AppWebViewClient extends WebViewClient
	{
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// about:blank is skipped so the blank page loaded after an error does not overwrite
			// the URL to retry.
			if (!url.equals("about:blank"))
				currentUrl = url;
			pageLoading = true;
			startRefreshAnimation();
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			pageLoading = false;
			if (refreshItem != null)
			{
				MenuItemCompat.collapseActionView(refreshItem);
			}

			CookieSyncManager.getInstance().sync();

			// The blank page used after errors is dropped from history so Back does not land on
			// it.
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		private void showConnectionErrorDialog(WebView view, String url)
		{
			// Only failures of the current page act here. With the request-based callback, a
			// failing image or script has a different URL than currentUrl and is ignored.
			if (currentUrl != null && currentUrl.equals(url))
			{
				// The error page is replaced with a blank one before anything else. The dialog is
				// skipped while paused or finishing, because it cannot be shown then.
				view.loadUrl("about:blank");
				if (!resumed || isFinishing())
					return;
				DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
				{

					public void onClick(final DialogInterface dialog, final int which)
					{
						if (currentUrl != null)
							view.loadUrl(currentUrl);
					}
				};

				DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener()
				{
					public void onClick(final DialogInterface dialog, final int which)
					{
						dialog.dismiss();
					}
				};

				AlertDialog.Builder oBuilder = new AlertDialog.Builder(Website759471.this);
				oBuilder.setTitle("No Internet connection");
				oBuilder.setMessage("Please check your connection and try again.");
				oBuilder.setPositiveButton("Retry", clickListener);
				oBuilder.setNegativeButton("Cancel", cancelClickListener);
				AlertDialog oDialog = oBuilder.create();
				oDialog.show();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			showConnectionErrorDialog(view, failingUrl);
		}

		/**
		 * Both error overloads feed the same handler; this one takes the URL from the request.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			showConnectionErrorDialog(view, request.getUrl().toString());
		}

		@TargetApi(android.os.Build.VERSION_CODES.O)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// Returning true tells the system the renderer loss was handled, so the app keeps
			// running. The view is destroyed and the field cleared, and later code checks webView
			// for null because of this.
			if (webView != null)
			{
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public void onLoadResource(WebView view, String url)
		{
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			Uri uri = request.getUrl();
			return handleUrlLoading(view, uri);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is swallowed rather than loaded, and lastUrl still records it.
			if (url == null || url.equals(""))
			{
				lastUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return handleUrlLoading(view, uri);
		}

		/**
		 * Records lastUrl before trying. If IntentUtils cannot build or start the intent, it shows
		 * a toast and returns false.
		 */
		private boolean launchUriIntent(Uri uri, String scheme)
		{
			lastUrl = uri.toString();
			try
			{
				Intent i = IntentUtils.createIntent(uri, scheme);
				startActivity(i);
				return true;
			}
			catch (Exception e)
			{
				Toast.makeText(Website759471.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}

			return false;
		}

		/**
		 * Checks run in order: app links, tel, sms/smsto when not opening externally, mailto, geo,
		 * market, vnd.youtube. Each returns true, so the WebView does not load them, even when no
		 * app could open them. The later cases decide between external opening, the WebView itself
		 * and the about:blank replay.
		 */
		private boolean handleUrlLoading(WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UriUtils.isAppLink(uri))
			{
				if (!IntentUtils.openAppLink(Website759471.this, uri))
				{
					Toast.makeText(Website759471.this.getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme))
			{
				// ACTION_DIAL opens the dialer with the number filled in, without placing the
				// call.
				startActionIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				launchUriIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{
				startActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				startActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				startActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				startActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			else if (openExternally)
			{
				// In external mode, URIs that UriUtils says belong in the WebView return false.
				// All others are converted and handed to IntentUtils.openUrl, and a missing
				// handler only shows a toast.
				Uri intentUri = null;
				String urlToOpen = null;
				try
				{
					if (UriUtils.shouldLoadInWebView(uri))
					{
						lastUrl = url;
						return false;
					}
					intentUri = IntentFactory.toExternalUri(uri);
					urlToOpen = intentUri.toString();
					try
					{
						IntentUtils.openUrl(view.getContext(), urlToOpen);
					}
					catch (ActivityNotFoundException e)
					{
						Toast.makeText(Website759471.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = urlToOpen;
					return true;
				}
				catch (Exception e)
				{
				}
				// A failure before intentUri was set shows the original URI; a failure after it shows
				// the prepared one.
				if (UriUtils.shouldLoadInWebView(uri))
					Toast.makeText(Website759471.this.getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				else if (intentUri != null)
				{
					Toast.makeText(Website759471.this.getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
					lastUrl = urlToOpen;
					return true;
				}
				else
					Toast.makeText(Website759471.this.getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();

				lastUrl = url;
				return true;
			}
			else if ("file:///android_asset/webkit/".equals(url))
			{
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url))
			{
				Uri lastUri = Uri.parse(lastUrl);
				boolean isSpecialUri = false;
				if (lastUri != null)
				{
					String lastScheme = lastUri.getScheme();
					if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme))
						isSpecialUri = true;
				}
				if (isSpecialUri)
					handleUrlLoading(view, lastUri);
				else
					view.loadUrl(lastUrl);
				return true;
			}
			else
			{
				// Any other URL loads in the WebView, and lastUrl records it for the about:blank
				// replay.
				lastUrl = url;
				return false;
			}
		}
	}
}
