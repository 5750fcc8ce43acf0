/*
 * Hosts one WebView screen that loads one of three things: a bundled asset page named by a launch
 * intent extra, a saved WebView state, or a default URL from resources. Two inner clients drive
 * it. The chrome client answers storage quota and geolocation prompts, and holds a pending
 * geolocation callback in activity fields until onRequestPermissionsResult or the rationale dialog
 * answers it. The view client tracks currentUrl and a loading flag for the refresh menu item, and
 * routes each clicked link either to another app through an intent or back into the WebView.
 * Lifecycle methods forward pause and resume to the WebView, toggle cookie syncing and the resumed
 * flag that gates the retry dialog, and save the WebView state.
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

public class Custompage912709 extends MivorioActivity
{
	/**
	 * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
	 * the location request apart from any other.
	 */
	private static final int REQUEST_LOCATION = 1;
	/**
	 * Both location permissions are requested together, and the grant loop in
	 * onRequestPermissionsResult denies geolocation if either is refused.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * -1 means unresolved; onCreate resolves it through ThemeResolver only while it still holds
	 * -1.
	 */
	int themeId = -1;
	
	private int pendingId = -1;
	/**
	 * When true, sms links and ordinary web links take the external-link branch of
	 * handleUrlOverride instead of staying in the WebView; it is private and never assigned here,
	 * so it stays false.
	 */
	private boolean externalLinks = false;
	WebView webView;
	/**
	 * Last non-blank URL a page started loading; refresh and Retry reload it, and showRetryDialog
	 * ignores errors for any other URL.
	 */
	private String currentUrl;
	MenuItem refreshMenuItem;
	/**
	 * True between onPageStarted and onPageFinished, so onCreateOptionsMenu can restart the
	 * refresh animation if the menu is built mid-load.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = true;
	private boolean zoomEnabled = true;
	/**
	 * Pending geolocation answer, kept while the rationale or system permission dialog is showing;
	 * a second prompt before the first is answered overwrites both fields, so only the latest
	 * origin is answered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	/**
	 * Answers page requests for extra storage and for geolocation, bridging the geolocation prompt
	 * to the runtime permission flow.
	 */
	final class AppChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, e.g. an estimate of 5 MB yields a 10 MB quota,
			// leaving room for growth beyond the current request.
			quotaUpdater.updateQuota(estimatedSize * 2);
	    }

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Passing false as the last argument means the denial is not remembered, so the page
			// is asked again on its next request.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			int fineGranted = ContextCompat.checkSelfPermission(Custompage912709.this, Manifest.permission.ACCESS_FINE_LOCATION);
			int coarseGranted = ContextCompat.checkSelfPermission(Custompage912709.this, Manifest.permission.ACCESS_COARSE_LOCATION);
			// Both permissions must already be granted; having only coarse location still goes
			// through the request path.
			if (fineGranted == PackageManager.PERMISSION_GRANTED && coarseGranted == PackageManager.PERMISSION_GRANTED) {
				// we already have permission to access location
				callback.invoke(origin, true, false);
			} else {
				geoCallback = callback;
				geoOrigin = origin;

				// show a rationale if the user has previously denied a request
				if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage912709.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
						ActivityCompat.shouldShowRequestPermissionRationale(Custompage912709.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

					String rationale = getString(R.string.location_permission_request);
					DialogInterface.OnClickListener clickHandler = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The positive button does not answer the page; the answer comes later
							// from onRequestPermissionsResult once the system dialog closes.
							switch (which) {
							case DialogInterface.BUTTON_NEGATIVE:
								geoCallback.invoke(geoOrigin, false, false);
								break;
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Custompage912709.this, locationPermissions, REQUEST_LOCATION);
								break;
							}
						}
					};

					// Dismissing the dialog without pressing a button counts as a denial, so the
					// page's prompt is never left unanswered.
					DialogInterface.OnCancelListener cancelHandler = new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							geoCallback.invoke(geoOrigin, false, false);
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage912709.this);
					builder.setMessage(rationale);
					builder.setPositiveButton(android.R.string.ok, clickHandler);
					builder.setNegativeButton(android.R.string.cancel, clickHandler);
					builder.setOnCancelListener(cancelHandler);
					builder.create().show();
				} else {
					// request the permission
					ActivityCompat.requestPermissions(Custompage912709.this, locationPermissions, REQUEST_LOCATION);
				}
			}
		}
}

	
	/**
	 * Tracks page load state for the refresh indicator and decides, for each navigation, whether
	 * the WebView loads it or another app receives it.
	 */
	final class AppWebViewClient extends WebViewClient
	{
		/**
		 * Last URL this client handled or let through; the about:blank branch of handleUrlOverride
		 * uses it to replay the navigation that led to the blank page.
		 */
		String lastUrl = "";
		
		@Override
		public void onLoadResource(WebView webView, String url) {
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			loading = false;
			if (refreshMenuItem != null) {
				// Collapsing the action view stops the indicator that onPageStarted expanded.
				MenuItemCompat.collapseActionView(refreshMenuItem);
			}
			
			// Flushes cookies set during the load to persistent storage.
			CookieSyncManager.getInstance().sync();
			
			// about:blank is what showRetryDialog loads over a failed page; clearing history here
			// keeps back navigation from landing on the blank or failed page.
			if (url.equals("about:blank")) {
				webView.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The blank page is skipped so currentUrl keeps the page that failed, which Retry and
			// refresh then reload.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			
			loading = true;
			startRefreshAnimation();
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
			// Legacy error callback; showRetryDialog acts only when the failing URL equals
			// currentUrl.
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

			// This variant also fires for subresources such as images; the currentUrl match in
			// showRetryDialog ignores those.
			showRetryDialog(view, request.getUrl().toString());
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// A dead renderer leaves the WebView unusable. Destroying it and returning true keeps
			// the app process alive, and the null field makes onKeyDown, refresh,
			// onSaveInstanceState and onDestroy skip it.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
		 	return handleUrlOverride(webView, request.getUrl());
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Null or empty URLs are consumed so that nothing is loaded.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
						
			return handleUrlOverride(view, Uri.parse(url));
		}
		
		/**
		 * Returns true when the navigation is consumed, either handed off or refused, and false
		 * when the WebView should load it. Tests run in order, so app links win over every scheme
		 * check, and a tel: link goes to the dialer even when externalLinks is true.
		 */
		private boolean handleUrlOverride(WebView webView, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				// open in special location (if possible)
				if (!IntentUtils.openAppLink(Custompage912709.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				lastUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme)) {
				// The result of launchIntent is ignored: the link counts as handled even without a
				// dialer, since launchIntent already showed the toast.
				launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri target = IntentFactory.buildUri(uri, 5432);
				launchExternalIntent(target, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				Uri target = IntentFactory.buildUri(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, target, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				Uri target = IntentFactory.buildUri(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, target, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				Uri target = IntentFactory.buildUri(uri, 5432);
				launchIntent(Intent.ACTION_VIEW, target, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				Uri target = IntentFactory.buildUri(uri, 5383);
				launchIntent(Intent.ACTION_VIEW, target, R.string.no_app_found_to_open_url);
				return true;
			} else if (externalLinks) {
				// Load link in external browser

				Uri openUri = null;
				String openUrl = null;
				try {
					// Kept inside the try so an exception from the check or from the conversion
					// reaches the fallback messages below.
					if (UriUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					openUri = IntentFactory.toExternalUri(uri);
					openUrl = openUri.toString();

					try {
						// A missing handler is reported with a toast but still counts as handled.
						IntentUtils.openUrl(webView.getContext(), openUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = openUrl;
					return true;
				} catch (Exception e) {
				}

				// failed to open
				if (UriUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				} else if (openUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(openUri)), Toast.LENGTH_SHORT).show();
					lastUrl = openUrl;
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = url;
				return true;
			} else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				// A navigation to about:blank re-examines lastUrl. If it has one of the listed
				// schemes, handling is repeated for it, so a lastUrl of tel:123 relaunches the
				// dialer; any other lastUrl is loaded back into the WebView.
				uri = Uri.parse(lastUrl);
				boolean handled = false;
				if (uri != null) {
					scheme = uri.getScheme();
					if ("mivorio".equals(scheme)) {
						handled = true;
					} else if ("tel".equals(scheme)) {
						handled = true;
					} else if ("mailto".equals(scheme)) {
						handled = true;
					} else if ("geo".equals(scheme)) {
						handled = true;
					} else if ("market".equals(scheme)) {
						handled = true;
					} else if ("vnd.youtube".equals(scheme)) {
						handled = true;
					} else if ("sms".equals(scheme)) {
						handled = true;
					} else if ("smsto".equals(scheme)) {
						handled = true;
					}
 				}
				if (handled) {
					handleUrlOverride(webView, uri);
				} else {
					webView.loadUrl(lastUrl);
				}
			} else {
				// Ordinary links are recorded and left for the WebView to load.
				lastUrl = url;
				return false;
			}
			return true;
		}

		/**
		 * Records the target in lastUrl before trying, so the about:blank branch can replay it. An
		 * errorStringID of 0 suppresses the toast, and the method returns false when no activity
		 * starts.
		 */
		private boolean launchIntent(String action, Uri uri, int errorStringID) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorStringID != 0) {
					Toast.makeText(getApplicationContext(), errorStringID, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}
		
		/**
		 * Same as launchIntent, but builds the intent through IntentUtils and always shows the
		 * generic toast on failure.
		 */
		private boolean launchExternalIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		
		private void showRetryDialog(final WebView webView, String failedUrl) {
			// Only a failure of the main page counts. Replacing it with about:blank hides the
			// error page. The dialog is skipped while the activity is paused or finishing, so it
			// is never shown over a screen that is not in front.
			if (currentUrl == null || !currentUrl.equals(failedUrl)) {
				return;
			}

			webView.loadUrl("about:blank");
			if (resumed == false || isFinishing()) {
				return;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(Custompage912709.this);
			builder.setTitle("No Internet connection");
			builder.setMessage("Please check your connection and try again.");
			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (currentUrl != null) {
						// currentUrl still names the failed page because onPageStarted skips
						// about:blank.
						webView.loadUrl(currentUrl);
					}
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			builder.create().show();
		}
	}

	/**
	 * Set in onResume and cleared in onPause; showRetryDialog reads it.
	 */
	private boolean resumed;

	/**
	 * Calls a public no-argument WebView method by name through reflection. Lookup and invocation
	 * failures are ignored, so the call does nothing when the method is absent or webView is null.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException nsme) {
			} catch (IllegalAccessException iae) {
			} catch (InvocationTargetException ite) {
			}
		}

	}

	/**
	 * Does nothing before the menu exists; onCreateOptionsMenu catches up through the loading
	 * flag.
	 */
	protected final void startRefreshAnimation() {
		if (refreshMenuItem != null) {
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage912709_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	private static ParentChecker parentChecker = new ParentChecker();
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

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}
		setToolbarTitle(R.string.Custompage912709_activity_title);
		
		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
		// onResume.
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new AppChromeClient());
		
		// Page geolocation is enabled only with the flag; the prompts themselves still go through
		// AppChromeClient.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new AppWebViewClient());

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
		// zoomEnabled switches pinch zoom, overview mode and wide viewport together, while the
		// on-screen zoom buttons stay hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		
		// Downloads go to any app registered for the URL and MIME type; if none exists, the URL is
		// opened through IntentUtils instead.
		webView.setDownloadListener(new DownloadListener() {

		    @Override
		    public void onDownloadStart(String url, String userAgent,
		                                String contentDisposition, String mimetype,
		                                long contentLength) {

		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setDataAndType(Uri.parse(url), mimetype);
		        try {
		        	startActivity(i);
		        } catch (ActivityNotFoundException e) {
		        	IntentUtils.openUrl(webView.getContext(), url);
		        }
		    }
		});
		
		// Start loading
		String page = "";
		Intent startIntent = getIntent();
		if (startIntent != null) {
			// Path of a page inside the bundled asset folder, or null when the extra is absent.
			page = startIntent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}
		if (page != null && !page.equals("") && isWithinAssetPage(page)) {
			String url = "file:///android_asset/Custompage912709" + page;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage912709_webview_content));
		}
		// Load ads
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	/**
	 * Decodes the page, appends it to base and normalizes dot segments; it is accepted only if the
	 * result still starts with base and holds no "..". "/a/../b.html" becomes base + "/b.html" and
	 * passes; "/../../x" normalizes to "/x" and fails; a syntax error rejects.
	 */
	private static boolean isWithinAssetPage(String page) {
		String base = "/android_asset/Custompage912709";
		try {
			String normalized = new java.net.URI(null, null, base + Uri.decode(page), null).normalize().getPath();
			return normalized != null && normalized.startsWith(base) && !normalized.contains("..");
		} catch (java.net.URISyntaxException e) {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Kept so that page callbacks can expand and collapse the refresh indicator.
		refreshMenuItem = menu.findItem(R.id.refresh);
		// A load may have started before the menu was built.
		if (loading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		// Load ads
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After onRenderProcessGone the field is null, so destroy is not called twice.
		if (webView != null) {
			webView.destroy();
		}
	}

	/** Handle back events */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first, and reaches the activity only when no history
		// remains.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// currentUrl is preferred because after an error the WebView shows about:blank,
				// and reload would only reload the blank page.
				if (currentUrl != null) {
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
		
		// Pauses the WebView and stops cookie syncing; clearing resumed stops new retry dialogs
		// while in the background.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Handled here only while a geolocation prompt is pending; any other result goes to the
		// superclass.
		if (requestCode == REQUEST_LOCATION && geoCallback != null && geoOrigin != null) {
			// Check every grant result returns TRUE and invoke callback
			boolean allowed = true;
			// An empty result array, as from an interrupted request, counts as a denial.
			if (grantResults.length > 0) {
				for (int res: grantResults) {
					// if user denied any permission grant, denied
					if (res != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
						break;
					}
				}
			} else {
				// permission is denied
				allowed = false;
			}

			// The callback is answered once and then cleared, so a later result cannot invoke a
			// spent callback.
			geoCallback.invoke(geoOrigin, allowed, false);
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		
		// Mirrors onPause: resumes the WebView, restarts cookie syncing and allows retry dialogs
		// again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Paired with restoreState in onCreate, which is used when no valid asset page extra
			// is given.
			webView.saveState(outState);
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
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
}
