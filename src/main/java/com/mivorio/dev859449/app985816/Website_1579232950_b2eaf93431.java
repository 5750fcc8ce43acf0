/*
 * Hosts one web page in an activity and routes what the page does to the rest of the device.
 * onCreate configures a WebView with a page client and a chrome client, then loads a page named by
 * a launch extra, the saved state or a string resource. The page client routes each navigation by
 * URI scheme to dialer, mail, map, store or other apps. It also tracks the current URL and a
 * loading flag that the refresh menu item reads, and shows a retry dialog when the main page
 * fails. The chrome client turns geolocation prompts into runtime permission requests, parking the
 * pending callback in fields that onRequestPermissionsResult later completes and clears.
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
import android.view.MenuInflater;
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

/**
 * Activity that owns the WebView and the state shared with its two inner clients: the current URL,
 * loading flag, resumed flag, refresh menu item and pending geolocation callback.
 */
public class Website_1579232950_b2eaf93431 extends MivorioActivity {

	/**
	 * Handles page loading, load errors and URL routing for the WebView.
	 */
	final class WebViewPageClient extends WebViewClient {
		/**
		 * Scheme-routing memory: set by each routing path to the URI it handled or opened, and
		 * replayed when the page later navigates to about:blank.
		 */
		String lastUrl = "";

		@Override
		public final void onLoadResource(final WebView view, final String url) {
		}

		@Override
		public final void onPageFinished(final WebView view, final String url) {
			// Cleared here so that an options menu created after the page finished does not
			// restart the refresh animation.
			Website_1579232950_b2eaf93431.this.loading=false;
			final MenuItem refreshItem = Website_1579232950_b2eaf93431.this.refreshItem;
			if(refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies to storage after every finished page, including the blank page that
			// replaces a failed one.
			CookieSyncManager.getInstance().sync();
			// Clear back/forward history after the about:blank placeholder page loads.
			if(url.equals("about:blank")) {
				// After history is cleared, canGoBack is false, so the back key in onKeyDown falls
				// through to the activity instead of returning to the failed page.
				view.clearHistory();
			}
		}

		@Override
		public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			// Only update currentUrl for real content pages, not about:blank
			// (about:blank is loaded after a failed page and must not overwrite
			// the actual URL used for reload/retry)
			if(!url.equals("about:blank")) {
				// Keeping the real URL here is what the Retry button and the refresh menu item
				// reload.
				currentUrl = url;
			}
			// Read by onCreateOptionsMenu, which may run after the page has already started
			// loading.
			loading=true;
			Website_1579232950_b2eaf93431.this.startRefreshAnimation();
		}


