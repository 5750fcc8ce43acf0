/*
 * An Android activity that shows a page in a WebView and decides, link by link, whether the
 * WebView loads it or another app handles it. onCreate sets up the WebView's settings, cookies and
 * downloads, then picks the start page from an intent extra, from saved state or from a string
 * resource. WebViewClientImpl sends each navigation through handleUrl, which turns special schemes
 * into intents and records the address it handled in lastUrl, so a later about:blank load can
 * replay it. The page start and finish callbacks keep currentUrl, pageLoading and the refresh menu
 * item in step. ChromeClientImpl answers geolocation prompts and parks the WebView callback in
 * pendingLocationCallback and pendingLocationOrigin until onRequestPermissionsResult settles it
 * with request code 1.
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

public class Website_1607208400_77662c169a extends MivorioActivity {

	/**
	 * Browser-chrome callbacks: database quota growth, and geolocation prompts tied to Android
	 * runtime location permissions.
	 */
	class ChromeClientImpl extends WebChromeClient {
		/**
		 * The quota and totalQuota arguments are ignored; for example, an estimated size of 5 MB
		 * is granted a 10 MB quota.
		 */
		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long quota,
				long estimatedDatabaseSize, long totalQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grant twice the estimated database size.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

		/**
		 * Passing retain=false means the WebView asks again on a later request instead of
		 * remembering the answer for the origin.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			// When geolocation is off, the else branch at the end denies the origin at once.
			if (Website_1607208400_77662c169a.this.geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(
						Website_1607208400_77662c169a.this,
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat
								.checkSelfPermission(
										Website_1607208400_77662c169a.this,
										Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					// The answer arrives later, from the dialog below or from
					// onRequestPermissionsResult, so the callback and origin are kept on the
					// activity; a newer prompt overwrites a pair that is still unsettled.
					Website_1607208400_77662c169a.this.pendingLocationCallback = callback;
					Website_1607208400_77662c169a.this.pendingLocationOrigin = origin;
					// The user hasn't granted certain permissions required for
					// location access so we need to request them.
					// Check to see whether we need to display a rationale for
					// granting permissions to the user first, else directly
					// request permissions.
					if (android.support.v4.app.ActivityCompat
							.shouldShowRequestPermissionRationale(
									Website_1607208400_77662c169a.this,
									Manifest.permission.ACCESS_FINE_LOCATION)
							|| android.support.v4.app.ActivityCompat
									.shouldShowRequestPermissionRationale(
											Website_1607208400_77662c169a.this,
											Manifest.permission.ACCESS_COARSE_LOCATION)) {
						final String message = Website_1607208400_77662c169a.this
								.getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Negative denies the origin right away; positive hands over to
								// the system request with code 1, which onRequestPermissionsResult
								// matches on; any other button value does nothing.
								switch (which) {
								case DialogInterface.BUTTON_NEGATIVE:
									Website_1607208400_77662c169a.this.pendingLocationCallback
											.invoke(Website_1607208400_77662c169a.this.pendingLocationOrigin,
													false, false);
									break;

								case DialogInterface.BUTTON_POSITIVE:
									android.support.v4.app.ActivityCompat
											.requestPermissions(
													Website_1607208400_77662c169a.this,
													Website_1607208400_77662c169a.locationPermissions,
													1);
									return;

								default:
									break;
								}
							}
						};

						// Dismissing the dialog with back or an outside tap counts as a denial, so
						// the WebView is not left waiting for an answer.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								Website_1607208400_77662c169a.this.pendingLocationCallback
										.invoke(Website_1607208400_77662c169a.this.pendingLocationOrigin,
												false, false);
							}

						};
						new AlertDialog.Builder(
								Website_1607208400_77662c169a.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, clickListener)
								.setNegativeButton(android.R.string.cancel, clickListener)
								.setOnCancelListener(cancelListener).create().show();
					} else {
						// No rationale is needed, so the system dialog is shown directly; its
						// result comes back through onRequestPermissionsResult under request code
						// 1.
						android.support.v4.app.ActivityCompat.requestPermissions(
								Website_1607208400_77662c169a.this,
								Website_1607208400_77662c169a.locationPermissions,
								1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}

	}

	/**
	 * Routes navigations, tracks loading state for the refresh indicator, and offers a retry when
	 * the main page fails.
	 */
	class WebViewClientImpl extends WebViewClient {

		/**
		 * Address most recently routed or launched; the about:blank branch of handleUrl replays
		 * it.
		 */
		String lastUrl = "";

		/**
		 * The blank load replaces the error page, and onPageStarted skips about:blank, so
		 * currentUrl still holds the failed page for the Retry button.
		 */
		private void showRetryDialog(final WebView view, String failingUrl) {
			// Don't show a retry dialog unless the failing URL is the last page
			// we wanted to load
			if (Website_1607208400_77662c169a.this.currentUrl != null
					&& Website_1607208400_77662c169a.this.currentUrl
							.equals(failingUrl)) {
				// Load about:blank to clear the error page.
				view.loadUrl("about:blank");
				// Only show retry dialog if the activity is currently resumed
				if (Website_1607208400_77662c169a.this.resumed
						&& !Website_1607208400_77662c169a.this.isFinishing()) {
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
							Website_1607208400_77662c169a.this);
					dialogBuilder.setTitle("No Internet connection");
					dialogBuilder
							.setMessage("Please check your connection and try again.");
					dialogBuilder.setPositiveButton("Retry",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									if (Website_1607208400_77662c169a.this.currentUrl != null) {
										// Try loading the page again
										view.loadUrl(Website_1607208400_77662c169a.this.currentUrl);
									}
								}
							});
					dialogBuilder
							.setNegativeButton("Cancel",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									});
					AlertDialog retryDialog = dialogBuilder.create();
					retryDialog.show();
				}
			}
		}

		/**
		 * lastUrl is set before launching so that a later about:blank can relaunch this intent.
		 * Returns true on launch; on any exception it shows the given message unless the id is 0
		 * and returns false.
		 */
		private boolean startIntentAction(String action, Uri data,
				int errorMessageId) {
			lastUrl = data.toString();
			try {
				Intent intent = new Intent(action, data);
				Website_1607208400_77662c169a.this.startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (errorMessageId != 0) {
					Toast.makeText(Website_1607208400_77662c169a.this.getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}
		
		/**
		 * Same pattern as startIntentAction, but IntentUtils.createIntent builds the intent from
		 * the scheme, and failures always show the generic no-app message.
		 */
		private boolean startIntentForUri(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				Toast.makeText(Website_1607208400_77662c169a.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		
		/**
		 * Follows the shouldOverrideUrlLoading contract: false lets the WebView load the URI
		 * itself, true means it was handled here. Checks run in a fixed order: app links, tel, sms
		 * or smsto (only when handleExternalUrls is off), mailto, geo, market and vnd.youtube,
		 * then either the external-link policy or the built-in fallbacks.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			// Get the scheme part of the URL if available
			String scheme = uri.getScheme();
			String urlString = uri.toString();
			// A failed app link still returns true, so the WebView never loads it; the user only
			// sees the toast.
			if (UriUtils.isAppLink(uri)) {
				boolean launchedUri = IntentUtils.openAppLink(Website_1607208400_77662c169a.this, uri);
				if (!launchedUri) {
					Toast.makeText(Website_1607208400_77662c169a.this.getApplicationContext(), Website_1607208400_77662c169a.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();				
				}
				lastUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme)) {
				// The tel URI is first rewritten by UriUtils.toDialUri, and ACTION_DIAL opens the
				// dialer with the number instead of placing a call.
				Uri data = IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432);
				startIntentAction(Intent.ACTION_DIAL, data, R.string.dialer_not_available);
				return true;
			}
			// With handleExternalUrls on, sms links skip this branch and go through the
			// external-link policy below.
			if (!Website_1607208400_77662c169a.this.handleExternalUrls && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				uri = IntentFactory.buildUri(uri, 5432);
				startIntentForUri(uri, scheme);
				return true;
			}
			if ("mailto".equals(scheme)) {
				Uri data = IntentFactory.buildUri(uri, 5418);
				startIntentAction(Intent.ACTION_VIEW, data, R.string.no_email_clients_configured);
				return true;
			}
			if ("geo".equals(scheme)) {
				Uri data = IntentFactory.buildUri(uri, 5418);
				startIntentAction(Intent.ACTION_VIEW, data, R.string.no_app_found_to_open_map_location);
				return true;
			}
			if ("market".equals(scheme)) {
				Uri data = IntentFactory.buildUri(uri, 5432);
				startIntentAction(Intent.ACTION_VIEW, data, R.string.no_app_found_to_open_market_link);
				return true;
			}
			if ("vnd.youtube".equals(scheme)) {
				Uri data = IntentFactory.buildUri(uri, 5383);
				startIntentAction(Intent.ACTION_VIEW, data, R.string.no_app_found_to_open_url);
				return true;
			}
			// URIs accepted by UriUtils.shouldLoadInWebView stay in the WebView; the rest are
			// converted by IntentFactory.toExternalUri and handed to IntentUtils.openUrl.
			if (Website_1607208400_77662c169a.this.handleExternalUrls) {
				Uri externalUri = null;
				String externalUrl = null;
				boolean launchedUri = false;
				try {
					if (UriUtils.shouldLoadInWebView(uri)) {
						lastUrl = urlString;
						return false;
					}
					// Open the link outside of the WebView
					externalUri = IntentFactory.toExternalUri(uri);
					externalUrl = externalUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException ex) {
						// This failure gets its own toast, and launchedUri still becomes true, so
						// the fallback messages below are skipped.
						Toast
								.makeText(
										getApplicationContext(),
										R.string.no_app_found_to_open_url,
										Toast.LENGTH_SHORT).show();
					}
					launchedUri = true;
				} catch (Exception ex) {
					// Handled below by showing an error message
				}
				// Message precedence: a URI meant for the WebView, then the built external URI, then
				// the raw URI. lastUrl records whichever was used.
				if (launchedUri) {
					lastUrl = externalUrl;
				} else if (UriUtils.shouldLoadInWebView(uri)) {
					Toast
							.makeText(
									getApplicationContext(),
									getString(R.string.failed_to_open_url,
											UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
									Toast.LENGTH_SHORT).show();
					lastUrl = urlString;
				} else if (externalUri != null) {
					// externalUri is set but launchedUri is false here when openUrl threw
					// something other than ActivityNotFoundException.
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils
									.toDisplayString(externalUri)), Toast.LENGTH_SHORT)
							.show();
					lastUrl = externalUrl;
				} else {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils
									.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					lastUrl = urlString;
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(urlString)) {
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(urlString)) {
				// Instead of showing a blank page, retry the last URL that was
				// clicked so that the user sees the page again
				Uri lastUri = Uri.parse(lastUrl);
				boolean handleLastUri = false;
				if (lastUri != null) {
					String lastUriScheme = lastUri.getScheme();
					if ("mivorio".equals(lastUriScheme) ||
						"tel".equals(lastUriScheme) ||
						"mailto".equals(lastUriScheme) ||
						"geo".equals(lastUriScheme) ||
						"market".equals(lastUriScheme) ||
						"vnd.youtube".equals(lastUriScheme) ||
						"sms".equals(lastUriScheme) ||
						"smsto".equals(lastUriScheme)) {
						handleLastUri = true;
					}
				}
				if (handleLastUri) {
					handleUrl(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			} else {
				// Any other URI loads in the WebView and becomes the address to replay.
				lastUrl = urlString;
				return false;
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Clears the loading flag and collapses the refresh action view that onPageStarted
			// expanded; sync then writes the session's cookies to storage.
			Website_1607208400_77662c169a.this.pageLoading = false;
			if (Website_1607208400_77662c169a.this.refreshItem != null) {
				MenuItemCompat.collapseActionView(Website_1607208400_77662c169a.this.refreshItem);
			}

			CookieSyncManager.getInstance().sync();

			// After clearHistory there is nothing for canGoBack to find, so onKeyDown lets the
			// back key leave the activity.
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so currentUrl keeps the real page, which both the retry
			// dialog and the refresh item reload.
			if (!url.equals("about:blank"))
				Website_1607208400_77662c169a.this.currentUrl = url;
			Website_1607208400_77662c169a.this.pageLoading = true;
			startRefreshIndicator();
		}

		/**
		 * Older form of the callback; showRetryDialog ignores failures for any URL other than
		 * currentUrl.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			showRetryDialog(view, failingUrl);
		}

		/**
		 * This form also reports failed subresources; they are filtered out because their URL
		 * differs from currentUrl.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			showRetryDialog(view, request.getUrl().toString());
		}

		/**
		 * Returning true tells the system the app dealt with the dead renderer, so the app process
		 * is not killed. webView becomes null, and the activity methods below check for null
		 * before using it.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view,
				RenderProcessGoneDetail detail) {
			if (Website_1607208400_77662c169a.this.webView != null) {
				Website_1607208400_77662c169a.this.webView.destroy();
				Website_1607208400_77662c169a.this.webView = null;
			}
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view,
				WebResourceRequest request) {
			// The request's Uri is used directly, without the null or empty check of the String
			// overload.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is treated as handled, so the WebView does not load it.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			return handleUrl(view, Uri.parse(url));
		}
	}

	/**
	 * Requested together; onRequestPermissionsResult counts the request as successful only when
	 * every entry is granted.
	 */
	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };
	// Helps to find out whether the parent activity exists.
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	/**
	 * Last page started other than about:blank; used by Retry and by the refresh item.
	 */
	private String currentUrl;
	/**
	 * Controls both the WebView geolocation setting in onCreate and the answer given to prompts.
	 */
	private boolean geolocationEnabled;
	private GeolocationPermissions.Callback pendingLocationCallback;
	private String pendingLocationOrigin;
	private boolean pageLoading;
	/**
	 * True between onResume and onPause; the retry dialog is only shown while it is set.
	 */
	private boolean resumed;
	/**
	 * Picks the external-link policy in handleUrl and disables the separate sms branch.
	 */
	private boolean handleExternalUrls;
	/**
	 * Drives the five zoom and viewport settings applied in onCreate.
	 */
	private boolean zoomEnabled = true;
	private int unusedCode = -1;
	/**
	 * Set in onCreateOptionsMenu; it is null until the menu exists, which is why every use checks
	 * for null.
	 */
	MenuItem refreshItem;
	int savedIndex = -1;
	WebView webView;

	/**
	 * Calls a public no-argument WebView method by name through reflection, so a method missing on
	 * the running platform is skipped instead of failing; reflection errors are ignored, and
	 * nothing happens when webView is null.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (this.webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(this.webView);
			} catch (NoSuchMethodException ex) {
				// Ignore if the method can't be invoked
			} catch (IllegalAccessException ex) {
				
			} catch (InvocationTargetException ex) {
				
			}
		}
	}

	/**
	 * Expanding the refresh action view works as the loading indicator. Before the menu exists
	 * this does nothing, and onCreateOptionsMenu catches up by checking pageLoading.
	 */
	protected final void startRefreshIndicator() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1607208400_77662c169a_activity_title);
	}

	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	protected boolean isDetailActivity() {
		return false;
	}

	/**
	 * Delegates to the ParentChecker shared by all instances, passing the key "material".
	 */
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	protected boolean isToolbarEnabled() {
		return true;
	}

	public String[] getParentClassNamesArray() {
		return(getResources().getStringArray(R.array.activity_000_classes));
	}


	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1607208400_77662c169a_activity_title);
		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onResume and
		// onPause.
		CookieSyncManager.createInstance(this);

		this.webView = findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new ChromeClientImpl());
		if (this.geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}
		// Both clients are set before any page is loaded below, so the first navigation already
		// goes through handleUrl.
		this.webView.setWebViewClient(new WebViewClientImpl());
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		// The database path is built under the app's own data directory from its package name.
		this.webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Lollipop and newer: mixed content is allowed in compatibility mode, and third-party
		// cookies are accepted for this WebView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		this.webView
				.setDownloadListener(new DownloadListener() {
					// Downloads are offered to an app that handles the URL with its MIME type; if
					// there is none, IntentUtils.openUrl is used with the plain URL.
					public void onDownloadStart(String url, String userAgent,
							String contentDisposition, String mimetype,
							long contentLength) {
						Intent myIntent = new Intent(Intent.ACTION_VIEW);
						myIntent.setDataAndType(Uri.parse(url), mimetype);
						try {
							Website_1607208400_77662c169a.this
									.startActivity(myIntent);
						} catch (ActivityNotFoundException e) {
							IntentUtils.openUrl(Website_1607208400_77662c169a.this.webView
									.getContext(), url);
						}
					}
				});
		String pageName = "";
		Intent intent = getIntent();
		if (intent != null) {
			pageName = intent
					.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}

		// A non-empty NAVIGATION_PAGE extra wins over saved state, so a recreated activity reloads
		// the asset page. Without it, saved state is restored or the configured start URL is
		// loaded.
		if (pageName == null || pageName.equals("")) {
			if (savedInstanceState != null) {
				this.webView.restoreState(savedInstanceState);
			} else {
				String pageUri = getString(R.string.Website_1607208400_77662c169a_webview_content);
				this.webView.loadUrl(pageUri);
			}
		} else {
			// The extra is appended as is; for example "/index.html" loads that file inside the
			// Website_1607208400_77662c169a asset folder.
			String pageUri = "file:///android_asset/Website_1607208400_77662c169a"
					+ pageName;
			this.webView.loadUrl(pageUri);
		}
		
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// If a page began loading before the menu existed, the indicator is started now.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.pageLoading) {
			startRefreshIndicator();
		}
		return super.onCreateOptionsMenu(menu);
	}

	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps back through WebView history first and only then
		// leaves the activity.
		if (((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && (this.webView.canGoBack()))) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Refresh uses loadUrl(currentUrl) rather than reload, so after an error the WebView, which is
	 * showing about:blank, asks for the failed page again; reload is used only before any page has
	 * started.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (this.webView != null) {
				if (this.currentUrl != null) {
					this.webView.loadUrl(this.currentUrl);
				} else {
					this.webView.reload();
				}
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Pauses the WebView, stops cookie syncing and clears resumed so that no retry dialog appears
	 * while the activity is paused.
	 */
	public void onPause() {
		super.onPause();

		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		this.resumed = false;
	}

	/**
	 * Settles a pending geolocation prompt: for example, grantResults {GRANTED, DENIED} gives
	 * false, and an empty array from a cancelled request also gives false but still completes.
	 * Other request codes, or no pending callback, go to super.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		boolean requestComplete = false;
		boolean success = false;
		if (requestCode == 1) {
			if ((pendingLocationCallback != null)
					&& (pendingLocationOrigin != null)) {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0) {
					success = true;
					// We'll consider that the permissions request has been
					// successful if all requested permissions have been
					// granted.
					for (int grantResult : grantResults) {
						if (grantResult != PackageManager.PERMISSION_GRANTED) {
							success = false;
							break;
						}
					}
				}
				requestComplete = true;
			}
		}
		if (requestComplete) {
			pendingLocationCallback.invoke(pendingLocationOrigin, success, false);
			// Clearing the pair means a later stray result with code 1 is passed to super instead
			// of invoking a used callback.
			pendingLocationCallback = null;
			pendingLocationOrigin = null;
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Resumes the WebView and cookie syncing, and sets resumed so the retry dialog may show again.
	 */
	public void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Feeds the restoreState call in onCreate, which is used only when no NAVIGATION_PAGE
		// extra is present.
		if (this.webView != null)
			this.webView.saveState(outState);
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	/**
	 * This layout must contain webView1 and contentAdLayout, which onCreate looks up by id.
	 */
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
}
