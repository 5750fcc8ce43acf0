/*
 * Hosts one WebView page inside a toolbar activity. onCreate configures the WebView, cookies and
 * zoom, then loads one of three things: an asset page named by the NAVIGATION_PAGE extra, the
 * saved state, or the page from a string resource. WebClient sends each navigation through
 * handleUrlOverride, which hands special schemes to other apps and records lastUrl so an
 * about:blank load can replay the previous target. currentUrl, loading and refreshItem are shared
 * by the client callbacks and the options menu, so refresh shows progress during a load and
 * reloads the last real page. ChromeClient and onRequestPermissionsResult answer a page's
 * geolocation request after the runtime permission prompt, using pendingGeoCallback and
 * pendingGeoOrigin.
 */
package com.mivorio.dev859449.app985816;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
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
import android.webkit.GeolocationPermissions.Callback;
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

public class Custompage_1585585042_3f4af8325a extends MivorioActivity {
	
	/**
	 * Both location permissions are requested together with request code 1, which
	 * onRequestPermissionsResult matches to find the pending geolocation answer.
	 */
	private static String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	
	WebView webView;
	
	/**
	 * True only between onResume and onPause; showRetryDialog checks it so no dialog is built
	 * while the activity is not in the foreground.
	 */
	private boolean resumed;
	
