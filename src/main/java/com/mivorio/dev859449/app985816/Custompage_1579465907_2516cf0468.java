/*
 * Shows one web page inside the app in a WebView that has JavaScript, storage, cookies and zoom
 * turned on. The page comes from an intent extra naming an asset page, from saved state, or else
 * from a URL in string resources. PageViewClient does three jobs: it tracks the current URL for
 * refresh and error retry, it sets the loading flag that drives the refresh menu item, and it
 * decides whether each link loads in place, opens in another app through an intent, or is handed
 * to an external browser. ChromeClient answers geolocation prompts from pages. It parks the
 * WebView callback and origin in shared fields until onRequestPermissionsResult, with request code
 * 1, delivers the user's answer. Lifecycle callbacks pause and resume the WebView and cookie
 * syncing, save its back/forward state, and destroy it.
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

public class Custompage_1579465907_2516cf0468 extends MivorioActivity {
    /**
     * Holds -1 until onCreate resolves the theme, so a value set before onCreate is kept.
     */
    int themeId = -1;

    WebView webView;
    MenuItem refreshItem;
    /**
     * Holds the last URL other than about:blank that started loading. Refresh reloads it, and the
     * error handler compares against it to ignore failures for pages that are no longer shown.
     */
    private String currentUrl;
    /**
     * True only between onResume and onPause. The load error dialog is shown only while this is
     * true.
     */
    private boolean resumed;
    private int pendingIndex = -1;
    /**
     * Chooses which branch of handleUrl handles sms links and ordinary links. Nothing in this
     * class changes it from true.
     */
    private boolean externalLinksEnabled = true;
    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it, so a menu
     * built in the middle of a load still shows the refresh item as busy.
     */
    private boolean loading = false;
    private boolean geolocationEnabled = true;
    private boolean zoomEnabled = true;
    /**
     * The pending geolocation request is held here, with its origin, while runtime permission is
     * being asked. onRequestPermissionsResult clears both fields.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Both location permissions are requested together under request code 1, the code that
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION };

    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        // Reachability is decided by the shared checker, given this activity and the fixed key
        // shown.
        return parentChecker.isReachable(this, "material");
    }

    /**
     * Invokes a method of webView.  This method avoids breaking
     * when the methodName is missing in the SDK compile version being noop instead
     */
    private void invokeWebViewMethod(String methodName)
    {
        // webView can be null here once onRenderProcessGone has destroyed it, so the call is
        // skipped in that case.
        if (webView != null)
        {
            try {
                // Looks up a public no-argument method by name at runtime. A missing method, an
                // access failure or an exception thrown inside the call are all swallowed, so the
                // call quietly does nothing.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Expands the refresh item's action view while a page loads. onPageFinished collapses it
     * again. It does nothing until the options menu has been built.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage_1579465907_2516cf0468_activity_title);

        // Creates the CookieSyncManager singleton. onPause, onResume and onPageFinished call
        // getInstance on it afterwards.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);

        // Setup WebChromeClient so javascript alert() and other popups will work
        webView.setWebChromeClient(new ChromeClient());

        // This only lets the WebView ask for location. Pages still go through ChromeClient's
        // runtime permission flow.
        if (geolocationEnabled)  {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name so that it points into this app's
        // private data directory.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and the third-party cookie setting only exist from Lollipop on, hence
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) { // Plugin calls are only possible from SDK 8
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives all four zoom and viewport settings together. The on-screen zoom
        // buttons stay hidden, so zooming is by pinch only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, final String userAgent,
                                        final String contentDisposition, final String mimetype, long contentLength) {
                // Downloads are handed to whichever app can view this URL with this MIME type. If
                // no app can, the URL goes to IntentUtils.openUrl instead.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setDataAndType(Uri.parse(url), mimetype);

                try {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    // Launching directly failed so try an external browser in case that can open it.
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }});

        // Navigation extra so we go to the right page
        String navPage = "";
        final Intent intent = getIntent();
        if (intent != null) {
            navPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }

        if (navPage != null && !navPage.equals("")) {
            String url = "file:///android_asset/Custompage_1579465907_2516cf0468" + navPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            // Restores the back/forward list that onSaveInstanceState wrote, but only when no page
            // was named in the intent.
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage_1579465907_2516cf0468_webview_content));
        }

        // The content ad is loaded here and loaded again in onDelayedAdLoad, into the same layout.
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Kept so the page callbacks can expand and collapse the item. It stays null until the
        // menu is inflated, which is why each use checks it first.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            updateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1579465907_2516cf0468_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    public void onBackPressed() {
        // Although we are overriding the default onKey behaviour, do the default as well here.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if is a back key press
        // and if the web view can go back
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            // Then tell the WebView to go back
            webView.goBack();
            return true;
        }
        // Let the normal Android handling occur
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Reloading currentUrl rather than calling reload() matters after an error. The WebView is
        // then showing about:blank, but currentUrl still holds the page that failed. reload() is
        // used only before any page has started.
        if (itemId == R.id.refresh) {
            if (webView != null) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent class names are read from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the WebView through reflection and stops cookie syncing. Clearing resumed
        // afterwards keeps error dialogs from opening while paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 1 is handled here, and only while a geolocation request is pending.
        // Any other result goes to the base class.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Check if all permissions were granted
        boolean allGranted = false;
        // An empty result array, as when the request is interrupted, counts as denied. Otherwise a
        // single denied permission denies the whole request.
        if (grantResults.length > 0) {
            allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }

        // The third argument is false, so WebView does not remember the decision. Clearing both
        // fields stops the same callback from being answered twice.
        geoCallback.invoke(geoOrigin, allGranted, false);
        geoCallback = null;
        geoOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the WebView through reflection and restarts cookie syncing. resumed is set last,
        // after both calls.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Writes the WebView's back/forward state into the bundle. onCreate restores it when
            // the intent names no page.
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Null after a renderer crash, because onRenderProcessGone already destroyed the view.
            webView.destroy();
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
         * Holds the last URL this client handled or let load, including intent URIs it opened. The
         * about:blank branch of handleUrl uses it to return to or replay that target.
         */
        String lastLoadedUrl = "";

        @Override
        public void onLoadResource(WebView view, final String url) {
        }

        /**
         * Takes effect only when the failing URL is the current page. Errors for sub-resources or
         * for pages already left behind do nothing.
         */
        private void handleLoadError(final WebView view, String failingUrl) {
            // If the error was for a page that is no longer current then just ignore.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // Replaces the broken page with a blank one. onPageStarted skips about:blank, so
                // currentUrl keeps the failed URL for Retry and refresh. onPageFinished then
                // clears the history so the blank page cannot be reached with back.
                view.loadUrl("about:blank");

                // The dialog is shown only while the activity is in the foreground and not
                // finishing.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Custompage_1579465907_2516cf0468.this);
                    alertBuilder.setTitle("No Internet connection");
                    alertBuilder.setMessage("Please check your connection and try again.");

                    alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No action to take
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded as the current URL, so an error page never replaces the
            // page that failed.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            loading = true;
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Flushes cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // There was an error loading so let's not store any history information
                view.clearHistory();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Returning true tells the system the crash was handled, so the app process is not killed.
         * The destroyed view is set to null, and the null checks in refresh, back, pause, resume,
         * save and destroy then skip it.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Handle the case where the WebView rendering process has crashed
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error overloads feed into handleLoadError. The older one supplies the failing
            // URL as a string, the newer one inside the request.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            handleLoadError(view, request.getUrl().toString());
        }

        /**
         * Records destUri as lastLoadedUrl before trying to open it, so a following about:blank
         * can replay the intent. A message id of 0 suppresses the toast. Returns whether an
         * activity was started.
         */
        private boolean openIntent(String action, Uri destUri, int noAppMessageResourceId) {
            lastLoadedUrl = destUri.toString();
            try {
                Intent intent = new Intent(action, destUri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // Don't generate an error toast if the resource id is 0
                if (noAppMessageResourceId != 0) {
                    Toast.makeText(getApplicationContext(), noAppMessageResourceId, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        /**
         * Builds the intent through IntentUtils.createIntent using the scheme. Unlike openIntent,
         * it always shows a toast when nothing can handle the intent.
         */
        private boolean openExternalIntent(Uri destUri, String scheme) {
            lastLoadedUrl = destUri.toString();

            try {
                Intent intent = IntentUtils.createIntent(destUri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
            // The newer overload already has a Uri. The string overload below parses one first.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // A null or empty URL is consumed, so the WebView loads nothing, and it is still
            // recorded as the last loaded URL.
            if (url == null || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }

            final Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        /**
         * Returns true when the URL was handled here and the WebView must not load it, and false
         * to let the WebView load it. Order matters: app links are tested first, then tel, then
         * sms (only when external links are off), then mailto, geo, market and vnd.youtube. After
         * those, the branch for externalLinksEnabled returns for every remaining URL, so the last
         * three branches run only when external links are off.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();

            if (UriUtils.isAppLink(uri)) {
                if (IntentUtils.openAppLink(Custompage_1579465907_2516cf0468.this, uri)) {
                    // Nothing to do here.  The url has been opened.
                } else {
                    // The url could not be opened.
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri destUri = IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432);
                openIntent(Intent.ACTION_DIAL, destUri, R.string.dialer_not_available);
                return true;
            } else if (!externalLinksEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri destUri = IntentFactory.buildUri(uri, 5432);
                openExternalIntent(destUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                Uri destUri = IntentFactory.buildUri(uri, 5418);
                openIntent(Intent.ACTION_VIEW, destUri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                Uri destUri = IntentFactory.buildUri(uri, 5418);
                openIntent(Intent.ACTION_VIEW, destUri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                Uri destUri = IntentFactory.buildUri(uri, 5432);
                openIntent(Intent.ACTION_VIEW, destUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                Uri destUri = IntentFactory.buildUri(uri, 5383);
                openIntent(Intent.ACTION_VIEW, destUri, R.string.no_app_found_to_open_url);
                return true;
            } else if (externalLinksEnabled) {
                String externalUrl = null;
                Uri destUri = null;
                try {
                    // Decides whether the URL stays in the WebView. Returning false lets the
                    // WebView load it itself.
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        // Let the WebView load the url itself.
                        lastLoadedUrl = url;
                        return false;
                    } else {
                        destUri = IntentFactory.toExternalUri(uri);
                        externalUrl  = destUri.toString();
                    }

                    // This inner catch handles only a missing browser. Any other exception in the
                    // block above falls through to the outer catch.
                    try {
                        // Open the url in an external browser.
                        IntentUtils.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastLoadedUrl = externalUrl;
                    return true;
                } catch (Exception e) {
                    // Default behaviour
                }

                // Runs only when something in the try block threw. The toast names the converted
                // URI if conversion got that far, and the original URI otherwise. Every path from
                // here consumes the URL.
                if (UriUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                } else {
                    if (destUri != null) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(destUri)), Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = externalUrl;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }
                }

                lastLoadedUrl = url;
                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {
                // Ignore this page so we don't load it or put the url in the history back stack.
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Go back to the last loaded url instead of showing a blank page.
                final Uri prevUri = Uri.parse(lastLoadedUrl);
                boolean useLastUrl = false;
                if (prevUri != null) {
                    final String prevScheme = prevUri.getScheme();
                    if ("mivorio".equals(prevScheme) || "tel".equals(prevScheme) ||
                            "mailto".equals(prevScheme) || "geo".equals(prevScheme) ||
                            "market".equals(prevScheme) || "vnd.youtube".equals(prevScheme) ||
                            "sms".equals(prevScheme) || "smsto".equals(prevScheme)) {
                        useLastUrl = true;
                    }
                }
                if (useLastUrl) {
                    handleUrl(view, prevUri);
                } else {
                    view.loadUrl(lastLoadedUrl);
                }
                return true;
            } else {
                // Any other URL loads in the WebView and becomes the last loaded URL.
                lastLoadedUrl = url;
                return false;
            }
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {

                // When both permissions are already granted, the page is allowed at once and the
                // decision is not retained.
                if (ContextCompat.checkSelfPermission(Custompage_1579465907_2516cf0468.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Custompage_1579465907_2516cf0468.this,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {
                    // Location access is already allowed
                    callback.invoke(origin, true, false);
                } else {
                    // Held until the permission result arrives or the rationale dialog is
                    // answered.
                    geoCallback = callback;
                    geoOrigin = origin;

                    // Permission is not granted
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1579465907_2516cf0468.this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1579465907_2516cf0468.this,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        final String message = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // If the "OK" button was clicked we ask for permission again
                                if (which == DialogInterface.BUTTON_POSITIVE)
                                {
                                    ActivityCompat.requestPermissions(Custompage_1579465907_2516cf0468.this,
                                            locationPermissions, 1);
                                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    // Cancel denies the pending origin without asking the system
                                    // for permission.
                                    geoCallback.invoke(geoOrigin, false, false);
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                        {
                            @Override
                            public void onCancel(DialogInterface dialog)
                            {
                                // Dismissing the dialog with back or a touch outside it also
                                // denies the page.
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        new AlertDialog.Builder(Custompage_1579465907_2516cf0468.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, okListener)
                                .setNegativeButton(android.R.string.cancel, okListener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    } else {
                        // Permission has not been granted yet. Request it directly.
                        ActivityCompat.requestPermissions(Custompage_1579465907_2516cf0468.this, locationPermissions, 1);
                    }
                }
            } else {
                // With geolocation turned off, every prompt is denied and the decision is not
                // retained.
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onExceededDatabaseQuota( String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                               long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater ) {
            // Set the database quota to twice the estimated database size
            quotaUpdater.updateQuota( estimatedSize * 2);
        }
    }
}
