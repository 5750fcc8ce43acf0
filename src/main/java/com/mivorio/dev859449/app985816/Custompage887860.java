/*
 * Hosts one WebView screen that loads a bundled asset page, a restored session or a configured
 * default URL, and decides per navigation whether the WebView loads a link or another app opens
 * it. onCreate configures the WebView and installs PageChromeClient and PageWebViewClient. These
 * inner clients share the activity's fields: currentUrl, loading, resumed and the pending
 * geolocation callback and origin. Page start and finish events set loading and expand or collapse
 * the refresh menu item. A load error on the current page blanks it and offers a retry. A location
 * prompt that needs runtime permission keeps its callback until onRequestPermissionsResult answers
 * it under request code 1.
 */
package com.mivorio.dev859449.app985816;

import android.Manifest;
import android.annotation.TargetApi;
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

public class Custompage887860 extends MivorioActivity
{
	/**
	 * Set from the layout in onCreate and set to null by onRenderProcessGone, hence the null
	 * checks in the lifecycle, menu and key handlers.
	 */
	WebView webView;
	
	
	/**
	 * The last non-blank URL whose load started, used by refresh, by the retry dialog, and to tell
	 * whether a load error concerns the main page.
	 */
	private String currentUrl;
	
	/**
	 * Resolved once in onCreate, and only while it still holds -1.
	 */
	int themeId = -1;
	private int unusedIndex = -1;
	
	/**
	 * While false, sms and smsto links go to startUriIntent and the generic external block in
	 * handleUrl is skipped.
	 */
	private boolean externalSchemeHandling = false;
	
	MenuItem refreshItem;
	
	/**
	 * True from onPageStarted until onPageFinished; onCreateOptionsMenu reads it so a menu built
	 * mid-load still shows the expanded refresh item.
	 */
	private boolean loading = false;
	
	/**
	 * True between onResume and onPause; the retry dialog is shown only while it is true.
	 */
	private boolean resumed;
	
	/**
	 * While false, every location prompt is denied at once and the WebView's geolocation setting
	 * is never switched on.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Feeds five zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	
	/**
	 * Both permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	
	/**
	 * Holds a prompt's callback while the rationale dialog or the system permission dialog is
	 * open; onRequestPermissionsResult clears it after answering.
	 */
	private GeolocationPermissions.Callback geolocationCallback = null;
	private String geolocationOrigin = null;
	
	final class PageChromeClient extends WebChromeClient
	{
		/**
		 * A page's location request is denied when the feature is off and granted without
		 * retaining when both permissions are held. Otherwise it goes through the runtime
		 * permission flow, with a rationale dialog first when the system asks for one.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			if(!geolocationEnabled)
			{
				callback.invoke(origin, false, false);
				return;
			}
			
			if(ContextCompat.checkSelfPermission(Custompage887860.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage887860.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			{
				callback.invoke(origin, true, false);
			}
			else
			{
				geolocationCallback = callback;
				geolocationOrigin = origin;
				
				// The system reports that no rationale is needed both on a first request and after
				// the user chose not to be asked again, so the request is made directly in those
				// cases.
				if(!ActivityCompat.shouldShowRequestPermissionRationale(Custompage887860.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage887860.this, Manifest.permission.ACCESS_COARSE_LOCATION))
				{
					ActivityCompat.requestPermissions(Custompage887860.this, locationPermissions, 1);
				}
				else
				{
					String message = getString(R.string.location_permission_request);
					
					DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialogInterface, int whichButton)
						{
							// Positive continues to the system request, whose answer arrives in
							// onRequestPermissionsResult; negative denies the page at once.
							switch(whichButton)
							{
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Custompage887860.this, locationPermissions, 1);
								break;
								
							case DialogInterface.BUTTON_NEGATIVE:
								geolocationCallback.invoke(geolocationOrigin, false, false);
								break;
							}
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage887860.this);
					builder.setMessage(message);
					builder.setPositiveButton(android.R.string.ok, onClickListener);
					builder.setNegativeButton(android.R.string.cancel, onClickListener);
					// Dismissing the dialog without a button must answer the stored callback as
					// well; no other code on this path would.
					builder.setOnCancelListener(new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							geolocationCallback.invoke(geolocationOrigin, false, false);
						}
					});
					builder.create().show();
				}
			}
		}
		
		//Sets the db quota to twice the estimated size
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater){
            // For an estimate of 1,000,000 bytes, the quota becomes 2,000,000.
            long newQuota = estimatedSize * 2;
            quotaUpdater.updateQuota(newQuota);
        }
	}
	
	/**
	 * Routes each navigation into the WebView or out to an intent. lastLoadedUrl remembers the
	 * last URL handled, so a later about:blank navigation can replay it.
	 */
	final class PageWebViewClient extends WebViewClient
	{
		/**
		 * Every handleUrl branch except the asset-page and about:blank ones records a URL here.
		 */
		String lastLoadedUrl = "";
		
