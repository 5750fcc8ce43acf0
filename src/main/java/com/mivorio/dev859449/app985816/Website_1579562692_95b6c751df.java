/*
 * Shows web content in a WebView inside a toolbar activity and routes special links out to other
 * apps. onCreate configures the WebView and picks the start page: an asset path from the intent's
 * NAVIGATION_PAGE extra, then saved state, then a URL from a string resource. The WebViewClient
 * tracks the page being shown in currentUrl and the last handled link in lastUrl, drives the
 * refresh animation while loading, and sends tel, mail, map, market and similar schemes to
 * external intents. The chrome client answers page geolocation requests, parking the WebView
 * callback in activity fields until onRequestPermissionsResult answers it. The lifecycle methods
 * pass resume and pause to the WebView by reflection and start and stop cookie syncing.
 */
package com.mivorio.dev859449.app985816;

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
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity: Website
 */
public class Website_1579562692_95b6c751df extends MivorioActivity
{
	/**
	 * Both permissions are requested together under request code 1, and the page gets location
	 * only if every returned result is granted.
	 */
	private static String[] locationPermissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
	/**
	 * Static, so one checker is shared by all instances; isParentReachable is its only user.
	 */
	private static ParentChecker parentChecker = new ParentChecker();

	/**
	 * Set in onCreate and set to null after a renderer crash, which is why later uses check it for
	 * null.
	 */
	WebView webView;

	/**
	 * The value -1 marks the theme as unresolved, so onCreate resolves it only on the first pass.
	 */
	int themeId = -1;

	@Override
	public String[] getParentClassNamesArray()
	{
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void setContentView()
	{
		this.setContentView(R.layout.webview_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// -1 means the theme has not been resolved yet.
		if (themeId == -1)
		{
			themeId = ThemeResolver.resolve(this);
		}
		
		this.setToolbarTitle(R.string.Website_1579562692_95b6c751df_activity_title);

		// The sync singleton must exist before onResume, onPause and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

		webView = this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new AppChromeClient());
		// Field initializers run before onCreate, so this reads the value declared with the field.
		if (this.geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new AppWebViewClient());
		webView.getSettings().setJavaScriptEnabled( true );

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For a package named p this gives "/data/data/p/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		// The mixed-content and third-party cookie calls exist only from Lollipop on.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled drives pinch zoom, overview mode and the wide viewport together, while the
		// on-screen zoom buttons stay hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to other apps: first an ACTION_VIEW intent typed with the reported
		// MIME type, and if no app accepts it, the bare URL through IntentUtils.openUrl.
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri data = Uri.parse(url);
				intent.setDataAndType(data, mimetype);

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

		// A non-empty extra is appended to the asset folder URL, so "/help/index.html" becomes
		// ".../Website_1579562692_95b6c751df/help/index.html". A path with a ".." segment is
		// dropped, and the code falls back to saved state and then to the resource URL.
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null)
		{
			navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}
		String indexPage = null;
		if (navigationPage != null && !navigationPage.equals(""))
		{
			String page = "file:///android_asset/Website_1579562692_95b6c751df" + navigationPage;
			if (isWithinAssetFolder(page))
			{
				indexPage = page;
			}
		}
		if (indexPage != null)
		{
			// An explicit page takes precedence, so when the intent names one, the saved WebView
			// history is not restored.
			webView.loadUrl(indexPage);
		}
		else if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(this.getString(R.string.Website_1579562692_95b6c751df_webview_content));
		}

