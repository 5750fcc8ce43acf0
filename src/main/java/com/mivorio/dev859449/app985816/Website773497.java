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

public class Website773497 extends MivorioActivity {

	// the web view containing the web site
	WebView webView;

	// the current address being loaded
	private String currentUrl;

	// handles location prompting
	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	int reservedState = -1;
	
	private int reservedIndex = -1;
	
	/**
	 * Indicates if the web view is in the resumed state (between onResume and
	 * onPause).
	 */
	private boolean resumed;

	/**
	 * True to cause the website to be opened in an external browser insted of
	 * within the app;
	 */
	private boolean useExternalBrowser = false;

	/**
	 * The refresh / stop menu item.
	 */
	MenuItem refreshItem;

	/**
	 * True when the page is loading, false otherwise.
	 */
	private boolean loading = false;

	/**
	 * Indicates if geolocation is enabled for this site.
	 */
	private boolean geolocationEnabled = true;

	/**
	 * Indicates if built-in zoom controls enabled for this site.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Checks whether the parent activity can be reached.
	 */
	private static ParentChecker parentChecker = new ParentChecker();

	/**
	 * Invokes a no-argument WebView method by reflection, ignoring failures.
	 */
	private void invokeWebViewMethod(String methodName) {
		// The method is looked up by name as a public no-argument WebView method. If it is missing
		// or throws, nothing happens, and nothing is called once the view has been destroyed.
		if(webView != null) {
			try {	
				Method m = WebView.class.getMethod(methodName);		
				m.invoke(webView);
			} catch(NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			}		
		} 
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website773497_activity_title);

		// The instance must exist before the getInstance calls in onResume, onPause and
		// onPageFinished. CookieSyncManager.getInstance throws IllegalStateException when
		// createInstance was never called.
		CookieSyncManager.createInstance( this );

		webView = findViewById(R.id.webView1);

