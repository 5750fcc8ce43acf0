/*
 * Shows one WebView screen and ties it to the activity lifecycle. On creation the WebView loads a
 * bundled asset page named by an intent extra, or restores saved WebView state, or loads the
 * configured start URL. WebViewHandler decides each navigation: known schemes go to other apps
 * through intents, ordinary pages stay in the WebView, and a failed main page is swapped for
 * about:blank with a retry dialog. WebChromeHandler grants database quota and turns page
 * geolocation prompts into runtime permission requests, keeping the WebView callback in fields
 * until onRequestPermissionsResult answers it. Shared fields such as currentUrl, pageLoading and
 * refreshItem link page events to the refresh menu item, which may be built before or after a load
 * starts.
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

public class Website761551 extends MivorioActivity {
    /**
     * A value of -1 means the theme is not resolved yet, so onCreate resolves it once and keeps
     * any value already set.
     */
    int themeId = -1;
    private int cachedValue = -1;
    WebView webView;
    MenuItem refreshItem;
    /**
     * Holds the last URL that started loading, never about:blank. Refresh and the error dialog's
     * Retry reload it, and handleLoadError compares failures against it.
     */
    private String currentUrl;
    /**
     * True only between onResume and onPause. The error dialog is shown only while this is true.
     */
    private boolean resumed;
    /**
     * Starts false. When true, sms links no longer take their own branch, and links that are not
     * special schemes are opened outside unless UriUtils says they belong in the WebView.
     */
    private boolean externalHandling = false;
    /**
     * Records whether a page is loading, so a menu created in the middle of a load can still show
     * the loading indicator.
     */
    private boolean pageLoading = false;
    /**
     * Read in onCreate to enable geolocation in the WebView settings, and read again on each page
     * prompt to decide whether to ask for permission at all.
     */
    private boolean geolocationEnabled = true;
    /**
     * One flag drives every zoom-related WebView setting in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Holds one outstanding geolocation prompt while the asynchronous permission request runs. A
     * newer prompt overwrites an older one that is still waiting.
     */
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the location request.
     */
    private static final int REQUEST_LOCATION_PERMISSIONS = 1;
    private static String[] LOCATION_PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website761551_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean isToolbarEnabled() { return true; }
    @Override
    protected boolean isDetailActivity() { return false; }
    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    protected boolean isParentReachable() { return parentChecker.isReachable(this, "material"); }
    @Override
    public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }
    /**
     * One static checker is shared by all instances. isParentReachable passes it this activity and
     * a fixed key.
     */
    private static ParentChecker parentChecker = new ParentChecker();

    /**
     * Looks up a public no-argument WebView method by name through reflection and calls it. Lookup
     * and invocation failures are ignored, so the call is best effort. It does nothing once
     * webView is null, for example after the render process has gone.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                final Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                // do nothing
            } catch (IllegalAccessException e) {
                // do nothing
            } catch (InvocationTargetException e) {
                // do nothing
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates. Stepping back through WebView history happens in onKeyDown instead.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (themeId == -1) themeId = ThemeResolver.resolve(this);
        setToolbarTitle(R.string.Website761551_activity_title);

        // The cookie sync instance must exist before onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        // Both clients are attached before any load, so the very first navigation already passes
        // through these handlers.
        webView.setWebChromeClient(new WebChromeHandler());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebViewHandler());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database directory is built from the package name, so each installed package gets
        // its own path.
        String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);
        // cookie manager
        CookieManager manager = android.webkit.CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setAcceptFileSchemeCookies(true);
        // extra settings for api level 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // allow mixed http/https content in compatibility mode
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // allow third party cookies
            manager.setAcceptThirdPartyCookies(webView, true);
        }
        // Plugins are switched on only for SDK levels above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // On-screen zoom buttons stay hidden even when zooming is enabled, so zooming is by
        // gesture only.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // A download is handed to an ACTION_VIEW intent carrying the URL and MIME type. If no
        // activity accepts it, the bare URL goes to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                downloadIntent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(downloadIntent);
                } catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });
        // getStringExtra returns null when the extra is absent, which is why the check below tests
        // for null as well as for empty.
        String navigationPage = "";
        final Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }
        if (navigationPage != null && navigationPage.equals("") == false
                && isWithinAssetFolder("file:///android_asset/Website761551" + navigationPage)) {
            final String assetUrl = "file:///android_asset/Website761551" + navigationPage;
            webView.loadUrl(assetUrl);
        }
        else if (savedInstanceState != null) {
            // Reached only without a usable asset extra. It brings back the history that
            // onSaveInstanceState stored.
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Website761551_webview_content));
        }

        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Parses the URL and checks each decoded path segment. Each segment is also split on
     * backslashes, and each piece is stripped of tabs and line breaks and trimmed before being
     * compared with "..". For example, "/a/../b" fails on its ".." segment, and the segment "a\
     * ..\b" fails once it is split on backslashes and " .." is trimmed to "..". A path with no
     * such part returns true.
     */
    private static boolean isWithinAssetFolder(final String url) {
        for (String segment : Uri.parse(url).getPathSegments()) {
            for (String part : segment.split("\\\\")) {
                if ("..".equals(part.replaceAll("[\\t\\n\\r]", "").trim())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        // The item is kept so that page callbacks can expand and collapse it. If loading began
        // before the menu existed, the indicator is shown now.
        refreshItem = menu.findItem(R.id.refresh);
        if (this.pageLoading) {
            showLoadingIndicator();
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
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key walks back through WebView history first. It reaches super only when there
        // is no history or no WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loads currentUrl instead of calling reload(), because after an error the
                    // WebView shows about:blank and reload() would only reload the blank page.
                    // reload() is used only while no page has started.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    }
                    else {
                        webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Expands the refresh item's action view as a loading indicator. It does nothing until
     * onCreateOptionsMenu has stored the item.
     */
    protected final void showLoadingIndicator() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection and stops cookie syncing. Clearing resumed keeps
        // error dialogs from appearing while the activity is paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a location request with a prompt still pending is handled here. Every other result
        // goes to super unchanged.
        boolean shouldHandle = requestCode == REQUEST_LOCATION_PERMISSIONS &&
                pendingLocationCallback != null && pendingLocationOrigin != null;
        if (!shouldHandle) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Access is allowed only if at least one result came back and every result is a grant. An
        // empty array, as for a cancelled request, denies it. For example, [GRANTED, DENIED] gives
        // false.
        boolean allowed = false;
        if (grantResults.length > 0) {
            allowed = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    break;
                }
            }
        }

        // Answers the stored prompt with retain false, so the WebView does not remember the
        // decision, and then clears both fields so a later result is not matched to it.
        pendingLocationCallback.invoke(pendingLocationOrigin, allowed, false);
        pendingLocationCallback = null;
        pendingLocationOrigin = null;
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
            // Saves the WebView history into the bundle that onCreate later passes to
            // restoreState.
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
     * Routes every navigation the WebView attempts and tracks loading state for the activity.
     * lastUrl holds the most recent URL handled, opened or allowed here, and is replayed when
     * about:blank is requested.
     */
    final class WebViewHandler extends WebViewClient {
        String lastUrl = "";

        /**
         * Records the URI as lastUrl before building the intent with IntentUtils.createIntent. Any
         * failure to start the activity shows a toast and returns false. handleUrl ignores this
         * result and returns true either way.
         */
        private boolean openExternalUri(final Uri uri, final String scheme) {
            lastUrl = uri.toString();
            try {
                final Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI itself, because it was handled
         * elsewhere or dropped. Returns false to let the WebView load it. Checks run in order, so
         * app links win over every scheme test and the scheme tests win over externalHandling.
         */
        private boolean handleUrl(final WebView view, final Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentUtils.openAppLink(Website761551.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme)) {
                // The tel URI is turned into a dial URI and sent with ACTION_DIAL, which opens the
                // dialer without placing the call.
                launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openExternalUri(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            else if (externalHandling) {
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
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrl;
                    return true;
                }
                catch (Exception e) {
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    }
                    else if (externalUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = externalUrl;
                        return true;
                    }
                    else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                    return true;
                }
            }
            else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url)) {
                final Uri lastUri = Uri.parse(lastUrl);
                if (lastUri != null) {
                    // if last url scheme is external then try to handle it in external app
                    String lastScheme = lastUri.getScheme();
                    boolean lastSchemeExternal = "mivorio".equals(lastScheme) ||
                            "tel".equals(lastScheme) ||
                            "mailto".equals(lastScheme) ||
                            "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) ||
                            "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) ||
                            "smsto".equals(lastScheme);
                    if (lastSchemeExternal) {
                        handleUrl(view, lastUri);
                    }
                    else {
                        view.loadUrl(lastUrl);
                    }
                }
                else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            else {
                // Any other URL is recorded and left to the WebView to load.
                lastUrl = url;
                return false;
            }
        }

        /**
         * Records the URI as lastUrl, then starts an intent for the given action. On any failure
         * it shows failMessage, unless that message is 0, and returns false.
         */
        private boolean launchIntent(final String action, final Uri uri, final int failMessage) {
            lastUrl = uri.toString();
            try {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                if (failMessage != 0) {
                    Toast.makeText(getApplicationContext(), failMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // Clears the loading state, collapses the indicator and flushes cookies. Once the
            // blank page has loaded its history is cleared, so canGoBack is false and the back key
            // leaves the activity.
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // about:blank never replaces currentUrl, so Retry and refresh still target the page
            // that failed.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            // pageLoading is set before the indicator is shown, so a menu built later in the same
            // load can show it too.
            pageLoading = true;
            showLoadingIndicator();
        }

        /**
         * Reacts only when the failing URL equals currentUrl. A failed image, for example, does
         * nothing here. A matching failure swaps in about:blank, and the dialog is shown only when
         * the activity is resumed and not finishing.
         */
        private void handleLoadError(final WebView view, final String failingUrl) {
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                if (resumed && isFinishing() == false) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Website761551.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry reloads currentUrl as it stands when the button is pressed,
                            // not as it was when the dialog opened.
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            // The older callback reports URL failures. It shares handleLoadError with the
            // request-based callback below.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            // The request-based callback also reports resource failures, and the currentUrl
            // comparison in handleLoadError filters those out.
            final String failingUrl = request.getUrl().toString();
            handleLoadError(view, failingUrl);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Destroys the dead WebView and clears the field, which every other webView access
            // checks for null. Returning true reports that the crash was handled.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        // open url in existing web view, launch intent, or do nothing, depending on the protocol of the uri
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            final Uri requestUri = request.getUrl();
            // Both override callbacks funnel into handleUrl, so the routing rules are the same on
            // every SDK level.
            return handleUrl(view, requestUri);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            // No interception: the default response lets the WebView fetch the resource normally.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        // open url in existing web view, launch intent, or do nothing, depending on the protocol of the uri
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // A null or empty URL is blocked outright, and lastUrl is set to it as given.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            else {
                final Uri uri = Uri.parse(url);
                return handleUrl(view, uri);
            }
        }
    }

    /**
     * Grows storage quota on demand and links page location prompts to the activity's permission
     * flow through the pending fields.
     */
    final class WebChromeHandler extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(final String url, final String databaseIdentifier,
                                            final long currentQuota, final long estimatedSize,
                                            final long totalUsedQuota,
                                            final WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size. For example, an estimate of 5 MB grants 10 MB,
            // whatever the current quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation off the prompt is denied at once. With both location permissions
            // already granted it is allowed at once. Otherwise the prompt is stored until the user
            // answers.
            if (geolocationEnabled) {
                final boolean hasPermission = ContextCompat.checkSelfPermission(Website761551.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website761551.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    callback.invoke(origin, true, false);
                }
                else {
                    pendingLocationCallback = callback;
                    pendingLocationOrigin = origin;

                    // When the system says a rationale should be shown, an explanation dialog
                    // comes first. OK starts the permission request, while Cancel or dismissing
                    // the dialog denies the stored prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website761551.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website761551.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        final String rationaleMessage = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener rationaleButtonClick = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website761551.this, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSIONS);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        final DialogInterface.OnCancelListener rationaleCancelClick = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                            }
                        };
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Website761551.this);
                        builder.setMessage(rationaleMessage)
                                .setPositiveButton(android.R.string.ok, rationaleButtonClick)
                                .setNegativeButton(android.R.string.cancel, rationaleButtonClick)
                                .setOnCancelListener(rationaleCancelClick)
                                .create()
                                .show();
                    }
                    else {
                        // Without a rationale the permission request starts at once, and the
                        // answer arrives in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(Website761551.this, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSIONS);
                    }
                }
            }
            else {
                callback.invoke(origin, false, false);
            }
        }
    }
}
