/*
 * Hosts a WebView in an Android activity that shows either a bundled asset page or a configured
 * web URL, with a toolbar refresh item, web-history back navigation, a retry dialog on load errors
 * and routing of special link schemes to other apps. onCreate configures the WebView and chooses
 * what to load, in this order: the navigation-page extra, then saved state, then the configured
 * URL. WebPageClient and the activity share lastUrl, loading and resumed to drive refresh, the
 * loading indicator and the retry dialog. ChromeClient parks a pending geolocation callback in
 * geoCallback and geoOrigin. onRequestPermissionsResult completes that callback under request code
 * 1.
 */
package com.mivorio.dev859449.app985816;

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

public class Website_1582690902_c42e3eb364 extends MivorioActivity
{
	/**
	 * Both location permissions are requested together under request code 1, and a geolocation
	 * prompt is granted only when both are held.
	 */
	private static String [] locationPermissions = new String [] { android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION };
        WebView webView;
	MenuItem refreshItem;
        /**
         * Last non-blank URL that started loading. Refresh and the retry dialog reload it, and
         * error handling compares failing URLs against it.
         */
        private String lastUrl;
	/**
	 * True between onResume and onPause. The retry dialog is shown only while it is true.
	 */
	private boolean resumed;
        
        int requestCode = -1;
        private int lastFlags = -1; 
        private boolean openExternally = false;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so onCreateOptionsMenu can expand the
	 * indicator if the menu is built while a page is still loading.
	 */
	private boolean loading = false;
	/**
	 * Starts false and is read in onCreate and onGeolocationPermissionsShowPrompt. While it is
	 * false, every geolocation prompt is denied.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Pending geolocation request waiting for the runtime permission result or the rationale
	 * dialog.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	/**
	 * Calls a no-argument WebView method by name through reflection. It does nothing when webView
	 * is null, and a missing method or one that throws is silently ignored.
	 */
	private void invokeWebViewMethod(String name)
	{
		if (webView != null)
		{
			try
			{
				WebView.class.getMethod(name).invoke(webView);
			} 
			catch (NoSuchMethodException e) { }
			catch (IllegalAccessException e) { }
			catch (InvocationTargetException e) { }
		}
	}

	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}


	/*Parent*/

  		private static ParentChecker parentChecker = new ParentChecker();


		public String[] getParentClassNamesArray()
		{	    
		    return getResources().getStringArray(R.array.activity_000_classes);
		}


		@Override
		protected boolean isParentReachable() {
		    return parentChecker.isReachable(this, "material");
		}

		@Override
		public void onBackPressed() {
		    super.onBackPressed();
		}

	 @Override
        public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		  setToolbarTitle(R.string.Website_1582690902_c42e3eb364_activity_title);

		// The sync manager must exist before onPause, onResume and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

                webView = findViewById(R.id.webView1);
                // Chrome handler
                
                webView.setWebChromeClient(new ChromeClient());

		if (geolocationEnabled)
                	webView.getSettings().setGeolocationEnabled(true);
                
                // Client
                webView.setWebViewClient(new WebPageClient());
                webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name, so package "a.b" gives
		// "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookies need API 21 or higher.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		
		// The one zoom flag drives all four zoom and viewport settings. The on-screen zoom buttons
		// are always hidden, so zooming is by gesture only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);                
                webView.getSettings().setSupportZoom(zoomEnabled);
                webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
                webView.getSettings().setUseWideViewPort(zoomEnabled);                

		// Downloads are handed to another app as ACTION_VIEW with the server's MIME type. When no
		// activity matches, the URL goes to IntentUtils.openUrl instead.
		webView.setDownloadListener(new DownloadListener()
		{
		    public void onDownloadStart(String url, String userAgent,
		                                String contentDisposition, String mimetype,
		                                long contentLength) 
		    {
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setDataAndType(Uri.parse(url), mimetype);
		        try
			{
		            startActivity(i);
		        }
			catch (ActivityNotFoundException e) 
			{
		            // User does not have an activity to handle intent
		            IntentUtils.openUrl(webView.getContext(), url);
		        }
		    }
		});
                
                //Load contents
		String navigationPage = "";
		// A non-empty extra is appended directly to the asset prefix with no separator, so it must
		// carry its own leading slash, for example "/index.html". With the extra present, saved
		// state is ignored.
		Intent intent = getIntent();
		if (intent != null)
			navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		if (navigationPage == null || navigationPage.equals("")) {
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Website_1582690902_c42e3eb364_webview_content));
		} else {
			String src = "file:///android_asset/" + "Website_1582690902_c42e3eb364" + navigationPage;
			webView.loadUrl(src);
		}
	
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);	
    }

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Page loading may have started before the menu existed, when startLoadingIndicator had no
		// item to expand, so the indicator is expanded here.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
			startLoadingIndicator();
		return super.onCreateOptionsMenu(menu);
	}
	
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
	AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);	
	}

	public void onDestroy()
	{   	
		super.onDestroy();
		// webView is null after onRenderProcessGone has destroyed it.
		if (webView != null)
		{
			webView.destroy();
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first walks the web history. Only when there is nothing to go back to does the key
		// reach the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

	    switch (item.getItemId()) {
	    case R.id.refresh:
		if (webView != null)
		{
			// lastUrl never holds about:blank, so after an error has blanked the page, refresh
			// returns to the real page, which reload() would not do.
			if (lastUrl != null)
				webView.loadUrl(lastUrl);
			else
				webView.reload();
		}
		return true;
	    default:
		return ( super.onOptionsItemSelected(item) );
	    }
	}

	public void onPause()
	{
		super.onPause();
		// Pauses the WebView, stops cookie sync and marks the activity as not resumed, which
		// suppresses the retry dialog.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
    }

  	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) 
	{
		switch (requestCode) 
		{
			// Code 1 matches the requests made by ChromeClient. Results for any other code, or
			// with no pending callback, go to the superclass.
			case 1:
			{
				if ((geoCallback != null) && (geoOrigin != null))
				{
					boolean allGranted = true;
					// An empty result array, as from an interrupted request, counts as denied. So
					// does any single denial: [GRANTED, DENIED] gives false.
					if (grantResults.length > 0)
					{
					    for (int permResult : grantResults)
					    {
					        if (permResult != PackageManager.PERMISSION_GRANTED)
							{
					        	allGranted = false;
								break;
					        }
					    }
					} 
					else
					{
						allGranted = false;
					}
					geoCallback.invoke(geoOrigin, allGranted, false);
					// The pending request is cleared after it is answered, so a later result
					// cannot invoke the same callback again.
					geoCallback = null;
					geoOrigin = null;
				} 
				else
				{
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

    public void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		// Mirrors onPause in reverse: resumes the WebView, restarts cookie sync and allows the
		// retry dialog again.
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

    public void onSaveInstanceState(Bundle outstate)
	{
    	super.onSaveInstanceState(outstate);
    	// The saved history is what onCreate restores when no navigation page is passed.
    	if (webView != null)
    		webView.saveState(outstate);
	}
	
	public void onStart()
	{
		super.onStart();
	}

	public void onStop()
	{
		super.onStop();
	}

	/**
	 * The expanded refresh action view serves as the loading indicator. It does nothing until
	 * onCreateOptionsMenu has stored the item.
	 */
	protected final void startLoadingIndicator()
	{
		if (refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);			
		}
	}

	@Override
		protected boolean getHandleCustomWindowColor() {
			return false;
		}


		protected boolean isToolbarEnabled()
		{
			return true;
		}

	protected boolean isDetailActivity()
	{
		return false;
	}

	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Website_1582690902_c42e3eb364_activity_title);
	}

	protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}

        /**
         * Tracks page start, finish and errors for the activity, and decides for each navigation
         * whether the WebView loads it or another app receives it.
         */
        final class WebPageClient extends WebViewClient
	{
		/**
		 * URL most recently routed or launched. When about:blank is requested, handleUrl replays
		 * this URL.
		 */
		String currentUrl = "";
		
		public void onLoadResource(WebView view, String url)
		{

		}
		
		public void onPageFinished(WebView view, String url)
		{
			// Clears the loading state, collapses the indicator and syncs cookies.
			loading = false;
			if (refreshItem != null)
				MenuItemCompat.collapseActionView(refreshItem);
			CookieSyncManager.getInstance().sync();
			// Clearing history after the blank page makes canGoBack false, so the back key then
			// falls to the default handling.
			if (url.equals("about:blank"))
				view.clearHistory();
		}
		
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// about:blank is skipped so that refresh and retry target the real page.
			if (!url.equals("about:blank"))
				lastUrl = url;
			loading = true;
			startLoadingIndicator();
		}
	
		public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) 
		{
			showRetryDialog(view, failingUrl);
		}

		private void showRetryDialog(final WebView view, final String failingUrl) {
			if ((lastUrl != null) && lastUrl.equals(failingUrl))
			{
				view.loadUrl("about:blank");
				if (!resumed || isFinishing())
					return;
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Website_1582690902_c42e3eb364.this);
				alertBuilder.setTitle("No Internet connection");
			   	alertBuilder.setMessage("Please check your connection and try again.");
			   	alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Retry reloads lastUrl as it is when the button is pressed.
					if (lastUrl != null)
						view.loadUrl(lastUrl);
				}});
				alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
				}});
			   	AlertDialog alert = alertBuilder.create();
				alert.show();
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// The request-based error callback is routed through the same lastUrl check and
			// dialog.
			String failingUrl = request.getUrl().toString();
			showRetryDialog(view, failingUrl);
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// Destroys the WebView and nulls it. The null checks in onKeyDown, refresh, onDestroy,
			// onSaveInstanceState and invokeWebViewMethod then skip it. Returning true reports the
			// loss as handled.
			if (webView != null)
			{
				webView.destroy();
				webView = null;
			}
			return true;
		}

		private boolean launchIntent(Uri uri, String type)
	    {       
            // currentUrl is recorded before the launch attempt. Any failure shows a toast and
            // returns false, and handleUrl ignores the result.
            currentUrl = uri.toString();
	        try
	        {
	            Intent i = IntentUtils.createIntent(uri, type);
	            startActivity(i);
	            return true;
	        }
	        catch (Exception e)
	        {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
	        }
	        return false;
		}
		
		@TargetApi(Build.VERSION_CODES.N)  // Method requires API 24
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			Uri uri = request.getUrl();
			return handleUrl(view, uri);
		}

		/**
		 * Starts an activity for the given action and URI. An errorId of 0 suppresses the failure
		 * toast.
		 */
		private boolean launchActionView(String action, Uri intentUri, int errorId)
		{
			currentUrl = intentUri.toString();
			try
			{
			    Intent intent = new Intent(action, intentUri);
			    startActivity(intent);
			    return true;
			}
			catch (Exception e)
			{
			    if (errorId != 0)
			        Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(
				WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is consumed (returns true), so the WebView loads nothing.
			if ((url == null) || url.equals(""))
			{
                currentUrl = url;
				return true;
			}
			Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}

		/**
		 * Returns true when the URL has been handled here and the WebView must not load it, or
		 * false to let the WebView load it. App links are checked first, then fixed schemes, then
		 * the external-open branch, then the asset and blank special cases.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			if (UriUtils.isAppLink(uri))
			{
				if (!IntentUtils.openAppLink(Website_1582690902_c42e3eb364.this, uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				currentUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme))
			{
				// tel links open the dialer with the number prefilled rather than calling
				// directly.
				launchActionView(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				// sms and smsto are handled here only while openExternally is false. Otherwise
				// they fall into the external-open branch below.
				launchIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{
				launchActionView(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				launchActionView(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				launchActionView(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				launchActionView(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			else if (openExternally)
			{
		              String urlToOpen = null;
		              Uri adjustedUri = null;
		              try
		              {
		            	  // URLs that UriUtils marks for the WebView still load in place. All
		            	  // others are opened outside the app.
		            	  if (UriUtils.shouldLoadInWebView(uri))
		            	  {
		            		  currentUrl = url;
		            		  return false;
		            	  }
		            	  adjustedUri = IntentFactory.toExternalUri(uri);
		            	  urlToOpen = adjustedUri.toString();
		            	  try
		            	  {
		                      IntentUtils.openUrl(view.getContext(), urlToOpen);
		            	  }
		            	  catch (ActivityNotFoundException e)
		            	  {
		            		  Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		            	  }
		            	  currentUrl = urlToOpen;
		            	  return true;
		              } catch(Exception ignored) { }
		              // Reached only when the try block threw. Once adjustedUri has been computed,
		              // the URL is still consumed after the failure toast.
		              if (UriUtils.shouldLoadInWebView(uri))
				          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
		              else if (adjustedUri != null)
		              {
				          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(adjustedUri)), Toast.LENGTH_SHORT).show();
				          currentUrl = urlToOpen;
				          return true;
		              }
		              else
				          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
		              currentUrl = url;
		              return true;
			}
			else if ("file:///android_asset/webkit/".equals(url))
			{
				// This asset URL is always left for the WebView to load.
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url))
			{
				// A blank-page request replays currentUrl. Schemes for other apps go back through
				// handleUrl, and anything else is loaded in the view. The blank page itself is
				// never loaded.
				uri = Uri.parse(currentUrl);		
				boolean externalScheme = (uri != null) && (("mivorio".equals(uri.getScheme())) || ("tel".equals(uri.getScheme())) || ("mailto".equals(uri.getScheme())) || ("geo".equals(uri.getScheme())) || ("market".equals(uri.getScheme())) || ("vnd.youtube".equals(uri.getScheme())) || ("sms".equals(uri.getScheme())) || ("smsto".equals(uri.getScheme())));
				if (externalScheme)
					handleUrl(view, uri);
				else
					view.loadUrl(currentUrl);
				return true;
			}
			else
			{
				// Ordinary URLs are recorded and left for the WebView to load.
				currentUrl = url;
			}
			return false;
		}
    }


    /**
     * Handles storage-quota requests and browser geolocation prompts for the WebView.
     */
    final class ChromeClient extends WebChromeClient
	{

    		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// The new quota is twice the page's estimate, so an estimate of 5 MB grants 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
		    if (geolocationEnabled)
		    {
			// With both permissions already held, the origin is allowed at once. Passing retain
			// false means the WebView asks again on later requests.
			if ((ContextCompat.checkSelfPermission(Website_1582690902_c42e3eb364.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(Website_1582690902_c42e3eb364.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
			{
				callback.invoke(origin, true, false);
				return;
			}
			// Stored so that onRequestPermissionsResult or the dialog buttons can answer the
			// prompt later.
			geoCallback = callback;
			geoOrigin = origin; 
			// When the system wants no rationale, the permissions are requested directly.
			// Otherwise the rationale dialog is shown first.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1582690902_c42e3eb364.this, android.Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Website_1582690902_c42e3eb364.this, android.Manifest.permission.ACCESS_COARSE_LOCATION))
			{
				ActivityCompat.requestPermissions(Website_1582690902_c42e3eb364.this, locationPermissions, 1);
			}
			else
			{
				String message = getString(R.string.location_permission_request);

				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// OK requests the permissions and Cancel denies the origin. Any other
						// button leaves the request pending.
						switch (which)
						{
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Website_1582690902_c42e3eb364.this, locationPermissions, 1); 
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								geoCallback.invoke(geoOrigin, false, false);
								break;
							case DialogInterface.BUTTON_NEUTRAL:
							default:
								break;
						}; // switch
					} // onClick
				};
				DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
				{
					public void onCancel(DialogInterface dialog)
					{
						// Dismissing the dialog without a button denies the origin.
						geoCallback.invoke(geoOrigin, false, false);
					}
				};

				AlertDialog alert = new AlertDialog.Builder(Website_1582690902_c42e3eb364.this)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, listener)
					.setNegativeButton(android.R.string.cancel, listener)
					.setOnCancelListener(cancelListener)
					.create();
				alert.show();
			}
		    }
		    else
		    {
			callback.invoke(origin, false, false);
		    }
		}
    }

}
