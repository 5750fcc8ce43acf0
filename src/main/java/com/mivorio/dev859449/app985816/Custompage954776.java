/*
 * Shows one web page in a WebView hosted by this activity and decides, for each navigation the
 * page attempts, whether to load it in place or hand it to another app through an intent. The
 * WebView client remembers the last routed link so that an about:blank navigation can replay it.
 * It also shows a retry dialog when the page currently loading fails. The chrome client answers
 * geolocation prompts, storing the callback in activity fields until onRequestPermissionsResult
 * completes it. onCreate configures the view, then loads an asset page named by an intent extra,
 * saved state or a default URL, and the lifecycle methods pause, resume, save and destroy the view
 * and cookie syncing.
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
import java.util.ArrayList;
import java.util.List;

public class Custompage954776 extends MivorioActivity {
    /**
     * Keeps its own currentUrl, separate from the activity's field of the same name: handleUrl and
     * the two intent helpers write this one, while onPageStarted writes the activity's.
     */
    final class PageWebViewClient extends WebViewClient {
        /**
         * Last link routed through handleUrl or an intent helper, read by the about:blank replay;
         * starts as an empty string.
         */
        String currentUrl;

        PageWebViewClient() {
            this.currentUrl = "";
        }

        /**
         * Acts only when the failing URL equals the activity's currentUrl, which onPageStarted
         * sets, so errors for other URLs are ignored. The dialog appears only while the activity
         * is resumed and not finishing.
         */
        private void showOfflineDialog(WebView wView, String url) {
            if (Custompage954776.this.currentUrl != null && Custompage954776.this.currentUrl.equals(url)) {
                // onPageStarted skips about:blank, so the activity's currentUrl still names the
                // failed page for the Retry button.
                wView.loadUrl("about:blank");
                if (Custompage954776.this.resumed && !Custompage954776.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage954776.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Custompage954776.this.currentUrl != null) {
                                wView.loadUrl(Custompage954776.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Records the URI before launching, so the about:blank replay can find it even if the
         * launch fails. Any exception, not only a missing activity, shows a toast and returns
         * false; handleUrl passes the link's scheme as the second argument and ignores the result.
         */
        private boolean openIntent(Uri uri, String packageName) {
            this.currentUrl = uri.toString();
            try {
                Custompage954776.this.startActivity(IntentUtils.createIntent(uri, packageName));
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage954776.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Same record-then-launch pattern with a plain Intent for the given action; an errMsg of 0
         * skips the toast.
         */
        private boolean startIntent(String action, Uri uri, int errMsg) {
            this.currentUrl = uri.toString();
            try {
                Custompage954776.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errMsg != 0) {
                    Toast.makeText(Custompage954776.this.getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Returns true when the link is dealt with outside the WebView or dropped, and false when
         * the WebView should load it itself. The checks run in a fixed order: app links, tel, sms
         * and smsto (only with externalLinks off), mailto, geo, market and vnd.youtube. After
         * those come the externalLinks branch, the asset marker, the about:blank replay and
         * finally a normal in-view load. For example, with externalLinks off a tel: link returns
         * true after a dial attempt, while an https page reaches the last branch and returns
         * false.
         */
        private boolean handleUrl(WebView wView, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            // Returns true whether or not the app link opened, so the WebView never loads it;
            // failure only shows a toast naming the link.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentUtils.openAppLink(Custompage954776.this, uri)) {
                    Toast.makeText(Custompage954776.this.getApplicationContext(), Custompage954776.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.currentUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // Opens the dialer with the number rather than placing a call; the URI passes
                // through UriUtils.toDialUri and IntentFactory.buildUri first.
                startIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Custompage954776.this.externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openIntent(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else {
                if ("mailto".equals(scheme)) {
                    startIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    startIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    startIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    startIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                } else if (Custompage954776.this.externalLinks) {
                    Uri externalUri = null;
                    String externalUrl = null;
                    try {
                        if (UriUtils.shouldLoadInWebView(uri)) {
                            this.currentUrl = url;
                            return false;
                        }
                        externalUri = IntentFactory.toExternalUri(uri);
                        externalUrl = externalUri.toString();
                        try {
                            IntentUtils.openUrl(wView.getContext(), externalUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Custompage954776.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        this.currentUrl = externalUrl;
                        return true;
                    } catch (Exception e) {
                        // fall through to the failure message below
                    }
                    // Reached when the try block threw something its inner handler does not catch.
                    // The toast names the original URI if it qualifies for the WebView, the
                    // converted URI if conversion succeeded, otherwise the original; every path
                    // returns true, so a failed link is not loaded.
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(Custompage954776.this.getApplicationContext(), Custompage954776.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    } else if (externalUri != null) {
                        Toast.makeText(Custompage954776.this.getApplicationContext(), Custompage954776.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        this.currentUrl = externalUrl;
                        return true;
                    } else {
                        Toast.makeText(Custompage954776.this.getApplicationContext(), Custompage954776.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }
                    this.currentUrl = url;
                    return true;
                } else if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                } else {
                    // An about:blank navigation is always cancelled. Instead, the last routed link
                    // is handed back to handleUrl if its scheme is one that handleUrl sends to
                    // another app, and reloaded in the view otherwise.
                    if ("about:blank".equalsIgnoreCase(url)) {
                        // Replay the previous link if it used a scheme handled outside the WebView
                        Uri previousUri = Uri.parse(this.currentUrl);
                        boolean handledScheme = false;
                        if (previousUri != null) {
                            String previousScheme = previousUri.getScheme();
                            if ("mivorio".equals(previousScheme) || "tel".equals(previousScheme) || "mailto".equals(previousScheme) || "geo".equals(previousScheme) || "market".equals(previousScheme) || "vnd.youtube".equals(previousScheme) || "sms".equals(previousScheme) || "smsto".equals(previousScheme)) {
                                handledScheme = true;
                            }
                        }
                        if (handledScheme) {
                            // The previous scheme is never about, so this recursion stays one
                            // level deep.
                            handleUrl(wView, previousUri);
                        } else {
                            // Reloads through loadUrl because the blank navigation itself is
                            // cancelled by the return below.
                            wView.loadUrl(this.currentUrl);
                        }
                        return true;
                    }
                    // Ordinary links are recorded and left to the WebView.
                    this.currentUrl = url;
                    return false;
                }
            }
        }

        /**
         * Entry point used from API 24; older versions call the String overload below.
         */
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        public boolean shouldOverrideUrlLoading(WebView wView, String url) {
            // A null or empty URL is recorded and cancelled without reaching handleUrl.
            if (url == null || url.equals("")) {
                this.currentUrl = url;
                return true;
            }
            return handleUrl(wView, Uri.parse(url));
        }

        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Sets the activity's currentUrl, read by the offline dialog and the refresh item, except
         * for about:blank, so a blanked error page does not replace the failed URL. pageLoading
         * lets onCreateOptionsMenu show the stop icon if the menu is built mid-load.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                Custompage954776.this.currentUrl = url;
            }
            Custompage954776.this.pageLoading = true;
            Custompage954776.this.showStopIcon();
        }

        /**
         * Undoes showStopIcon and flushes cookies to storage.
         */
        public void onPageFinished(WebView view, String url) {
            Custompage954776.this.pageLoading = false;
            if (Custompage954776.this.refreshItem != null) {
                MenuItemCompat.collapseActionView(Custompage954776.this.refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history after a blank page leaves canGoBack with no earlier entries, so
            // Back in onKeyDown falls through to the activity.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        /**
         * Both error overloads pass the failing URL to showOfflineDialog, whose URL comparison
         * filters out failures of anything but the current page.
         */
        public void onReceivedError(WebView wView, int errorCode, String description, String failingUrl) {
            showOfflineDialog(wView, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showOfflineDialog(view, request.getUrl().toString());
        }

        /**
         * Returns the default response, so requests are not intercepted.
         */
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * A view whose renderer is gone cannot be reused, so it is destroyed and the field nulled.
         * Returning true keeps the app process alive. The null checks in onKeyDown, the refresh
         * item, state saving, destruction and invokeWebViewMethod cover the nulled field.
         */
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Custompage954776.this.webView != null) {
                Custompage954776.this.webView.destroy();
                Custompage954776.this.webView = null;
            }
            return true;
        }
    }

    final class PageChromeClient extends WebChromeClient {
        PageChromeClient() {
        }

        /**
         * Grants twice the estimated size each time a page exceeds its database quota, e.g. an
         * estimate of 5 MB gives a 10 MB quota.
         */
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * With both location permissions already held, the origin is allowed at once without being
         * retained. Otherwise the callback and origin go into activity fields for
         * onRequestPermissionsResult; a newer prompt overwrites an older stored one. Request code
         * 1 links the request to that handler.
         */
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (Custompage954776.this.geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage954776.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage954776.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                Custompage954776.this.geoCallback = callback;
                Custompage954776.this.geoOrigin = origin;
                // When no rationale is needed the system request goes out directly; otherwise the
                // dialog below explains first.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage954776.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage954776.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    ActivityCompat.requestPermissions(Custompage954776.this, Custompage954776.locationPermissions, 1);
                    return;
                }
                String rationale = Custompage954776.this.getString(R.string.location_permission_request);
                // Both buttons share this listener. The negative button denies, the positive one
                // asks the system. Cancelling the dialog also denies.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                Custompage954776.this.geoCallback.invoke(Custompage954776.this.geoOrigin, false, false);
                                return;
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Custompage954776.this, Custompage954776.locationPermissions, 1);
                                return;
                            default:
                                return;
                        }
                    }
                };
                new AlertDialog.Builder(Custompage954776.this).setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialogInterface) {
                        Custompage954776.this.geoCallback.invoke(Custompage954776.this.geoOrigin, false, false);
                    }
                }).create().show();
                return;
            }
            // With geolocation off every origin is denied and the answer is not retained.
            callback.invoke(origin, false, false);
        }
    }

    /**
     * Fine and coarse location, requested together with request code 1.
     */
    private static String[] locationPermissions;
    /**
     * One checker shared by all instances; isParentReachable passes it the "material" key.
     */
    private static MivorioActivity.ParentChecker parentChecker;
    private boolean externalLinks;
    private GeolocationPermissions.Callback geoCallback;
    private String geoOrigin;
    private boolean geolocationEnabled;
    int pendingIndex;
    private boolean pageLoading;
    /**
     * True between onResume and onPause; gates the offline dialog.
     */
    private boolean resumed;
    MenuItem refreshItem;
    private int selectedIndex;
    /**
     * Set by onPageStarted and read by showOfflineDialog and the refresh item; null until the
     * first page starts.
     */
    private String currentUrl;
    WebView webView;
    private boolean zoomEnabled;

    static {
        locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        parentChecker = new MivorioActivity.ParentChecker();
    }

    /**
     * Defaults: zoom on, external links off, geolocation off and no pending geolocation prompt.
     */
    public Custompage954776() {
        this.pendingIndex = -1;
        this.selectedIndex = -1;
        this.externalLinks = false;
        this.pageLoading = false;
        this.geolocationEnabled = false;
        this.zoomEnabled = true;
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Clients and settings are installed before any load, so the first navigation already goes
     * through PageWebViewClient. CookieSyncManager is created here because onPageFinished, onPause
     * and onResume call getInstance.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage954776_activity_title);
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new PageChromeClient());
        // The constructor leaves geolocationEnabled false, so this setting stays at its default
        // unless the flag is changed.
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Database path inside the app's private data directory, built from the package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // One flag drives pinch zoom, overview mode and wide viewport; on-screen zoom buttons stay
        // hidden either way.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download is offered to any app that views its URL with the given MIME type; with none,
        // IntentUtils.openUrl gets the bare URL, and its own exceptions are not caught here.
        this.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage954776.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Custompage954776.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }
        String pageUrl = null;
        if (navigationPage != null && !navigationPage.equals("")) {
            pageUrl = "file:///android_asset/Custompage954776" + navigationPage;
            if (!isInsideAssetFolder(pageUrl)) {
                pageUrl = null;
            }
        }
        // Priority: a valid asset page, then saved WebView state, then the default URL resource,
        // so an extra wins even when the activity is recreated with state.
        if (pageUrl != null) {
            this.webView.loadUrl(pageUrl);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Custompage954776_webview_content));
        }
        // Places a content ad in contentAdLayout; onDelayedAdLoad repeats the call.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    /**
     * Back steps through WebView history while there is any, then falls to the activity's default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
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
    protected boolean isDetailActivity() {
        return false;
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // The menu may be built after a load started; showStopIcon does nothing before refreshItem
        // exists.
        if (this.pageLoading) {
            showStopIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reloads the last started page by URL when one is recorded and falls back to reload()
     * otherwise; returns true even when the view is null.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it.
     */
    protected final void showStopIcon() {
        if (this.refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the view by name through reflection; see invokeWebViewMethod.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // From here on a load error blanks the view without showing a dialog.
        this.resumed = false;
    }

    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    /**
     * Saves the view's back/forward state into the same bundle that onCreate restores when no
     * navigation page is given.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    /**
     * The field is null if the renderer died, in which case the view was already destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Handles only request code 1 while a prompt is stored; anything else goes to the superclass.
     * The stored prompt is cleared after answering, so a later result is passed on. For example,
     * {GRANTED, DENIED} denies the origin, since every entry must be granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = false;
        if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result, as from an interrupted request, counts as denied. Otherwise every entry
        // must be granted.
        if (grantResults.length > 0) {
            granted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        this.geoCallback.invoke(this.geoOrigin, granted, false);
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    /**
     * Normalises the decoded path segments like a file system path: empty and "." segments are
     * dropped, ".." removes the previous segment, and a ".." with nothing to remove rejects the
     * URL. A decoded segment containing a slash or backslash also rejects it. Only the first two
     * remaining segments are checked. For example, "android_asset/Custompage954776/../../x"
     * reduces to ["x"] and fails, while "android_asset/Custompage954776/page.html" passes.
     * "android_asset/Custompage954776x.html" also passes, because only the second segment's prefix
     * is compared.
     */
    private static boolean isInsideAssetFolder(String url) {
        List<String> segments = new ArrayList<String>();
        for (String segment : Uri.parse(url).getPathSegments()) {
            if (segment.indexOf('/') >= 0 || segment.indexOf('\\') >= 0) {
                return false;
            }
            if ("..".equals(segment)) {
                if (segments.isEmpty()) {
                    return false;
                }
                segments.remove(segments.size() - 1);
            } else if (!".".equals(segment) && segment.length() > 0) {
                segments.add(segment);
            }
        }
        return segments.size() > 1 && "android_asset".equals(segments.get(0)) && segments.get(1).startsWith("Custompage954776");
    }

    /**
     * Looks up a no-argument public WebView method by name and calls it. A missing method, access
     * failure or exception thrown by the method is swallowed, so the call becomes a no-op, and a
     * null view is skipped.
     */
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Uses the same string resource as the toolbar title set in onCreate.
     */
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage954776_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    /**
     * Parent class names come from a string array resource.
     */
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}
