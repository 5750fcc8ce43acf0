/*
 * Hosts one WebView screen that first loads a bundled asset page picked by a deep-link extra, else
 * restores saved WebView state, else loads a default URL from resources. The inner
 * PageWebViewClient tracks the current and last handled URLs. It sends dial, SMS, mail, map, store
 * and video links to outside activities, and on a failed main page it swaps in about:blank and
 * offers a retry dialog. ChromeWebClient answers storage-quota and geolocation prompts; a pending
 * geolocation callback and origin are kept in activity fields until onRequestPermissionsResult
 * answers them. Lifecycle methods pass pause and resume to the WebView, start and stop cookie
 * syncing, and keep a resumed flag that decides whether dialogs may be shown.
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

public class Website_1583961595_65f15b5f41 extends MivorioActivity {

    @Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1583961595_65f15b5f41_activity_title);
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
	protected boolean isParentReachable() {
		// Delegates to the shared static checker with the fixed key "material"; the result depends
		// entirely on that checker.
		return parentChecker.isReachable(this, "material"); 
	}
	
	/**
	 * Static, so every instance of this screen shares one checker.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	WebView webView;
    MenuItem refreshItem;
    /**
     * Set in onPageStarted for every URL except about:blank, so after an error swaps in the blank
     * page it still names the failed page; refresh and retry reload it.
     */
    private String currentUrl;
    int pendingCode = -1;
	/**
	 * True only between onResume and onPause; showConnectionError reads it to decide whether a
	 * dialog may be shown.
	 */
	private boolean resumed;
	private int lastCode = -1;
	/**
	 * When true, handleUrl skips the SMS branch and sends every URL that UriUtils says should not
	 * load in the WebView to an outside app.
	 */
	private boolean externalSchemesOnly = false;
	/**
	 * Kept by onPageStarted and onPageFinished so onCreateOptionsMenu can start the spinner when
	 * the menu is built after a load has begun.
	 */
	private boolean loading = false;

    /**
     * While false, onCreate leaves WebView geolocation off and every geolocation prompt is denied
     * at once.
     */
    private boolean geolocationEnabled = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
	
    protected final void startRefreshAnimation() {
        // The refresh item exists only after onCreateOptionsMenu, so calls before that do nothing;
        // the loading flag replays the spinner later.
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }
    
	@Override
    public void onCreate(final Bundle savedInstanceState) {	
        super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website_1583961595_65f15b5f41_activity_title);
		// Creates the sync manager that onPause, onResume and onPageFinished later fetch with
		// getInstance, so it must run before any of them.
		CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeWebClient());

        if(geolocationEnabled) {
	        webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);        
		webView.getSettings().setDatabaseEnabled(true); 
		// Builds a path under the app's private data folder from the package name, e.g.
		// /data/data/<package>/databases/.
		String databasePath =  "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
  		// Mixed-content mode and third-party cookies are set only on Lollipop and later, where
  		// these calls exist.
  		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
  		}
  		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
			
		// zoomEnabled is declared at the end of the class but set by its field initializer when
		// the object is built, before onCreate runs, so it is already true here.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		
		webView.getSettings().setSupportZoom(zoomEnabled);

	    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Hands each download to an outside viewer by URL and MIME type; if no activity accepts
        // the intent, IntentUtils.openUrl is the fallback.
        webView.setDownloadListener( new DownloadListener() {    
    		@Override    
            public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength ) {    
    			Intent openFile = new Intent(Intent.ACTION_VIEW, Uri.parse(url));    
    			// setDataAndType replaces the data given to the constructor and adds the MIME
    			// type, so the viewer is chosen by content type as well as URL.
    			openFile.setDataAndType(Uri.parse(url), mimetype);    
    			try {    
    				startActivity(openFile);    
    			} catch (ActivityNotFoundException e) {    
                    IntentUtils.openUrl(webView.getContext(), url);    
    			}    
    		}    
    	});    
        
		String deeplinkContent = "";
		Intent startIntent = getIntent();
		if(startIntent != null) {
			// getStringExtra returns null when the extra is absent, which the check below handles
			// along with the empty string.
			deeplinkContent = startIntent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}

		String link = null;
        if(deeplinkContent != null && !deeplinkContent.equals("")) {
    		String candidate = "file:///android_asset/Website_1583961595_65f15b5f41" + deeplinkContent; 
    		// A candidate with any ".." segment is dropped, so the deep link cannot climb out of
    		// the asset folder; link then stays null.
    		if (hasNoParentSegments(Uri.parse(candidate)))
    			link = candidate;
        }

        // Order of precedence: an accepted deep link, then saved state, then the default resource
        // URL. A rejected deep link falls through to the other two.
        if(link != null) {
        	webView.loadUrl(link);
        } else	if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);
       	else
            webView.loadUrl(getString(R.string.Website_1583961595_65f15b5f41_webview_content));

		LinearLayout adContainer = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adContainer, 
        		AdConfig.Placement.CONTENT);
    }  

    /**
     * Returns false for a null path or for any ".." segment. Uri.getPath gives the decoded path,
     * so percent-encoded dots are compared after decoding.
     */
    private static boolean hasNoParentSegments(Uri uri) {
        String path = uri.getPath();
        if (path == null)
            return false;
        // Splits on both forward slash and backslash; "a\..\b" yields the segments a, .., b and is
        // refused.
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals(".."))
                return false;
        }
        return true;
    }

    @Override
    protected void setContentView() { 		
	  	setContentView(R.layout.webview_main);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);			
		// Keeps the item so the page client can expand and collapse its action view as loads start
		// and finish.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
			startRefreshAnimation();
	    return super.onCreateOptionsMenu(menu);
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		
		switch(id) {
		case R.id.refresh: 
				if(webView != null) {
					// Reloads currentUrl rather than calling reload(), because after an error the
					// WebView is showing about:blank, which currentUrl never holds.
					if (currentUrl != null)
						webView.loadUrl(currentUrl);
					else
						webView.reload();
				}
				return true;
		default: return super.onOptionsItemSelected(item);
		}		
	}

	/**
	 * Looks up a public no-argument WebView method by name and calls it; lookup and invocation
	 * failures are ignored. Nothing runs once the WebView is null, as after onRenderProcessGone.
	 */
	private void callWebViewMethod(String name) {
		if (webView != null) {
	        try {
	            Method method = WebView.class.getMethod(name);
	            method.invoke(webView);
	        } catch (NoSuchMethodException e) {
	        } catch (IllegalAccessException e) {
	        } catch (InvocationTargetException e) {
	        }
		}
	}
	
	@Override
    public void onPause() {
		super.onPause();
		callWebViewMethod("onPause");
		// Stops cookie syncing while paused; onResume restarts it.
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
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
    	    // The saved state is what onCreate restores when no deep link is given.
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
    public void onDestroy() {
       super.onDestroy();
       // webView may already be null if the render process died and onRenderProcessGone destroyed
       // it.
       if (webView != null) {
          webView.destroy();
       }
    }	

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the ad again into the same container used in onCreate.
        LinearLayout adContainer = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adContainer,
              		AdConfig.Placement.CONTENT);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back steps through WebView history first; only when there is no history, or the WebView
	    // is gone, does the key go to the activity.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	final class ChromeWebClient extends WebChromeClient {

		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		    // Increase the database quota to twice the size estimated by the
		    // current WebView implementation.
		    long newQuota = estimatedSize * 2;
		    // Example: an estimatedSize of 1,048,576 bytes asks for 2,097,152; the current and
		    // total quotas passed in are not considered.
		    quotaUpdater.updateQuota(newQuota);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

			// on success invoke callback.invoke(origin, true, false);
            if(geolocationEnabled == false){
                // Denies without retaining the answer (third argument false), so the page may ask
                // again later.
                callback.invoke(origin, false, false);
                return;
            }

            int fineResult = ContextCompat.checkSelfPermission(Website_1583961595_65f15b5f41.this, Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseResult = ContextCompat.checkSelfPermission(Website_1583961595_65f15b5f41.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Both fine and coarse location must be granted; if either is missing a runtime
            // request is made for both.
            if(fineResult != PackageManager.PERMISSION_GRANTED ||
                    coarseResult != PackageManager.PERMISSION_GRANTED){
                // Stored on the activity so the dialog listeners or onRequestPermissionsResult can
                // answer later; a second prompt before that answer replaces them.
                geoCallback = callback;
                geoOrigin = origin;
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1583961595_65f15b5f41.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website_1583961595_65f15b5f41.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    // Show an expanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    String locationRequest = getString(R.string.location_permission_request);

                    android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dlg, int id) {
                            switch(id){
                                // Request code 1 is the one onRequestPermissionsResult matches to
                                // answer the stored callback.
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Show the permission request
                                    ActivityCompat.requestPermissions(Website_1583961595_65f15b5f41.this,
                                            locationPermissions,
                                            1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Refusal in the explanation dialog denies the stored origin
                                    // without asking the system.
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }

                    };

                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing by back or outside touch also denies, so the page still
                            // gets an answer.
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Website_1583961595_65f15b5f41.this);
                    AlertDialog alert = dialogBuilder
                            .setMessage(locationRequest)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(cancelListener)
                            .create();

                    alert.show();
                } else {

                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(Website_1583961595_65f15b5f41.this,
                            locationPermissions,
                            1);

                }
                // Returns without calling the callback; the answer arrives later from a dialog
                // listener or the permission result.
                return;
            }
            // location permissions already granted
            callback.invoke(origin, true, false);
		}
	}
	
	final class PageWebViewClient extends WebViewClient {
		
		/**
		 * Last URL handleUrl recorded or launched; an about:blank navigation is re-dispatched from
		 * it.
		 */
		String lastUrl = "";
		
		@Override 
		public void onLoadResource(WebView  view, String url) { }
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// Ends the loading state, collapses the spinner and flushes cookies to storage after
			// each page.
			loading = false;
            if (refreshItem != null)
               MenuItemCompat.collapseActionView(refreshItem);
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				// Clearing history on the blank placeholder makes canGoBack false, so back then
				// leaves the screen instead of stepping through history.
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Keeps the blank placeholder out of currentUrl so refresh and retry target the page
			// that failed.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
            startRefreshAnimation();
		}

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
            // This callback can also report failures of subresources; showConnectionError filters
            // by URL.
            String url = request.getUrl().toString();
            showConnectionError(view, url);
        }

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Older callback with the failing URL as a string; handled the same way.
			showConnectionError(view, failingUrl);
		}

        private void showConnectionError(final WebView view, String failingUrl){
            if(currentUrl != null && currentUrl.equals(failingUrl)){
                view.loadUrl("about:blank");
                // The dialog is skipped when the activity is paused or finishing, so no dialog is
                // shown without a visible window.
                if(resumed && !isFinishing()){
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Website_1583961595_65f15b5f41.this);
                    AlertDialog alert = dialogBuilder.setTitle("No Internet connection").
                            setMessage("Please check your connection and try again.").
                            setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dlg, int id) {
                                    // currentUrl still names the failed page because onPageStarted
                                    // ignored about:blank.
                                    if (currentUrl != null) {
                                        view.loadUrl(currentUrl);
                                    }
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int id) {
                            dlg.dismiss();
                        }
                    }).create();
                    alert.show();
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

		@TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed without loading and still recorded in lastUrl.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;  // We handled it, stop loading
			}

            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
		}

        @Override
        public boolean onRenderProcessGone(WebView  view, RenderProcessGoneDetail  detail){
            // Destroys and nulls the WebView so the null checks elsewhere skip it; returning true
            // reports the loss as handled so the app process is not killed.
            if(webView != null) {
                webView.destroy();
                webView = null;
            }
            return true; // true means the app will not crash.
        }


        /**
         * Returns true when the URL was handled here and the WebView must not load it, false to
         * let the WebView load it. Checks run in order, so scheme handlers come before the
         * externalSchemesOnly and about:blank branches.
         */
        private boolean handleUrl(WebView view, Uri uri){

            String scheme = uri.getScheme();
            String url = uri.toString();

            if(UriUtils.isAppLink(uri)) {
                // The link is consumed even if opening fails; a toast names the URL.
                if (!IntentUtils.openAppLink(Website_1583961595_65f15b5f41.this, uri))
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                lastUrl = uri.toString();
                return true;
            }

            if("tel".equals(scheme)) {
                // Uses ACTION_DIAL, so the dialer opens with the number and no call is placed
                // without the user.
                launchExternal(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432),R.string.dialer_not_available);
                return true;
            }

            if(!externalSchemesOnly && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntent(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            }

            if("mailto".equals(scheme)) {
                launchExternal(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418),R.string.no_email_clients_configured);
                return true;
            }

            if("geo".equals(scheme)) {
                launchExternal(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418),R.string.no_app_found_to_open_map_location);
                return true;
            }

            if("market".equals(scheme)) {
                launchExternal(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432),R.string.no_app_found_to_open_market_link);
                return true;
            }

            if("vnd.youtube".equals(scheme)) {
                launchExternal(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383),R.string.no_app_found_to_open_url);
                return true;
            }

            // On this path URLs that UriUtils marks for the WebView load in place; every other URL
            // is converted and opened outside, and a missing app yields a toast.
            if(externalSchemesOnly) {
				Uri externalUri = null;
				String externalUrl = null;
                try {
					if (UriUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					externalUri = IntentFactory.toExternalUri(uri);
					externalUrl = externalUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
                    lastUrl = externalUrl;
                    return true;
                } catch (Exception ex) {
					// On failure the message depends on how far it got: a URL meant for the
					// WebView is formatted for display, a converted URL is shown and recorded,
					// otherwise the raw URL is named.
					String message;
                    if (UriUtils.shouldLoadInWebView(uri))
                        message = getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri)));
					else if (externalUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
						lastUrl = externalUrl;
						return true;
					}
					else
						message = getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                lastUrl = url;
                return true;
            }

            // The bundled webkit resource path is left to the WebView.
            if("file:///android_asset/webkit/".equals(url)) // Default resource path
                return false;

            if("about:blank".equalsIgnoreCase(url)) {
                // about:blank is never loaded from here: if the last URL used one of the listed
                // schemes it is dispatched again, e.g. "tel:123" reopens the dialer; otherwise
                // lastUrl is loaded in the WebView.
                Uri last = Uri.parse(lastUrl);
                boolean shouldOverride = false;
                if (last != null) {
                    String lastScheme = last.getScheme();
                    shouldOverride = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }
                if (shouldOverride)
                    handleUrl(view, last);
                else
                    view.loadUrl(lastUrl);
                return true;
            }

            // Ordinary URLs are recorded and loaded by the WebView itself.
            lastUrl = url;
            return false;
        }


        private boolean launchIntent(Uri uri, String scheme){
            // lastUrl is set before the attempt, so an about:blank re-dispatch can find it even
            // when the launch fails.
            lastUrl = uri.toString();
            try {
                Intent i = IntentUtils.createIntent(uri, scheme);
                startActivity(i);
            }catch(Exception ex){
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

		private boolean launchExternal(String action, Uri uri, int errMsgId) {
			// Records the URL first for the same about:blank re-dispatch; any launch exception
			// becomes a toast unless errMsgId is 0, and the method returns false.
			lastUrl = uri.toString();
			boolean result = false;
			try {
				Intent i = new Intent(action, uri);
				startActivity(i);
				result = true;
			} catch (Exception ex) {
				if(errMsgId != 0)
					Toast.makeText(getApplicationContext(), errMsgId, Toast.LENGTH_SHORT).show();			
			}
			return result;
		}	
    }


	/**
	 * Pending geolocation answer; onRequestPermissionsResult answers it and clears both fields.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Static and shared; both permissions are always requested together with code 1.
	 */
	private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1: {
				if (geoCallback != null && geoOrigin != null) {
					// Success needs a non-empty result array with every entry granted; an empty
					// array, as when a request is cancelled, is a denial. [GRANTED, DENIED] gives
					// false.
					boolean success = grantResults.length > 0;
					if(grantResults.length > 0){
						for (int result : grantResults) {
							if (result != PackageManager.PERMISSION_GRANTED) {
								success = false;
								break;
							}
						}
					}
					geoCallback.invoke(geoOrigin, success, false);
					// Cleared so a later result with nothing pending goes on to super.
					geoCallback = null;
					geoOrigin = null;
					return;
				}
			}
		}

		// Reached for other request codes, or for code 1 when no callback is pending.
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
	}

	private boolean zoomEnabled = true;
 }