		// onDelayedAdLoad repeats this same call into the content ad slot.
		AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	/**
	 * Splits the path on both forward and back slashes and rejects it if any segment is exactly
	 * "..". "/a/../b" gives "", "a", "..", "b" and returns false, while "/a/b.html" returns true,
	 * as do names such as "...". A null path returns false.
	 */
	private static boolean isWithinAssetFolder(String url)
	{
		String path = Uri.parse(url).getPath();
		if (path == null)
		{
			return false;
		}
		for (String segment : path.split("[/\\\\]"))
		{
			if (segment.equals(".."))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Stays null until the menu is inflated, so startRefreshAnimation and onPageFinished check it
	 * first.
	 */
	MenuItem refreshItem;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);
		// A load may start before the menu exists, so the animation is started here to match the
		// current state.
		if (loading)
		{
			this.startRefreshAnimation();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	/**
	 * While false, sms and smsto go through launchExternalIntent and other unmatched web URLs load
	 * in the WebView. While true, every remaining URL goes through the external-handler branch of
	 * handleUrl.
	 */
	private boolean useExternalHandlers = false;
	/**
	 * Set by onPageStarted and cleared by onPageFinished. It is read when the menu is built.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = true;
	private boolean zoomEnabled = true;

	/**
	 * Hold one pending geolocation request between the prompt and its answer.
	 * onRequestPermissionsResult clears both after invoking the callback.
	 */
	private GeolocationPermissions.Callback locationCallback = null;
	private String locationOrigin = null;

	private class AppChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier,
				long currentQuota,
				long estimatedSize,
				long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater)
		{
			// Each time the quota is exceeded it is raised to twice the estimate, so an estimate
			// of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void	onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
		{
			if (geolocationEnabled)
			{
				final int fineLocationPermission = ContextCompat.checkSelfPermission(Website_1579562692_95b6c751df.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
				final int coarseLocationPermission = ContextCompat.checkSelfPermission(Website_1579562692_95b6c751df.this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
				// Access is allowed without asking only when both fine and coarse are granted. The
				// third argument false means WebView does not retain the decision for the origin.
				if (fineLocationPermission == android.content.pm.PackageManager.PERMISSION_GRANTED && coarseLocationPermission == android.content.pm.PackageManager.PERMISSION_GRANTED)
				{
					callback.invoke(origin, true, false);
				}
				else
				{
					// Kept so the answer can be sent later from the dialog or from the
					// asynchronous permission result.
					Website_1579562692_95b6c751df.this.locationCallback = callback;
					Website_1579562692_95b6c751df.this.locationOrigin = origin;
					// When the system advises a rationale, a dialog explains first. OK requests
					// the permissions, while Cancel or dismissing the dialog denies the origin at
					// once.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1579562692_95b6c751df.this, android.Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Website_1579562692_95b6c751df.this, android.Manifest.permission.ACCESS_COARSE_LOCATION))
					{
						String message = Website_1579562692_95b6c751df.this.getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								switch (which)
								{
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website_1579562692_95b6c751df.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										locationCallback.invoke(locationOrigin, false, false);
										break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog)
							{
								locationCallback.invoke(locationOrigin, false, false);
							}
						};
						new AlertDialog.Builder(Website_1579562692_95b6c751df.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.setOnCancelListener(cancelListener)
								.create()
								.show();
					}
					else
					{
						ActivityCompat.requestPermissions(Website_1579562692_95b6c751df.this, locationPermissions, 1);
					}
				}
			}
			else
			{
				callback.invoke(origin, false, false);
			}
		}
	}

	private int pendingRequest = -1;

	/**
	 * True between onResume and onPause. handleLoadError shows its dialog only while this is true.
	 */
	private boolean resumed;

	/**
	 * Invokes a public no-argument WebView method by name through reflection and silently ignores
	 * a missing method or a failure inside it. It does nothing once webView is null.
	 */
	private void callWebViewMethod(String name)
	{
		if (webView != null)
		{
			try
			{
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			}
			catch (NoSuchMethodException unused)
			{
			}
			catch (IllegalAccessException unused)
			{
			}
			catch (InvocationTargetException unused)
			{
			}
		}
	}
	
	/**
	 * Expanding the refresh item's action view serves as the loading indicator, and onPageFinished
	 * collapses it.
	 */
	protected final void startRefreshAnimation()
	{
		if (refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return this.getString(R.string.Website_1579562692_95b6c751df_activity_title);
	}
	
	/**
	 * URL of the latest page start other than about:blank. Refresh, Retry and error matching all
	 * use it.
	 */
	private String currentUrl;

	private class AppWebViewClient extends WebViewClient
	{
		/**
		 * The last URL this client handled or sent out, starting as empty. An about:blank load
		 * replays it.
		 */
		String lastUrl = "";

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Error handling loads about:blank, so skipping it keeps currentUrl on the real page
			// that Retry reloads.
			if (!url.equals("about:blank"))
				currentUrl = url;

			loading = true;
			Website_1579562692_95b6c751df.this.startRefreshAnimation();
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// Drops the WebView whose renderer is gone. Returning true tells the system the app
			// handled it, so the app process is not killed.
			if (webView != null)
			{
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			loading = false;
			if (refreshItem != null)
			{
				MenuItemCompat.collapseActionView(refreshItem);
			}

			CookieSyncManager.getInstance().sync();

			// Once the blank error page has loaded, the back history is cleared, so Back cannot
			// return through it.
			if (url.equals("about:blank"))
			{
				view.clearHistory();
			}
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

		/**
		 * Both overloads funnel into handleUrl. This one receives a parsed Uri directly.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request)
		{
			return handleUrl(view, request.getUrl());
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Returning true for a null or empty URL cancels the load.
			if (url == null || url.equals(""))
			{
				lastUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}

		/**
		 * Returns true when the app takes the link, so the WebView does not load it, and false to
		 * let the WebView load it. Checks run in order: app links, the fixed schemes,
		 * external-handler mode, the webkit asset URL, the about:blank replay, and finally plain
		 * loading.
		 */
		@SuppressWarnings("deprecation")
		private boolean handleUrl(WebView view, final Uri uri)
		{
			String scheme = uri.getScheme();
			String url = uri.toString();

			boolean launchInExternalApp = false;

			// App links are consumed even when opening fails, and only a toast reports the
			// failure.
			if (UriUtils.isAppLink(uri))
			{
				if (!IntentUtils.openAppLink(Website_1579562692_95b6c751df.this, uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme))
			{
				// The tel URI is first converted by UriUtils.toDialUri and opens the dialer
				// through ACTION_DIAL rather than calling.
				startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			// In external-handler mode sms and smsto skip this branch and reach the generic
			// external path below.
			if (!useExternalHandlers && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				launchExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme))
			{
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme))
			{
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme))
			{
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme))
			{
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// In this mode each remaining URL either loads in the WebView, when
			// UriUtils.shouldLoadInWebView agrees, or is opened externally. Any exception falls
			// through to the toasts below, and the URL is consumed.
			if (useExternalHandlers)
			{
				String externalUrl = null;
				Uri externalUri = null;
				try
				{
					if (UriUtils.shouldLoadInWebView(uri))
					{
						lastUrl = url;
						return false;
					}

					externalUri = IntentFactory.toExternalUri(uri);
					externalUrl = externalUri.toString();
					try
					{
						IntentUtils.openUrl(view.getContext(), externalUrl);
					}
					catch (ActivityNotFoundException unused)
					{
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = externalUrl;
					return true;
				}
				catch (Exception e)
				{
				}

				// The toast depends on how far the try got. A non-null externalUri means the
				// conversion succeeded but the launch failed.
				if (UriUtils.shouldLoadInWebView(uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				}
				else if (externalUri != null)
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
					lastUrl = externalUrl;
					return true;
				}
				else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = url;
				return true;
			}

			// Returning false lets the WebView load this asset URL itself.
			if ("file:///android_asset/webkit/".equals(url))
			{
				return false;
			}

			// Reaching about:blank replays the previous link. For example, if lastUrl was
			// "tel:123", handleUrl dials again, while an http lastUrl is simply loaded in the
			// WebView.
			if ("about:blank".equalsIgnoreCase(url))
			{
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null)
				{
					String lastScheme = lastUri.getScheme();
					// These schemes must match the ones intercepted above, plus "mivorio", or the
					// replay will load them in the WebView instead.
					launchInExternalApp =
							"mivorio".equals(lastScheme) ||
							"tel".equals(lastScheme) ||
							"mailto".equals(lastScheme) ||
							"geo".equals(lastScheme) ||
							"market".equals(lastScheme) ||
							"vnd.youtube".equals(lastScheme) ||
							"sms".equals(lastScheme) ||
							"smsto".equals(lastScheme);
				}
				if (launchInExternalApp)
					handleUrl(view, lastUri);
				else
					view.loadUrl(lastUrl);
				return true;
			}

			// Any other URL loads in the WebView and becomes the replay target.
			lastUrl = url;
			return false;

		}

		/**
		 * Records the URI before launching, so a replay targets it even if the launch fails. The
		 * intent comes from IntentUtils.createIntent, and on any exception a toast is shown and
		 * false is returned.
		 */
		private boolean launchExternalIntent(Uri uri, String scheme)
		{
			lastUrl = uri.toString();
			try
			{
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Same pattern with a plain Intent(action, uri). The failure toast is shown only when
		 * failureResource is non-zero.
		 */
		private boolean startIntentWithFallback(String action, Uri uri, int failureResource)
		{
			lastUrl = uri.toString();
			try
			{
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e)
			{
				if (failureResource != 0)
				{
					Toast.makeText(getApplicationContext(), failureResource, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Both error overloads pass the failing URL as a string to handleLoadError.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			handleLoadError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, android.webkit.WebResourceError error)
		{
			handleLoadError(view, request.getUrl().toString());
		}

		private void handleLoadError(final WebView view, String failingUrl)
		{
			// Only failures of the page being shown react here, and errors for other resources
			// with different URLs are ignored. The page is replaced with about:blank, and the
			// Retry dialog appears only while the activity is resumed and not finishing.
			if (currentUrl != null && currentUrl.equals(failingUrl))
			{
				view.loadUrl("about:blank");
				if (resumed && !isFinishing())
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(Website_1579562692_95b6c751df.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");

					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if (currentUrl != null)
							{
								// currentUrl still names the failed page, because onPageStarted
								// skipped about:blank.
								view.loadUrl(currentUrl);
							}
						}
					});

					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});

					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		}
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
	public void onResume()
	{
		super.onResume();
		// The flag is set last, after the WebView and cookie sync resume. onPause clears it in the
		// mirrored order.
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (webView != null)
		{
			// onCreate restores this state only when the intent names no navigation page.
			webView.saveState(outState);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Reloads currentUrl when known and otherwise asks the WebView to reload. After a
			// renderer crash it does nothing but still consumes the item.
			case R.id.refresh:
				if (webView != null)
				{
					if (currentUrl != null)
					{
						webView.loadUrl(currentUrl);
					}
					else
					{
						webView.reload();
					}
				}
				return true;
			default:
                return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (webView != null)
		{
			webView.destroy();
		}
	}

	@Override
	protected boolean isParentReachable()
	{
	    return parentChecker.isReachable(this, "material");
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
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
	public void onBackPressed()
	{
		super.onBackPressed();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Handles only request code 1 with a pending callback, and other results go to the
		// superclass. An empty result array counts as denied. The callback is cleared afterward so
		// it is answered only once.
		if (requestCode == 1 && locationCallback != null && locationOrigin != null)
		{
			boolean permissionGranted = true;
			if (grantResults.length > 0)
			{
				for (int grantResult : grantResults)
				{
					if (grantResult != PackageManager.PERMISSION_GRANTED)
					{
						permissionGranted = false;
						break;
					}
				}
			}
			else
			{
				permissionGranted = false;
			}
			locationCallback.invoke(locationOrigin, permissionGranted, false);
			locationCallback = null;
			locationOrigin = null;
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first walks the WebView's history and falls back to the activity's own handling
		// when there is no history or the WebView is gone.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