		webView.setWebChromeClient(new WebChromeHandler());
		if (geolocationEnabled) {
    		webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new WebPageClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For example, package com.mivorio.dev859449.app985816 gives
		// /data/data/com.mivorio.dev859449.app985816/databases/.
		String databaseLocation = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databaseLocation);
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode and third-party cookie settings exist only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		// setPluginState exists only from API 8.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// Enable zoom controls.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom stays available without the on-screen zoom buttons.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// The download is offered to any app for its mime type. If no app takes that type,
				// the URL alone is opened instead.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					IntentUtils.openUrl(webView.getContext(),
							url);
				}
			}
		});

		// See if the resuming activity has specified an initial page to display
		String pageUrl = "";

		Intent i = this.getIntent();
		if (i != null) {
			pageUrl = i.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}
		if (pageUrl != null && !pageUrl.equals("")) {
			// A specific page from within the app (assets folder) is required
			// Change it from relative to absolute.
			pageUrl = String.format("file:///android_asset/%1$s", "Website773497") + pageUrl;
			webView.loadUrl(pageUrl);
		} else {
			// Saved history is restored only when no page was requested. A fresh start loads the
			// configured URL.
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website773497_webview_content));
			}
		}

		AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	final class WebPageClient extends WebViewClient {

		/**
		 * Stores the last URL handled by the web view.
		 */
		String lastUrl = "";

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is not recorded, so the retry dialog and the refresh item reload the
			// real page after an error.
			if (!url.equals("about:blank")) {
				// Remember the URL in case we detect a no-network condition.
				currentUrl = url;
			} 

			// Indicate loading state and animate refresh button.
			loading = true;
			refreshMenuIcon();		
		};

		final class RetryClickListener implements DialogInterface.OnClickListener {
			final WebView view;
			RetryClickListener(WebView v) {
				view = v;
			}
			/**
			 * currentUrl still holds the failed address, because about:blank is never recorded.
			 */
			public void onClick(DialogInterface dialog, int which) {
				if (currentUrl != null) {
					view.loadUrl(currentUrl);
				}
			}
		};

		final class CancelClickListener implements DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();		
			}
		};

		/**
		 * Shows the 'Retry?' dialog.
		 */
		private void showRetryDialog(WebView view, String failingUrl) {
			// Only a failure of the current page URL shows the dialog. Failed sub-resources with a
			// different URL are ignored. Loading about:blank does not replace currentUrl, so Retry
			// still reloads the failed address.
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				// Replace the failed page with a blank one.
				view.loadUrl("about:blank");

				// Ensure the dialog is only shown if the activity is still resumed.
				if (resumed && !isFinishing()) {
					// Must be no network connection and the load must
					// be of the same URL for the current web view.  
					AlertDialog.Builder builder = new AlertDialog.Builder(Website773497.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new RetryClickListener(view));
					builder.setNegativeButton("Cancel", new CancelClickListener());
					builder.create().show();
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {	
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N) @Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			showRetryDialog(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The crashed web view is destroyed and the field nulled. Returning true tells the
			// WebView the app handled the crash, so the app process is not killed with it. The
			// null checks elsewhere then skip work on the view.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true;
		}

        @TargetApi(Build.VERSION_CODES.N) @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
              return handleUrl(view, req.getUrl());
        }
 
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// A null or empty URL is cancelled and still recorded as lastUrl.
        	if (url == null || url.equals("")) {
        		lastUrl = url;
        		return true;
        	} else
        		return handleUrl(view, Uri.parse(url));
        }

		private boolean handleUrl(WebView view, Uri uri) {		

			final String scheme = uri.getScheme(); 
			// Proceed with any special handling needed for this type of URI.
			final String uriString = uri.toString();

			String externalUrl = null;			
			// These scheme checks run before the useExternalBrowser branch. tel, mailto, geo,
			// market and vnd.youtube always go to their own intent, while sms and smsto fall
			// through to the external browser when it is enabled.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentUtils.openAppLink(Website773497.this, uri)) {
					Toast
					.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url,
									UriUtils.toDisplayString(uri)),
									Toast.LENGTH_SHORT).show();							
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				startIntentWithToast(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!useExternalBrowser && ("sms".equals(scheme) || "smsto".equals(scheme))) {							
				// The message intent is started directly. If it fails, a toast is shown and false
				// is returned.
				openExternalUri(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				startIntentWithToast(Intent.ACTION_VIEW,  IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);				
				return true;
			} else if ("geo".equals(scheme)) {
				startIntentWithToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);				
				return true;
			} else if ("market".equals(scheme)) {
				startIntentWithToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);				
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				startIntentWithToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);				
				return true;
			} else if (useExternalBrowser) {
				Uri externalUri = null;
				try {
					// Asset pages always stay in the web view, even in external browser mode.
					if (UriUtils.shouldLoadInWebView(uri)) {
						// This is an asset URL, load it internally.
						lastUrl = uriString;
						return false;
					}
					externalUri = IntentFactory.toExternalUri(uri);
					// Load the Uri using intent to let Android decide.
					externalUrl = externalUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException anfe) {

						Toast.makeText(
								getApplicationContext(),

								R.string.no_app_found_to_open_url,
								Toast.LENGTH_SHORT)
								.show();
					}						
					lastUrl = externalUrl;
					return true;
				} catch (Exception e) {

					// Any failure while converting or opening the address shows a toast and
					// cancels the load, so the page never loads internally in external browser
					// mode.
					if (UriUtils.shouldLoadInWebView(uri)) {
						Toast
						.makeText(
								getApplicationContext(),

								getString(
										R.string.failed_to_open_url,
										UriUtils
										.formatForDisplay(UriUtils
												.toDisplayString(uri))),
												Toast.LENGTH_SHORT)
												.show();
					} else if (externalUri != null) {

						Toast
						.makeText(
								getApplicationContext(),

								getString(
										R.string.failed_to_open_url,
										UriUtils
										.toDisplayString(externalUri)),
												Toast.LENGTH_SHORT)
												.show();
						lastUrl = externalUrl;
						return true;

					} else {
						Toast
						.makeText(
								getApplicationContext(),

								getString(
										R.string.failed_to_open_url,
										UriUtils
										.toDisplayString(uri)),
												Toast.LENGTH_SHORT)
												.show();
					}
					lastUrl = uriString;
					return true;
				}				

			} else if ("file:///android_asset/webkit/".equals(uriString)) { 
				// Let the web view load it.
				return false;
			} else if ("about:blank".equalsIgnoreCase(uriString)) {
				// A redirect to about blank occurs in certain circumstances. 
				// The consequence is that the page will not load at all. 
				Uri lastUri = Uri.parse(lastUrl);
				// A load of about:blank is always cancelled. If the last URL used one of the
				// schemes below, its action is repeated; otherwise the last URL is reloaded. The
				// result of the nested handleUrl call is ignored.
				boolean redirect = false;
				if (lastUri != null) {
					String lastScheme =  lastUri.getScheme();	
					//But keep going if there is something to be doing..
					redirect = "mivorio".equals(lastScheme) ||
							"tel".equals(lastScheme) ||
							"mailto".equals(lastScheme) ||
							"geo".equals(lastScheme) ||
							"market".equals(lastScheme) ||
							"vnd.youtube".equals(lastScheme) ||
							"sms".equals(lastScheme) ||
							"smsto".equals(lastScheme);
				}
				if (redirect) {
					// Do the action of the last URL.. 
					handleUrl( view, lastUri);					
				} else {							
					// Otherwise reload the last URL.
					view.loadUrl(lastUrl);
				}
			  	return true;
			}	
			// Intent not handled, just load the URL in the webView.							
			lastUrl = uriString;	
			// Every other URL loads in the web view and becomes lastUrl.
			return false;
		}

		/**
		 * lastUrl is set before the intent starts, so a following about:blank can repeat this
		 * action. Any exception is caught; an errorMessage of 0 suppresses the toast and false is
		 * returned.
		 */
		private boolean startIntentWithToast(String action, Uri data, int errorMessage) {
			// Ensure the last URL is tracked.
			lastUrl = data.toString();

			try {										
				Intent i = new Intent(action, data);
				startActivity(i);
			} catch (Exception e) {
				if (errorMessage != 0) {
					Toast.makeText(
							getApplicationContext(),
							errorMessage,
							Toast.LENGTH_SHORT)
							.show();
				}
				return false;
			}
			return true;
		}

		private boolean openExternalUri(Uri data, String scheme) {
			// Ensure the last URL is tracked.
			lastUrl = data.toString();
			try {										
				// Directly open it.
				Intent i = IntentUtils.createIntent(data, scheme);
				startActivity(i);												
			} catch (Exception e) {										
				Toast.makeText(
						getApplicationContext(),
						R.string.no_app_found_to_open_url,
						Toast.LENGTH_SHORT)
						.show();
				return false;
			} 
			return true;
		}
        @Override
        public void onPageFinished(WebView view, String url)
        {
        	loading = false;
        	if (Website773497.this.refreshItem != null) {
        		// Indicate loading stopped and stop animating it.
        		MenuItemCompat.collapseActionView(Website773497.this.refreshItem);
        	}
        	CookieSyncManager.getInstance().sync();
        	// The history is cleared after about:blank, so canGoBack turns false and the back key
        	// leaves the activity instead of stepping back through the blank page.
        	if (url.equals("about:blank")) {
        		view.clearHistory();
        	}
        }
	}; // end of WebPageClient

	final class WebChromeHandler extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long quota, long estimatedDatabaseSize, 
				long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Each time a database outgrows its quota the new quota is twice the estimated size,
			// so an estimate of 5 MB grants 10 MB. The request can repeat as the database keeps
			// growing.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {

				// Check if permissions were granted
				int fineResult = ContextCompat.checkSelfPermission(Website773497.this, Manifest.permission.ACCESS_FINE_LOCATION);
				int coarseResult = ContextCompat.checkSelfPermission(Website773497.this, Manifest.permission.ACCESS_COARSE_LOCATION);
				if (fineResult == PackageManager.PERMISSION_GRANTED && coarseResult == PackageManager.PERMISSION_GRANTED) {
					// Location is only allowed when both fine and coarse are already granted.
					// Retain is false, so the origin can prompt again later.
					callback.invoke(origin, true, false);
					return;
				} else {
					// Store the callback so it can be updated once the permission request completes.						
					pendingGeoCallback = callback;
					// A newer prompt overwrites any callback still pending, so only the most
					// recent origin gets an answer.
					pendingGeoOrigin = origin;
					// If shouldShowRequestPermissionRationale returns false it could either be the first permission 
					// request or the user has denied the request previously and checked "Never ask again".
					// We assume the former in the under two lines, should be OK if it is the latter. The 
					// requestPermission call is then expected to tell the user it will not ask again, and 
					// fairly soon the result is negative.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website773497.this, Manifest.permission.ACCESS_FINE_LOCATION) 
							&& !ActivityCompat.shouldShowRequestPermissionRationale(Website773497.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {							
						ActivityCompat.requestPermissions(Website773497.this, locationPermissions, 1);
						return;
					}								
					else {
						// The user might not have allowed location access, so tell the user
						// why this functionality is needed.
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								switch(which) {
								case DialogInterface.BUTTON_NEGATIVE:
									// Declining answers the pending site with a denial. Accepting
									// asks the system again, and the answer then arrives in
									// onRequestPermissionsResult.
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Website773497.this, locationPermissions, 1);									
									return;
								default:
									break;
								}
							}							
						};

						// Display confirmation message on screen.
						String message = getString(R.string.location_permission_request);
						AlertDialog.Builder builder = new AlertDialog.Builder(Website773497.this);

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog without a button is treated as a denial.
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener);
						builder.create().show();
						return;
					}
				}
			} else {
				// Explicitly disallow and remember so the user isn't prompted again
				callback.invoke(origin, false, false);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// The page may start loading before the menu exists. Then refreshMenuIcon found no item,
		// so the animation is started here.
		if (loading) {
			// Animate refreshing while page is loading
			refreshMenuIcon();
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Refreshes the menu icon. 
	 */
	protected final void refreshMenuIcon() {
		// Perform animation of refresh icon to indicate loading.
		if (this.refreshItem != null) {					
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Check if this was the back key
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			// The back key walks the web history first and leaves the activity only when there is
			// none.
			webView.goBack();
			return true;
		}
		// If it wasn't the Back key then
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		if ( item.getItemId() == R.id.refresh) {

			if (this.webView != null) {
				// currentUrl is preferred over reload() because after an error the view shows
				// about:blank, and reload() would only reload the blank page.
				if (this.currentUrl != null) {
					this.webView.loadUrl(this.currentUrl);
				} else {
					this.webView.reload();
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
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// The flag is cleared so the retry dialog is not shown while the activity is paused.
		resumed = false;
	}

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.webview_main);
	}

	/**
	 * Handles the result of the location permission request.
	 * 
	 * @param requestCode The request code passed in.
	 * @param permissions The requested permissions. Never null.
	 * @param grantResults The grant results for the corresponding permissions
	 *     which is either PERMISSION_GRANTED or PERMISSION_DENIED. Never null.
	 */

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		
		// Only request code 1, the code passed to both requestPermissions calls below, is handled
		// here, and only while a prompt is pending. Any other result goes to the superclass.
		if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		boolean callbackAllow = false;
		// An empty result array leaves the site denied. Otherwise every requested permission must
		// be granted, so a denial of either fine or coarse location denies the site.
		if (grantResults.length > 0) {
			boolean success = true;
			for(int permissionResult : grantResults) {
				if (permissionResult != PackageManager.PERMISSION_GRANTED) {
					success = false;
					break;
				}
			}

			callbackAllow = success;
		}
		// The callback is answered once and then cleared, so a later result cannot answer an old
		// prompt again. The last argument false means the WebView does not keep the decision for
		// the origin.
		pendingGeoCallback.invoke(pendingGeoOrigin, callbackAllow, false);
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState( Bundle state )
	{
		super.onSaveInstanceState(state);
		// The history saved here is restored in onCreate when no page was requested.
		if (webView != null) {
			webView.saveState(state);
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
	protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString( R.string.Website773497_activity_title );
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {	
		return false;
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}
}
