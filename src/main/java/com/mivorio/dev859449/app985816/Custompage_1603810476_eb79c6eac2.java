/*
 * Shows one web page in a WebView inside a toolbar activity, and sends links with special schemes
 * to other apps. onCreate configures the WebView and picks the first page: an asset page named by
 * an intent extra, then saved state, then a default URL from a string resource. PageWebViewClient
 * decides for each navigation whether the WebView loads it or an intent handles it. It tracks
 * pageUrl and lastLoadedUrl so refresh, retry and about:blank navigations can return to the right
 * page. The shared pageLoading flag links onPageStarted and onPageFinished to the refresh menu
 * item's animation. PageWebChromeClient keeps a pending geolocation callback in fields until
 * onRequestPermissionsResult or a dialog answers it.
 */
package com.mivorio.dev859449.app985816;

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
import java.lang.reflect.Method;

public class Custompage_1603810476_eb79c6eac2 extends MivorioActivity {
    /**
     * Assigned in onCreate and set back to null when the render process dies, which is why most
     * methods check it for null.
     */
    WebView webView;
    /**
     * Stays null until onCreateOptionsMenu inflates the menu, so the refresh animation calls do
     * nothing before then.
     */
    MenuItem refreshItem;
    /**
     * The last URL that started loading other than about:blank; refresh and the retry dialog load
     * it again.
     */
    private String pageUrl;
    /**
     * True between onResume and onPause; the retry dialog is only shown while it is true.
     */
    private boolean resumed;
    /**
     * -1 means the theme is not resolved yet; onCreate resolves it only once.
     */
    int themeId = -1;
    private int pendingRequest = -1;

