/*
 * Hosts a WebView that shows either a bundled asset page, named by an intent extra, or a URL from
 * a string resource, and decides link by link whether a URL stays in the WebView or is handed to
 * another app. PageWebViewClient does that routing and keeps lastUrl so that a later about:blank
 * navigation can replay the previous target; it also blanks the page and offers Retry when the
 * current page fails to load. PageChromeClient answers geolocation prompts, and when runtime
 * permission is missing it parks the callback in geoCallback and geoOrigin until
 * onRequestPermissionsResult answers it under request code 1. The lifecycle methods pause and
 * resume the WebView and cookie syncing, and they toggle the resumed flag that gates the error
 * dialog.
 */
package com.mivorio.dev859449.app985816;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class Custompage_1584862799_4e564f585f extends MivorioActivity {
		
	/**
	 * Set to null by onRenderProcessGone after the WebView is destroyed, which is why the later
	 * menu, key, lifecycle and reflection paths check it for null first.
	 */
	WebView webView;
	MenuItem refreshMenuItem;	
	/**
	 * Holds the last non-blank URL that started loading. Refresh and Retry reload it, and
	 * showErrorDialog compares failing URLs against it so that only failures of this URL raise the
	 * dialog.
	 */
	private String pageUrl;
	/**
	 * True between onResume and onPause; showErrorDialog opens its dialog only while this is true.
	 */
	private boolean resumed;
	int themeId = -1;
	private int pendingIndex = -1;
	/**
	 * When true, links that are not kept in the WebView are sent out through IntentUtils.openUrl.
	 * When false, sms and smsto links use startIntentForUri, and the asset and about:blank checks
	 * at the end of handleUrl become reachable.
	 */
	private boolean handleExternalLinks = true;
	/**
	 * Lets onCreateOptionsMenu start the refresh animation if the menu is built while a page is
	 * already loading.
	 */
	private boolean loading = false;
	
	/**
	 * Gates both the WebView geolocation setting and the prompt handler; while it is false, every
	 * geolocation prompt is denied.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage_1584862799_4e564f585f_activity_title);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
    protected void setContentView() {
	    setContentView(R.layout.webview_main);
    }

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Looks up a public no-argument WebView method by name and invokes it through reflection. A
	 * missing method or a failed invocation is swallowed, so the call becomes a no-op; it also
	 * does nothing once webView is null.
	 */
	private void callWebViewMethod(final String name) {
		if (webView != null) {
			try {
				WebView.class.getMethod(name).invoke(webView);
			} catch (final NoSuchMethodException e) {
				// No such method.
			} catch (final IllegalAccessException e) {
				// Illegal Access.
			} catch (final InvocationTargetException e) {
				// Invocation Target Exception.
			}
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 marks themeId as not yet resolved.
		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}
		
		setToolbarTitle(R.string.Custompage_1584862799_4e564f585f_activity_title);

        // The CookieSyncManager instance must exist before onResume, onPause and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(Custompage_1584862799_4e564f585f.this);
        
		webView = findViewById(R.id.webView1); 
		webView.setWebChromeClient(new PageChromeClient());
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		
		webView.getSettings().setDomStorageEnabled(true);
		
		android.webkit.CookieManager.getInstance().setAcceptCookie(true);
		android.webkit.CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		
		// Mixed-content mode and third-party cookie acceptance are set only on Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// All four zoom-related settings follow zoomEnabled together; the on-screen zoom buttons
		// stay hidden even when pinch zoom is on.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);

		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		
		// A download is offered to any app that can view its MIME type; if no such app exists, the
		// URL is opened through IntentUtils instead.
		webView.setDownloadListener(new DownloadListener() {
		
	        @Override
	        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
	            Intent i = new Intent(Intent.ACTION_VIEW);
	            i.setDataAndType(Uri.parse(url), mimetype);
	            try {
	            	startActivity(i);
	            } catch (ActivityNotFoundException ex) {
	            	IntentUtils.openUrl(webView.getContext(), url);
				}	            	
	        }
	    });
		
		// A non-empty navigation page extra takes precedence over saved state, so on recreation
		// the asset page is loaded again and saved history is not restored. A null intent or a
		// missing extra leaves the value null and falls through to the restore-or-default branch.
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}
		
		if (navigationPage == null || navigationPage.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage_1584862799_4e564f585f_webview_content));
			} 
		} else {
			String url = "file:///android_asset/Custompage_1584862799_4e564f585f" + navigationPage;
			webView.loadUrl(url);
		}
		
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	final class PageWebViewClient extends WebViewClient {

		/**
		 * Records the last URL that was handled or attempted, including URLs handed to other apps.
		 * It starts empty.
		 */
		String lastUrl = "";

		/**
		 * Runs only when the failing URL equals pageUrl; failures for any other URL are ignored.
		 * The page is replaced with about:blank first, and because onPageStarted skips
		 * about:blank, pageUrl still points at the failed page for Retry. If the activity is
		 * paused or finishing, the blank page stays and no dialog is shown.
		 */
		private void showErrorDialog(final WebView view, String url) {
			if (pageUrl != null && pageUrl.equals(url)) {
				view.loadUrl("about:blank");
					if (resumed && !isFinishing()) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1584862799_4e564f585f.this);
						builder.setTitle("No Internet connection");
						builder.setMessage("Please check your connection and try again.");
						builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (pageUrl != null) {
									view.loadUrl(pageUrl);
								}
							}
						});
						
						builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						
						final AlertDialog dialog = builder.create();
						dialog.show();
					}
				}
			}

		/**
		 * Records the URI in lastUrl before trying, so even a failed attempt can be replayed
		 * later. Any exception from building or starting the intent shows a toast and returns
		 * false.
		 */
		private boolean startIntentForUri(Uri uri, String scheme) {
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
		
		/**
		 * Works like startIntentForUri with a fixed action; an errorMessage of 0 suppresses the
		 * toast. The callers in handleUrl ignore the result and return true either way.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMessage) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorMessage != 0) {
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Returns true when the URL has been dealt with and the WebView must not load it, and
		 * false to let the WebView load it. The order of the checks decides the route. Because the
		 * handleExternalLinks branch returns on every path, the asset and about:blank checks at
		 * the end run only when external link handling is off.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			// A failed app-link open still returns true, so the WebView never loads the link.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentUtils.openAppLink(Custompage_1584862799_4e564f585f.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// Tel links open the dialer rather than placing a call.
				launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				startIntentForUri(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (handleExternalLinks) {
				String newUrl = null;
				Uri newUri = null;
				try {
					// With external links enabled, only local file: pages stay inside the WebView. Any
					// other scheme is converted and handed to the browser.
					if (UriUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					// If no app can open the converted URL, the user sees a toast, but the link
					// still counts as handled.
					newUri = IntentFactory.toExternalUri(uri);
					newUrl = newUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), newUrl);						
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					} 
					lastUrl = newUrl;
					return true;
				} catch (Exception ex) {
					// Any other exception lands here. The message shows the converted URI if
					// conversion got that far, and records it; otherwise it shows the original
					// URI, and the method then returns true so nothing loads.
					if (UriUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
					} else if (newUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(newUri)), Toast.LENGTH_SHORT).show();
						lastUrl = newUrl;
						return true;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					}
				}
				lastUrl = url;
				return true;
			}
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} if ("about:blank".equalsIgnoreCase(url)) {
				Uri last = Uri.parse(lastUrl);
				boolean handled = false;
				if (last != null) {
					String lastScheme = last.getScheme();
					handled = "mivorio".equals(lastScheme)
					|| "tel".equals(lastScheme)
					|| "mailto".equals(lastScheme)
					|| "geo".equals(lastScheme)
					|| "market".equals(lastScheme)
					|| "vnd.youtube".equals(lastScheme)
					|| "sms".equals(lastScheme)
					|| "smsto".equals(lastScheme);
				}
				
				if (handled) {
					handleUrl(view, last);
					
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			} else {
				lastUrl = url;
				return false;
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// A null or empty URL is swallowed by returning true, and lastUrl takes that value.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			return handleUrl(view, Uri.parse(url));
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());			
		}

		@Override
		public void onLoadResource(final WebView view, final String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest (WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String url) {
			showErrorDialog(view, url);
		}

		/**
		 * Returning true tells the framework the app has handled the renderer loss so the app
		 * process is kept alive. From then on webView is null, and later guarded calls do nothing.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// WebView instance is gone due to the webcontent crash or webview crash.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@TargetApi(Build.VERSION_CODES.N)
		@SuppressLint("NewApi")
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			showErrorDialog(view, request.getUrl().toString());
		}

		/**
		 * about:blank is kept out of pageUrl so that the blank error page never replaces the URL
		 * that Retry and refresh reload.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.equals("about:blank")) {
				pageUrl = url;
			}
			loading = true;
			startRefreshAnimation();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshMenuItem != null) {
				MenuItemCompat.collapseActionView(refreshMenuItem);
			}
			// Flushes cookies to storage after every finished page.
			CookieSyncManager.getInstance().sync();
			// Clearing history once the blank page finishes stops the back key from stepping onto
			// it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
	}

	final class PageChromeClient extends WebChromeClient {

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				android.webkit.GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// The page is answered at once only when both fine and coarse location are
				// granted; if either is missing, permission is requested. The final false means
				// the answer is not remembered.
				if (!((ActivityCompat.checkSelfPermission(Custompage_1584862799_4e564f585f.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) || 
						(ActivityCompat.checkSelfPermission(Custompage_1584862799_4e564f585f.this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED))) {
					callback.invoke(origin, true, false);
					
				} else {
					// These fields hold the pending prompt until it is answered; a new prompt
					// arriving before then overwrites the earlier one.
					geoCallback = callback;
					geoOrigin = origin;
					// When no rationale is needed, permission is requested directly; otherwise an
					// explanation dialog appears first, and choosing cancel or dismissing it
					// denies the page.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1584862799_4e564f585f.this, "android.permission.ACCESS_FINE_LOCATION") &&
							!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1584862799_4e564f585f.this, "android.permission.ACCESS_COARSE_LOCATION")) {
						ActivityCompat.requestPermissions(Custompage_1584862799_4e564f585f.this, locationPermissions, 1);
					} else {
						 String message = getString(R.string.location_permission_request);
						 DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Custompage_1584862799_4e564f585f.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									geoCallback.invoke(geoOrigin, false, false);
									break;
								} 
							}
						};
						 
			              DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);									
							}
						};

			            final AlertDialog.Builder dialog = new AlertDialog.Builder(Custompage_1584862799_4e564f585f.this);
			            dialog.setMessage(message);
			            dialog.setPositiveButton(android.R.string.ok, listener);
			            dialog.setNegativeButton(android.R.string.cancel, listener);
			            dialog.setOnCancelListener(cancelListener);
			            dialog.create().show();
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, 
				long currentQuota, long estimatedSize, 
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

			// Grants twice the size the page estimated, so an estimatedSize of 5 MB sets the quota
			// to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		
		// If loading started before the menu existed, onPageStarted could not animate the item, so
		// the animation is started here.
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (loading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first; default back handling runs only when there is
		// no history or the WebView is gone.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				// pageUrl is reloaded rather than calling reload because, after an error, the
				// WebView is showing about:blank.
				if (pageUrl != null) {
					webView.loadUrl(pageUrl);
				} else {
					webView.reload();
				}
			}
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Expands the refresh item's action view while a page loads; onPageFinished collapses it
	 * again.
	 */
	protected final void startRefreshAnimation() {
		if (refreshMenuItem != null) {
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Pairs with restoreState in onCreate, which uses it only when no navigation page
			// extra is given.
			webView.saveState(outState);
		}
	
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		// Pauses the WebView and cookie syncing, and clears resumed so load errors no longer open
		// dialogs.
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	public void onDelayedAdLoad() {	
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}
	
	private static ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Both permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	@Override
	public void onRequestPermissionsResult(int requestCode,
		      String permissions[], int[] grantResults) {
		  switch (requestCode) {		  
		  // Permission counts as granted only if the results array is non-empty and every entry is
		  // granted; for example {GRANTED, DENIED} gives false, and an empty array also counts as
		  // denied. The pending fields are then cleared so the callback is answered only once, and
		  // with no pending prompt the result goes to the superclass.
		  case 1: {
			  if (geoCallback != null && geoOrigin != null) {
					boolean granted = false;
					if (grantResults.length > 0) {
						granted = true;
						for (int grantResult : grantResults) {
							if (grantResult != PackageManager.PERMISSION_GRANTED) {
								granted = false;
								break;
							}
						}
					}

					geoCallback.invoke(geoOrigin, granted, false);
					geoCallback = null;
					geoOrigin = null;
				} else {
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			}

			break;

		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}
}
