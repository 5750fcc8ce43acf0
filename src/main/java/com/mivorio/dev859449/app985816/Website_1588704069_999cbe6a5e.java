/*
 * Hosts one WebView screen that loads a bundled asset page named by an intent extra, a restored
 * session or a default URL from resources, and decides where each link goes. The web view client
 * routes links by scheme, either to the WebView or to other apps through intents. It remembers the
 * last page for refresh and for the offline retry dialog, and drops the view when its renderer
 * dies. The chrome client turns web geolocation prompts into Android runtime permission requests,
 * keeping the web callback in fields until onRequestPermissionsResult answers it. Lifecycle
 * methods pause and resume the WebView and cookie sync, and save its state.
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

public class Website_1588704069_999cbe6a5e extends MivorioActivity {

	/**
	 * Set only once the options menu is built, so it can be null before then; every use checks it.
	 */
	MenuItem refreshItem;
	WebView webView;
	int themeId = -1;
	/**
	 * URL of the last non-blank page that started loading; refresh reloads it and the offline
	 * dialog compares failures against it.
	 */
	private String lastUrl;
	private int pendingId = -1;
	/**
	 * True between onResume and onPause; the offline dialog is shown only while it holds.
	 */
	private boolean resumed;
	/**
	 * When true, links that shouldLoadInWebView rejects are opened in another app, and sms/smsto
	 * links skip their own branch and go through that path instead.
	 */
	private boolean useExternalHandler = false;
	/**
	 * True from page start to page finish, so a menu built mid-load can show the refresh action as
	 * busy.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = true;
	private boolean zoomEnabled = true;
	/**
	 * Pending geolocation request, held while the permission dialog runs and cleared once the
	 * result arrives.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Both permissions are requested together under request code 1.
	 */
	private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				// Looked up by reflection at call time; if webView was nulled after a renderer
				// crash, the whole call does nothing.
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException e) { }
			catch (IllegalAccessException e) { }
			catch (InvocationTargetException e) { }
		}
	}

	/**
	 * Expanding the refresh item's action view marks a load in progress; onPageFinished collapses
	 * it again.
	 */
	protected final void updateRefreshIcon() {
		if (this.refreshItem != null) {
			MenuItemCompat.expandActionView(this.refreshItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1588704069_999cbe6a5e_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean getHandleCustomWindowColor() { return false; }
	@Override
	protected boolean isDetailActivity() { return false; }
	@Override
	public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 means no theme id has been set yet.
		if (this.themeId==-1)
			this.themeId = ThemeResolver.resolve(this);
		
		this.setToolbarTitle(R.string.Website_1588704069_999cbe6a5e_activity_title);

		// The sync manager must exist before onPageFinished, onPause and onResume call getInstance
		// on it.
		CookieSyncManager.createInstance(this);
		
		this.webView = this.findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new AppChromeClient());
		if (this.geolocationEnabled)
			this.webView.getSettings().setGeolocationEnabled(true);
		this.webView.setWebViewClient(new AppWebViewClient());
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.setAcceptFileSchemeCookies(true);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The compatibility mixed-content mode needs API 21, as does the
			// third-party cookie setting.
			this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// All zoom settings follow zoomEnabled, while the on-screen zoom buttons stay hidden even
		// when pinch zoom is on.
		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);

		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		
		// Downloads go to any app that can view the URL with its MIME type; if none exists,
		// IntentUtils.openUrl gets the plain URL.
		this.webView.setDownloadListener(new DownloadListener() {
			
			public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				final Intent intent = new Intent("android.intent.action.VIEW");
		        intent.setDataAndType(Uri.parse(url), mimeType);
		        try {
					startActivity(intent);
		        }
		        catch (ActivityNotFoundException e) {
		        	IntentUtils.openUrl(webView.getContext(), url);
		        }
			}
		});
		
		String url = null;
		final Intent intent = this.getIntent();
		if (intent != null)
			url = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		
		if (url != null && !url.equals(""))
		{
			url = "file:///android_asset/Website_" + "1588704069" + "_" + "999cbe6a5e" + url;
			this.webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			this.webView.restoreState(savedInstanceState);
		} else {
			url = this.getString(R.string.Website_1588704069_999cbe6a5e_webview_content);
			this.webView.loadUrl(url);
		}

		AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	
	/**
	 * currentUrl records the last URL handled, including ones sent to other apps, so a later
	 * about:blank load can send it on again.
	 */
	final class AppWebViewClient extends WebViewClient {
		
		String currentUrl = "";
		
		/**
		 * Records the URL before trying, so it is kept even when no app accepts it; returns true
		 * only if an activity started.
		 */
		private boolean launchExternalIntent(Uri uri, String scheme) {
			this.currentUrl = uri.toString();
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
		 * An errorId of 0 suppresses the failure toast; the result tells whether an activity
		 * started.
		 */
		private boolean launchIntent(String action, Uri uri, int errorId) {
			this.currentUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorId != 0)
					Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		
		/**
		 * Returns true when the link is handled here and false to let the WebView load it. Checks
		 * run in a fixed order: app links, tel, sms, mailto, geo, market, vnd.youtube, then
		 * external-handler mode, about:blank and finally the default.
		 */
		private boolean handleUrlLoading(WebView view, Uri uri) {
			
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				if (!IntentUtils.openAppLink(Website_1588704069_999cbe6a5e.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				this.currentUrl = uri.toString();
				return true;
			}
			
			if ("tel".equals(scheme)) {
				// Dial opens the dialer with the number filled in rather than placing the call.
				this.launchIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			
			if (!useExternalHandler) {
				if ("sms".equals(scheme) || "smsto".equals(scheme)) {
					this.launchExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
					return true;
				}
			}

			if ("mailto".equals(scheme)) {
				this.launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			
			if ("geo".equals(scheme)) {
				this.launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				this.launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			
			if ("vnd.youtube".equals(scheme)) {
				this.launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			
			// In this mode a link stays in the WebView only if shouldLoadInWebView accepts it; any
			// exception while converting or opening falls through to the toasts below.
			if (useExternalHandler) {
				// Open everything that the WebView should not show itself in an external app
				String externalUrl = null;
				Uri externalUri = null;
				try {
					if (UriUtils.shouldLoadInWebView(uri)) {
						this.currentUrl = url;
						return false;
					}
					externalUri = IntentFactory.toExternalUri(uri);
					externalUrl = externalUri.toString();
					
					try {
						IntentUtils.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					this.currentUrl = externalUrl;
					return true;
				} catch (Exception e) { }
				
				// The toast shown depends on how far the conversion got; once an external URI
				// exists, the link counts as handled and that URI is recorded.
				if (UriUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				} else if (externalUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
					this.currentUrl = externalUrl;
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				this.currentUrl = url;
				return true;
			}
			
			// A blank page re-dispatches the last custom-scheme link or reloads the last page
			if ("about:blank".equalsIgnoreCase(url)) {
				// Example: after a "tel:123" link, currentUrl is "tel:123", so a blank load sends
				// that number to the tel branch again instead of loading it into the view.
				Uri currentUri = Uri.parse(this.currentUrl);
				boolean customHandlerUrl = false;
				if (currentUri != null) {
					String currentScheme = currentUri.getScheme();
					customHandlerUrl = "mivorio".equals(currentScheme) || "tel".equals(currentScheme) || "mailto".equals(currentScheme) || "geo".equals(currentScheme) || "market".equals(currentScheme) || "vnd.youtube".equals(currentScheme) || "sms".equals(currentScheme) || "smsto".equals(currentScheme);
				}
				if (customHandlerUrl)
					handleUrlLoading(view, currentUri);
				else
					view.loadUrl(this.currentUrl);
				return true;
			}
			
			// The asset webkit folder loads in the view without replacing currentUrl.
			if ("file:///android_asset/webkit/".equals(url))
				return false;
			
			this.currentUrl = url;
			return false;
		}
		
		/**
		 * Reacts only when the failure is for lastUrl, the main page; other failing URLs are
		 * ignored. It blanks the view, then offers Retry, but shows the dialog only while the
		 * activity is resumed and not finishing.
		 */
		private void showOfflineDialog(final WebView view, String failingUrl) {
			if (lastUrl!=null && lastUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Website_1588704069_999cbe6a5e.this);
					builder.setTitle("No Internet" + " connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int which) {
							// lastUrl still names the failed page here, because onPageStarted
							// skips about:blank.
							if (lastUrl!=null)
								view.loadUrl(lastUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}
		
		/**
		 * A null or empty URL is consumed so the WebView never tries to load it.
		 */
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url==null || url.equals("")) {
				this.currentUrl = url;
				return true;
			}
			
			Uri uri = Uri.parse(url);
			return handleUrlLoading(view, uri);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrlLoading(view, uri);
		}
		
		public final void onLoadResource(WebView view, String url) {
		}
		
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping the blank placeholder keeps lastUrl on the page that Retry and refresh
			// should reload.
			if (!url.equals("about:blank"))
				lastUrl = url;
			loading = true;
			updateRefreshIcon();
		}
		
		public final void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null)
				MenuItemCompat.collapseActionView(refreshItem);
			// Flushes cookies to storage after every finished page.
			CookieSyncManager.getInstance().sync();
			// Clearing history here keeps the blank placeholder out of the back stack. The pages
			// before it go too, so Back then leaves the activity, as on the other screens.
			if (url.equals("about:blank"))
				view.clearHistory();
		}
		
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		public final void onReceivedError(WebView view, int errorCode, String description, String url) {
			showOfflineDialog(view, url);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			String url = request.getUrl().toString();
			showOfflineDialog(view, url);
		}
		
		/**
		 * Returning true tells the system the crash is handled so the app keeps running; the dead
		 * view is destroyed and nulled, which is why other methods check webView for null.
		 */
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			if (Website_1588704069_999cbe6a5e.this.webView != null) {
				Website_1588704069_999cbe6a5e.this.webView.destroy();
				Website_1588704069_999cbe6a5e.this.webView = null;
			}
			return true;
		}
	}
	
	final class AppChromeClient extends WebChromeClient {
		
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants double the page's estimate, so a 5 MB estimate gets a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		/**
		 * There are three outcomes: deny when geolocation is off, grant at once when both
		 * permissions are held, or keep the callback and ask the user. The last false means the
		 * WebView does not remember the choice.
		 */
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}
			
			if ((ContextCompat.checkSelfPermission(Website_1588704069_999cbe6a5e.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(Website_1588704069_999cbe6a5e.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
				callback.invoke(origin, true, false);
				return;
			}
			
			geoCallback = callback;
			geoOrigin = origin;
			
			// A rationale dialog comes first only when the system reports that the user has denied
			// before.
			if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1588704069_999cbe6a5e.this, "android.permission.ACCESS_FINE_LOCATION") ||
					ActivityCompat.shouldShowRequestPermissionRationale(Website_1588704069_999cbe6a5e.this, "android.permission.ACCESS_COARSE_LOCATION")) {
				
				String message = getString(R.string.location_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					public final void onClick(DialogInterface dialog, int which) {
						switch(which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Request code 1 matches the check in onRequestPermissionsResult.
								ActivityCompat.requestPermissions(Website_1588704069_999cbe6a5e.this, locationPermissions, 1);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								geoCallback.invoke(geoOrigin, false, false);
								break;
						}
					}
				};
				
				DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					public final void onCancel(DialogInterface dialog) {
						// Dismissing the dialog counts as a denial, so the page still gets an
						// answer.
						geoCallback.invoke(geoOrigin, false, false);
					}
				};
				
				(new AlertDialog.Builder(Website_1588704069_999cbe6a5e.this))
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, listener)
					.setNegativeButton(android.R.string.cancel, listener)
					.setOnCancelListener(cancelListener)
					.create()
					.show();
			} else {
				ActivityCompat.requestPermissions(Website_1588704069_999cbe6a5e.this, locationPermissions, 1);
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode==1 && geoCallback!=null && geoOrigin!=null) {
			boolean anyDenied = false;
			if (grantResults.length > 0) {
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						anyDenied = true;
						break;
					}
				}
			} else {
				anyDenied = true;
			}
			geoCallback.invoke(geoOrigin, !anyDenied, false);
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		this.refreshItem = menu.findItem(R.id.refresh);
		// If a page began loading before the menu existed, the refresh item is shown as busy at
		// once.
		if (this.loading)
			this.updateRefreshIcon();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first and leaves the activity only
		// when there is none.
		if ((keyCode != KeyEvent.KEYCODE_BACK) || (this.webView == null) || (!this.webView.canGoBack())) {
			return super.onKeyDown(keyCode, event);
		}
		this.webView.goBack();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (this.webView != null) {
					// Loading lastUrl rather than reload() returns from the offline blank page to
					// the failed page; reload() is used only when no page has started yet.
					if (this.lastUrl != null)
						this.webView.loadUrl(this.lastUrl);
					else
						this.webView.reload();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}
	
	@Override
	public void onPause() {
		// Stops the WebView and cookie sync; clearing resumed keeps the offline dialog from
		// opening on an inactive window.
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		this.resumed = false;
	}
	
	@Override
	public void onResume() {
		// Restarts what onPause stopped and allows the offline dialog again.
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This saved state is what onCreate restores when no navigation extra is given.
		if (this.webView != null)
			this.webView.saveState(outState);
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
		// The view may already have been destroyed and nulled by the renderer-crash handler.
		if (webView != null) {
			webView.destroy();
		}
	}
	
}
