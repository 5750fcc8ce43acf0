/*
 * An Android activity that hosts a WebView and loads one of three sources: a bundled asset page
 * named by an intent extra, a restored session, or a URL taken from string resources. onCreate
 * configures the WebView's settings, cookies, zoom and downloads. UrlWebViewClient tracks the
 * current and last URL, expands the refresh menu item while a page loads, and sends non-web
 * schemes to external intents. It also swaps a failed page for about:blank and offers a retry
 * dialog. WebViewChromeClient raises database quotas and routes geolocation prompts through
 * runtime permission requests, parking the WebView callback in fields that
 * onRequestPermissionsResult answers under request code 1.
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

public class Website_1589647177_e92532fa7e extends MivorioActivity {
	/**
	 * Both permissions are requested together under request code 1, and onRequestPermissionsResult
	 * grants location only if every entry comes back granted.
	 */
	private static String[] locationPermissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};
	/**
	 * Static, so one instance serves every instance of this activity; isParentReachable queries it
	 * with the key "material".
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	/**
	 * -1 marks an unresolved theme, so onCreate asks ThemeResolver only while the value is still
	 * -1.
	 */
	int themeId = -1;
	WebView webView;
	/**
	 * Set by onPageStarted for every page except about:blank, so it still holds the failed page
	 * after an error swaps in the blank placeholder; refresh and retry both reload it.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; showRetryDialog checks it so no dialog is built for an
	 * activity that is not in the foreground.
	 */
	private boolean resumed;
	
	private int unusedCounter = -1;
	/**
	 * When false, sms/smsto links launch an intent and ordinary links load in the WebView. When
	 * true, sms links fall through to the external branch of handleUrlScheme, which decides
	 * through UriUtils.shouldLoadInWebView.
	 */
	private boolean useExternalHandler = false;
	
	/**
	 * True from onPageStarted until onPageFinished; onCreateOptionsMenu reads it so a menu built
	 * mid-load still shows the loading state.
	 */
	private boolean pageLoading = false;
	MenuItem refreshItem;
	
	private boolean geolocationEnabled = true;
	private boolean zoomEnabled = true;
	
	/**
	 * Callback and origin are parked here while a permission request or rationale dialog is
	 * outstanding; onRequestPermissionsResult answers the callback and then clears both fields.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	
	// Calls a no-argument WebView method by name, ignoring failures
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public no-argument methods, so a missing or failing method
				// is skipped silently and the lifecycle forward simply does not happen.
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			}catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	/**
	 * The expanded action view of the refresh item serves as the loading indicator, and
	 * onPageFinished collapses it. The null check covers a first page that starts before the menu
	 * exists.
	 */
	protected final void updateRefreshIcon() {
		if (this.refreshItem != null) {
			MenuItemCompat.expandActionView(this.refreshItem);
		}
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1589647177_e92532fa7e_activity_title);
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
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		// Resolved once; later calls leave an already set themeId alone.
		if (this.themeId == -1) {
			this.themeId = ThemeResolver.resolve(this);
			
		}
		
		this.setToolbarTitle(R.string.Website_1589647177_e92532fa7e_activity_title);
		
		// CookieSyncManager.getInstance, used in onPause, onResume and onPageFinished, requires
		// this createInstance call to have happened first.
		CookieSyncManager.createInstance(this);
		
		this.webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebViewChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new UrlWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web SQL databases go under the app's private data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookies exist only from Lollipop on, so older devices
		// keep the defaults.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// All zoom-related settings follow one flag; display controls are turned off so pinch zoom
		// works without on-screen buttons.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new DownloadListener() {
			
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are handed to any app that can view the URL with its MIME type; if
				// none is installed, IntentUtils.openUrl gets the bare URL.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String navPage = "";
		Intent i = getIntent();
		if (i != null) {
			navPage = i.getStringExtra(
					"com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}
		
		// getStringExtra returns null when the extra is absent, so both null and empty fall
		// through to the next source.
		if (navPage != null && !navPage.equals("")) {
			String assetUrl = "file:///android_asset/Website_1589647177_e92532fa7e" + navPage;
			webView.loadUrl(assetUrl);
		} else if (savedInstanceState != null) {
			// Restores the back/forward list that onSaveInstanceState wrote with saveState.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website_1589647177_e92532fa7e_webview_content));
		}

		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Kept so that page callbacks can expand or collapse the item later.
		this.refreshItem = menu.findItem(R.id.refresh);
		
		// A page that started before the menu existed could not expand the item then, so it is
		// expanded here.
		if (this.pageLoading) {
			this.updateRefreshIcon();
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// Reloads the content ad into the same layout as onCreate when the base class reports a
		// delayed load.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// Guarded because onRenderProcessGone may already have destroyed the WebView and set
			// the field to null.
			webView.destroy();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through WebView history and reaches the default handling
        // only when there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
	    return super.onKeyDown(keyCode, event);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		
		switch (itemId) {
        case R.id.refresh:
        	if (webView != null) {
        		// currentUrl is preferred over reload because after an error the WebView shows
        		// about:blank, which reload would just reload.
        		if (currentUrl != null) {
        			webView.loadUrl(currentUrl);
        		} else {
        			webView.reload();
        		}
        	}
            return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Forwards pause to the WebView through reflection; stopSync then halts cookie syncing
		// until onResume restarts it.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a parked callback is handled here. Empty results count as
		// denied, and [GRANTED, DENIED] gives false.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean granted = false;
			
			if (grantResults.length > 0) {
				granted = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			
			// retain is false, so the WebView asks again on the next prompt; the fields are
			// cleared so a later result cannot answer a stale callback.
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.webView != null) {
			// Saves WebView history into the same bundle that onCreate passes to restoreState.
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
		setContentView(R.layout.webview_main);
	}

	/**
	 * lastUrl remembers the most recent navigation this client launched or allowed, so that an
	 * about:blank navigation can replay it.
	 */
	final class UrlWebViewClient extends WebViewClient {
		String lastUrl = "";
	    
	    @Override
	    public void onLoadResource (WebView view, String url) {
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	Website_1589647177_e92532fa7e.this.pageLoading = false;
	    	
	    	if (Website_1589647177_e92532fa7e.this.refreshItem != null) {
	    		MenuItemCompat.collapseActionView(Website_1589647177_e92532fa7e.this.refreshItem);
	    	}
	    	CookieSyncManager.getInstance().sync();
	    	
	    	// Clearing history here keeps the back key from stepping into the blank placeholder
	    	// shown after an error, but it also drops all earlier entries.
	    	if (url.equals("about:blank")) {
	    		view.clearHistory();
	    	}
	    }

	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	// about:blank is excluded so an error placeholder never replaces the page that refresh
	    	// and retry should reload.
	    	if (!url.equals("about:blank")) {
	    		currentUrl = url;
	    	}
	    	
	    	pageLoading = true;
	    	
	    	updateRefreshIcon();
	    }

	    @Override
	    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
	    	// Legacy error callback; both variants go through showRetryDialog, which decides
	    	// whether the failure matters.
	    	showRetryDialog(view, failingUrl);
	    }
	    
	    @TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
	    	// This variant also reports failed subresources, and the URL comparison in
	    	// showRetryDialog filters them out.
	    	showRetryDialog(view, request.getUrl().toString());
		}
	    
	    private void showRetryDialog(final WebView view, final String url) {
	    	// Only a failure of the current page itself counts: a failing image on page A does
	    	// nothing, while page A failing is replaced by about:blank.
	    	if (Website_1589647177_e92532fa7e.this.currentUrl != null &&
					Website_1589647177_e92532fa7e.this.currentUrl.equals(url)) {
				
				// The blank page is loaded before the resumed check, so it replaces the failed
				// page even when no dialog follows.
				view.loadUrl("about:blank");
				
				if (!resumed || isFinishing()) {
					return;
				}
				
				AlertDialog.Builder builder =
						new AlertDialog.Builder(Website_1589647177_e92532fa7e.this);
			
			    builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				
				builder.setPositiveButton("Retry",  new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (Website_1589647177_e92532fa7e.this.currentUrl != null) {
							// currentUrl survives the blank page because onPageStarted skips
							// about:blank, so Retry reloads the page that failed.
							view.loadUrl(Website_1589647177_e92532fa7e.this.currentUrl);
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

	    

	    @TargetApi(Build.VERSION_CODES.N)
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	    	// The request-based callback delegates to the same scheme routing as the string
	    	// variant.
	    	return handleUrlScheme(view, request.getUrl());
	    }

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	// A null or empty URL is consumed without loading anything, and lastUrl records that
	    	// value.
	    	if (url == null || url.equals("")) {
	    		this.lastUrl = url;
				return true;
	    	}
	    	
			return handleUrlScheme(view, Uri.parse(url));
	    }
	    
	    /**
	     * Returns true when the navigation is handled outside the WebView, and false to let the
	     * WebView load it. UriUtils.isAppLink is checked before any scheme test.
	     */
	    private boolean handleUrlScheme(WebView view, Uri uri) {
        	String scheme = uri.getScheme();
        	String url = uri.toString();
        	
        	if (UriUtils.isAppLink(uri)) {
        		boolean opened = IntentUtils.openAppLink(Website_1589647177_e92532fa7e.this, uri);
        		
        		if (!opened) {
        			Toast.makeText(
        					getApplicationContext(),
        					getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
        					Toast.LENGTH_SHORT).show();
        		}
        		
        		this.lastUrl = uri.toString();
        		return true;
        	} else if ("tel".equals(scheme)) {
        		launchIntentWithFallback(
        				Intent.ACTION_DIAL,
        				IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432),
        				R.string.dialer_not_available);
        		return true;
        	} else if (!useExternalHandler &&
        			("sms".equals(scheme) || "smsto".equals(scheme))) {
        		launchExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
        		return true;
        	} else if ("mailto".equals(scheme)) {
        		launchIntentWithFallback(
        				Intent.ACTION_VIEW,
        				IntentFactory.buildUri(uri, 5418),
        				R.string.no_email_clients_configured);
        		return true;
        	} else if ("geo".equals(scheme)) {
        		launchIntentWithFallback(
        				Intent.ACTION_VIEW,
        				IntentFactory.buildUri(uri, 5418),
        				R.string.no_app_found_to_open_map_location);
        		return true;
        	} else if ("market".equals(scheme)) {
        		launchIntentWithFallback(
        				Intent.ACTION_VIEW,
        				IntentFactory.buildUri(uri, 5432),
        				R.string.no_app_found_to_open_market_link);
        		return true;
        	} else if ("vnd.youtube".equals(scheme)) {
        		launchIntentWithFallback(
        				Intent.ACTION_VIEW,
        				IntentFactory.buildUri(uri, 5383),
        				R.string.no_app_found_to_open_url);
        		return true;
        	} else if (useExternalHandler) {
        		String finalUrl = null;
        		Uri newUri = null;
        		try {
        			if (UriUtils.shouldLoadInWebView(uri)) {
        				this.lastUrl = url;
        				return false;
        			}
        			newUri = IntentFactory.toExternalUri(uri);
        			finalUrl = newUri.toString();
        			
        			try {
        				IntentUtils.openUrl(view.getContext(), finalUrl);
        			} catch (ActivityNotFoundException e) {
        				Toast.makeText(
        						getApplicationContext(),
        						R.string.no_app_found_to_open_url,
        						Toast.LENGTH_SHORT).show();
        			}
        		} catch (Exception e) {
        			// Report the URL that could not be opened
        			if (UriUtils.shouldLoadInWebView(uri)) {
        				Toast.makeText(
        						getApplicationContext(),
        						getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
        						Toast.LENGTH_SHORT).show();
        			} else if (newUri != null) {
        				Toast.makeText(
        						getApplicationContext(),
        						getString(R.string.failed_to_open_url, UriUtils.toDisplayString(newUri)),
        						Toast.LENGTH_SHORT).show();
        				this.lastUrl = finalUrl;
        				return true;
        			} else {
        				Toast.makeText(
        						getApplicationContext(),
        						getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
        						Toast.LENGTH_SHORT).show();
        			}
        			
        			this.lastUrl = url;
        			return true;
        		}
        		
        		this.lastUrl = finalUrl;
        		return true;
        	} else if ("file:///android_asset/webkit/".equals(url)) {
        		return false;
        	} else if ("about:blank".equalsIgnoreCase(url)) {
        		// about:blank replays the last navigation instead of loading. If lastUrl was
        		// "mailto:x", the mail intent is launched again; an http URL is reloaded with
        		// loadUrl.
        		Uri lastUri = Uri.parse(this.lastUrl);
        		boolean knownProtocol
        			= lastUri != null &&
				        ("mivorio".equals(lastUri.getScheme()) ||
        					"tel".equals(lastUri.getScheme()) ||
				        	"mailto".equals(lastUri.getScheme()) ||
				        	"geo".equals(lastUri.getScheme()) ||
				        	"market".equals(lastUri.getScheme()) ||
				        	"vnd.youtube".equals(lastUri.getScheme()) ||
				        	"sms".equals(lastUri.getScheme()) ||
				        	"smsto".equals(lastUri.getScheme()));
        		
        		// Handle the last URL again after a blank page
        		if (knownProtocol) {
        			handleUrlScheme(view, lastUri);
        		} else {
        			view.loadUrl(this.lastUrl);
        		}
        		
        		// Returning true means the blank page itself never loads through this path.
        		return true;
        	}
        	
        	// Ordinary URLs load in the WebView and become the target of any later about:blank
        	// replay.
        	this.lastUrl = url;
        	return false;
        }
	    
	    private boolean launchExternalIntent(Uri uri, String scheme) {
            // lastUrl is recorded before the launch, so a replay after about:blank retries the
            // link even when this launch failed.
            this.lastUrl = uri.toString();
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
	     * Every exception from startActivity is caught, not only ActivityNotFoundException; a
	     * message id of 0 suppresses the toast.
	     */
	    private boolean launchIntentWithFallback(String action, Uri uri, int fallbackMessageResId) {
        	this.lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (fallbackMessageResId != 0) {
					Toast.makeText(getApplicationContext(), fallbackMessageResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
        }
	    
	    @TargetApi(Build.VERSION_CODES.O)
		@Override
	    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
	    	// The crashed WebView is destroyed and the field nulled, so the null-guarded paths in
	    	// onKeyDown, refresh, onSaveInstanceState and onDestroy skip it; no replacement view
	    	// is created.
	    	if (Website_1589647177_e92532fa7e.this.webView != null) {
	    		Website_1589647177_e92532fa7e.this.webView.destroy();
	    		Website_1589647177_e92532fa7e.this.webView = null;
	    	}
	    	
	    	// Returning true tells the system the crash was handled, so the app process is not
	    	// killed with the renderer.
	    	return true;
	    }
	    
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
	}
	
	final class WebViewChromeClient extends WebChromeClient {
		/**
		 * The quota is set from estimatedSize alone: an estimate of 5 MB yields 10 MB, and
		 * currentQuota and totalUsedQuota are not consulted.
		 */
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grant twice the estimated database size
			quotaUpdater.updateQuota(2 * estimatedSize);
		}
		
	    @Override
	    public void onGeolocationPermissionsShowPrompt(
	            String origin, GeolocationPermissions.Callback callback) {
	    	// With geolocation off, every origin is denied at once and the choice is not retained.
	    	if (!geolocationEnabled) {
	    		callback.invoke(origin, false, false);
	    		return;
	    	}
	    	
	    	// Both fine and coarse location must already be granted for the origin to be allowed
	    	// immediately.
	    	if (ContextCompat.checkSelfPermission(Website_1589647177_e92532fa7e.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
	    			ContextCompat.checkSelfPermission(Website_1589647177_e92532fa7e.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
	    		callback.invoke(origin, true, false);
	    	} else {
	    		// Parked for onRequestPermissionsResult, which answers the WebView once the system
	    		// permission dialog returns.
	    		pendingGeoCallback = callback;
	    		pendingGeoOrigin = origin;
	    		
	    		// When Android advises a rationale, a dialog explains the request first: OK then
	    		// asks for the permissions, while Cancel or dismissing it denies the origin.
	    		if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1589647177_e92532fa7e.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
	    				ActivityCompat.shouldShowRequestPermissionRationale(Website_1589647177_e92532fa7e.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
	    			String message = Website_1589647177_e92532fa7e.this.getString(
		    				R.string.location_permission_request);
					DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
		    						public void onClick(DialogInterface dialog, int which) {
		    							switch (which){
		    								case DialogInterface.BUTTON_POSITIVE:
		    									ActivityCompat.requestPermissions(Website_1589647177_e92532fa7e.this, locationPermissions, 1);
		    									break;
		    								case DialogInterface.BUTTON_NEGATIVE:
		    									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
		    									break;
		    							}
		    				        }
		    				    };
		    				    
		    				    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		    				    	public void onCancel(DialogInterface dialog) {
		    				    		pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
		    				    	}
		    				    };
		    				            
		    				    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1589647177_e92532fa7e.this);
		    				    builder.setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).
		    				    	setOnCancelListener(cancelListener).create().show();
	    		} else {
	    			// Without a rationale, the system permission dialog is shown directly, and its
	    			// result arrives in onRequestPermissionsResult under code 1.
	    			ActivityCompat.requestPermissions(Website_1589647177_e92532fa7e.this, locationPermissions, 1);
	    		}
	    	}
	    }
	}
}
