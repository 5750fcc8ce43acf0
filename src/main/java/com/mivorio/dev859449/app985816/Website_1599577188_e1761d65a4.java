/*
 * Hosts a WebView whose start page comes from the launching intent, the saved instance state, or a
 * string resource, and keeps it in step with the activity lifecycle. The activity's fields
 * (currentUrl, loading, resumed and the pending geolocation callback) are shared with two inner
 * clients. The chrome client answers storage quota and geolocation prompts. The view client sends
 * each navigation either to the WebView or to an external app, chosen by scheme. Page start and
 * finish toggle a loading indicator on the refresh menu item, load errors on the current page swap
 * in about:blank with a retry dialog, and geolocation prompts wait on a runtime permission result
 * delivered under request code 1.
 */
package com.mivorio.dev859449.app985816;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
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
import java.lang.reflect.Method;

public class Website_1599577188_e1761d65a4 extends MivorioActivity {
	
	/**
	 * Assigned in onCreate and set to null by onRenderProcessGone after being destroyed, which is
	 * why later uses check it for null first.
	 */
	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu runs, so the indicator code checks it before expanding
	 * or collapsing it.
	 */
	MenuItem refreshItem;
	/**
	 * The last non-blank URL whose load started; refresh and retry reload it, and a load error
	 * only shows the dialog when the failing URL equals it.
	 */
	private String currentUrl;
	int cachedIndex = -1;
	private int pendingIndex = -1;
	/**
	 * When true, sms and smsto links skip their own branch in handleUrl and reach the
	 * external-open branch instead.
	 */
	private boolean openExternallyEnabled = false;
	/**
	 * True from onPageStarted to onPageFinished, so a menu created mid-load can show the indicator
	 * at once.
	 */
	private boolean loading = false;
	/**
	 * Gates both the WebView geolocation setting in onCreate and how
	 * onGeolocationPermissionsShowPrompt answers.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One flag drives the four zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * True between onResume and onPause; the connection error dialog is only shown while it is
	 * true.
	 */
	private boolean resumed;
	/**
	 * This field and pendingGeoOrigin hold a geolocation prompt that is waiting on the runtime
	 * permission result; both are cleared once it is answered.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * Both permissions are requested together, and access is allowed only if every returned result
	 * is a grant.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Website_1599577188_e1761d65a4_activity_title);	

		// Start cookie synch manager
		CookieSyncManager.createInstance(this);			
		
		// Get webView view and configure web chrome and clients
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new AppWebChromeClient());
		if(geolocationEnabled){
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new AppWebViewClient());

		// Enable JavaScript, database and DOM storage
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The database path is built from the package name, so it differs for each installed app
		// id.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		// Configure cookies
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode and third-party cookie acceptance exist only from Lollipop on, so
		// they are set only there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
					
		// Configure zoom
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);			
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// Register download handler
		webView.setDownloadListener(new DownloadListener() {
			// Downloads are handed to an app that can view the MIME type. If none exists, the URL
			// is opened through IntentUtils.openUrl instead.
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			    Intent fileIntent = new Intent(Intent.ACTION_VIEW);
			    fileIntent.setDataAndType(Uri.parse(url), mimetype);
			    try {
			        startActivity(fileIntent);
			    } catch (ActivityNotFoundException e) {
			        // The fallback hands over the raw URL without the MIME type.
			        IntentUtils.openUrl(webView.getContext(), url);
			    }
			}
		});
		
		// Parse intent to determine the content path
		String contentPath = "";
		// getStringExtra can return null, so contentPath may be null or empty here; both cases
		// fall through to the later branches.
		Intent intent = getIntent();
		if(intent != null)
			contentPath = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");		
		
		if(contentPath != null && !contentPath.equals("")){
			// Load intent specified start page
			String startPageUrl = "file:///android_asset/Website_1599577188_e1761d65a4" + contentPath;
			webView.loadUrl(startPageUrl);
		}
		else if(savedInstanceState != null){
			// Restore state from saved bundle
			webView.restoreState(savedInstanceState);
		}
		else {
			// Load configured start page
			webView.loadUrl(this.getString(R.string.Website_1599577188_e1761d65a4_webview_content));
		}

		// Show ads
		LinearLayout layout = findViewById(R.id.contentAdLayout);
		// The same placement is loaded again in onDelayedAdLoad.
		AdLoader.loadAd(this, layout, AdConfig.Placement.CONTENT);

	}
	
	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1599577188_e1761d65a4_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void setContentView(){
		setContentView(R.layout.webview_main);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	@Override
	protected boolean isParentReachable()
	{
		// The checker is static, so every instance of this activity shares it.
		return parentChecker.isReachable(this, "material");
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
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
	};

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The null check matters because onRenderProcessGone may already have destroyed the view
		// and set the field to null.
		if (webView != null)
		{
			webView.destroy();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// If a page started loading before the menu existed, onPageStarted found no item to
		// expand, so the indicator is shown here instead.
		refreshItem = menu.findItem(R.id.refresh);
		if(loading)
			showLoadingIndicator();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.refresh) {
			if(webView != null)
			{
				// currentUrl is preferred over reload() because after a load error the WebView
				// holds about:blank, and reload() would only reload that blank page.
				if(currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();				
			}
			return true;
		}
		
		return super.onOptionsItemSelected(item);

	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Resume WebView
		invokeWebViewMethod("onResume");
		
		// Resume cookie sync
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pause WebView
		invokeWebViewMethod("onPause");
		
		// Pause cookie sync
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Save state of the WebView
		if(webView != null)
			webView.saveState(outState);
	}
	
	@Override
	public void onDelayedAdLoad(){
		super.onDelayedAdLoad();
		LinearLayout layout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, layout, AdConfig.Placement.CONTENT);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and reaches the default handling only when no
        // earlier page exists; onPageFinished clears that history whenever about:blank loads.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	final class AppWebChromeClient extends WebChromeClient {
		
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The quota is raised to twice the estimated size, so an estimate of 5 MB grants 10
			// MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		public void onGeolocationPermissionsShowPrompt(final String origin,
                final GeolocationPermissions.Callback callback) {

		    if (geolocationEnabled) {
		        // Only when both location permissions are already granted is the page answered at
		        // once, without asking the user.
		        if(ContextCompat.checkSelfPermission(Website_1599577188_e1761d65a4.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
		        		ContextCompat.checkSelfPermission(Website_1599577188_e1761d65a4.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
		            // Access already granted, tell WebView to proceed
		            callback.invoke(origin, true, false);
		        }
		        else {
		        	// The callback is stored before any prompt so that the dialog or
		        	// onRequestPermissionsResult can answer it later.
		        	pendingGeoCallback = callback;
		        	pendingGeoOrigin = origin;
		        	// When the system says a rationale should be shown, a dialog explains the need
		        	// first; otherwise the permissions are requested directly.
		        	if(ActivityCompat.shouldShowRequestPermissionRationale(Website_1599577188_e1761d65a4.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
		        			ActivityCompat.shouldShowRequestPermissionRationale(Website_1599577188_e1761d65a4.this, Manifest.permission.ACCESS_COARSE_LOCATION)){
		        		// Explain to user task will need location and prompt
		                String message = getString(R.string.location_permission_request);
		                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int which) {
		                        switch (which) {
		                            case Dialog.BUTTON_POSITIVE:
		                            	ActivityCompat.requestPermissions(Website_1599577188_e1761d65a4.this, locationPermissions, 1);            
		                                break;

		                            case Dialog.BUTTON_NEGATIVE:
		                            	// Choosing cancel denies the page's geolocation request.
		                            	pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
		                                break;
		                        }
		                    }
		                };
		                AlertDialog.Builder builder = new AlertDialog.Builder(Website_1599577188_e1761d65a4.this).setMessage(message);
		                builder.setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog without pressing a button also denies the
								// request, so the page is not left waiting for an answer.
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);		
							}
						});
		                builder.create().show();		            					            		
		        	}
		        	else {
		            	ActivityCompat.requestPermissions(Website_1599577188_e1761d65a4.this, locationPermissions, 1);				            		
		        	}
		        }
		    }
		    else {
	            // Geolocation disabled, deny access
	            callback.invoke(origin, false, false);
		    }
		}
	}
	
	final class AppWebViewClient extends WebViewClient {
		
		/**
		 * The last URL handed to the WebView or to an external app, used to recover when
		 * about:blank is loaded.
		 */
		String lastUrl = "";

