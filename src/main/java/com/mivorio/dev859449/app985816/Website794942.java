/*
 * Hosts a WebView that shows bundled or configured web content and decides, link by link, whether
 * the page loads inside the view or is handed to another app. PageWebViewClient routes each
 * navigation by URI scheme, tracks the page being shown and reacts to load errors. ChromeClient
 * turns page geolocation prompts into runtime permission requests. The two share the activity's
 * fields, such as currentUrl, lastUrl, pageLoading, resumed and the pending geolocation callback
 * and origin. A pending geolocation request is saved first and then answered in
 * onRequestPermissionsResult under request code 1.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Website794942 extends MivorioActivity {
	/**
	 * Both location permissions are requested together under code 1, and
	 * onRequestPermissionsResult counts the request as granted only if every result comes back
	 * granted.
	 */
	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };
	
	final class ChromeClient extends WebChromeClient {
		private ChromeClient() {
		}

		/**
		 * The new quota is twice the page's estimate, so an estimate of 1,000,000 bytes yields a
		 * quota of 2,000,000 bytes.
		 */
		@Override
		public void onExceededDatabaseQuota(String url, String databaseId, long currentQuota, long estimatedSize,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Double the estimated database size whenever the quota is exceeded
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Each callback.invoke passes false as its third argument, so the WebView does not
			// retain the decision and the next request from the same origin reaches this method
			// again.
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Website794942.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Website794942.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// We have permission. Grant location access to web pages
					callback.invoke(origin, true, false);
				} else {
					// We don't have permission. First save this request, so we
					// can service it if the permission is granted
					pendingGeoCallback = callback;
					// Only one pending request is kept, so a later prompt replaces these fields
					// before an earlier one is answered.
					pendingGeoOrigin = origin;
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website794942.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Website794942.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						// Provide an additional rationale to the user. This would happen if the user denied the
						// request previously, but didn't choose the 'Don't ask again' option. Display an
						// alert dialog explaining why we need the permission, and only show the system
						// dialog if the user OKs it.
						String message = getString(R.string.location_permission_request);
						// One listener serves both buttons, and the which argument tells them
						// apart.
						DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									// The result of this request arrives in
									// onRequestPermissionsResult, which answers the saved
									// callback.
									case DialogInterface.BUTTON_POSITIVE:
										// Allow button pressed
										ActivityCompat.requestPermissions(Website794942.this, locationPermissions, 1);
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										// Deny button pressed
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};
						// The cancel listener covers dismissals, such as back or an outside tap,
						// that press neither button, so the page still gets an answer.
						new AlertDialog.Builder(Website794942.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener)
								.setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialogInterface) {
										// Dialog canceled. Deny access to location
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									}
								}).create().show();
					} else {
						// Request the permission. The complete flow will be handled by the onRequestPermissionsResult callback.
						ActivityCompat.requestPermissions(Website794942.this, locationPermissions, 1);
					}
				}
			} else {
				// Location access is disabled. Deny all requests
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * For each navigation, handleUrl returns true when the app consumed the link and false when
	 * the WebView should load it. lastUrl records the most recent link so that a later about:blank
	 * navigation can repeat it.
	 */
	final class PageWebViewClient extends WebViewClient {
		String lastUrl = "";

		private PageWebViewClient() {
		}

		/**
		 * Only acts when the failing URL equals currentUrl, so failures reported for other URLs,
		 * such as subresources from the request-based overload, leave the page in place.
		 */
		private void handleLoadError(final WebView view, String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				// Replace the failed page with a blank one
				view.loadUrl("about:blank");
				// resumed is set in onResume and cleared in onPause, and the isFinishing check
				// stops a dialog from opening on an activity that is closing.
				if (resumed && !isFinishing()) {
					// Only display the error if the activity is still visible
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Website794942.this);
					alertBuilder.setTitle("No Internet connection");
					alertBuilder.setMessage("Please check your connection and try again.");
					// Retry works because onPageStarted ignores about:blank, so currentUrl still
					// points at the page that failed.
					alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// try to reload the page
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					alertBuilder.create().show();
				}
			}
		}

		/**
		 * lastUrl is recorded before the attempt, so a link that fails to open is still
		 * remembered. Any exception shows a toast and returns false.
		 */
		private boolean openWithIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * The checks run in a fixed order and the first match wins: app link, tel, sms, mailto,
		 * geo, market and one more scheme, then the externalHandling branch, then the asset and
		 * about:blank special cases. A true result means the WebView will not load the link.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String uriString = uri.toString();

			boolean bAppLink = UriUtils.isAppLink(uri);
			if (bAppLink) {
				if (!IntentUtils.openAppLink(Website794942.this, uri)) {
					// No handler was found
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			boolean bTelLink = "tel".equals(scheme);
			if (bTelLink) {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			boolean bMsgLink = "sms".equals(scheme) || "smsto".equals(scheme);
			// While externalHandling is true, sms and smsto links skip this branch and reach the
			// externalHandling branch instead.
			if (bMsgLink && !externalHandling) {
				openWithIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}

			boolean bMailLink = "mailto".equals(scheme);
			if (bMailLink) {
				// As with the tel, geo and market branches, the result of launchIntent is not
				// checked, so the link counts as consumed even when no app opens it.
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			boolean bGeoLink = "geo".equals(scheme);
			if (bGeoLink) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			boolean bMarketLink = "market".equals(scheme);
			if (bMarketLink) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			boolean bYouTubeLink = "vnd.youtube".equals(scheme);
			if (bYouTubeLink){
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// When set, a link that UriUtils judges to belong in the WebView loads there, and any
			// other link is converted and opened outside the app.
			if (externalHandling) {
				Uri externalUri = null;
				String externalUrl = null;
				try {
					if (UriUtils.shouldLoadInWebView(uri)) {
						// Load this link in the WebView
						lastUrl = uriString;
						return false;
					}
					// externalUri is assigned before the open attempt, so the catch block can name
					// the converted address if a later step fails.
					externalUri = IntentFactory.toExternalUri(uri);
					externalUrl = externalUri.toString();

					try {
						IntentUtils.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException notfoundException) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = externalUrl;
					return true;
				} catch (Exception e) {
					// Report the link that could not be opened
					if (UriUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
								Toast.LENGTH_SHORT).show();
						lastUrl = uriString;
						return true;
					} else if (externalUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
						lastUrl = externalUrl;
						return true;
					}
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					lastUrl = uriString;
					return true;
				}
			}

			// This asset address loads normally and leaves lastUrl unchanged.
			if ("file:///android_asset/webkit/".equals(uriString)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(uriString)) {
				// If the last link uses a scheme handled here, handle it again.
				// Otherwise reload it in the WebView
				Uri lastUri = Uri.parse(lastUrl);
				// If lastUrl is a tel link, for example, handleUrl runs again and reopens the
				// dialer. If it is an ordinary http address, the WebView reloads it.
				boolean bHandledScheme = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					bHandledScheme = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
							|| "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
							|| "sms".equals(lastScheme) || "smsto".equals(lastScheme);
				}
				if (bHandledScheme) {
					handleUrl(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			}

			// Load URL with WebView
			lastUrl = uriString;
			return false;
		}

		/**
		 * errorMessage 0 suppresses the toast. Like openWithIntent, it records lastUrl before
		 * trying.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMessage) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				// No activity can handle the intent
				if (errorMessage != 0) {
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		@Override
		public void onLoadResource(final WebView view, final String url) {
		}

		/**
		 * Collapses the action view that updateRefreshIcon expanded. After about:blank finishes,
		 * the history is cleared, so onKeyDown finds nothing to go back to inside the WebView.
		 */
		@Override
		public void onPageFinished(final WebView view, final String url) {
			pageLoading = false;
			MenuItem menuItem = refreshItem;
			if (menuItem != null) {
				MenuItemCompat.collapseActionView(menuItem);
			}

			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		/**
		 * about:blank is excluded so that currentUrl keeps pointing at the real page, which Retry
		 * and the refresh item reload.
		 */
		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			updateRefreshIcon();
		}

		/**
		 * Both overloads funnel into handleLoadError, which filters errors by URL.
		 */
		@Override
		public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
			handleLoadError(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			handleLoadError(view, request.getUrl().toString());
		}

		/**
		 * Returning true reports the crash as handled. After this, webView is null, and the
		 * lifecycle, back-key and menu handlers check for that.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Destroy the WebView once its render process is gone, as
			// we can no longer use it
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * A null or empty URL is recorded in lastUrl and marked as consumed, so the WebView does
		 * not load it.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			if (url != null && !url.equals("")) {
				return handleUrl(view, Uri.parse(url));
			} else {
				lastUrl = url;
				return true;
			}
		}
	}

	/**
	 * A single static checker is shared by every instance of this activity.
	 */
	private static ParentChecker parentChecker = new ParentChecker();
	int pendingIndex = -1;
	private int savedIndex = -1;
	private boolean externalHandling = false;

	/**
	 * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it because the
	 * menu may be built after a load has already started.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = true;
	private boolean zoomEnabled = true;
	/**
	 * Becomes null after the render process is gone, which is why later handlers test it before
	 * use.
	 */
	WebView webView;
	MenuItem refreshItem;
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	private String currentUrl;
	private boolean resumed;

	// Calls a no-argument WebView method by name, ignoring failures
	private void callWebViewMethod(final String methodName) {
		// The method is looked up by name through reflection, so a missing method, an access
		// failure or an exception thrown inside the call is ignored. onPause and onResume use it
		// to pause and resume the WebView along with the activity.
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Does nothing before the menu exists, and onCreateOptionsMenu catches up for a load that
	 * started earlier.
	 */
	protected final void updateRefreshIcon() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website794942_activity_title);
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
	public void onCreate(Bundle savedInstanceState) {
		// CookieSyncManager.createInstance must run before the getInstance calls in
		// onPageFinished, onPause and onResume, because getInstance throws until an instance
		// exists.
		super.onCreate(savedInstanceState);
		super.setToolbarTitle(R.string.Website794942_activity_title);
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// zoomEnabled drives four settings together. The on-screen zoom controls stay hidden, so
		// zooming is by gesture only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// The download is first offered to any app that views the URL with its MIME type. If none
		// exists, it falls back to IntentUtils.openUrl.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		// The start page is chosen in this order: the navigation extra, then the saved state, then
		// the content string resource.
		String startFile = "";
		Intent intent = getIntent();
		if (intent != null) {
			startFile = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}

		if (startFile != null && !startFile.equals("")) {
			webView.loadUrl("file:///android_asset/Website794942" + startFile);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			String contentUrl = getString(R.string.Website794942_webview_content);
			webView.loadUrl(contentUrl);
		}
		// onDelayedAdLoad repeats this same load into the same layout.
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// If a load started before the menu existed, onPageStarted's call to updateRefreshIcon did
		// nothing, so the icon is expanded here instead.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.pageLoading) {
			updateRefreshIcon();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.CONTENT);
	}

	/**
	 * webView may already be null and destroyed after the render process was lost.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back first walks the WebView's history, and only when that history is empty does the key
		// reach the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
			// Back button was pressed. Go back
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// After an error the WebView shows about:blank, so reload() would only reload the
			// blank page. Loading currentUrl retries the real page instead.
			case R.id.refresh:
				if (webView != null) {
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// Cleared so that handleLoadError shows no dialog while the activity is hidden.
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1 matches both request sites in ChromeClient. Results that arrive when no callback
		// is pending go to the superclass.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			// Check if our permissions request was granted
			boolean granted = true;
			// An empty result array, which the system reports when a request is interrupted, is
			// treated as denied.
			if (grantResults.length > 0) {
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			} else {
				// No results. Treat as denied
				granted = false;
			}

			// Service the pending request
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			// The fields are cleared so that a repeated result cannot answer the same callback
			// twice.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			// Not one of our requests. Pass to superclass
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	/**
	 * Saves the WebView's back and forward list, which onCreate restores only when no navigation
	 * extra is given.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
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

	/**
	 * The layout must contain the webView1 and contentAdLayout views that onCreate looks up.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
}
