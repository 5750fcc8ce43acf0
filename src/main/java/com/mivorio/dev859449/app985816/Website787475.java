/*
 * Shows one WebView screen and decides, for each navigation, whether the page loads in the view or
 * an outside app handles the link. On creation the view loads one of three things: a bundled asset
 * page named by an intent extra, a saved state, or a start URL from resources. The inner page
 * client records the last handled URL in lastUrl, so a later about:blank load can replay it. It
 * also replaces a failed main page with about:blank and offers a retry dialog. The activity and
 * its two inner clients share several fields: currentUrl, loading and refreshItem for the refresh
 * action view, resumed for gating dialogs, and the pending geolocation callback and origin that
 * the chrome client stores and onRequestPermissionsResult answers.
 */
package com.mivorio.dev859449.app985816;

import android.Manifest;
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Website787475 extends MivorioActivity {

	WebView webView;
	/**
	 * Expands the refresh item's action view while a page loads. It does nothing until
	 * onCreateOptionsMenu has stored refreshItem, so that method repeats the call when loading is
	 * already true.
	 */
	protected final void updateRefreshItem() {
		if(this.refreshItem != null) {
			MenuItemCompat.expandActionView(this.refreshItem);
		}
	}
	/**
	 * Null until onCreateOptionsMenu runs; onPageFinished and updateRefreshItem both check it
	 * before use.
	 */
	MenuItem refreshItem;
	int requestCode = -1;
	private int selectedIndex = -1;
	/**
	 * Last URL that onPageStarted reported other than about:blank. Refresh, the load-error check
	 * and the retry button all read it.
	 */
	private String currentUrl;
	/**
	 * When false, sms and smsto links go to launchIntentForUri and unlisted URLs load in the view.
	 * When true, the catch-all branch in handleUrlOverride decides every URL that reaches it.
	 */
	private boolean externalSchemes = false;
	private boolean geolocationEnabled = false;
	private boolean loading = false;
	/**
	 * Together with pendingGeoOrigin, this holds a geolocation prompt while a permission request
	 * or rationale dialog is open. onRequestPermissionsResult answers the prompt and clears both
	 * fields.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * True between onResume and onPause; the error dialog is shown only while it is true.
	 */
	private boolean resumed;
	/**
	 * Requested with request code 1, which onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	private boolean zoomEnabled = true;

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website787475_activity_title);
    }

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
    public void onBackPressed() {
        super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website787475_activity_title);

        // The sync manager instance must exist before onResume, onPause and onPageFinished call
        // getInstance on it.
        CookieSyncManager.createInstance(this);

		this.webView = this.findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new ChromeClient());
		// Geolocation is turned on in the settings only when this flag is set; otherwise the
		// chrome client denies every prompt.
		if(this.geolocationEnabled == true) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}

		this.webView.setWebViewClient(new PageViewClient());
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies can only be set on Lollipop and later, so
        // both calls sit behind this check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

		if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

        // One flag drives zoom support, overview mode and wide viewport together. The on-screen
        // zoom controls stay hidden, so zooming works by gesture only.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		// Offers each download to any app that can view its URL and MIME type. If no activity
		// accepts it, the plain URL goes to IntentUtils.openUrl instead.
		this.webView.setDownloadListener(new DownloadListener() {
            @Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				}
				catch(ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		//Process navigation parameters
		String path = "";
		Intent intent = this.getIntent();
		if(null != intent) {
			path = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}

		if(path != null && !(path.equals(""))) {
			path = "file:///android_asset/" + "Website787475" + path;
			this.webView.loadUrl(path);
		}
		else if(savedInstanceState != null) {
			this.webView.restoreState(savedInstanceState);
		}
		else {
			this.webView.loadUrl(getString(R.string.Website787475_webview_content));
		}

		// The same content-placement ad call is repeated in onDelayedAdLoad.
		AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), com.mivorio.dev859449.app985816.AdConfig.Placement.CONTENT);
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
	protected boolean isDetailActivity() {
		return false;
	}
    
    @Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		this.refreshItem = menu.findItem(R.id.refresh);
		// A page may have started loading before the menu existed, while refreshItem was still
		// null. Expanding here brings the item up to date.
		if(this.loading) {
			this.updateRefreshItem();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), com.mivorio.dev859449.app985816.AdConfig.Placement.CONTENT);
	}

	@Override
	public void onDestroy() {
		// webView can already be null here if onRenderProcessGone destroyed it.
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps through the WebView history first. Only when the view cannot go back
		// does the activity handle the key.
		if(((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && (webView.canGoBack()))) {
			webView.goBack();
		    return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if(item.getItemId() == R.id.refresh) {
			if(this.webView != null) {
				// Refresh loads currentUrl rather than reloading the shown page. After an error
				// has swapped in about:blank, this fetches the failed URL again instead of the
				// blank page.
				if(this.currentUrl != null) {
					this.webView.loadUrl(this.currentUrl);
				}
				else {
					this.webView.reload();
				}
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
        super.onPause();
		this.invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
        
		this.resumed = false;
    }

	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it on the
	 * view. Lookup or invocation failures are caught and ignored, so the lifecycle method that
	 * called it carries on.
	 */
	private void invokeWebViewMethod(String name) {
		if(this.webView != null){
			try{
				java.lang.reflect.Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			}
			catch(NoSuchMethodException e){
			}
			catch(IllegalAccessException e){
			}
			catch(InvocationTargetException e){
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, final String permissions[], int[] grantResults) {
		// Only code 1 with a stored prompt is handled here; any other result goes to the
		// superclass.
		if(requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			// If request is cancelled, the result arrays are empty.
			boolean granted = grantResults.length > 0;
			// Permission is granted only when the array is non-empty and every entry is granted.
			// For example, fine granted and coarse denied gives false.
			for(int result : grantResults) {
				if(result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
			// The last argument false tells the WebView not to keep this decision for the origin.
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);

			// Clearing both fields lets the next prompt store its own callback and origin.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
        super.onResume();
		this.invokeWebViewMethod("onResume");

		// Cookie syncing runs only between onResume and onPause.
		CookieSyncManager.getInstance().startSync();
        
		this.resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(webView != null) {
			// Writes the WebView state into the bundle that onCreate restores when no navigation
			// extra is given.
			this.webView.saveState(outState);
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

	final class PageViewClient extends WebViewClient {
        /**
         * Starts empty. Each handled or loaded URL sets it, and an about:blank request replays it.
         */
        String lastUrl = "";
        
        private void handleLoadError(final WebView view, final String failingUrl) {
        	// Reacts only when the failing URL is currentUrl, so errors for other resource URLs
        	// are ignored. The view is then replaced with about:blank.
        	if(Website787475.this.currentUrl != null && Website787475.this.currentUrl.equals(failingUrl) == true) {
	    		view.loadUrl("about:blank");
	    		// No dialog is built while the activity is paused or finishing.
	    		if(Website787475.this.resumed == true && Website787475.this.isFinishing() == false) {
		    		AlertDialog.Builder alert = new AlertDialog.Builder(Website787475.this);
					alert.setTitle("No Internet connection");
					alert.setMessage("Please check your connection and try again.");
					alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int whichButton) {
							// Because onPageStarted skips about:blank, currentUrl still holds the
							// failed URL when the user taps Retry.
							if(Website787475.this.currentUrl != null) {
								view.loadUrl(Website787475.this.currentUrl);
							}
						  }
					});
					alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						  public void onClick(final DialogInterface dialog, final int whichButton) {
							  dialog.dismiss();
						  }
					});

					alert.create().show();
	    		}
	    	}
        }

        /**
         * Returns true when the WebView must not load the URL, and false to let it load. The
         * checks run in this order: app links, tel, sms (only while externalSchemes is false),
         * mailto, geo, market, vnd.youtube, the externalSchemes catch-all, the webkit asset URL,
         * the about:blank replay, and finally plain loading.
         */
        private boolean handleUrlOverride(final WebView view, final Uri url) {
        	final String scheme = url.getScheme();
        	final String stringUrl = url.toString();

			// Mivorio URIs are handled inside the app and never loaded. lastUrl records them so
			// the about:blank replay can dispatch them again.
			if(UriUtils.isAppLink(url) == true) {
				if(IntentUtils.openAppLink(Website787475.this, url) == false) {
					Toast.makeText(Website787475.this.getApplicationContext(), Website787475.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(url)), Toast.LENGTH_SHORT).show();
				}
				this.lastUrl = url.toString();
				return true;
			}
        	if("tel".equals(scheme) == true) {
        		// The dial intent gets a URI rebuilt by UriUtils.toDialUri; a toast appears if no
        		// dialer accepts it.
        		this.launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(url), 5432), R.string.dialer_not_available);
        		return true;
        	}
			// While externalSchemes is true, sms links skip this branch and reach the catch-all
			// below.
			if(externalSchemes == false && ("sms".equals(scheme) == true || "smsto".equals(scheme) == true)) {
				this.launchIntentForUri(IntentFactory.buildUri(url, 5432), scheme);
				return true;
			}
        	if("mailto".equals(scheme) == true) {
        		this.launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(url, 5418), R.string.no_email_clients_configured);
        		return true;
        	}
        	if("geo".equals(scheme) == true) {
        		this.launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(url, 5418), R.string.no_app_found_to_open_map_location);
        		return true;
        	}
			if("market".equals(scheme) == true) {
				this.launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(url, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			if("vnd.youtube".equals(scheme) ==true) {
				this.launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(url, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			// URLs that UriUtils says belong in the view load normally. Any other URL is converted
			// by IntentFactory.toExternalUri and opened outside, with lastUrl set to the converted
			// form.
			if(externalSchemes == true) {
				Uri fallbackUrl = null;
				try {
					if(UriUtils.shouldLoadInWebView(url) == true) {
						this.lastUrl = stringUrl;
						return false;
					}
					String fallbackUrlString = null;
					// If toExternalUri throws, fallbackUrl stays null, so the catch below shows the
					// toast for the original URL.
					fallbackUrl = IntentFactory.toExternalUri(url);
					fallbackUrlString = fallbackUrl.toString();

					try {
						IntentUtils.openUrl(view.getContext(), fallbackUrlString);
					}
					catch(ActivityNotFoundException e) {
						Toast.makeText(Website787475.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					this.lastUrl = fallbackUrlString;
					return true;
				}
				catch(Exception e) {
					if(UriUtils.shouldLoadInWebView(url) == true) {
						Toast.makeText(Website787475.this.getApplicationContext(), Website787475.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(url))), Toast.LENGTH_SHORT).show();
					}
					else if(fallbackUrl != null) {
						//No activity found to handle external scheme, or the fallback url
						Toast.makeText(Website787475.this.getApplicationContext(), Website787475.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(fallbackUrl)), Toast.LENGTH_SHORT).show();
						this.lastUrl = fallbackUrl.toString();
						return true;
					}
					else {
						Toast.makeText(Website787475.this.getApplicationContext(), Website787475.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(url)), Toast.LENGTH_SHORT).show();
					}
					this.lastUrl = stringUrl;
					return true;
				}
			}
			// This asset URL always loads in the view and does not update lastUrl.
			if("file:///android_asset/webkit/".equals(stringUrl) == true) {
				return false;
			}
			// about:blank is never loaded from a link. If lastUrl has one of the listed intent
			// schemes, it is sent back through handleUrlOverride; otherwise it is loaded. For
			// example, lastUrl "tel:123" opens the dialer again. This branch is reached only while
			// externalSchemes is false.
			if("about:blank".equalsIgnoreCase(stringUrl) == true) {
				String lastScheme = "";
				boolean hasImplicitIntent = false;
				Uri lastUri = Uri.parse(this.lastUrl);
				if(lastUri != null) {
					lastScheme = lastUri.getScheme();
					if("mivorio".equals(lastScheme) == true
						|| "tel".equals(lastScheme) == true
						|| "mailto".equals(lastScheme) == true
						|| "geo".equals(lastScheme) == true
						|| "market".equals(lastScheme) == true
						|| "vnd.youtube".equals(lastScheme) == true
						|| "sms".equals(lastScheme) == true
						|| "smsto".equals(lastScheme)  == true) {
						hasImplicitIntent = true;
					}
				}

				if(hasImplicitIntent == true) {
					this.handleUrlOverride(view, lastUri);
				}
				else {
					view.loadUrl(this.lastUrl);
				}

				return true;
			}

			// An ordinary URL is remembered and then loaded by the WebView.
			this.lastUrl = stringUrl;
			return false;
        }

        @Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Null or empty URLs are blocked, and the value is still stored in lastUrl.
			if(url == null || url.equals("")) {
	    		this.lastUrl = url;
	        	return true;
	        }
	        return this.handleUrlOverride(view, Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
    	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the page that failed, so refresh and retry
            // can reach it.
            if(url.equals("about:blank") == false) {
	    		Website787475.this.currentUrl = url;
	    	}
	    	
	    	Website787475.this.loading = true;
	    	Website787475.this.updateRefreshItem();
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
        	// Clears the loading flag and collapses the refresh view, then flushes cookies to
        	// storage.
        	Website787475.this.loading = false;
        	if(Website787475.this.refreshItem != null) {
        		MenuItemCompat.collapseActionView(Website787475.this.refreshItem);
        	}

	        CookieSyncManager.getInstance().sync();

			// After the blank placeholder finishes, the history is cleared, so canGoBack in
			// onKeyDown is false and the back key leaves the activity.
			if(url.equals("about:blank") == true) {
				view.clearHistory();
			}
	    }
		
		@Override
	    public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
	        this.handleLoadError(view, failingUrl);
	    }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            this.handleLoadError(view, request.getUrl().toString());
        }

        @TargetApi(Build.VERSION_CODES.Q)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if(Website787475.this.webView != null) {
                Website787475.this.webView.destroy();
                Website787475.this.webView = null;
            }
            return true;
        }
		
		@Override
        public void onLoadResource(WebView view, String url) {
        }
        
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        	return super.shouldInterceptRequest(view, url);
        }

		/**
		 * Stores the URI in lastUrl before launching, so an about:blank replay repeats it even
		 * when the launch failed. Any exception leads to a toast and a false return.
		 */
		private boolean launchIntentForUri(Uri uri, String scheme) {
			this.lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch(Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}

			return false;
		}

		/**
		 * Builds a plain intent from the action and URI, and records the URI in lastUrl first. On
		 * failure it shows a toast, unless errorResId is 0, and returns false.
		 */
		private boolean launchIntentWithFallback(String action, Uri uri, int errorResId) {
			this.lastUrl = uri.toString();
			try {				
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch(Exception e) {
				if(errorResId != 0) {
					Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
				}
			}
			
        	return false;
        }
    }
	
	final class ChromeClient extends WebChromeClient {
		
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; for example, an estimate of 5 MB gives a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if(Website787475.this.geolocationEnabled == true) {
				if(ContextCompat.checkSelfPermission(Website787475.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Website787475.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				}
				else {
					Website787475.this.pendingGeoCallback = callback;
					Website787475.this.pendingGeoOrigin = origin;
					
					if(ActivityCompat.shouldShowRequestPermissionRationale(Website787475.this, Manifest.permission.ACCESS_FINE_LOCATION)
						|| ActivityCompat.shouldShowRequestPermissionRationale(Website787475.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						final String message = Website787475.this.getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch(which) {
									case Dialog.BUTTON_POSITIVE:
										// The result arrives in onRequestPermissionsResult, which
										// answers the stored callback.
										ActivityCompat.requestPermissions(Website787475.this, locationPermissions, 1);
										return;
									case Dialog.BUTTON_NEGATIVE:
										Website787475.this.pendingGeoCallback.invoke(Website787475.this.pendingGeoOrigin, false, false);
										return;
								}
							}
						};
						// Cancelling the dialog, for example with the back key, denies the prompt
						// just as the negative button does.
						new AlertDialog.Builder(Website787475.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								Website787475.this.pendingGeoCallback.invoke(Website787475.this.pendingGeoOrigin, false, false);
							}
						}).create().show();
					}
					else {
						ActivityCompat.requestPermissions(Website787475.this, locationPermissions, 1);
					}
				}
			}
			else {
				callback.invoke(origin, false, false);
			}
		}
	}
}