    /**
     * Requested together under request code 1, the code that onRequestPermissionsResult checks
     * for.
     */
    private static String[] locationPermissions = new String[] {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    /**
     * Selects handleUrl's external branch, where most links are opened by other apps instead of
     * the WebView.
     */
    private boolean openExternally = false;
    private boolean pageLoading = false;
    private boolean geolocationEnabled = true;
    private boolean zoomEnabled = true;

    /**
     * Geolocation answer that waits while a permission request or rationale dialog is open;
     * onRequestPermissionsResult uses it and then clears it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Calls a public no-argument WebView method by name through reflection. If the method is
     * missing or the call fails, the error is ignored and nothing happens.
     */
    private void invokeWebViewMethod(String name) {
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

    /**
     * Expanding the refresh item's action view serves as the loading indicator; onPageFinished
     * collapses it again.
     */
    protected final void startRefreshAnimation() {
	if (refreshItem != null) {
	    MenuItemCompat.expandActionView(refreshItem);
	}
    }

    @Override
    protected String getActivityTitleForAnalytics() {
	return getString(R.string.Custompage_1603810476_eb79c6eac2_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
	return "Custom Page";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
	return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
	return this.getResources().getStringArray(R.array.activity_000_classes);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	if (themeId == -1) {
	    themeId = ThemeResolver.resolve(this);
	}

	setToolbarTitle(R.string.Custompage_1603810476_eb79c6eac2_activity_title);

	// The CookieSyncManager instance is created here because onPause, onResume and onPageFinished
	// call getInstance on it.
	CookieSyncManager.createInstance(this);
	webView = findViewById(R.id.webView1);
	webView.setWebChromeClient(new PageWebChromeClient());
	if (geolocationEnabled) {
	    webView.getSettings().setGeolocationEnabled(true);
	}
	webView.setWebViewClient(new PageWebViewClient());
	webView.getSettings().setJavaScriptEnabled(true);
	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	webView.getSettings().setLightTouchEnabled(true);
	webView.getSettings().setDatabaseEnabled(true);
	// Web SQL databases are stored under the app's own data directory.
	webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
	webView.getSettings().setDomStorageEnabled(true);
	CookieManager.getInstance().setAcceptCookie(true);
	CookieManager.setAcceptFileSchemeCookies(true);
	// Mixed content and third-party cookie settings exist only from Lollipop (API 21) on.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	}
	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	}
	// All zoom settings follow zoomEnabled. The on-screen zoom buttons stay hidden, so zooming
	// works by gesture only.
	webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	webView.getSettings().setDisplayZoomControls(false);
	webView.getSettings().setSupportZoom(zoomEnabled);
	webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	webView.getSettings().setUseWideViewPort(zoomEnabled);

	// A download is handed to an app that can view the URL with its MIME type; if no app can,
	// IntentUtils.openUrl is tried instead.
	webView.setDownloadListener(new DownloadListener() {
	    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
					final String mimetype, final long contentLength) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), mimetype);
		try {
		    startActivity(intent);
		} catch (ActivityNotFoundException ex) {
		    IntentUtils.openUrl(webView.getContext(), url);
		}
	    }
	});

	String page = "";

	final Intent intent = getIntent();
	if (intent != null) {
	    page = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
	}

	if (page == null || page.equals("")) {
	    if (savedInstanceState != null) {
		webView.restoreState(savedInstanceState);
	    } else {
		webView.loadUrl(this.getString(R.string.Custompage_1603810476_eb79c6eac2_webview_content));
	    }
	} else {
	    String firstPage = "file:///android_asset/" + "Custompage_1603810476_eb79c6eac2" + page;
	    webView.loadUrl(firstPage);
	}

	AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
	final MenuInflater inflater = this.getMenuInflater();
	inflater.inflate(R.menu.webview_options_menu, menu);
	// If a page began loading before the menu existed, the animation is started here so the item
	// still shows loading.
	refreshItem = menu.findItem(R.id.refresh);

	if (pageLoading) {
	    startRefreshAnimation();
	}

	return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
	super.onDelayedAdLoad();
	AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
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
	// Back first walks the WebView's history; the default back handling runs only when there is
	// nothing left to go back to.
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
		    // pageUrl is preferred because after an error the WebView shows about:blank, and
		    // reload would only reload that blank page.
		    if (pageUrl != null) {
			webView.loadUrl(pageUrl);
		    } else {
			webView.reload();
		    }
		}
		break;
	    default:
		return super.onOptionsItemSelected(item);
	}
	return true;
    }

    @Override
    public void onPause() {
	super.onPause();
	// Pauses the WebView and stops cookie syncing while the activity is not in front.
	invokeWebViewMethod("onPause");
	CookieSyncManager.getInstance().stopSync();
	resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	// Only request code 1 with a pending geolocation callback is handled here; every other result
	// goes to the superclass.
	if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    return;
	}

	boolean granted = false;
	// The result counts as granted only if it is non-empty and every entry is granted: [GRANTED,
	// DENIED] gives false, and an empty result from an interrupted request gives false.
	if (grantResults.length > 0) {
	    granted = true;
	    for (int result : grantResults) {
		if (result != PackageManager.PERMISSION_GRANTED) {
		    granted = false;
		    break;
		}
	    }
	}
	// The last argument false tells the WebView not to remember the decision for later visits.
	geoCallback.invoke(geoOrigin, granted, false);
	// Cleared so that a later permission result cannot answer the same prompt again.
	geoCallback = null;
	geoOrigin = null;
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
	if (webView != null) {
	    // Saves the back/forward list, which onCreate restores when no page extra is given.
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
	// The layout must provide webView1 and contentAdLayout, which onCreate looks up.
	this.setContentView(R.layout.webview_main);
    }

    /**
     * Routes each navigation to the WebView or to an intent, and updates the loading state and
     * error handling for the outer activity.
     */
    final class PageWebViewClient extends WebViewClient {
	/**
	 * The last URL sent to the WebView or to an app; an about:blank navigation uses it to return
	 * there.
	 */
	String lastLoadedUrl = "";

	/**
	 * Only an error on the main page (url equal to pageUrl) is handled; failed sub-resources are
	 * ignored. The view is blanked to hide the error page, and the dialog is shown only while the
	 * activity is resumed and not finishing.
	 */
	private void showRetryDialog(final WebView webView, final String url) {
	    if (pageUrl != null && pageUrl.equals(url)) {
		webView.loadUrl("about:blank");

		if (resumed && !isFinishing()) {
		    AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(Custompage_1603810476_eb79c6eac2.this);
		    dlgBuilder.setTitle("No Internet connection");
		    dlgBuilder.setMessage("Please check your connection and try again.");
		    dlgBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
			    if (pageUrl != null) {
				webView.loadUrl(pageUrl);
			    }
			}
		    });
		    dlgBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
			    dialog.dismiss();
			}
		    });
		    Dialog errorDialog = dlgBuilder.create();
		    errorDialog.show();
		}
	    }
	}

	/**
	 * Records the URI first, so even a failed launch updates lastLoadedUrl; any exception from
	 * building or starting the intent ends in a toast and false.
	 */
	private boolean startIntentForUri(Uri uri, String scheme) {
	    lastLoadedUrl = uri.toString();

	    try {
		final Intent intent = IntentUtils.createIntent(uri, scheme);
		startActivity(intent);
		return true;
	    } catch (final Exception e) {
		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		return false;
	    }
	}

	/**
	 * Returns true when this code handled the URI itself and the WebView must not load it, and
	 * false to let the WebView load it. App links are checked first, then the fixed schemes in
	 * order.
	 */
	private boolean handleUrl(WebView webView, final Uri uri) {
	    final String scheme = uri.getScheme();
	    final String url = uri.toString();

	    if (UriUtils.isAppLink(uri)) {
		if (!IntentUtils.openAppLink(Custompage_1603810476_eb79c6eac2.this, uri)) {
		    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
		}
		lastLoadedUrl = uri.toString();
		return true;
	    } else if ("tel".equals(scheme)) {
		startActivityOrToast(Intent.ACTION_DIAL,
			IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432),
			R.string.dialer_not_available);
		return true;
	    } else if (!openExternally
		    && ("sms".equals(scheme)
		    || "smsto".equals(scheme))) {
		startIntentForUri(IntentFactory.buildUri(uri, 5432), scheme);
		return true;
	    } else if ("mailto".equals(scheme)) {
		startActivityOrToast(Intent.ACTION_VIEW,
			IntentFactory.buildUri(uri, 5418),
			R.string.no_email_clients_configured);
		return true;
	    } else if ("geo".equals(scheme)) {
		startActivityOrToast(Intent.ACTION_VIEW,
			IntentFactory.buildUri(uri, 5418),
			R.string.no_app_found_to_open_map_location);
		return true;
	    } else if ("market".equals(scheme)) {
		startActivityOrToast(Intent.ACTION_VIEW,
			IntentFactory.buildUri(uri, 5432),
			R.string.no_app_found_to_open_market_link);
		return true;
	    } else if ("vnd.youtube".equals(scheme)) {
		startActivityOrToast(Intent.ACTION_VIEW,
			IntentFactory.buildUri(uri, 5383),
			R.string.no_app_found_to_open_url);
		return true;
	    }

	    // In external mode, local file: pages are left to the WebView. Others are parsed and
	    // opened elsewhere. A parse failure falls through to the failure toasts below.
	    if (openExternally) {
		// Stays null if toExternalUri throws, which selects the failure message further down.
		Uri intentUri = null;
		try {
		    if (UriUtils.shouldLoadInWebView(uri)) {
			lastLoadedUrl = url;
			return false;
		    } else {
			intentUri = IntentFactory.toExternalUri(uri);
			final String uriStr = intentUri.toString();

			try {
			    IntentUtils.openUrl(webView.getContext(), uriStr);
			} catch (ActivityNotFoundException ex) {
			    Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			lastLoadedUrl = uriStr;
			return true;
		    }
		} catch (Exception ex) {
		}

		// A failed local page shows a formatted display string; a failure after conversion names
		// the converted URI and records it.
		if (UriUtils.shouldLoadInWebView(uri)) {
		    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
		} else if (intentUri != null) {
		    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
		    lastLoadedUrl = intentUri.toString();
		    return true;
		} else {
		    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
		}
		lastLoadedUrl = url;
		return true;
	    } else if ("file:///android_asset/webkit/".equals(url)) {
		return false;
	    } else if ("about:blank".equalsIgnoreCase(url)) {
		final Uri lastUri = Uri.parse(lastLoadedUrl);
		boolean isSpecialUri = false;
		if (lastUri != null) {
		    String lastScheme = lastUri.getScheme();
		    if ("mivorio".equals(lastScheme)
			    || "tel".equals(lastScheme)
			    || "mailto".equals(lastScheme)
			    || "geo".equals(lastScheme)
			    || "market".equals(lastScheme)
			    || "vnd.youtube".equals(lastScheme)
			    || "sms".equals(lastScheme)
			    || "smsto".equals(lastScheme)) {
			isSpecialUri = true;
		    }
		}
		if (isSpecialUri) {
		    handleUrl(webView, lastUri);
		} else {
		    webView.loadUrl(lastLoadedUrl);
		}
		return true;
	    } else {
		// Ordinary URLs are recorded and left for the WebView to load.
		lastLoadedUrl = url;
		return false;
	    }
	}

	/**
	 * A resource id of 0 turns off the toast; the launch still fails quietly with false.
	 */
	private boolean startActivityOrToast(String action, Uri uri, int errorMessageResourceId) {
	    lastLoadedUrl = uri.toString();

	    try {
		final Intent intent = new Intent(action, uri);
		startActivity(intent);
		return true;
	    } catch (final Exception e) {
		if (errorMessageResourceId != 0) {
		    Toast.makeText(getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
		}
		return false;
	    }
	}

	@Override
	public void onLoadResource(WebView webView, String url) {
	}

	@Override
	public void onPageFinished(final WebView webView, final String url) {
	    // Ends the loading state, collapses the indicator and writes cookies to storage.
	    pageLoading = false;

	    if (refreshItem != null) {
		MenuItemCompat.collapseActionView(refreshItem);
	    }

	    CookieSyncManager.getInstance().sync();

	    // The blank page left by an error is removed from history, so back does not land on it.
	    if (url.equals("about:blank")) {
		webView.clearHistory();
	    }
	}

	@Override
	public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
	    // about:blank is skipped so that pageUrl keeps the real page for refresh and retry.
	    if (!url.equals("about:blank")) {
		pageUrl = url;
	    }

	    pageLoading = true;
	    startRefreshAnimation();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceivedError(final WebView webView, final int errorCode, final String description, final String url) {
	    // The older string-based error callback; it leads to the same retry handling as the
	    // request-based one.
	    showRetryDialog(webView, url);
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
	    showRetryDialog(webView, request.getUrl().toString());
	}

	@Override
	public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
	    // Returning true reports the crash as handled instead of killing the app
	    if (webView != null) {
		// The activity's WebView is destroyed and set to null, so the null checks elsewhere skip
		// it from then on.
		webView.destroy();
		webView = null;
	    }
	    return true;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
	    return super.shouldInterceptRequest(view, url);
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
	    // The request-based variant goes straight to handleUrl.
	    return handleUrl(webView, request.getUrl());
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, final String urlString) {
	    // A null or empty URL is consumed without loading anything and recorded as lastLoadedUrl.
	    if (urlString == null || urlString.equals("")) {
		lastLoadedUrl = urlString;
		return true;
	    }
	    return handleUrl(webView, Uri.parse(urlString));
	}
    }

    final class PageWebChromeClient extends WebChromeClient {

	@Override
	public void onExceededDatabaseQuota(String url, String dbName, long quota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
	    // The new quota is double the estimated size: 5 MB requested gives 10 MB.
	    quotaUpdater.updateQuota(estimatedSize * 2);
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
	    if (geolocationEnabled) {
		// When both location permissions are already granted, the page gets access at once without
		// any dialog.
		if (ContextCompat.checkSelfPermission(Custompage_1603810476_eb79c6eac2.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
			&& ContextCompat.checkSelfPermission(Custompage_1603810476_eb79c6eac2.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
		    callback.invoke(origin, true, false);
		} else {
		    geoCallback = callback;
		    geoOrigin = origin;
		    // With no rationale to show, the system request runs directly; otherwise an
		    // explanation dialog comes first.
		    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1603810476_eb79c6eac2.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
			    && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1603810476_eb79c6eac2.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
			ActivityCompat.requestPermissions(Custompage_1603810476_eb79c6eac2.this, locationPermissions, 1);
		    } else {
			final String message = getString(R.string.location_permission_request);

			DialogInterface.OnClickListener locationListener = new DialogInterface.OnClickListener() {
			    public void onClick(final DialogInterface dialog, final int id) {
				switch (id) {
				    case DialogInterface.BUTTON_NEGATIVE:
					// Cancel denies the page; OK starts the system request, whose answer arrives
					// in onRequestPermissionsResult.
					geoCallback.invoke(geoOrigin, false, false);
					break;
				    case DialogInterface.BUTTON_POSITIVE:
					ActivityCompat.requestPermissions(Custompage_1603810476_eb79c6eac2.this, locationPermissions, 1);
					return;
				    default:
					break;
				}
			    }
			};
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
			    @Override
			    public void onCancel(DialogInterface dialog) {
				// Dismissing the dialog with back or an outside tap also denies the page.
				geoCallback.invoke(geoOrigin, false, false);
			    }
			};
			AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(Custompage_1603810476_eb79c6eac2.this);
			dlgBuilder.setMessage(message);
			dlgBuilder.setPositiveButton(android.R.string.ok, locationListener);
			dlgBuilder.setNegativeButton(android.R.string.cancel, locationListener);
			dlgBuilder.setOnCancelListener(cancelListener);
			Dialog dlg = dlgBuilder.create();
			dlg.show();
		    }
		}
	    } else {
		// With geolocation turned off, every prompt is denied at once.
		callback.invoke(origin, false, false);
	    }
	}
    }
}
