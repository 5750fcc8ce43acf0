/*
 * Shows one web page in a WebView inside a toolbar activity, and decides for each navigation
 * whether the WebView loads it or an outside app takes it through an intent. onCreate configures
 * the WebView, attaches ChromeClient for storage quota and geolocation prompts and PageClient for
 * URL routing, the loading indicator and error retries, then loads an asset page named by the
 * launching intent, the saved state, or a default URL from resources. PageClient's page callbacks
 * set loading and currentUrl, which the refresh menu item and the retry dialog read. A geolocation
 * prompt parks its callback in pendingGeoCallback and pendingGeoOrigin until a dialog or
 * onRequestPermissionsResult answers it. onResume and onPause toggle resumed, which decides
 * whether the retry dialog may appear.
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

/**
 * Application activity
 */
public class Website_1618555359_e2eb4981f0 extends MivorioActivity {

    /**
     * -1 means the theme has not been resolved yet, and onCreate resolves it only in that case.
     */
    int themeId = -1;
    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult allows location only if every entry comes back granted.
     */
    private static final String[] locationPermissions = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION };
    private int pendingId = -1;
    /**
     * When true, handleUrl skips its sms branch and sends every URL that matches no special scheme
     * through the external-opening path instead of loading it in the WebView.
     */
    private boolean openExternally = false;
    /**
     * True from onPageStarted until onPageFinished, so a menu created mid-load can still show the
     * indicator.
     */
    private boolean loading = false;
    /**
     * Set in onResume and cleared in onPause; showRetryDialog shows its dialog only while this is
     * true.
     */
    private boolean resumed;
    /** Reference to the WebView widget */
    WebView webView;
    /**
     * Null until onCreateOptionsMenu runs, so each use checks it first.
     */
    MenuItem refreshItem;
    /**
     * The last URL whose load started, apart from about:blank; refresh, Retry and the error filter
     * in showRetryDialog all read it.
     */
    private String currentUrl;
    /**
     * While false, onCreate leaves WebView geolocation off and ChromeClient denies every location
     * prompt.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives built-in zoom, zoom support, overview mode and wide viewport together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds a location prompt that is waiting for the user; null when none is pending.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    // Invokes a no-argument WebView method by name, ignoring any failure.
    private void callWebViewMethod(String name) {
        // webView becomes null after a render-process crash, and then the call is skipped. The
        // method is looked up by name at run time, and the three reflective exceptions are
        // swallowed, so a method missing from WebView turns the call into a no-op.
        if (webView != null) {
            try {
                java.lang.reflect.Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException unused) {
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused) {
            }
        }
    }

    /**
     * Show the loading state on the refresh menu item
     */
    protected final void startLoadingIndicator() {
        // Before the menu exists, this does nothing; onCreateOptionsMenu calls it again if a load
        // is already under way.
        if (refreshItem != null) {
            // An expanded action view marks loading, and onPageFinished collapses it again.
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1618555359_e2eb4981f0_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label that is reported to analytics together with the activity title.
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Retrieve a list of parent classes
     * @return Array of class names
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * One static checker is shared by every instance of this activity.
     */
    private static ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    @Override
    protected boolean isParentReachable() {
        // Asks the shared checker whether the parent screen is reachable, passing the fixed key
        // "material".
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Handles WebView storage-quota requests and geolocation prompts for this activity's page.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                long currentQuota, long estimatedSize, long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates and ignores the current quota, so an
            // estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // There are three outcomes: geolocation off means deny, both permissions already
            // granted means allow, and anything else parks the callback and asks the user.
            if (geolocationEnabled) {
                int fineResult = ContextCompat.checkSelfPermission(Website_1618555359_e2eb4981f0.this, Manifest.permission.ACCESS_FINE_LOCATION);
                int coarseResult = ContextCompat.checkSelfPermission(Website_1618555359_e2eb4981f0.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (fineResult == PackageManager.PERMISSION_GRANTED && coarseResult == PackageManager.PERMISSION_GRANTED) {
                    // The last argument false means the WebView does not keep the decision, so a
                    // later prompt from the same origin asks again.
                    callback.invoke(origin, true, false);
                } else {
                    // The callback and origin are kept so the dialog or onRequestPermissionsResult
                    // can answer later; a second prompt before the first is answered overwrites
                    // them.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // When the system says an explanation should be shown for either permission,
                    // the app first shows an explanation dialog before it asks.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1618555359_e2eb4981f0.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website_1618555359_e2eb4981f0.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // OK leaves the answer to onRequestPermissionsResult under
                                    // request code 1.
                                    case Dialog.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1618555359_e2eb4981f0.this, locationPermissions, 1);
                                        return;
                                    // Cancel denies the parked prompt at once.
                                    case Dialog.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog by back or an outside tap also counts as a denial.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Website_1618555359_e2eb4981f0.this)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(cancelListener);
                        builder.create().show();
                    } else {
                        // No explanation is needed, so the system permission request is made
                        // directly.
                        ActivityCompat.requestPermissions(Website_1618555359_e2eb4981f0.this, locationPermissions, 1);
                    }
                }
            } else {
                // Geolocation is disabled for this screen, so the prompt is denied without asking.
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Routes every navigation the WebView proposes and tracks the page lifecycle for the loading
     * indicator, cookies and error recovery.
     */
    final class PageClient extends WebViewClient {
        /**
         * The last URL handled or let through; about:blank navigations return to it.
         */
        String lastUrl = "";

        /**
         * Only errors for currentUrl get through this filter. That drops errors for subresources
         * and for the about:blank page this method loads.
         */
        private void showRetryDialog(final WebView view, final String url) {

            /* Only show the retry dialog if it is this URL that failed to load. If we aren't supposed to be
             * loading a URL, then ignore failures when loading the blank page to clear the WebView on error.
             */
            if (currentUrl == null || !currentUrl.equals(url)) {
                return;
            }

            // The blank page replaces the broken page. onPageStarted does not record it, so
            // currentUrl still names the failed URL for Retry.
            view.loadUrl("about:blank");
            // The dialog is only built while the activity is in the foreground and not closing.
            if (resumed && !Website_1618555359_e2eb4981f0.this.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Website_1618555359_e2eb4981f0.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (currentUrl != null) {
                            // currentUrl still holds the URL that failed, so Retry loads that URL
                            // again.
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

        /**
         * Launch an external intent using the URI provided
         * @param uri   Target URI
         * @return True if the intent was successfully opened
         */
        private boolean launchExternalIntent(Uri uri, String scheme) {
            // lastUrl is set before launching, even when launching fails. A later about:blank
            // navigation can then pass this URL back to handleUrl. Any exception from building or
            // starting the intent shows a toast and returns false.
            boolean result = false;

            // Remember this URL as the last one handled
            lastUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                result = true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return result;
        }

        /**
         * Launch an external intent using the URI provided
         *
         * @param   action          The action to use for the intent
         * @param   uri             Target URI
         * @param   errorMessageId  Resource ID of the error message to show if there
         *                          is no suitable application to handle the intent
         * @return True if the intent was launched
         * 
         */
        private boolean launchIntent(String action, Uri uri, int errorMessageId) {
            // Works like launchExternalIntent with a plain action intent. An errorMessageId of 0
            // makes a failure silent.
            boolean result = false;

            // Remember this URL as the last one handled
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                result = true;
            } catch (Exception ex) {
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
            }

            return result;
        }

        /**
         * Handle a URL request
         * @param view  The originating WebView
         * @param uri   URI of the requested page
         * @return True if the URL request was handled
         */
        private boolean handleUrl(WebView view, Uri uri) {
            // A true result means the app took care of the URL and the WebView must not load it. A
            // false result lets the WebView load it. The checks run in this order: app link, tel,
            // sms and smsto, mailto, geo, market, vnd.youtube, then everything else.
            String scheme = uri.getScheme();
            String url = uri.toString();
            boolean result = false;

            // App links open inside the app; even when that fails, the result is true, so the
            // WebView never loads them.
            if (UriUtils.isAppLink(uri)) {
                // Open app-internal links inside the application
                boolean opened = IntentUtils.openAppLink(Website_1618555359_e2eb4981f0.this, uri);
                if (!opened) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = url;
                result = true;
            } else if ("tel".equals(scheme)) {
                // The tel URI is turned into a dial URI first, and ACTION_DIAL opens the dialer
                // with the number filled in rather than placing the call.
                Uri intentUri = IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432);
                launchIntent(Intent.ACTION_DIAL, intentUri, R.string.dialer_not_available);
                result = true;
            } else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri intentUri = IntentFactory.buildUri(uri, 5432);
                launchExternalIntent(intentUri, scheme);
                result = true;
            } else if ("mailto".equals(scheme)) {
                // The mailto, geo, market and vnd.youtube schemes each become an ACTION_VIEW
                // intent with its own error message. Each returns true even when no app answers,
                // so the WebView never tries to load such a scheme.
                Uri intentUri = IntentFactory.buildUri(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, intentUri, R.string.no_email_clients_configured);
                result = true;
            } else if ("geo".equals(scheme)) {
                Uri intentUri = IntentFactory.buildUri(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_map_location);
                result = true;
            } else if ("market".equals(scheme)) {
                Uri intentUri = IntentFactory.buildUri(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_market_link);
                result = true;
            } else if ("vnd.youtube".equals(scheme)) {
                Uri intentUri = IntentFactory.buildUri(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_url);
                result = true;
            } else {
                // URLs that UriUtils says belong in the WebView stay there with a false result,
                // and all others go to an outside app through IntentUtils.openUrl.
                if (openExternally) {
                    boolean opened = false;
                    Uri intentUri = null;
                    String externalUrl = null;

                    // Both inner paths set opened, so the failure block below runs only when
                    // something in this try threw, such as building the external URI.
                    try {
                        if (UriUtils.shouldLoadInWebView(uri)) {
                            // Let the WebView load this URL itself
                            lastUrl = url;
                            result = false;
                            opened = true;
                        } else {
                            intentUri = IntentFactory.toExternalUri(uri);
                            externalUrl = intentUri.toString();
                            try {
                                IntentUtils.openUrl(view.getContext(), externalUrl);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                            }
                            lastUrl = externalUrl;
                            result = true;
                            opened = true;
                        }
                    } catch (Exception e) {
                        // Fall through to the failure message below
                    }

                    // The failure toast names the WebView URL, or the built intent URI if one
                    // exists, or else the raw URI, and lastUrl follows the same choice; the result
                    // is true either way.
                    if (!opened) {
                        if (UriUtils.shouldLoadInWebView(uri)) {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                                    Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        } else if (intentUri != null) {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)),
                                    Toast.LENGTH_SHORT).show();
                            lastUrl = externalUrl;
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                                    Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        }
                        result = true;
                    }
                } else if ("file:///android_asset/webkit/".equals(url)) {
                    // Let the WebView load this asset URL itself
                    result = false;
                } else if ("about:blank".equalsIgnoreCase(url)) {
                    // Returning to last valid page
                    Uri lastUri = Uri.parse(lastUrl);
                    boolean handle = false;

                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        handle = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                    }
                    // A non-browser URL is handled again instead of being loaded into the WebView
                    if (handle) {
                        handleUrl(view, lastUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    result = true;
                } else {
                    // Any other URL is remembered and left for the WebView to load.
                    lastUrl = url;
                    result = false;
                }
            }

            return result;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page is done, so the loading flag and the indicator are reset.
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Writes the session's cookies to persistent storage after each page finishes.
            CookieSyncManager.getInstance().sync();

            // Clear the history left behind by the blank page
            if (url.equals("about:blank")) {
                // Once the blank error page has loaded, back history is wiped so Back cannot step
                // into the blank page or the failed page; earlier pages are dropped as well.
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so currentUrl keeps naming the page the user asked for.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            startLoadingIndicator();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This is the newer error callback, which gives the failing request; both variants
            // hand over to showRetryDialog, which ignores errors for other URLs.
            String requestUrl = request.getUrl().toString();

            showRetryDialog(view, requestUrl);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showRetryDialog(view, failingUrl);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the renderer dies, the broken WebView is destroyed and the field is nulled.
            // Returning true tells the system the app handled the crash. Later uses that check for
            // null then skip the view.
            if (webView != null) {
                // Clean up the old WebView if we can
                webView.destroy();
                webView = null;
            }

            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Defers to the default, which returns null so the WebView fetches the resource
            // itself.
            WebResourceResponse result = super.shouldInterceptRequest(view, url);

            return result;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This newer variant routes through the same handleUrl as the string variant.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed here, and recorded as lastUrl, before Uri.parse is
            // reached.
            if ((url == null) || url.equals("")) {
                // Ignore loads of an empty URL
                lastUrl = url;
                return true;
            }

            return handleUrl(view, Uri.parse(url));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the theme ID - only needed once
        if (themeId == -1) {
            // The theme is resolved once per instance.
            themeId = ThemeResolver.resolve(this);
        }

        // Set the title
        setToolbarTitle(R.string.Website_1618555359_e2eb4981f0_activity_title);

        // Set up the WebView component
        CookieSyncManager.createInstance(this);
        // CookieSyncManager.createInstance, called just above, must run before the getInstance
        // calls in onPageFinished, onResume and onPause.
        webView = findViewById(R.id.webView1);
        // Both clients are attached before loading starts, so the first navigation already goes
        // through PageClient.
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path points into this app's own data directory, built from the package
        // name.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptFileSchemeCookies(true);
        // On Lollipop and newer, mixed content is allowed in compatibility mode and third-party
        // cookies are accepted for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Pinch zoom follows zoomEnabled, while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are handed to an app that views the URL with its MIME type. If no app handles
        // that, IntentUtils.openUrl is tried with the bare URL.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Try to load the URL for the appropriate page and section in the navigation structure
        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }

        // The intent extra comes first, then saved state, then the default URL from resources.
        // With an extra present, a recreated activity reloads that page rather than restoring its
        // state.
        if (url == null || url.equals("")) {
            // If we did not come via a link to a page then check our saved state for a cached page
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                url = getString(R.string.Website_1618555359_e2eb4981f0_webview_content);
                webView.loadUrl(url);
            }
        } else {
            url = "file:///android_asset/Website_1618555359_e2eb4981f0" + url;
            webView.loadUrl(url);
        }

        LinearLayout container = findViewById(R.id.contentAdLayout);
        // Fills the content ad container once the page load has begun.
        AdLoader.loadAd(this, container, AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        /* Set up reference to the menu item used as the loading indicator */
        refreshItem = menu.findItem(R.id.refresh);
        // The menu can be created after a page has already started, so the indicator is shown here
        // too.
        if (loading) {
            startLoadingIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Called when ads are loaded after a delay.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout container = findViewById(R.id.contentAdLayout);
        // Repeats the content ad load into the same container when ads arrive late.
        AdLoader.loadAd(this, container, AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a WebView already destroyed by onRenderProcessGone.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and falls through to the default only
        // when there is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handle a menu item selection
     * @param item The menu item which was selected
     * @return True if the item selection was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // A known currentUrl gets a full load of that URL; otherwise the current page is
            // reloaded in place.
            case R.id.refresh:
                if (webView != null) {
                    if (currentUrl != null) {
                        // Do a full load of the current URL
                        webView.loadUrl(currentUrl);
                    } else {
                        // Current page may have been loaded via a JavaScript call and could not be
                        // reloaded by simply loading its URL again
                        webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the WebView by reflection, which becomes a no-op if the method is missing or the
        // view is gone.
        callWebViewMethod("onPause");

        // Stops cookie syncing while in the background, and onResume starts it again.
        CookieSyncManager.getInstance().stopSync();

        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked prompt is handled here; every other result goes to the
        // parent class.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            // Received permission result for geo location; all permissions must be granted
            boolean granted = false;
            // An empty result array, which happens when the request is interrupted, counts as
            // denied, and so does any single denial: [GRANTED, DENIED] gives false.
            if (grantResults.length > 0) {
                granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            // Clearing the prompt afterwards means a repeated result cannot answer the same prompt
            // twice.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        callWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();

        // From here on, load errors may show the retry dialog.
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saves the back and forward list, which onCreate restores when no page extra is
            // given.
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
        // Supplies webview_main, the layout whose webView1 and contentAdLayout views onCreate
        // looks up.
        setContentView(R.layout.webview_main);
    }

}
