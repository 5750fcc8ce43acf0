/*
 * Hosts one WebView screen that loads a bundled asset page, a saved state or a configured start
 * URL, and sends link taps either into the WebView or out to other apps through intents. The
 * nested PageClient decides each navigation in handleUrlOverride and records the last handled URL
 * in lastUrl, so an about:blank navigation can replay it; it also records pageUrl on each page
 * start, and the refresh item and retry dialog reuse that value. ChromeClient answers page
 * geolocation prompts, holding the callback and origin in fields until onRequestPermissionsResult
 * delivers the runtime-permission outcome. Lifecycle methods forward pause and resume to the
 * WebView, toggle cookie syncing and keep the resumed flag that gates the retry dialog.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website797478 extends MivorioActivity {
	@Override protected void setContentView() { setContentView(R.layout.webview_main); }
	
	@Override protected String getActivityTypeForAnalytics() { return "Website"; }
	@Override protected String getActivityTitleForAnalytics() { return getString(R.string.Website797478_activity_title); }

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	/**
	 * Set in onCreate and set to null by onRenderProcessGone, so later uses check for null first.
	 */
	WebView webView;
	/**
	 * Last non-blank URL reported by onPageStarted; refresh reloads it, and showRetryDialog reacts
	 * only to failures of this URL.
	 */
	private String pageUrl;
	/**
	 * True between onPageStarted and onPageFinished; onCreateOptionsMenu reads it to show progress
	 * when the menu is built in the middle of a load.
	 */
	private boolean loading = false;
	/**
	 * Fixed by these initializers: with geolocation off, every page prompt is denied; with
	 * openExternally off, ordinary links stay in the WebView and sms links use
	 * launchExternalIntent.
	 */
	private boolean geolocationEnabled = false;
	private boolean openExternally = false;
	private boolean zoomEnabled = true;
	/**
	 * Both permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] LOCATION_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	MenuItem refreshMenuItem;
	/**
	 * -1 means not resolved yet; onCreate resolves it only while it is still -1.
	 */
	int themeId = -1;

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	private class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the page's estimate, so an estimate of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if(geolocationEnabled) {
				// An immediate allow needs both fine and coarse already granted; the last argument
				// false means WebView does not retain the decision.
				if(ContextCompat.checkSelfPermission(Website797478.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Website797478.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					// Kept in fields because the answer arrives later, from the rationale dialog
					// or the permission result.
					geolocationCallback = callback;
					geolocationOrigin = origin;

					// When the system says a rationale is due, a dialog comes first: OK requests
					// the permissions, while Cancel or dismissing denies the prompt.
					if(ActivityCompat.shouldShowRequestPermissionRationale(Website797478.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Website797478.this, Manifest.permission.ACCESS_COARSE_LOCATION)){
						String msg = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										// Returns without answering; onRequestPermissionsResult
										// invokes the stored callback.
										ActivityCompat.requestPermissions(Website797478.this, LOCATION_PERMISSIONS, 1);
										return;
									case DialogInterface.BUTTON_NEGATIVE:
										geolocationCallback.invoke(geolocationOrigin, false, false);
										break;
									default:
										break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geolocationCallback.invoke(geolocationOrigin, false, false);
							}
						};
						new AlertDialog.Builder(Website797478.this).setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
					} else {
						ActivityCompat.requestPermissions(Website797478.this, LOCATION_PERMISSIONS, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	private GeolocationPermissions.Callback geolocationCallback = null;
	private String geolocationOrigin = null;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a pending prompt is handled here; any other result goes to the
		// superclass.
		if(requestCode == 1 && geolocationCallback != null && geolocationOrigin != null) {
			boolean allowed = false;
			// Allowed only if the array is non-empty and every entry is granted; {GRANTED, DENIED}
			// gives false, and an empty array also gives false.
			if(grantResults.length > 0) {
				allowed = true;
				for(int result : grantResults) {
					if(result != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
						break;
					}
				}
			}

			geolocationCallback.invoke(geolocationOrigin, allowed, false);
			// Cleared so a later result with no pending prompt falls through to the superclass.
			geolocationCallback = null;
			geolocationOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	final class PageClient extends WebViewClient {
		/**
		 * Reacts only when the failing URL equals pageUrl, so failed subresources of other URLs
		 * are ignored. The error page is replaced with a blank page, and the dialog is shown only
		 * while the activity is resumed and not finishing.
		 */
		private void showRetryDialog(final WebView view, String url) {
			if(pageUrl != null && pageUrl.equals(url)) {
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(Website797478.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (pageUrl != null) {
								// Retry reloads pageUrl as it stands when tapped.
								view.loadUrl(pageUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}
		/**
		 * Last URL handled or launched; the about:blank branch of handleUrlOverride parses it to
		 * replay that navigation.
		 */
		private String lastUrl = "";
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Both overloads funnel into handleUrlOverride, so routing rules live in one place.
			return handleUrlOverride(view, request.getUrl());
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed (true) and nothing loads.
			if (url != null && !url.equals("")) {
				return handleUrlOverride(view, Uri.parse(url));
			}
			lastUrl = url;
			return true;
		}

		/**
		 * Returns true if an activity started; on any exception it toasts errorMsg unless that is
		 * 0. Callers return true regardless.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMsg) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch(Exception e) {
				if(errorMsg != 0) {
					Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Failure to build or start the intent shows the generic no-app toast and returns false.
		 */
		private boolean launchExternalIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();


			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
			} catch(Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}

			return true;
		}

		private boolean handleUrlOverride(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if(UriUtils.isAppLink(uri)) {
				if(!IntentUtils.openAppLink(Website797478.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			if("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in rather than placing a
				// call.
				launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			// With openExternally on, sms links skip this and reach the external branch below.
			if(!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}
			if("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			if("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			if("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			if("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			// URLs that UriUtils says belong in the WebView still load there (false); others are
			// converted and opened in another app. Any exception while converting or opening lands
			// in the empty catch and falls to the toast logic below.
			if(openExternally) {
				Uri safeUri = null;
				try {
					if(UriUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}

					safeUri = IntentFactory.toExternalUri(uri);
					url = safeUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), url);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastUrl = url;
					return true;
				} catch (Exception e) {
					//Ignore
				}

				// Reached only after an exception; every path shows a toast and returns true, and
				// lastUrl takes the converted URL when one was produced.
				if(UriUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				} else {
					if(safeUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(safeUri)), Toast.LENGTH_SHORT).show();
						lastUrl = url;
						return true;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					}
				}
				lastUrl = uri.toString();
				return true;
			} else if("file:///android_asset/webkit/".equals(url)) {
				//Ignore
			} else if("about:blank".equalsIgnoreCase(url)) {
				// about:blank replays lastUrl: if its scheme is one of the listed custom schemes
				// the intent is launched again, otherwise lastUrl is loaded in the WebView.
				uri = Uri.parse(lastUrl); // Restore Uri.
				if(uri != null) {
					scheme = uri.getScheme();
					boolean isCustomScheme = "mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme)
							|| "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme)
							|| "sms".equals(scheme) || "smsto".equals(scheme);
					if(isCustomScheme) {
						handleUrlOverride(view, uri);
						return true;
					}
				}
				view.loadUrl(lastUrl);
				return true;
			} else {
				// Any other URL is recorded and loaded by the WebView.
				lastUrl = uri.toString();
				return false;
			}
			return false;
		}
		
		@Override
		public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			// The blank page left by showRetryDialog is not recorded, so refresh and retry target
			// the real page.
			if (!url.equals("about:blank")) {
				pageUrl = url;
			}
			
			loading = true;
			// The expanded refresh action view serves as the progress indicator until
			// onPageFinished collapses it.
			updateRefreshItem();
		}
		
		@Override
		public final void onPageFinished(final WebView view, final String url) {
			loading = false;
			
			if (refreshMenuItem != null) {
				MenuItemCompat.collapseActionView(refreshMenuItem);
			}

			// Flushes cookies; once the blank page finishes, the whole back list is cleared so
			// Back cannot step onto it or the pages before it.
			CookieSyncManager.getInstance().sync();
			if(url.equals("about:blank")) {
				view.clearHistory();
			}
		}
		
		@Override
		public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
			// Legacy overload; both overloads pass the failing URL to showRetryDialog, whose
			// pageUrl check filters it.
			showRetryDialog(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public final void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
			// This overload also fires for subresources, which the pageUrl comparison ignores.
			final String url = request.getUrl().toString();
			showRetryDialog(view, url);
		}

		@Override
		public final boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
			// Destroys and drops the activity's WebView; returning true tells the system the crash
			// was handled so the app process is not killed.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}

			return true;
		}

		@Override
		public final void onLoadResource(final WebView view, final String url) {
		}
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it; if lookup or the call
	 * fails, nothing happens.
	 */
	private void invokeNoArgWebViewMethod(final String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				// Ignore
			} catch (IllegalAccessException e) {
				// Ignore
			} catch (InvocationTargetException e) {
				// Ignore
			}
		}
	}
	
	/**
	 * True between onResume and onPause; showRetryDialog shows its dialog only while it is true.
	 */
	private boolean resumed;
	private int pendingIndex = -1;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Website797478_activity_title);
		// Must run before the getInstance calls in onPageFinished, onPause and onResume.
		CookieSyncManager.createInstance(this);
		
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database files go under the app's own data directory, built from its package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookie settings need API 21 or newer.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// zoomEnabled drives built-in zoom, zoom support, overview mode and wide viewport
		// together; on-screen zoom buttons stay hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads go to any app that can view the URL with its MIME type; if none exists, the
		// URL is opened through IntentUtils instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch(ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String initialPage = "";
		Intent intent = getIntent();
			if (intent != null) {
				initialPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
			}
			if(initialPage != null && !initialPage.equals("")) {
				String initialPageUrl = "file:///android_asset/Website797478" + initialPage;
				webView.loadUrl(initialPageUrl);
		} else if(savedInstanceState != null) { 
			webView.restoreState(savedInstanceState);
		} else { 
			webView.loadUrl(getString(R.string.Website797478_webview_content));
		}

			// onDelayedAdLoad repeats this same load into the same layout.
			LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
			AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.CONTENT);

	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		
		// If a page started loading before the menu existed, the item is expanded now to show
		// progress.
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (loading) {
			updateRefreshItem();
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch(keyCode) {
			// Back steps through WebView history first; with no history the case falls through to
			// default and the superclass.
			case KeyEvent.KEYCODE_BACK: {
			    if(webView != null && webView.canGoBack()) {
			        webView.goBack();
			        return true;
			    }
			}
			default: {
				return super.onKeyDown(keyCode, event);
			}
		}
	}
	
	protected final void updateRefreshItem() {
		if(refreshMenuItem != null) {
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
			switch (item.getItemId()) {
				case R.id.refresh:
					// Reloads pageUrl when known, otherwise the current page; the item counts as
					// handled even without a WebView.
					if (webView != null) {
						if (pageUrl != null) {
								webView.loadUrl(pageUrl);
						} else {
								webView.reload();
						}
					}
					
					return true;
			}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if(webView != null) {
			// Saved so onCreate can restore it when no page extra is supplied.
			webView.saveState(outState);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Also stops cookie syncing and clears resumed, which suppresses retry dialogs while
		// paused.
		invokeNoArgWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
			invokeNoArgWebViewMethod("onResume");
			// Restarts cookie syncing and sets resumed, re-enabling retry dialogs.
			CookieSyncManager.getInstance().startSync();
			resumed = true;
	}
				
	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a WebView already destroyed by onRenderProcessGone.
		if (webView != null) {
			webView.destroy();
		}
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.CONTENT);
	}

}
