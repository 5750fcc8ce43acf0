/*
 * Hosts one web page in a toolbar activity. onCreate configures the WebView and picks what to
 * load: an asset path from the launch intent, then saved state, then a URL from a string resource.
 * PageViewClient decides for each navigation whether another app opens the URL or the view loads
 * it. It also tracks the last handled URL and the current page URL, and turns a failed main-page
 * load into a blank page plus a retry dialog. PageChromeClient grants storage quota and links web
 * geolocation prompts to runtime location permissions, leaving a pending callback that
 * onRequestPermissionsResult completes.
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage892123 extends MivorioActivity {

    /**
     * Static, so every instance shares one checker; isParentReachable asks it about this activity
     * with the "material" key.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage892123_activity_title);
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

    /**
     * Becomes null after onRenderProcessGone destroys the view, which is why later callbacks and
     * lifecycle methods check it before use.
     */
    WebView webView;
    /**
     * URL of the most recent page start other than about:blank; refresh and the retry dialog
     * reload it.
     */
    private String pageUrl;
    /**
     * True only between onResume and onPause; the retry dialog is shown only while it is true.
     */
    private boolean isResumed;
    /**
     * Set in onCreateOptionsMenu, so it stays null until the menu exists and the loading indicator
     * calls skip it until then.
     */
    MenuItem refreshItem;
    /**
     * Loading is shown by expanding the refresh item's action view, and onPageFinished collapses
     * it again. Before the menu exists this does nothing, and onCreateOptionsMenu catches up
     * through pageLoading.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     * The value -1 marks the theme as not yet resolved; onCreate resolves it once.
     */
    int themeId = -1;
    private int unusedIndex = -1;
    private boolean openExternally = false;
    private boolean pageLoading = false;
    /**
     * Both flags stay fixed here: geolocationEnabled gates the geolocation setting and prompt
     * handling, and zoomEnabled drives every zoom-related setting.
     */
    private boolean geolocationEnabled = true;
    private boolean zoomEnabled = true;

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolves only while still unset, so a value assigned earlier is kept.
        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage892123_activity_title);

        // The sync manager instance must exist before onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);

        // Both clients are attached before any loadUrl, so the first navigation and its errors
        // already pass through them.
        webView.setWebChromeClient(new PageChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageViewClient());

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true); 
        // Web SQL databases are stored under the app's own package data directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content in compatibility mode and third-party cookies are set only on Lollipop and
        // later, where these settings exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // One flag controls pinch zoom, overview mode and wide viewport together; the on-screen
        // zoom buttons stay hidden even when zoom is on.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads first go to a VIEW intent carrying the URL and its MIME type; if no activity
        // accepts that intent, IntentUtils.openUrl gets the plain URL instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException err) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });
        
        // load the page
        String assetPath = "";
        Intent i = getIntent();
        if (i != null) {
            assetPath = i.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }
        // The null check is needed because getStringExtra returns null when the extra is absent.
        if (assetPath != null && !assetPath.equals("")) {
        	String url = "file:///android_asset/" + "Custompage892123" + assetPath;
        	webView.loadUrl(url);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                String path = getString(R.string.Custompage892123_webview_content);
                webView.loadUrl(path);
            }
        }
        
        // The content ad is requested once here; onDelayedAdLoad requests it again into the same
        // layout.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout),
                AdConfig.Placement.CONTENT);
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Kept so page start and finish callbacks can expand and collapse this item's action view.
		refreshItem = menu.findItem(R.id.refresh);
		// A page may have started loading before the menu was created, so the indicator is started
		// now to match.
		if (pageLoading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout),
				AdConfig.Placement.CONTENT);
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
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, fall back
        // to the default system behavior
        return super.onKeyDown(keyCode, event);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Refresh loads pageUrl rather than reloading the current page. After an error the view
		// shows about:blank, so this retries the failed page; reload() is used only before any
		// page has started.
		if (id == R.id.refresh) {
			if (webView != null) {
				if (pageUrl != null) {
					webView.loadUrl(pageUrl);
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
        // The WebView's onPause is called by name through reflection, and any lookup or invoke
        // failure is silently ignored.
        invokeWebMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Cleared after pausing so showRetryDialog will not open a dialog while the activity is in
        // the background.
        isResumed = false;
    }

    /**
     * A web geolocation request waiting for the runtime permission result; both fields are set
     * together in onGeolocationPermissionsShowPrompt.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    private static String[] locationPermissions = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 with a pending geolocation request is handled here; any other result
        // goes to the superclass.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean granted = false;
        // Counts as granted only if there is at least one result and every result is granted. An
        // empty array stays denied, and {GRANTED, DENIED} gives false.
        if (grantResults.length > 0) {
            granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        
        // The third argument false means the WebView does not remember this decision for the
        // origin.
        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
        pendingGeoCallback = null;
        // Both fields are cleared so a later result without a new request falls through to the
        // superclass.
        pendingGeoOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: it resumes the WebView by reflection, restarts cookie sync and
        // re-enables the retry dialog.
        invokeWebMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        isResumed = true;
    }
    
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
        	// This saved state is what onCreate restores when no asset extra is given.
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

    /**
     * Looks up a public no-argument WebView method with the given name and calls it on the current
     * view; it does nothing once webView is null.
     */
    private void invokeWebMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
        }
    }

    final class PageViewClient extends WebViewClient {

        /**
         * The last URL handled, opened or loaded; the about:blank branch of handleUrl returns to
         * it.
         */
        String lastUrl = "";

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * On API N and later this overload gets the request and sends its URI through handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked by returning true, and it is still recorded as
            // lastUrl.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }

        /**
         * Records the URI before launching, so lastUrl holds it even if the launch fails. Any
         * exception shows the given string resource as a toast (skipped when error is 0) and
         * returns false; callers here ignore the result.
         */
        private boolean launchActivityIntent(String action, Uri data, int error) {
            lastUrl = data.toString();
            try {
                Intent launchIntent = new Intent(action, data);
                startActivity(launchIntent);
            } catch (Exception ex) {
                if (error != 0) Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * Same pattern, except IntentUtils builds the intent from the URI and the link type
         * (callers pass the scheme), and every failure shows the generic no-app toast.
         */
        private boolean launchUriIntent(Uri data, String linkType) {
            lastUrl = data.toString();
            try {
                Intent launchIntent = IntentUtils.createIntent(data, linkType);
                startActivity(launchIntent);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * True means the WebView must not load the URI itself. App links are checked first, then
         * fixed schemes, and only then in-view loading, so a tel or mailto link never reaches the
         * page.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String protocol = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                // Even when the app link fails to open, the method returns true, so the view stays
                // on its current page and only the toast is shown.
                if (!IntentUtils.openAppLink(Custompage892123.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(protocol)) {
                // The URI becomes a dial URI opened with ACTION_DIAL, which shows the number in
                // the dialer rather than placing a call.
                launchActivityIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!openExternally && ("sms".equals(protocol) || "smsto".equals(protocol))) {
                launchUriIntent(IntentFactory.buildUri(uri, 5432), protocol);
                return true;
            } else if ("mailto".equals(protocol)) {
                launchActivityIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(protocol)) {
                launchActivityIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(protocol)) {
                launchActivityIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(protocol)) {
                launchActivityIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (openExternally) {
                Uri fullUri = null;
                String processedUri = null;
                try {
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    fullUri = IntentFactory.toExternalUri(uri);
                    processedUri = fullUri.toString();

                    try {
                        IntentUtils.openUrl(view.getContext(), processedUri);
                    } catch (ActivityNotFoundException err) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = processedUri;
                    return true;
                } catch (Exception ex) {
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                        return true;
                    }

                    if (fullUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(fullUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = processedUri;
                        return true;
                    }

                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                    return true;
                }
            } else {
                // This asset URL loads in the view without updating lastUrl.
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }
                // A navigation to about:blank is replaced by a return to lastUrl. A special-scheme
                // lastUrl goes through handleUrl again so its app opens; any other is reloaded in
                // the view.
                if ("about:blank".equalsIgnoreCase(url)) {
                    // Go back to the last URL, handing special schemes to their apps again
                    uri = Uri.parse(lastUrl);
                    if (uri != null) {
                        protocol = uri.getScheme();
                    }
                    boolean isSpecialUrl = ("mivorio".equals(protocol) ||
                            "tel".equals(protocol) ||
                            "mailto".equals(protocol) ||
                            "geo".equals(protocol) ||
                            "market".equals(protocol) ||
                            "vnd.youtube".equals(protocol) ||
                            "sms".equals(protocol) ||
                            "smsto".equals(protocol));
                    if (isSpecialUrl) {
                        handleUrl(view, uri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                }
                // Any other URL loads in the view and becomes the return target.
                lastUrl = url;
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the loading state, collapses the indicator and flushes cookies to storage.
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();

            // History is cleared on the blank error page so back navigation does not pass through
            // it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only hold on to the page load URL if it's a "real" one,
            // not the about:blank page loaded after an error.
            if (!url.equals("about:blank")) {
                pageUrl = url;
            }
            // The loading flag is set as well as starting the indicator, so a menu created later
            // can still show that a load is running.
            pageLoading = true;
            startRefreshAnimation();
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Both error overloads funnel into showRetryDialog with the failing URL, so newer and
            // older API levels behave the same.
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showRetryDialog(view, failingUrl);
        }

        private void showRetryDialog(WebView view, String failingUrl) {
            // Reacts only when the failing URL is the main page (pageUrl); other failed URLs are
            // ignored. The page is replaced by about:blank, and the dialog appears only while
            // resumed and not finishing.
            if (pageUrl != null && pageUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                if (isResumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage892123.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // pageUrl still holds the failed URL here, because onPageStarted does
                            // not store about:blank, so Retry reloads the page that failed.
                            if (pageUrl != null) {
                                view.loadUrl(pageUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the renderer dies, the activity's view is destroyed and its field nulled, so
            // later lifecycle, menu and key handlers skip it. Returning true tells the system the
            // app handled the crash, so the app process is not killed with it.
            if (webView != null) {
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

    final class PageChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                long currentQuota, long estimatedSize, long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice the requested estimate; for example, an estimated 5 MB gives
            // a 10 MB quota, whatever the current usage.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With both location permissions already held, the origin is allowed at once.
            // Otherwise the callback waits while permission is requested with code 1, after a
            // rationale dialog when the system asks for one.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage892123.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Custompage892123.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage892123.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Custompage892123.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener actionHandler = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes asks for the permissions, and the result then arrives in
                                // onRequestPermissionsResult. No, like cancelling the dialog,
                                // denies the pending origin directly.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage892123.this,
                                                locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new AlertDialog.Builder(Custompage892123.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.yes, actionHandler)
                                .setNegativeButton(android.R.string.no, actionHandler)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(Custompage892123.this,
                                locationPermissions, 1);
                    }
                }
            } else {
                // With geolocation disabled, every origin is denied without asking the user.
                callback.invoke(origin, false, false);
            }
        }

    }
}
