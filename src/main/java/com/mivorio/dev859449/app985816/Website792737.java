/*
 * Shows web content in a WebView: a bundled asset page named by an intent extra, a saved
 * back/forward state, or a default URL from resources. WebClient routes every navigation through
 * handleUrl, which either lets the WebView load the URL or hands it to another app by scheme, and
 * it shows a retry dialog when the current page fails. ChromeClient answers geolocation prompts,
 * parking the callback and origin in geoCallback and geoOrigin until onRequestPermissionsResult or
 * a dialog button settles them under request code 1. Lifecycle methods pause and resume the
 * WebView and cookie syncing and keep `resumed` current, which gates the error dialog. The refresh
 * menu item is expanded while a page loads and collapsed when it finishes.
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

public class Website792737 extends MivorioActivity
{
    WebView webView;
    /**
     * URL of the last page that started loading, excluding about:blank; used by refresh and Retry,
     * and to tell main-page errors from sub-resource errors.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the load-error dialog is only built while this is true.
     */
    private boolean resumed;
    /**
     * -1 means no theme has been resolved yet; onCreate resolves it only in that case.
     */
    int themeId = -1;
    private int pendingId = -1;
    /**
     * When true, handleUrl skips its sms branch and sends ordinary URLs outside the WebView unless
     * UriUtils.shouldLoadInWebView keeps them.
     */
    private boolean externalOpen = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished; lets onCreateOptionsMenu expand the
     * refresh item when the menu is built in the middle of a load.
     */
    private boolean pageLoading = false;
    /**
     * When false, geolocation is not enabled in the settings and every prompt is denied.
     */
    private boolean geolocationEnabled = true;
    /**
     * Drives built-in zoom, overview mode and wide viewport together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Callback of a geolocation prompt still waiting on the permission result; null when none is
     * pending.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Stays null until onCreateOptionsMenu runs, so every use checks for null.
     */
    private MenuItem refreshItem;
    /**
     * Fine and coarse location are requested together, always with request code 1.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    final class WebClient extends WebViewClient
    {
        @Override
        public void onLoadResource(WebView view, String url)
        {
            
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // The error handler loads about:blank to clear the view; skipping it keeps currentUrl
            // on the failed page so Retry and refresh load that page again.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            updateRefreshItem();
        }
        
        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Collapsing the action view ends the loading state that updateRefreshItem started in
            // onPageStarted.
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Writes cookies from this load to storage at the end of each page.
            CookieSyncManager.getInstance().sync();
            
            // Remove about blank from history so we don't retrieve it again when clicking "back"
            if (url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Last URL that handleUrl dealt with; an intercepted about:blank navigation replays it.
         * Starts empty.
         */
        String lastUrl = "";
        
        private void showLoadErrorDialog(final WebView view, String failingUrl)
        {
            if (Website792737.this.currentUrl == null || !Website792737.this.currentUrl.equals(failingUrl)) return;

            // Clear the view to stop external resource loading.
            view.loadUrl("about:blank");

            // On a paused or finishing activity no dialog is built and the blank view stays until
            // the user acts.
            if (Website792737.this.resumed && ! isFinishing()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(Website792737.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");

                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (Website792737.this.currentUrl != null) {
                            // currentUrl still holds the failing URL, because onPageStarted
                            // ignores the about:blank loaded above.
                            view.loadUrl(Website792737.this.currentUrl);
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Older callback that gives the failing URL as a string; both overloads feed the same
            // dialog logic.
            showLoadErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Newer callback; the failing URL comes from the request.
            showLoadErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // The WebView crashed. Release it.
            if (webView != null)
            {
                webView.destroy();
                webView = null;
            }
            // Returning true reports the renderer crash as handled, so the app process keeps
            // running; from here on webView is null, and the lifecycle and menu code checks for
            // that.
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // Both overloads end in handleUrl, so its rules hold on every API level.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A null or empty URL is swallowed: returning true stops the WebView from loading it.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            return handleUrl(view, Uri.parse(url));
        }

        private boolean openExternalApp(Uri uri, String scheme)
        {
            // lastUrl is set before the launch so a later about:blank navigation can replay this
            // URI even when the launch fails.
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                Website792737.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                // Any exception from building or starting the intent turns into a toast and false.
                Toast.makeText(Website792737.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * errorResourceId 0 means fail silently; any other value is the string shown in the toast.
         */
        private boolean startIntentForUri(String action, Uri uri, int errorResourceId)
        {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Website792737.this.startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                if (errorResourceId != 0) {
                    Toast.makeText(Website792737.this.getApplicationContext(), errorResourceId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI (it was handed off or dropped) and
         * false to let the WebView load it. Branches are tried in order: app links, tel,
         * sms/smsto, mailto, geo, market, vnd.youtube, then everything else. Each scheme branch
         * returns true even when no app opens it, so the WebView never tries to render those
         * schemes itself.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String dataString = uri.toString();

            if (UriUtils.isAppLink(uri)) {
                // App links are opened by IntentUtils.openAppLink; a failure only costs a toast,
                // the navigation is still consumed.
                boolean handled = IntentUtils.openAppLink(Website792737.this, uri);
                if (!handled) {
                    Toast.makeText(Website792737.this.getApplicationContext(), Website792737.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The tel URI goes through UriUtils.toDialUri and IntentFactory.buildUri, then
                // opens the dialer with ACTION_DIAL, which shows the number without placing the
                // call.
                uri = IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432);
                startIntentForUri(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;

            } else if (!Website792737.this.externalOpen && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // sms and smsto are handled here only while externalOpen is false; otherwise they
                // fall to the generic external branch below.
                uri = IntentFactory.buildUri(uri, 5432);
                openExternalApp(uri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {

                uri = IntentFactory.buildUri(uri, 5418);
                startIntentForUri(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;

            } else if ("geo".equals(scheme)) {

                uri = IntentFactory.buildUri(uri, 5418);
                startIntentForUri(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                uri = IntentFactory.buildUri(uri, 5432);
                startIntentForUri(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                uri = IntentFactory.buildUri(uri, 5383);
                startIntentForUri(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;
            } else {
                // In external mode each ordinary URL leaves the WebView unless shouldLoadInWebView
                // claims it.
                if (Website792737.this.externalOpen) {
                    Uri externalUri = null;
                    String externalUrl = null;
                    try {
                        if (UriUtils.shouldLoadInWebView(uri)) {
                            // Let the WebView load this URL itself.
                            lastUrl = dataString;
                            return false;
                        }
                        // An exception from this conversion or from shouldLoadInWebView leaves
                        // externalUri null and goes to the fallback toasts; a missing browser is
                        // only toasted above and still returns true.
                        externalUri = IntentFactory.toExternalUri(uri);
                        externalUrl = externalUri.toString();
                        try {
                            IntentUtils.openUrl(view.getContext(), externalUrl);
                        }
                        catch (ActivityNotFoundException ex) {
                            Toast.makeText(Website792737.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = externalUrl;
                        return true;
                    }
                    catch (Exception ex) {
                        // Ignore problems and report the failure below
                    }

                    // Picks the text for the failure toast: the formatted original when the
                    // WebView should own it, the converted URI when conversion had worked,
                    // otherwise the original. All three cases consume the navigation.
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(Website792737.this.getApplicationContext(), Website792737.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = dataString;
                    } else if (externalUri != null) {
                        Toast.makeText(Website792737.this.getApplicationContext(), Website792737.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = externalUrl;
                    } else {
                        Toast.makeText(Website792737.this.getApplicationContext(), Website792737.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = dataString;
                    }
                    return true;
                }

                // The asset webkit folder is always loaded in place.
                if ("file:///android_asset/webkit/".equals(dataString)) {
                    return false;
                } else if ("about:blank".equalsIgnoreCase(dataString)) {
                    // A navigation to about:blank replays lastUrl: if that URL had one of the
                    // listed schemes it is dispatched again through handleUrl, e.g. lastUrl
                    // "tel:123" reopens the dialer; any other URL is loaded in the WebView.
                    Uri lastUri = Uri.parse(lastUrl);
                    boolean handleScheme = false;
                    if (lastUri != null) {
                        String prevScheme = lastUri.getScheme();
                        handleScheme = "mivorio".equals(prevScheme) || "tel".equals(prevScheme) ||
                                "mailto".equals(prevScheme) || "geo".equals(prevScheme) ||
                                "market".equals(prevScheme) || "vnd.youtube".equals(prevScheme) ||
                                "sms".equals(prevScheme) || "smsto".equals(prevScheme);
                    }
                    if (handleScheme) {
                        handleUrl(view, lastUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                } else {
                    // Ordinary URL: remember it and let the WebView load it.
                    lastUrl = dataString;
                    return false;
                }
            }
        }
    }

    final class ChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the size the page estimates, e.g. 5 MB estimated gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            if (!geolocationEnabled) {
                // retain=false means this answer is not remembered for later prompts from the
                // origin.
                callback.invoke(origin, false, false);
                return;
            }

            // Both location permissions must already be granted for the page to get access at
            // once.
            if ((ContextCompat.checkSelfPermission(
                            Website792737.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                            (ContextCompat.checkSelfPermission(Website792737.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                callback.invoke(origin, true, false);
                return;
            }

            // Stored because the answer arrives later, either from the rationale dialog or from
            // onRequestPermissionsResult.
            geoCallback = callback;
            geoOrigin = origin;

            // The rationale dialog is shown if the system asks for a rationale for either
            // permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    Website792737.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(
                            Website792737.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                String locationPermissionRequest = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // OK only starts the system request; the page gets its answer in
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(Website792737.this,
                                        locationPermissions, 1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Cancel denies the prompt straight away.
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                        }
                    }
                };

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Website792737.this);

                alertBuilder
                        .setMessage(locationPermissionRequest)
                        .setPositiveButton(android.R.string.ok, clickListener)
                        .setNegativeButton(android.R.string.cancel, clickListener)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(final DialogInterface dialog) {
                                // Dismissing the dialog without a button also denies.
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        })
                        .create()
                        .show();
            } else {
                // With no rationale needed, the system request goes out directly.
                ActivityCompat.requestPermissions(Website792737.this, locationPermissions, 1);
            }

        }
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Website792737_activity_title);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Invoke the method that has the passed in name on the webView, if the method exists.
     * Otherwise, no operation will take place.
     *
     * @param methodName
     *            the name of the WebView method to invoke.
     */
    private void invokeWebViewMethod(final String methodName) {
        // Looks up a public no-argument WebView method by name and calls it; a missing method or a
        // failed call does nothing. A null webView, as after a renderer crash, skips the call.
        if (webView != null) {
            try {
                final Method method = WebView.class.getMethod(methodName);

                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                // NOOP
            } catch (IllegalAccessException e) {
                // NOOP
            } catch (InvocationTargetException e) {
                // NOOP
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Resolves the theme only while themeId is still unset.
        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Website792737_activity_title);

        // Creating the sync manager here comes before onResume, onPause and onPageFinished, which
        // all call CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website792737.ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Website792737.WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's own data folder, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // getInstance is static, so this configures the same CookieManager singleton.
        cookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content mode and third-party cookies are only set on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Runs on API level 8 and above, as the condition is greater than ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) { // SDK 8 and greater
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // On-screen zoom buttons stay hidden whatever zoomEnabled says; pinch zoom follows
        // zoomEnabled.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are first offered to an app that views the URL with its MIME type; if none
        // exists, the URL goes to IntentUtils.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, final String useragent,
                                        final String contentDisposition, final String mimetype,
                                        final long contentLength) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Website792737.this.webView.getContext(), url);
                }
            }
        });

        String navPage = "";
        Intent startIntent = getIntent();
        if (startIntent != null)
        {
            navPage = startIntent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }

        // A non-empty navigation extra wins over saved state, so a recreated activity loads that
        // page again instead of restoring its history.
        if (navPage != null && ! navPage.equals(""))
        {
            // navPage is appended with no separator, so an extra "/a.html" gives the asset prefix
            // followed by "/a.html".
            String startPage = "file:///android_asset/Website792737" + navPage;
            webView.loadUrl(startPage);
        }
        else if (savedInstanceState != null) {
            // Restores the history that onSaveInstanceState stored with webView.saveState.
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website792737_webview_content));
        }

        // The content ad goes into contentAdLayout; onDelayedAdLoad loads it again.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout),
                AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // webView is null when the renderer crash handler already destroyed it.
        if (webView != null)
        {
            webView.destroy();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Stores the WebView's back/forward list for onCreate to restore.
            webView.saveState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView, stops cookie syncing and marks the activity as not resumed, so load
        // errors from now on show no dialog.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reverses onPause and allows the error dialog again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView history; only with no page to go back to does the activity
        // handle the key. History is cleared when about:blank finishes, so back never returns to
        // the blank page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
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
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Kept for onPageStarted and onPageFinished, which expand and collapse it during loads.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Expanding the action view marks the page as loading until onPageFinished collapses it.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            if (webView != null) {
                // Loading currentUrl instead of reload() fetches the failed page again after the
                // error handler replaced it with about:blank; reload() is used only before any
                // page has started.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Reachability is checked through the shared static ParentChecker.
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // Only code 1 with a pending prompt is handled here; all other results go to the
        // superclass.
        if ((requestCode != 1) ||
                (geoCallback == null) ||
                (geoOrigin == null)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // An empty grantResults array counts as denial; otherwise every entry must be granted,
            // and one denial makes the answer false.
            boolean allGranted = false;
            if (grantResults.length > 0) {
                allGranted = true;
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }

            geoCallback.invoke(geoOrigin, allGranted, false);
            // Clearing the pair keeps a later result from answering the same prompt twice.
            geoCallback = null;
            geoOrigin = null;
        }
    }

    /**
     * One ParentChecker shared by all instances of the activity.
     */
    private static ParentChecker parentChecker = new ParentChecker();
}