		public void onLoadResource(WebView view, String url) {
		}

		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail){
		    if(webView != null){
		    	webView.destroy();
		    	webView = null;
		    }
		    return true;
		}

		
		private boolean launchActivityForUri(String action, Uri uri, int errorResId){
			// lastUrl is recorded before the launch, so it is set even when no app handles the
			// intent.
			this.lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
			} catch (Exception e) {
				// Passing 0 as errorResId suppresses the toast.
				if(errorResId != 0)
					Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}
		
		private boolean launchExternalIntent(Uri uri, String scheme){
			this.lastUrl = uri.toString();
			try
			{
				// Any exception, from building the intent or from starting it, ends in the same
				// generic toast.
				Intent smsIntent = IntentUtils.createIntent(uri, scheme);
				startActivity(smsIntent);
			}
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}
		
		private boolean handleUrl(WebView view, Uri uri) {
			// The branches are checked in order: app links, then fixed schemes, then the
			// external-open branch, then special URLs, and otherwise the WebView. Returning true
			// means the URL was consumed; false lets the WebView load it.
			String scheme = uri.getScheme();
			String url = uri.toString();
			
					// Figure out if the URL should be handed to an external app
					if(UriUtils.isAppLink(uri))
					{
						if(!IntentUtils.openAppLink(Website_1599577188_e1761d65a4.this, uri))
						{
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
						}
						this.lastUrl = uri.toString();
						return true;
					}
					else if("tel".equals(scheme)){
						
						// Launch dialer with phone number
						uri = IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432);
						// ACTION_DIAL only fills in the dialer, so no call permission is needed.
						launchActivityForUri(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);

						return true;
					}
					else if(!openExternallyEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))){

						uri = IntentFactory.buildUri(uri, 5432);
						launchExternalIntent(uri, scheme);

						return true;
					}
					else if("mailto".equals(scheme)){
						
						// Open the mail URL in an email client
						uri = IntentFactory.buildUri(uri, 5418);
						launchActivityForUri(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
						
						return true;
					}
					else if("geo".equals(scheme)){
						
						// Open the location in a maps app
						uri = IntentFactory.buildUri(uri, 5418);
						launchActivityForUri(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
						
						return true;
					}
					else if("market".equals(scheme)){
						
						// Launch the URL in an intent so it launches in the Play Store
						uri = IntentFactory.buildUri(uri, 5432);
						launchActivityForUri(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
						
						return true;
					}
					else if("vnd.youtube".equals(scheme)){
						
						// Launch the URL in an intent so it launches in youtube
						uri = IntentFactory.buildUri(uri, 5383);
						launchActivityForUri(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
						
						return true;
					}
					else if(openExternallyEnabled){
						String externalUrl = null;
						Uri externalUri = null;
						try{
							// URLs that UriUtils says belong in the WebView return false and load
							// normally.
							if(UriUtils.shouldLoadInWebView(uri))
							{
								lastUrl = uri.toString();
								return false;
							}
							
							// A failure while converting or opening the URL lands in the empty
							// catch below, which leads to one of the failure toasts.
							externalUri = IntentFactory.toExternalUri(uri);
							externalUrl = externalUri.toString();
							
							try
							{
								IntentUtils.openUrl(view.getContext(), externalUrl);
							}
							catch (android.content.ActivityNotFoundException e) {
								Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
							}

							lastUrl = externalUrl;
							return true;
						}
						catch (Exception e) {
						}
						// Each fallback shows a failure toast. Only the externalUri case records
						// externalUrl; the other two record the original URL. Every path returns
						// true, so the WebView loads nothing.
						if(UriUtils.shouldLoadInWebView(uri)){
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
						}
						else if(externalUri != null){
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
							lastUrl = externalUrl;
							return true;
						}
						else{
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
						}

						lastUrl = url;
						return true;
					}
					else if("file:///android_asset/webkit/" .equals(url)) {
						// Let the WebView load this URL itself
						return false;
					}
					
					// Returning from an intent-based URL leaves about:blank loaded, so go back to the last known url
					else if("about:blank" .equalsIgnoreCase(url)){
						
						// Get this hack working so when opening intent-based urls (mailto, tel, etc.) the WebView
						// doesn't cache the last url navigated to and reload it when the system back button is pressed.
						boolean lastUriIntent = false;
						// If the last URL used one of the listed intent schemes, it is sent
						// through handleUrl again rather than loaded in the WebView. For example,
						// after a tel link leaves about:blank, handleUrl opens the dialer again.
						Uri lastUri = Uri.parse(this.lastUrl);
						if(lastUri != null){
							String lastScheme = lastUri.getScheme();
							lastUriIntent = "mivorio" .equals(lastScheme) || 
									"tel".equals(lastScheme) || 
									"mailto".equals(lastScheme) ||
									"geo".equals(lastScheme) ||
									"market".equals(lastScheme) ||
									"vnd.youtube".equals(lastScheme) ||
									"sms".equals(lastScheme) ||
									"smsto".equals(lastScheme);
						}
						if(lastUriIntent)
							handleUrl(view, lastUri);
						else
							view.loadUrl(this.lastUrl);
						return true;
					}

					// All other URLs should be handled by the WebView normally so set the lastUrl and
					// return false to let the WebView do its thing.
					else {
						this.lastUrl = url;
						return false;
					}

		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is consumed and recorded, and nothing is loaded.
			if(url != null && !url.equals(""))
			{
				return handleUrl(view, Uri.parse(url));
			}
			else {
				this.lastUrl = url;
				return true;				
			}
		}
		
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			// On API 24 and above this overload sends requests to the same handler as the string
			// version.
			return handleUrl(view, request.getUrl());
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is kept out of currentUrl so that refresh and retry go back to the real
			// page, not the blank placeholder.
			if(!url.equals("about:blank")){
				Website_1599577188_e1761d65a4.this.currentUrl = url;
			}
			Website_1599577188_e1761d65a4.this.loading = true;
			showLoadingIndicator();
		}

		public void onPageFinished(WebView view, String url) {
			
			Website_1599577188_e1761d65a4.this.loading = false;
			if(refreshItem != null)
			{
				// Collapsing the action view ends the indicator that showLoadingIndicator
				// expanded.
				MenuItemCompat.collapseActionView(refreshItem);
			}
			
		   // Sync cookies
			CookieSyncManager.getInstance().sync();

			// Clear the navigation history so when opening intent-based urls (mailto, tel, etc.) the webview
			// doesn't cache the last url navigated to and reload it when the system back button is pressed.
			if(url.equals("about:blank"))
				view.clearHistory();
		}
		
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
			// This older overload and the request-based one below both pass the failing URL to one
			// shared check.
			showConnectionError(view, failingUrl);
        }

		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
			showConnectionError(view, request.getUrl().toString());
        }

		private void showConnectionError(final WebView view, String failingUrl) {
       	 // Errors for any URL other than currentUrl are ignored. The page is replaced with
       	 // about:blank, and because onPageStarted skips about:blank, currentUrl still points at
       	 // the failed page for Retry.
       	 if(currentUrl != null && currentUrl.equals(failingUrl)) {
       		view.loadUrl("about:blank");
       		// The dialog is skipped while the activity is paused or finishing; the blank page is
       		// still loaded.
       		if(resumed && !isFinishing()) {
           	 	AlertDialog.Builder builder = new AlertDialog.Builder(Website_1599577188_e1761d65a4.this);
           		builder.setTitle("No Internet connection");
           		builder.setMessage("Please check your connection and try again.");
           		builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
           			public void onClick(DialogInterface dialog, int which) {							
           				if(currentUrl != null) {
           					view.loadUrl(currentUrl);
           				}															
           			}
           		});
           		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
           			public void onClick(DialogInterface dialog, int which) {														
           				dialog.dismiss();
           			}						
           		});
           		builder.create().show();	
       		}
       	 }
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    // Only request code 1 with a stored prompt is handled here; every other result goes to the
	    // superclass.
	    if(requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null){
		    boolean allow = false;
		    // An empty grantResults array, as returned when the request is interrupted, leaves
		    // allow false and denies access.
		    if (grantResults.length > 0) {
		        allow = true;
		        for (int result : grantResults) {
		            if (result != PackageManager.PERMISSION_GRANTED) {
		                allow = false;
		                break;
		            }
		        }
		    }
	
		    pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
		    // Clearing both fields means a later result with code 1 will not invoke a callback
		    // that was already answered.
		    pendingGeoCallback = null;
		    pendingGeoOrigin = null;
	    }
	    else {
	        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}
	
	/**
	 * Called from onPageStarted and onCreateOptionsMenu; it does nothing until the menu item
	 * exists.
	 */
	protected final void showLoadingIndicator() {
		if(refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);				
		}
	}
	
	private void invokeWebViewMethod(String name){
		if(webView != null){
			try {
				// getMethod only looks up public methods with no parameters, and the method is
				// then called on the current webView.
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

}