	/**
	 * Last URL the WebView started loading, never about:blank; the retry dialog and the refresh
	 * item reload it, and it is null until the first page starts.
	 */
	private String currentUrl;
	/**
	 * When true, handleUrlOverride skips the sms/smsto branch and sends most links out of the
	 * WebView; initialised to false.
	 */
	private boolean openExternally = false;
	/**
	 * Set on page start and cleared on page finish; onCreateOptionsMenu reads it to show progress
	 * for a load that began before the menu existed.
	 */
	private boolean loading = false;
	/**
	 * -1 means not yet resolved.
	 */
	int themeId = -1;
	private int spareId = -1;
	private boolean geolocationEnabled = true;
	/**
	 * Read once in onCreate; when true the WebView gets pinch zoom, a wide viewport and overview
	 * mode.
	 */
	private boolean zoomEnabled = true;
	private MenuItem refreshItem;
	/**
	 * Geolocation answer held while the permission prompt or rationale dialog is open;
	 * onRequestPermissionsResult invokes it and clears both fields.
	 */
	private Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}	

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}	
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage_1585585042_3f4af8325a_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Keeps any theme already assigned before onCreate and resolves it only otherwise.
        if (themeId == -1)
        	themeId = ThemeResolver.resolve(this);
        setToolbarTitle(R.string.Custompage_1585585042_3f4af8325a_activity_title);
        
		// The sync manager must exist before onPause, onResume and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		
        webView = this.findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled)
        	webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Web SQL databases go under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        
        // Mixed content and third-party cookie settings exist only from Lollipop; compatibility
        // mode lets an HTTPS page load some insecure subresources.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        	CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Zoom gestures follow zoomEnabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
		// Downloads are offered to any app that can view the URL with its MIME type; if none
		// exists, the URL goes to IntentUtils.openUrl and the WebView never fetches it.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String aUrl, String aUserAgent,
					String aContentDisposition, String aMimetype,
					long aContentLength) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(aUrl), aMimetype);
				
				try {
					startActivity(intent);
				}
				catch (android.content.ActivityNotFoundException e) {
					// no app handles this type; open the URL instead
					IntentUtils.openUrl(webView.getContext(), aUrl);
				}
			}
		});
        
		// getStringExtra returns null when the extra is absent, so both null and empty mean the
		// default page.
		String navigationPage = "";
		final Intent intent = getIntent();
		if (intent != null)
			navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		
		final String assetPath = "file:///android_asset/Custompage_1585585042_3f4af8325a";
		final String assetUrl;
		if (navigationPage != null && !navigationPage.equals("") && staysInAssetFolder(navigationPage)) {
			assetUrl = assetPath + navigationPage;
			webView.loadUrl(assetUrl);
		}
		else {
	        // After a recreation, the saved back/forward list is restored instead of reloading the
	        // default URL.
	        if (savedInstanceState != null) 
	        	webView.restoreState(savedInstanceState);
	        else 
	        	webView.loadUrl(getString(R.string.Custompage_1585585042_3f4af8325a_webview_content));
		}
	        
		AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
        
    }


	/**
	 * Percent-decodes the page, splits it on both slash and backslash, and rejects it if any
	 * segment is exactly "..". For example, "a%2F..%2Fb" decodes to "a/../b" and returns false,
	 * while "a..b/c" returns true.
	 */
	private static boolean staysInAssetFolder(String aPage) {
		String decoded = Uri.decode(aPage);
		for (String segment : decoded.split("[/\\\\]")) {
			if (segment.equals(".."))
				return false;
		}
		return true;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	final class WebClient extends WebViewClient {

        /**
         * Most recent target handed to an app or allowed to load; the about:blank branch replays
         * it.
         */
        String lastUrl = "";
        
        private boolean launchUri(Uri aUri, String aScheme) {
        	// Recorded before launching, so the about:blank replay can retry this URI even if the
        	// start fails.
        	lastUrl = aUri.toString();
        	
        	Intent intent;
        	// Any exception, including no matching activity, is reported with a generic toast and
        	// a false result.
        	try {
        		intent = IntentUtils.createIntent(aUri, aScheme);
        		startActivity(intent);
        		return true;
        	}
        	catch (Exception e) {
        		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        		return false;
        	}
        }
        
        /**
         * Launch the given intent and set the web view URL 
         * @param aAction the intent action
         * @param aUri the URI to launch
         * @param aErrorStringId the string ID to optionally display as a toast if the URI cannot be launched
         * @return true iff the URI was launched
         */
        private boolean launchIntent(String aAction, Uri aUri, int aErrorStringId) {
        	lastUrl = aUri.toString();

			try {
    			Intent intent = new Intent(aAction, aUri);
    			startActivity(intent);
    			return true;
			}
			catch (Exception e) {
				// A zero string ID suppresses the toast.
				if (aErrorStringId != 0)
            	Toast.makeText(getApplicationContext(), aErrorStringId, Toast.LENGTH_SHORT).show();
    			return false;
			}
        }
        
        
        /**
         * Returns true when the load is consumed here and false when the WebView should load the
         * URI itself. The checks run in a fixed order: app links first, then the schemes, then the
         * openExternally branch, and only then the asset and about:blank checks.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            
            String scheme = uri.getScheme();
            String url = uri.toString();
            
            // The app link is consumed and recorded even when opening it fails; only a toast
            // reports the failure.
            if (UriUtils.isAppLink(uri)) {
            	if (!IntentUtils.openAppLink(Custompage_1585585042_3f4af8325a.this, uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
            	lastUrl = uri.toString();
            	return true;
            }
            
            if ("tel".equals(scheme)) {
            	// The dial URI comes from UriUtils.toDialUri before it is wrapped; a missing
            	// dialer only shows a toast, and the load is consumed either way.
            	launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
            	return true;
            }
            
            // launch via SMS is disabled if openExternally is true
            if (!openExternally)
            	if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                	launchUri(IntentFactory.buildUri(uri, 5432), scheme);
                	return true;
            	}

            // Each of the following scheme branches consumes the load whether or not launchIntent
            // succeeds.
            if ("mailto".equals(scheme)) {
            	launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
            	return true;
            }
            
            if ("geo".equals(scheme)) {
            	launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
            	return true;
            }

            if ("market".equals(scheme)) {
            	launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
            	return true;
            }

            if ("vnd.youtube".equals(scheme)) {
            	launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
            	return true;
            }
            
            // Local file: pages stay in the WebView. Anything else is converted and handed
            // out. Any failure here still consumes the load.
            if (openExternally) {
                Uri intentUri = null;
            	String intentUrl = null;
            	Exception exception = null;	// set this if we have any issue opening the URI externally
            	try {
                    // Inside this branch, a URI that shouldLoadInWebView accepts returns false
                    // before any conversion; every other URI is converted, opened and consumed.
                    if (UriUtils.shouldLoadInWebView(uri)) {
                    	// let the WebView load these itself
                    	lastUrl = url;
                    	return false;
                    }
					intentUri = IntentFactory.toExternalUri(uri);
					intentUrl = intentUri.toString();

					// A missing handler is caught here, so it gets a toast without reaching the
					// outer catch.
					try {
						IntentUtils.openUrl(view.getContext(), intentUrl);
					}
					catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
                	lastUrl = intentUrl;
                	return true;
				}
				catch (Exception e) {
					exception = e;
				}
        		// Chooses which URI the toast names and lastUrl keeps: the original when
        		// shouldLoadInWebView now accepts it, the converted one when conversion got that
        		// far, and otherwise the original.
        		if (exception != null) {
    				if (UriUtils.shouldLoadInWebView(uri)) {
    					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
    					lastUrl = url;
    				}
                	else if (intentUri != null) {
    					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
    					lastUrl = intentUrl;
                	}
                	else {
    					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
    					lastUrl = url;
                	}
            		return true;
        		}
            }
            
			// the WebView handles its own internal asset page
            if ("file:///android_asset/webkit/".equals(url)) {
            	return false;
            }
            
            // if we see about:blank then something went wrong trying to handle an override URL above.
            // In this case hand the previous URL over again: special schemes go through this method,
            // anything else is loaded in the WebView.
            if ("about:blank".equalsIgnoreCase(url)) {
            	// For example, after a failed tel: launch lastUrl holds that tel URI, so it goes
            	// back through handleUrlOverride instead of being loaded as a page; an http URL is
            	// loaded with loadUrl.
            	Uri lastUri = Uri.parse(lastUrl);
            	boolean isSpecialUri = false;
            	if (lastUri != null) {
            		String lastScheme = lastUri.getScheme();
            		isSpecialUri = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
            				|| "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
            				|| "sms".equals(lastScheme) || "smsto".equals(lastScheme);
            	}
            	if (isSpecialUri)
            		handleUrlOverride(view, lastUri);
            	else
            		view.loadUrl(lastUrl);
            	return true;
            }

            // Any other URI is recorded and left for the WebView to load.
            lastUrl = url;
            return false;
        }

        // used below API 24
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
    		// A null or empty URL is consumed without loading and recorded as lastUrl.
    		if (url == null || url.equals("")) {
    	    	lastUrl = url;
    			return true;
    		}
    		return handleUrlOverride(view, Uri.parse(url));
        }
        
        // used from API 24
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        	return handleUrlOverride(view, request.getUrl());
        }
        
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
        
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // about:blank is skipped so the blank page that showRetryDialog loads does not replace
            // the failing URL that Retry and refresh reload.
            if (!url.equals("about:blank"))
            	currentUrl = url;
        	loading = true;
        	updateRefreshItem();
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        	loading = false;
        	if (refreshItem != null)
        		MenuItemCompat.collapseActionView(refreshItem);
			// Flushes cookies to storage after each page.
			CookieSyncManager.getInstance().sync();
			
			// clearHistory drops the whole back/forward list, so after the blank error page the
			// back key leaves the activity instead of stepping through pages.
			if (url.equals("about:blank"))
	            view.clearHistory();
        }
        
		private void showRetryDialog(final WebView aView, final String aButtonUrl) {
            // Only a failure whose URL equals currentUrl exactly triggers the dialog; errors for
            // other URLs are ignored.
            if (currentUrl == null || !currentUrl.equals(aButtonUrl))
            	return;

            // clear the page to prevent default Android error page from showing, and stop rendering
			aView.loadUrl("about:blank");
            
            // only show the retry dialog when the activity is resumed
            if (resumed && !isFinishing()) {
				
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Custompage_1585585042_3f4af8325a.this);
				alertBuilder.setTitle("No Internet connection");
				alertBuilder.setMessage("Please check your connection and try again.");
				alertBuilder.setPositiveButton("Retry", new OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						// currentUrl still holds the failing page, because onPageStarted skipped
						// the blank load.
						if (currentUrl != null)
							aView.loadUrl(currentUrl);
					}
				});
				alertBuilder.setNegativeButton("Cancel", new OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
					}
				});
				alertBuilder.create().show();
            }
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showRetryDialog(view, failingUrl);
		}

		@SuppressLint("NewApi")
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

			showRetryDialog(view, request.getUrl().toString());
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail) {
			// Nulling the field makes the null checks in the menu, back key, pause/resume and
			// save-state code skip the WebView from then on; returning true tells the system the
			// crash was handled, so the app process is not killed.
			if (webView != null) {
				// the renderer is gone, so this WebView can no longer be used
				webView.destroy();
				webView = null;
			}
			return true;
		}
		
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
	}
	
	final class ChromeClient extends WebChromeClient {
		
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)   {
           // Grants twice the estimated size each time the quota is exceeded; for example, an
           // estimate of 5 MB gives a 10 MB quota.
           quotaUpdater.updateQuota(estimatedSize * 2);
        }
        
        // users are prompted for location permissions if required
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onGeolocationPermissionsShowPrompt(final String origin, final Callback callback) {
        	// Denies when geolocation is off, allows at once when both permissions are already
        	// granted, and otherwise defers the answer.
        	if (!geolocationEnabled)
        		callback.invoke(origin, false, false);
        	else if (ContextCompat.checkSelfPermission(Custompage_1585585042_3f4af8325a.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage_1585585042_3f4af8325a.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        		callback.invoke(origin, true, false);
			else {
				// Stored so the permission result or the rationale dialog can answer later.
				pendingGeoCallback = callback;
				pendingGeoOrigin = origin;
				// On a first request the rationale check is false for both permissions and the
				// system prompt appears directly; after a denial it is true and the rationale
				// dialog comes first.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1585585042_3f4af8325a.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1585585042_3f4af8325a.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
  					// No explanation needed; request the permission
					ActivityCompat.requestPermissions(Custompage_1585585042_3f4af8325a.this, LOCATION_PERMISSIONS, 1);
				}
				else {
					// we've previously asked for permissions and users have denied. Tell them why it's required and re-ask
					String msg = getString(R.string.location_permission_request);
					OnClickListener listener = new OnClickListener() {
						public void onClick(DialogInterface dialog, int buttonId) {
							switch (buttonId) {
					    		case DialogInterface.BUTTON_NEGATIVE:
					    			// Cancel and dismissing the dialog both deny; OK re-requests
					    			// with the same code 1.
					    			pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
					    			break;
					    		case DialogInterface.BUTTON_POSITIVE:
					    			ActivityCompat.requestPermissions(Custompage_1585585042_3f4af8325a.this, LOCATION_PERMISSIONS, 1);
					    			break;
					    	}
						}
					};
					OnCancelListener cancelListener = new OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
						}
					};
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Custompage_1585585042_3f4af8325a.this);
				       alertBuilder.setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener);
				       alertBuilder.create().show();
				}
			}
        }
	}

	// Passes the result of the location permission request to the pending geolocation callback.
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Any other request code, or no pending answer, is passed to the superclass.
		if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null)
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		else {
			// If request is cancelled, the result arrays are empty; also check the results for denied permissions
			boolean allowed = grantResults.length > 0;
			// For example, results {GRANTED, DENIED} stop at the second entry with allowed false,
			// while {GRANTED, GRANTED} keep it true.
			if (grantResults.length > 0) {
				for (int grantResult : grantResults) { 
					if (grantResult != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
						break;
					}
				}
			}
		    
			// The third argument false tells the WebView not to remember the answer, so the next
			// request from the origin asks again.
			pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		}
	}
	
	/**
	 * Calls a public no-argument WebView method by name through reflection; it does nothing once
	 * the WebView is gone and ignores a missing method or an exception thrown inside it.
	 */
	private void callWebViewMethod(String methodName) {
		try {
		    if (webView != null)
		    	WebView.class.getMethod(methodName).invoke(webView);
		} 
		catch (NoSuchMethodException e) { } // nothing to do
		catch (IllegalAccessException e) { } // nothing to do
		catch (InvocationTargetException e) { } // nothing to do
	}
	
    @Override
    public void onPause() {
    	super.onPause();
    	// Pauses the WebView, stops cookie syncing and marks the activity as not resumed, which
    	// blocks the retry dialog.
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
	public void onDestroy() {
		super.onDestroy();
		// The field may already be null after onRenderProcessGone destroyed the WebView.
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// Back steps through WebView history first; the activity handles it only when there is
		// none.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		
		// The menu can be created after a load started, so the refresh item is expanded here if
		// onPageStarted already ran.
		refreshItem = menu.findItem(R.id.refresh);
        if (loading)
        	updateRefreshItem();
		
        return super.onCreateOptionsMenu(menu);
    }
	    
    @Override
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with restoreState in onCreate.
		if (webView != null)
			webView.saveState(outState);
    }

    /**
     * Expanding the refresh action view shows the loading state; onPageFinished collapses it.
     */
    protected final void updateRefreshItem() {
		if (refreshItem != null)
			MenuItemCompat.expandActionView(refreshItem);
    }
    
    /* Handles item selections */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.refresh:
        	if (webView != null) {
	        	// Prefers the last real page URL, so refresh after the blank error page reloads
	        	// the failing page and not about:blank.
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

}
