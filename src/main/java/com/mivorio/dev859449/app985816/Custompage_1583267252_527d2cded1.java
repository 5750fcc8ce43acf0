/*
 * Hosts one WebView screen that loads a bundled asset page, a restored session or a configured
 * URL, hands links with special schemes to outside apps, and asks for location permission when a
 * page requests geolocation. onCreate configures the view and attaches PageChromeClient and
 * PageWebViewClient. Those clients share the activity fields currentUrl, loading, resumed,
 * geoCallback and geoOrigin with the lifecycle and menu methods. A pending geolocation prompt
 * waits in geoCallback and geoOrigin until the rationale dialog or onRequestPermissionsResult
 * answers it. The WebView is paused and resumed with the activity, saved into the instance bundle,
 * and destroyed in onDestroy.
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

public class Custompage_1583267252_527d2cded1 extends com.mivorio.dev859449.app985816.MivorioActivity {

    /**
     * Static, so one checker serves every instance of this screen; isParentReachable is its only
     * user here.
     */
    static private MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    /**
     * -1 marks the theme as not yet resolved, so onCreate asks ThemeResolver only when no other
     * value was set first.
     */
    int themeId = -1;
    private int savedIndex = -1;

    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult treats the request as granted only when every entry comes back
     * granted.
     */
    private static final String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    WebView webView;

    /**
     * True from onPageStarted until onPageFinished. onCreateOptionsMenu reads it so a menu built
     * mid-load still shows the refresh item expanded.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handling in
     * PageChromeClient; when false, every page request for location is denied at once.
     */
    private boolean geolocationEnabled = true;
    /**
     * One switch drives all the zoom and viewport settings applied in onCreate, so they stay
     * consistent with each other.
     */
    private boolean zoomEnabled = true;
    /**
     * Kept in step with onResume and onPause so that showRetryDialog only opens a dialog while the
     * screen is in the foreground.
     */
    private boolean resumed;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why every use checks it first.
     */
    MenuItem refreshItem;

    final class PageChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the page's estimate instead of the exact figure, so the next growth
            // has room; an estimate of 5 MB gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Both fine and coarse location must already be held; only then is the origin
                // allowed without asking the user.
                if (ContextCompat.checkSelfPermission(Custompage_1583267252_527d2cded1.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Custompage_1583267252_527d2cded1.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                }
                else {
                    // The callback and origin are stored because the answer arrives later, from
                    // the dialog or the permission result. A newer prompt overwrites an older
                    // pending one.
                    geoCallback = callback;
                    geoOrigin = origin;
                    // When neither permission needs a rationale, the system dialog is requested
                    // directly. Otherwise an explanation dialog comes first, and its OK button
                    // makes the same request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1583267252_527d2cded1.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1583267252_527d2cded1.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Custompage_1583267252_527d2cded1.this, locationPermissions, 1);
                    }
                    else {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage_1583267252_527d2cded1.this, locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Choosing Cancel denies the origin so the page gets an
                                        // answer rather than waiting indefinitely.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog without a button, for example with back,
                                // is treated as a denial as well.
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        AlertDialog.Builder dialog = new AlertDialog.Builder(Custompage_1583267252_527d2cded1.this)
                                .setMessage(message).setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener);
                        dialog.create().show();
                    }
                }
            }
            else {
                // With geolocation turned off, every origin is refused without retaining the
                // decision.
                callback.invoke(origin, false, false);
            }
        }

    }

    /**
     * Pending geolocation request, set by PageChromeClient and cleared by
     * onRequestPermissionsResult once it has been answered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    final class PageWebViewClient extends WebViewClient {

        /**
         * Last URL this client loaded or passed to another app. When an about:blank navigation
         * arrives, it is used to reload the page or relaunch the outside app.
         */
        String lastUrl = "";

        private void showRetryDialog(final WebView view, String failingUrl) {
            // Only a failure of the main page tracked in currentUrl opens the dialog; failures of
            // other resources on that page are ignored.
            if (currentUrl == null || !currentUrl.equals(failingUrl)) {
                return;
            }

            // Replaces the error page with a blank one. onPageStarted leaves currentUrl alone for
            // about:blank, so Retry still targets the failed page.
            view.loadUrl("about:blank");

            // Skips the dialog when the activity is paused or finishing, since there is no visible
            // window to attach it to.
            if (resumed && !isFinishing()) {
                AlertDialog.Builder noConnectionDialog = new AlertDialog.Builder(
                        Custompage_1583267252_527d2cded1.this);
                noConnectionDialog.setTitle("No Internet connection");
                noConnectionDialog.setMessage("Please check your connection and try again.");
                noConnectionDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (currentUrl != null) {
                            view.loadUrl(currentUrl);
                        }
                    }
                });
                noConnectionDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                noConnectionDialog.create().show();
            }
        }

        /**
         * Records the URI in lastUrl before launching. Returns true when an activity starts; on
         * any exception it toasts errorMessage, unless that is 0, and returns false.
         */
        private boolean startIntentWithFallback(String action, Uri itemUri, int errorMessage) {
            lastUrl = itemUri.toString();
            try {
                Intent intent = new Intent(action, itemUri);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                if (errorMessage != 0) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Works like startIntentWithFallback, but builds the intent through IntentUtils from the
         * scheme and always shows the generic no-app toast on failure.
         */
        private boolean launchExternalUri(Uri itemUri, String scheme) {
            lastUrl = itemUri.toString();
            try {
                Intent intent = IntentUtils.createIntent(itemUri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI itself. Checks run in order: app
         * links, then fixed schemes, then the external-handler branch, then the special asset and
         * blank URLs. Anything left is loaded in the view.
         */
        private boolean shouldHandleUri(WebView view, Uri itemUri) {
            String scheme = itemUri.getScheme();
            String strUrl = itemUri.toString();

            // App links are tested before any scheme so they win even when their scheme also
            // matches a branch below. The link counts as handled whether or not it opened.
            if (UriUtils.isAppLink(itemUri)) {
                if (!IntentUtils.openAppLink(Custompage_1583267252_527d2cded1.this, itemUri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(itemUri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = itemUri.toString();
                return true;
            }
            else if ("tel".equals(scheme)) {
                // Returns true even when no dialer starts, because the helper has already shown
                // its own message.
                startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(
                        UriUtils.toDialUri(itemUri), 5432),
                        R.string.dialer_not_available);
                return true;
            }
            else if ((!useExternalHandler) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchExternalUri(IntentFactory.buildUri(itemUri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(itemUri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(
                        itemUri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(itemUri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(itemUri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }

            // With useExternalHandler set, every URL not matched by a scheme above is handed to an
            // outside browser. URIs that UriUtils.shouldLoadInWebView accepts stay in the WebView.
            if (useExternalHandler) {
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UriUtils.shouldLoadInWebView(itemUri)) {
                        lastUrl = strUrl;
                        return false;
                    }
                    else {
                        externalUri = IntentFactory.toExternalUri(itemUri);
                        externalUrl = externalUri.toString();

                        try {
                            IntentUtils.openUrl(view.getContext(), externalUrl);
                        }
                        catch (ActivityNotFoundException ignored) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                                    Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = externalUrl;
                        return true;
                    }
                }
                catch (Exception ignored) {
                    if (UriUtils.shouldLoadInWebView(itemUri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                UriUtils.formatForDisplay(UriUtils.toDisplayString(itemUri))),
                                Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (externalUri != null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                    UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                            lastUrl = externalUrl;
                            return true;
                        }
                        else {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                    UriUtils.toDisplayString(itemUri)), Toast.LENGTH_SHORT).show();
                        }
                    }

                    lastUrl = strUrl;
                    return true;
                }
            }

            // This asset URL is loaded as is and does not replace lastUrl.
            if ("file:///android_asset/webkit/".equals(strUrl)) {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(strUrl)) {
                // An about:blank request is redirected to lastUrl. For example, if lastUrl is
                // tel:123 the dialer is launched again through shouldHandleUri; if it is an http
                // page, that page is reloaded in the view.
                Uri lastUri = Uri.parse(lastUrl);
                boolean lastIsExternal = false;
                if (lastUri != null) {
                    String uriScheme = lastUri.getScheme();
                    lastIsExternal = "mivorio".equals(uriScheme) || "tel".equals(uriScheme)
                            || "mailto".equals(uriScheme) || "geo".equals(uriScheme)
                            || "market".equals(uriScheme) || "vnd.youtube".equals(uriScheme)
                            || "sms".equals(uriScheme) || "smsto".equals(uriScheme);
                }

                if (lastIsExternal) {
                    shouldHandleUri(view, lastUri);
                }
                else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            else {
                // An ordinary URL is recorded and returned as false so the WebView loads it.
                lastUrl = strUrl;
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed here, so the WebView never tries to load it.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return shouldHandleUri(view, Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based variant shares the same routing as the string variant.
            return shouldHandleUri(view, request.getUrl());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The renderer process has been killed, so the view has to be destroyed.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            // Returning true reports the renderer crash as handled so the app process keeps
            // running. The nulled field makes later null checks skip the dead view.
            return true;
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks funnel into showRetryDialog, where its URL check filters out
            // failures that are not for the main page.
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            String failingUrl = request.getUrl().toString();
            showRetryDialog(view, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            // The refresh item's expanded action view, set while loading, is collapsed once the
            // page is done.
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Pushes cookies set during this page load to persistent storage.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // After the blank page replaces an error, history is cleared so that back cannot
                // step into the blank page or anything before it.
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                // currentUrl keeps the last real page, so refresh and retry never reload the blank
                // placeholder.
                currentUrl = url;
            }
            loading = true;
            updateRefreshItem();
        }

    }

    @SuppressWarnings("ConstantConditions")
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            }
            catch (NoSuchMethodException ignored) {
            }
            catch (IllegalAccessException ignored) {
            }
            catch (InvocationTargetException ignored) {
            }
        }
    }

    /**
     * Last non-blank page start, shared by the refresh menu item and the retry dialog.
     */
    private String currentUrl;

    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView's history first and leaves the activity only when there
        // is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @SuppressWarnings("deprecation")
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            if (webView != null) {
                // Loading currentUrl instead of calling reload matters after an error, when the
                // view is showing about:blank and reload would only reload that.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                }
                else {
                    webView.reload();
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage_1583267252_527d2cded1_activity_title);

        // The sync manager must exist before onResume, onPause and onPageFinished call getInstance
        // on it.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored under this package's private data directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content, and third-party
            // cookies are allowed as well.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // With zoomEnabled, pinch zoom works without on-screen buttons and pages start fitted to
        // the screen width.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are not fetched inside the view. The URL and MIME type go to a viewing app,
        // and if none exists the URL is opened through IntentUtils.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimeType, long contentLength) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(viewIntent);
                }
                catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String url = "";
        boolean hasDestUrl = false;
        Intent intent = getIntent();
        if (intent != null) {
            // The intent extra, when present, is a path inside this page's asset folder.
            url = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }

        if (url != null && !url.equals("")) {
            url = "file:///android_asset/Custompage_1583267252_527d2cded1" + url;
            webView.loadUrl(url);
            hasDestUrl = true;
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
            hasDestUrl = true;
        }

        if (!hasDestUrl) {
            webView.loadUrl(getString(R.string.Custompage_1583267252_527d2cded1_webview_content));
        }

        // Loads a content ad into the layout below the page; onDelayedAdLoad repeats this step.
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
        // Resumes the WebView and cookie syncing together with the activity; onPause undoes both
        // steps in reverse.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1583267252_527d2cded1_activity_title);
    }

    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Expands the refresh item's action view to signal loading; onPageFinished collapses it.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // A load may already be running before the menu exists, so its expanded state is applied
        // as soon as the item is found.
        if (loading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // The saved state is what onCreate restores when no navigation extra is given.
            webView.saveState(outState);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        // Reachability of the parent screen is delegated to the shared static checker.
        return parentChecker.isReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * The base class runs first, then the content ad is loaded into the same layout that onCreate
     * used.
     */
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending prompt is handled here; all other results go to the
        // base class.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean granted = false;

            // An empty result array, as from an interrupted request, counts as denied. Otherwise
            // all results must be granted: [GRANTED, DENIED] gives false.
            if (grantResults.length > 0) {
                granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }

            geoCallback.invoke(geoOrigin, granted, false);

            // Clearing the pending prompt stops a later result from answering a callback that has
            // already been used.
            geoCallback = null;
            geoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Read only by shouldHandleUri. When true, most URLs leave the WebView for an outside app and
     * SMS links skip their own branch.
     */
    private boolean useExternalHandler = false;

}