		/**
		 * Shared error handling for both old and new onReceivedError callbacks.
		 * When the current page fails to load, clears the broken page
		 * and shows a retry dialog.
		 */
		private void handleLoadError(final WebView view, final String failingUrl) {
			// Retry loading when there is an error loading a page
			if(currentUrl != null && currentUrl.equals(failingUrl))
			{
				// Replaces the broken page; onPageStarted skips about:blank, so currentUrl still
				// holds the failed URL for a retry.
				view.loadUrl("about:blank");
				// Only show dialog if activity is active (resumed and not finishing)
				if(!resumed || isFinishing()) {
					// The blank page still loads when the activity is paused or finishing; only
					// the dialog is skipped.
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(Website_1579232950_b2eaf93431.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					public final void onClick(final DialogInterface dialog, final int which) {
						if(currentUrl != null) {
							// Reads currentUrl when the button is clicked, not when the dialog was
							// built.
							view.loadUrl(currentUrl);
						}
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public final void onClick(final DialogInterface dialog, final int which)
					{
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}

		@Override
		public final void onReceivedError(final WebView view, final int errorCode,
				final String description, final String failingUrl)
		{
			// The older callback receives the failing URL directly.
			handleLoadError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(final WebView view, final WebResourceRequest request,
				final WebResourceError error) {
			// The newer callback reports every resource, so the URL comparison in handleLoadError
			// filters out subresources.
			final String failingUrl = request.getUrl().toString();
			handleLoadError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.O)
		@Override
		public final boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
			if(webView != null) {
				// Once the field is null, the back key, refresh, pause, resume, save-state and
				// destroy paths all skip the WebView.
				webView.destroy();
				webView = null;
			}
			// Returning true tells the system the app dealt with the lost renderer, so the app
			// process is not killed with it.
			return true;
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
			return super.shouldInterceptRequest(view, url);
		}

		/**
		 * Opens a URI using an explicit scheme by creating and launching an Intent.
		 */
		private boolean openUriWithScheme(final Uri uri, final String scheme)
		{
			// Recorded before the attempt, so lastUrl changes even when no app can open the URI.
			lastUrl = uri.toString();
			try
			{
				Intent startIntent = IntentUtils.createIntent(uri, scheme);
				startActivity(startIntent);
				return true;
			}
			catch (Exception e) {
				// Any failure while building or starting the intent gives the same toast; the
				// caller ignores the boolean.
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Starts an intent with the given action and URI. If that fails and a
		 * message is given, shows it as a toast.
		 */
		private boolean launchIntentAction(final String action, final Uri uri,
				final int errorMessageResId)
		{
			// Recorded before the attempt, as in openUriWithScheme.
			lastUrl = uri.toString();
			try {
				Intent startIntent = new Intent(action, uri);
				startActivity(startIntent);
				return true;
			} catch (Exception e) {
				// A resource id of 0 means fail without a toast.
				if(errorMessageResId != 0) {
					Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Handles a URL/URI override request. Routes the URI to the appropriate handler
		 * based on its scheme (web, tel, sms, mailto, geo, market, etc.).
		 * When externalHandling is enabled, opens a fallback URI outside the WebView
		 * for URLs the WebView does not load itself.
		 *
		 * @param view The WebView that initiated the override.
		 * @param uri The URI to be handled.
		 * @return true if the override was handled, false otherwise.
		 */
		private boolean handleUrlOverride(final WebView view, final Uri uri)
		{
			// A relative URI has a null scheme; each constant-first equals test below is then
			// false, so such a URI reaches the last branches.
			final String scheme = uri.getScheme();
			final String url = uri.toString();

			// Order matters: any URI UriUtils.isAppLink accepts is handed to IntentUtils.openAppLink
			// and always reported handled, so the WebView never navigates to it itself. Only later
			// branches can return false.
			if(UriUtils.isAppLink(uri)) {
				// A failed app-link open only shows a toast; the URI is still reported handled.
				if(!IntentUtils.openAppLink(Website_1579232950_b2eaf93431.this, uri)) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
							Toast.LENGTH_SHORT
					).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if("tel".equals(scheme)) {
				// The dial URI comes from UriUtils.toDialUri, then IntentFactory.buildUri; the
				// launch result is ignored, so true is returned either way.
				launchIntentAction(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if(!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				final Uri smsUri = IntentFactory.buildUri(uri, 5432);
				openUriWithScheme(smsUri, scheme);
				return true;
			} else if("mailto".equals(scheme)) {
				final Uri mailUri = IntentFactory.buildUri(uri, 5418);
				launchIntentAction(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
				return true;
			} else if("geo".equals(scheme)) {
				final Uri geoUri = IntentFactory.buildUri(uri, 5418);
				launchIntentAction(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if("market".equals(scheme)) {
				final Uri marketUri = IntentFactory.buildUri(uri, 5432);
				launchIntentAction(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if("vnd.youtube".equals(scheme)) {
				// Like mailto, geo and market, the launch result is ignored and the WebView never
				// loads the URI.
				final Uri youtubeUri = IntentFactory.buildUri(uri, 5383);
				launchIntentAction(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
				return true;
			} else if(Website_1579232950_b2eaf93431.this.externalHandling) {
				Uri fallbackUri = null;
				String fallbackUrl = null;
				try {
					// Let the WebView load URLs it can show itself
					if(UriUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}

					// Any exception from here on, other than ActivityNotFoundException, jumps to
					// the failure toasts with fallbackUri possibly still null.
					fallbackUri = IntentFactory.toExternalUri(uri);
					fallbackUrl = fallbackUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), fallbackUrl);
					} catch(ActivityNotFoundException e) {
						// No app for the fallback URL: the toast appears, yet the URL still counts
						// as handled and becomes lastUrl.
						Toast.makeText(
								getApplicationContext(),
								R.string.no_app_found_to_open_url,
								Toast.LENGTH_SHORT
						).show();
					}
					lastUrl = fallbackUrl;
					return true;
				} catch(Exception ignored) {
					// Fall through to show a failure message
				}
				// Opening the URI failed
				if(UriUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
							Toast.LENGTH_SHORT
					).show();
				} else if(fallbackUri != null) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.toDisplayString(fallbackUri)),
							Toast.LENGTH_SHORT
					).show();
					lastUrl = fallbackUrl;
					return true;
				} else {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
							Toast.LENGTH_SHORT
					).show();
				}
				lastUrl = url;
				return true;
			} else {
				// This asset address is left for the WebView to load itself.
				if("file:///android_asset/webkit/".equals(url)) {
					return false;
				} else if("about:blank".equalsIgnoreCase(url)) {
					final Uri lastUri = Uri.parse(lastUrl);
					if(lastUri != null) {
						final String lastScheme = lastUri.getScheme();
						final boolean isKnownScheme = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
								|| "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
								|| "sms".equals(lastScheme) || "smsto".equals(lastScheme);
						if(isKnownScheme)
						{
							handleUrlOverride(view, lastUri);
						} else {
							view.loadUrl(lastUrl);
						}
					}
					// True in every about:blank case, so the WebView never navigates to the blank
					// page through this path.
					return true;
				} else {
					// An ordinary URL is remembered and falls to the final false, so the WebView
					// loads it.
					lastUrl = url;
				}
			}
			return false;
		}

		/**
		 * Handles the shouldOverrideUrlLoading callback for API level 24 and above.
		 * Extracts the URI from the WebResourceRequest and delegates to handleUrlOverride().
		 *
		 * @param view[in] - The WebView that initiated the hook.
		 * @param request[in] - The request being loaded.
		 * @return whether the call was overridden.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
			// The request form already carries a parsed Uri.
			return handleUrlOverride(view, request.getUrl());
		}

		@Override
		@SuppressWarnings("deprecation")
		public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// A null or empty URL skips routing and returns true, so the WebView does not
			// navigate.
			if(url != null && !url.equals("")) {
				final Uri uri = Uri.parse(url);
				return handleUrlOverride(view, uri);
			} else {
				lastUrl=url;
			}
			return true;
		}
	}

	/**
	 * Handles geolocation permission prompts and database quota for the WebView.
	 */
	final class WebChromeClientImpl extends WebChromeClient {


		@Override
		public final void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota,
			final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the estimate the page asked for; for example, an estimate of 5 MB gives
			// a quota of 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			if(!Website_1579232950_b2eaf93431.this.geolocationEnabled) {
				// Denies without asking and without remembering the decision.
				callback.invoke(origin, false, false);
				return;
			}

			// Check current permission status
			boolean hasFine = ContextCompat.checkSelfPermission(
					Website_1579232950_b2eaf93431.this,
					Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
			boolean hasCoarse = ContextCompat.checkSelfPermission(
					Website_1579232950_b2eaf93431.this,
					Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

			// Both permissions must already be granted; with only coarse granted, the request
			// below asks again.
			if(hasFine && hasCoarse) {
				callback.invoke(origin, true, false);
				return;
			}

			// Store callback for later invocation
			Website_1579232950_b2eaf93431.this.pendingGeoCallback = callback;
			Website_1579232950_b2eaf93431.this.pendingGeoOrigin = origin;

			// Check if we should show rationale before requesting permissions
			boolean showFineRationale = ActivityCompat.shouldShowRequestPermissionRationale(
					Website_1579232950_b2eaf93431.this, Manifest.permission.ACCESS_FINE_LOCATION);
			boolean showCoarseRationale = ActivityCompat.shouldShowRequestPermissionRationale(
					Website_1579232950_b2eaf93431.this, Manifest.permission.ACCESS_COARSE_LOCATION);

			// A rationale is shown first when the system says either permission needs one; the
			// dialog's OK leads to the same request as the else branch.
			if(showFineRationale || showCoarseRationale) {
				String message = getString(R.string.location_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						switch(which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(
										Website_1579232950_b2eaf93431.this,
										locationPermissions,
										Website_1579232950_b2eaf93431.LOCATION_PERMISSION_REQUEST_CODE);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								// Cancel and back-dismiss both deny; the stored fields stay set
								// here and are only cleared in onRequestPermissionsResult.
								Website_1579232950_b2eaf93431.this.pendingGeoCallback.invoke(
										Website_1579232950_b2eaf93431.this.pendingGeoOrigin, false, false);
								break;
						}
					}
				};
				new AlertDialog.Builder(Website_1579232950_b2eaf93431.this).setMessage(message)
						.setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public final void onCancel(final DialogInterface dialog) {
								Website_1579232950_b2eaf93431.this.pendingGeoCallback.invoke(
										Website_1579232950_b2eaf93431.this.pendingGeoOrigin, false, false);
							}
						})
						.create().show();
			} else {
				// No rationale needed - request directly
				ActivityCompat.requestPermissions(
						Website_1579232950_b2eaf93431.this,
						locationPermissions,
						Website_1579232950_b2eaf93431.LOCATION_PERMISSION_REQUEST_CODE);
			}
		}
	}

	/**
	 * -1 marks an unresolved theme, resolved once in onCreate.
	 */
	int themeId = -1;
	WebView webView;
	MenuItem refreshItem;
	/**
	 * The main page's URL, never about:blank; it drives retry and refresh.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; the error dialog is shown only while it is true.
	 */
	private boolean resumed;
	/**
	 * Matched in onRequestPermissionsResult to tell location results from others.
	 */
	private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
	private static String[] locationPermissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};
	private GeolocationPermissions.Callback pendingGeoCallback;
	private String pendingGeoOrigin;
	/**
	 * Shared by all instances; isParentReachable asks it about the "material" key.
	 */
	private static ParentChecker parentChecker = new ParentChecker();

	private int savedIndex = -1;
	private boolean externalHandling = false;
	private boolean loading = false;
	private boolean geolocationEnabled = true;
	private boolean zoomEnabled = true;

	public Website_1579232950_b2eaf93431() {
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

	/**
	 * Invokes a WebView method by name via reflection if it exists.
	 */
	private void invokeWebViewMethod(final String methodName) {
		// Silently skipped when the WebView was never created or was destroyed after a renderer
		// loss.
		if(webView != null) {
			try {
				// Looks up a public no-argument WebView method by name; if it is missing or
				// throws, the call does nothing.
				java.lang.reflect.Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch(NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
				// Method not available - no-op
			}
		}
	}


	protected final void startRefreshAnimation() {
		final MenuItem refreshItem = this.refreshItem;
		if(refreshItem != null) {
			// Expanding the refresh item's action view is the animation; onPageFinished collapses
			// it.
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1579232950_b2eaf93431_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared checker with this activity and a fixed key.
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {


		super.onBackPressed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// -1 marks an unset theme id, which is resolved once here.
		if(this.themeId == -1) {
			// The resolved id is kept in the field, so a later onCreate on this instance does not
			// resolve it again.
			this.themeId = ThemeResolver.resolve(this);
		}

		this.setToolbarTitle(R.string.Website_1579232950_b2eaf93431_activity_title);

		// Must come before the getInstance calls in onPageFinished, onPause and onResume.
		CookieSyncManager.createInstance(this);

		// Create and configure the WebView
		webView = findViewById(R.id.webView1);

		// Both clients are attached before any load below, so the first page already gets routing
		// and error handling.
		webView.setWebChromeClient(new WebChromeClientImpl());
		if(geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		// Create and set client
		webView.setWebViewClient(new WebViewPageClient());

		// Enable Javascript
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setLightTouchEnabled(true);

	        webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name, for example "/data/data/" plus the package plus
		// "/databases/".
		webView.getSettings().setDatabasePath("/data/data/"+this.getPackageName()+"/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode and third-party cookies are set only on Lollipop and newer.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Allow mixed content and third-party cookies.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Configure zoom controls
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Hand downloads triggered from the WebView to an app that can view
		// the file; if there is none, open the URL instead.
		webView.setDownloadListener(new DownloadListener() {
		    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		        // Passes the URL and MIME type to a viewing app; without one, IntentUtils.openUrl
		        // is given the URL instead.
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setDataAndType(Uri.parse(url), mimetype);
		        try {
		            startActivity(i);
		        } catch (android.content.ActivityNotFoundException e) {
		            IntentUtils.openUrl(webView.getContext(), url);
		        }
		    }
		});

		// Load webpage
		{
			String pageName = "";
			Intent launchIntent = getIntent();
			if(launchIntent != null) {
				// getStringExtra gives null when the extra is absent; the check below treats null
				// like empty.
				pageName = launchIntent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
			}
			if(pageName != null && !pageName.equals("")) {
				// Navigating directly to a different page within this website.
				final String url = "file:///android_asset/Website_1579232950_b2eaf93431" + pageName;
				webView.loadUrl(url);
			} else if(savedInstanceState != null) {
				// A page extra takes priority over saved state, so a navigation request replaces
				// the restored history.
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(this.getString(R.string.Website_1579232950_b2eaf93431_webview_content));
			}
		}

		// Loads the content ad here; onDelayedAdLoad repeats the same call.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Kept so the page client can expand and collapse the item; it stays null until the menu
		// exists.
		this.refreshItem = menu.findItem(R.id.refresh);

		// Catches up with a load that started before the menu existed.
		if(this.loading) {
			startRefreshAnimation();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// The renderer-loss handler leaves the field null, so a WebView is never destroyed
			// twice.
			webView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// Back steps through WebView history first; the activity handles it only when there is no
		// history or no WebView.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			if(webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if(item.getItemId() == R.id.refresh) {
			if(webView != null) {
				// Loading currentUrl rather than calling reload retries the real page even while
				// about:blank is showing after an error.
				if(currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView, stops cookie syncing and clears resumed, so error dialogs are
		// suppressed while paused.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		if(requestCode == LOCATION_PERMISSION_REQUEST_CODE && pendingGeoCallback != null && pendingGeoOrigin != null) {
			// An empty result array, as after an interrupted request, counts as denied; [GRANTED,
			// DENIED] also gives false.
			boolean granted = grantResults.length > 0;
			for(int result : grantResults) {
				if(result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			// Cleared so a later permission result cannot answer the same prompt twice.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Mirrors onPause in reverse and sets resumed last, after the WebView and cookie sync are
		// running again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if(webView != null) {
			// Saved history is what onCreate restores when no page extra is given.
			webView.saveState(outState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		// The layout must contain webView1 and contentAdLayout, which onCreate looks up.
		setContentView(R.layout.webview_main);
	}

}