		/**
		 * Reacts only when the failing URL is the main page, so failed subresources are ignored.
		 * The page is replaced by about:blank even when no dialog can be shown. onPageStarted
		 * keeps currentUrl for blank pages, so Retry reloads the page that failed.
		 */
		private void showRetryDialog(final WebView view, String url)
		{
			if(currentUrl != null && currentUrl.equals(url))
			{
				view.loadUrl("about:blank");
				
				if(resumed)
				{
					if(!isFinishing())
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(Custompage887860.this);
						builder.setTitle("No Internet connection");
						builder.setMessage("Please check your connection and try again.");
						builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								if(currentUrl != null)
								{
									view.loadUrl(currentUrl);
								}
							}
						});
						builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}
			}
		}
		
		/**
		 * Forwards the request URL so the same main-page check applies as in the older overload
		 * below.
		 */
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error)
		{
			
			showRetryDialog(view, request.getUrl().toString());
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Null or empty URLs are cancelled by returning true, and are recorded as the last
			// URL.
			if(url == null || url.equals(""))
			{
				lastLoadedUrl = url;
				return true;
			}
			
			Uri parsedUri = Uri.parse(url);
			return handleUrl(view, parsedUri);
		}
		
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			return handleUrl(view, request.getUrl());
		}
		
		/**
		 * Returns false to let the WebView load the URI and true when the URI is handled here. The
		 * checks run in this order: app links, then the fixed schemes, then the generic external
		 * block when external handling is on. Only with that flag off do the asset, about:blank
		 * and default branches run.
		 */
		private boolean handleUrl(WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String url = uri.toString();
			
			// App links are always consumed; a failure to open one only shows a toast.
			if(UriUtils.isAppLink(uri))
			{
				if(!IntentUtils.openAppLink(Custompage887860.this, uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastLoadedUrl = uri.toString();
				
				return true;
			}
			
			if("tel".equals(scheme))
			{
				// The tel URI is rewritten by UriUtils.toDialUri before it is wrapped. ACTION_DIAL
				// opens the dialer with the number filled in but does not place the call.
				startIntentWithUri(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			
			// With external handling on, sms links skip this branch and reach the generic external
			// block below.
			if(!externalSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				startUriIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}
			
			if("mailto".equals(scheme))
			{
				startIntentWithUri(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			
			if("geo".equals(scheme))
			{
				startIntentWithUri(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			
			if("market".equals(scheme))
			{
				startIntentWithUri(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			
			if("vnd.youtube".equals(scheme))
			{
				startIntentWithUri(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			// Consumes everything not already matched, except URIs that UriUtils marks for loading
			// in the WebView.
			if(externalSchemeHandling)
			{
				Uri newUri = null;
				String newUrl = null;
				try
				{
					if(UriUtils.shouldLoadInWebView(uri))
					{
						lastLoadedUrl = url;
						return false;
					}
					
					newUri = IntentFactory.toExternalUri(uri);
					newUrl = newUri.toString();
					
					// Only ActivityNotFoundException is caught here; any other exception from
					// opening the URL goes to the outer catch.
					try
					{
						IntentUtils.openUrl(view.getContext(), newUrl);
					}
					catch(android.content.ActivityNotFoundException anfe)
					{
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					
					lastLoadedUrl = newUrl;
					return true;
				}
				catch(Exception e)
				{
					
				}
				
				// Reached only after an exception above. If toExternalUri threw, newUri is still
				// null and the original URI is reported. If the exception came after the
				// conversion, the converted URI is reported and recorded.
				if(UriUtils.shouldLoadInWebView(uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				}
				else
				{
					if(newUri != null)
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(newUri)), Toast.LENGTH_SHORT).show();
						lastLoadedUrl = newUrl;
						return true;
					}
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastLoadedUrl = url;
				
				return true;
			}
			
			// The asset webkit directory loads in the WebView without being recorded.
			if("file:///android_asset/webkit/".equals(url))
			{
				return false;
			}
			
			// The navigation to blank is cancelled and the last recorded URL is dispatched
			// instead. For example, if lastLoadedUrl is a tel URI, the dialer is started again; an
			// http URL is reloaded in the WebView.
			if("about:blank".equalsIgnoreCase(url))
			{
				boolean handledScheme = false;
				Uri lastLoadedUri = Uri.parse(lastLoadedUrl);
				if(lastLoadedUri != null)
				{
					String lastLoadedScheme = lastLoadedUri.getScheme();
					// This list must match the schemes handled above (plus mivorio). Otherwise a
					// blank page after an external link would hand that link to loadUrl instead of
					// to an intent.
					handledScheme = "mivorio".equals(lastLoadedScheme) || "tel".equals(lastLoadedScheme) || "mailto".equals(lastLoadedScheme) || "geo".equals(lastLoadedScheme) || "market".equals(lastLoadedScheme) || "vnd.youtube".equals(lastLoadedScheme) || "sms".equals(lastLoadedScheme) || "smsto".equals(lastLoadedScheme);
				}
				if(handledScheme)
				{
					handleUrl(view, lastLoadedUri);
				}
				else
				{
					view.loadUrl(lastLoadedUrl);
				}
				
				return true;
			}
			// Default path: record the URL and let the WebView load it.
			lastLoadedUrl = url;
			
			return false;
		}
		
		/**
		 * The URI is recorded before the attempt, so an about:blank replay sees its scheme even
		 * when no app can open it. handleUrl returns true whatever this method returns, so the
		 * WebView never loads these URIs. A resource id of 0 suppresses the toast.
		 */
		private boolean startIntentWithUri(String action, Uri uri, int errorMessageResourceId)
		{
			lastLoadedUrl = uri.toString();
			try
			{
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch(Exception e)
			{
				if(errorMessageResourceId != 0)
				{
					Toast.makeText(getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		/**
		 * Follows the same pattern as startIntentWithUri, but IntentUtils.createIntent builds the
		 * intent from the scheme and the failure toast is fixed.
		 */
		private boolean startUriIntent(Uri uri, String scheme)
		{
			lastLoadedUrl = uri.toString();
			try
			{
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch(Exception e)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				
				return false;
			}
		}
		
		/**
		 * Returning true reports that the app handled the renderer's exit, so the app process is
		 * not killed. Once the WebView is destroyed and nulled, refresh, back and state saving
		 * skip it.
		 */
		@Override
		public boolean onRenderProcessGone(android.webkit.WebView view, android.webkit.RenderProcessGoneDetail detail)
		{
			if(webView != null)
			{
				webView.destroy();
				webView = null;
			}

			return true;
		}
		
		@Override
		public void onLoadResource(WebView view, String url)
		{
		}
		
		@Override
		@SuppressWarnings("deprecation")
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			showRetryDialog(view, failingUrl);
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(final WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}
		
		/**
		 * Blank pages do not overwrite currentUrl, so refresh and retry still target the real
		 * page.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			if(!url.equals("about:blank"))
			{
				currentUrl = url;
			}
			loading = true;
			updateRefreshMenu();
		}
		
		/**
		 * Collapsing the refresh item undoes the expansion made in onPageStarted. The cookie sync
		 * writes the session's cookies to storage.
		 */
		@Override
		public void onPageFinished(WebView view, String url)
		{
			loading = false;
			if(refreshItem != null)
			{
				MenuItemCompat.collapseActionView(refreshItem);
			}
			
			CookieSyncManager.getInstance().sync();
			
			// Clearing history on the blank placeholder makes canGoBack false, so Back leaves the
			// activity instead of stepping through earlier pages.
			if(url.equals("about:blank"))
			{
				view.clearHistory();
			}
		}
	}
	
	/**
	 * Static, so one checker is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected boolean isParentReachable()
	{
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Custompage887860_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Custom Page";
	}
	
	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}
	
	@Override 
	protected boolean isDetailActivity()
	{
		return false;
	}
	
	/**
	 * Clients and settings are installed before the first load, so that load is routed through
	 * them. The start page is chosen in this order: the intent extra, then saved WebView state,
	 * then the configured default URL.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(themeId == -1)
		{
			themeId = ThemeResolver.resolve(this);
		}
		
		
		setToolbarTitle(R.string.Custompage887860_activity_title);
		
		// Must run before CookieSyncManager.getInstance is used in onResume, onPause and
		// onPageFinished, since getInstance throws until an instance exists.
		CookieSyncManager.createInstance(this);
		
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());
		
		if(geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new PageWebViewClient());
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		
		// The mixed-content mode and third-party cookie setters exist only from API 21.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// A download is offered to an app that views the URL with its MIME type; if no app accepts
		// it, IntentUtils.openUrl is used instead.
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(i);
				}
				catch(android.content.ActivityNotFoundException anfe)
				{
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});
		
		String url = "";
		
		Intent intent = getIntent();
		if(intent != null)
		{
			url = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}
		if(url != null && !url.equals(""))
		{
			url = "file:///android_asset/Custompage887860" + url;
			webView.loadUrl(url);
		}
		else if(savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Custompage887860_webview_content));
		}
		
		// The same layout is filled again by onDelayedAdLoad.
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		
		AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.CONTENT);
	}

	
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Pauses and resumes the WebView through reflection. A method that is missing or fails is
		// silently skipped.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		resumed = true;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		
		resumed = false;
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (webView != null)
		{
			webView.destroy();
		}
	}
	
	/**
	 * getMethod finds only public methods with no parameters under this name.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		if(webView != null)
		{
			try
			{ 
			    @SuppressWarnings({ "unchecked", "rawtypes" })
			    Method m = WebView.class.getMethod(methodName);
			    m.invoke(webView);
			}
			catch(NoSuchMethodException e) { }
			catch(IllegalAccessException e) { }
			catch(InvocationTargetException e) { }
		}
	}
	
	/**
	 * The expanded refresh item marks a load in progress, and onPageFinished collapses it again.
	 */
	protected final void updateRefreshMenu()
	{
		if(refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// If a load started before the menu existed, onPageStarted found no item, so the item is
		// expanded here.
		refreshItem = menu.findItem(R.id.refresh);
		if(loading)
		{
			updateRefreshMenu();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		// Loads currentUrl instead of calling reload. After an error the WebView shows
		// about:blank, and reload would only reload that blank page.
		case R.id.refresh:
		{
			if(webView != null)
			{
				if(currentUrl != null)
				{
					webView.loadUrl(currentUrl);
				}
				else
				{
					webView.reload();
				}
			}
			return true;
		}
		
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first steps through the WebView's history; the activity handles it only when no
		// earlier page remains.
		if((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if(webView != null)
		{
			// The saved state is restored in onCreate only when the intent carries no page extra.
			webView.saveState(outState);
		}
	}
	
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		
		AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.CONTENT);
	}
	
	/**
	 * Location is granted only if every result is granted; for example, [GRANTED, DENIED] denies
	 * it. An empty result array, as from an interrupted request, also denies. The pending callback
	 * is answered without retaining and then cleared. Other request codes, or results with nothing
	 * pending, go to the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		if(requestCode == 1 && geolocationCallback != null && geolocationOrigin != null)
		{
			boolean allowed = true;
			if(grantResults.length > 0)
			{
				for(int result : grantResults)
				{
					if(result != PackageManager.PERMISSION_GRANTED)
					{
						allowed = false;
						break;
					}
				}
			}
			else
			{
				allowed = false;
			}
			
			geolocationCallback.invoke(geolocationOrigin, allowed, false);
			
			geolocationCallback = null;
			geolocationOrigin = null;
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
