/*
 * Shows a web page inside an embedded WebView with a toolbar, a refresh action and a content ad,
 * and decides where every navigation the page attempts should go. onCreate configures the WebView
 * settings, cookies and download handling. It then loads one of three things: an asset page named
 * by an intent extra, the saved WebView state, or a default URL from resources. AppWebViewClient
 * decides for each link whether the WebView loads it or another app receives it, and it tracks the
 * current URL for refresh and retry. AppWebChromeClient answers storage-quota and geolocation
 * prompts, parking a pending geolocation answer in geoCallback and geoOrigin until
 * onRequestPermissionsResult completes it. The resumed flag, set in onResume and cleared in
 * onPause, decides whether the offline dialog may appear.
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

public class Website_1591806663_519dac5786 extends MivorioActivity {
    /**
     * Requested together under request code 1. onRequestPermissionsResult grants geolocation only
     * when every entry comes back granted.
     */
    private static String[] locationPermissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Shared by all instances; isParentReachable passes it this activity together with the
     * "material" key.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    WebView webView;
    MenuItem refreshItem;
    /**
     * -1 means not resolved yet. onCreate resolves it through ThemeResolver only while it still
     * holds -1.
     */
    int themeId = -1;
    /**
     * Last non-blank URL a page started loading. The refresh action and the offline Retry button
     * reload it, and handleLoadError reacts only to failures of this exact URL.
     */
    private String currentUrl;
    private int lastIndex = -1;
    /**
     * When false, ordinary links stay in the WebView and sms links go to a messaging app. When
     * true, links that UriUtils.shouldLoadInWebView rejects are converted and opened in another
     * app. Nothing in this class assigns it, so it stays false.
     */
    private boolean openExternally = false;
    /**
     * True between onPageStarted and onPageFinished. onCreateOptionsMenu reads it to show the
     * loading indicator when the menu is built mid-load.
     */
    private boolean loading = false;
    private boolean geolocationEnabled = true;
    private boolean zoomEnabled = true;
    /**
     * Geolocation callback and origin kept while a rationale dialog or system permission request
     * is open. The dialog buttons and onRequestPermissionsResult answer through them.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * True only between onResume and onPause, so the connection-error dialog is never built while
     * the activity is in the background.
     */
    private boolean resumed;

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                // The method is looked up by name at run time, so if it is missing or throws, the
                // call simply does nothing.
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (NoSuchMethodException e1) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    protected final void showRefreshIcon() {
        if (this.refreshItem != null) {
            // Loading is shown by expanding the refresh item's action view, and onPageFinished
            // collapses it again. Nothing happens before onCreateOptionsMenu has set refreshItem.
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1591806663_519dac5786_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.themeId == -1) {
            this.themeId = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Website_1591806663_519dac5786_activity_title);
        // The CookieSyncManager instance must exist before onResume, onPause and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new AppWebChromeClient());
        // geolocationEnabled is never changed in this class, so the setting is always applied.
        // onGeolocationPermissionsShowPrompt checks the same flag.
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new AppWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed-content mode and the third-party cookie switch exist only from Lollipop on.
        // Compatibility mode lets an HTTPS page load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Every zoom-related setting follows zoomEnabled. The on-screen zoom buttons stay hidden,
        // so zooming is done only by gesture.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // A download is offered to any app that can view the URL with its MIME type. If no
                // such app exists, IntentUtils.openUrl is tried with the bare URL.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    Website_1591806663_519dac5786.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Website_1591806663_519dac5786.this.webView.getContext(), url);
                }
            }
        });
        String pagePath = "";
        Intent intent = getIntent();
        if (intent != null) {
            pagePath = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }
        if (pagePath == null || pagePath.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Website_1591806663_519dac5786_webview_content));
            }
        } else {
            this.webView.loadUrl("file:///android_asset/Website_1591806663_519dac5786" + pagePath);
        }
        // The same ad placement is loaded again by onDelayedAdLoad.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }


    /**
     * Routes each navigation for the WebView. lastUrl remembers the last URL that was handed off
     * or let through, so a later about:blank request can be turned back into that navigation.
     */
    final class AppWebViewClient extends WebViewClient {

        String lastUrl = "";

        private AppWebViewClient() {
        }

        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                // A failed app-link launch only shows a toast; the navigation is still consumed
                // and remembered.
                if (!IntentUtils.openAppLink(Website_1591806663_519dac5786.this, uri)) {
                    Toast.makeText(Website_1591806663_519dac5786.this.getApplicationContext(), Website_1591806663_519dac5786.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The tel URI is first rewritten by UriUtils.toDialUri and opens the dialer
                // instead of calling directly.
                launchIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Website_1591806663_519dac5786.this.openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUri(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (!Website_1591806663_519dac5786.this.openExternally) {
                // This asset URL always loads in place and does not update lastUrl.
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }
                // Any other non-blank URL loads in the WebView and is remembered. For example, an
                // https link with openExternally false returns false here.
                if (!"about:blank".equalsIgnoreCase(url)) {
                    this.lastUrl = url;
                    return false;
                }
                // A blank page after a handed-off link: replay the previous link
                Uri lastUri = Uri.parse(this.lastUrl);
                boolean handOffLastUri = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    // If the previous URL used one of these hand-off schemes, the handler runs
                    // again for it, so "tel:123" reopens the dialer. Otherwise the WebView loads
                    // the previous URL in place of the blank page.
                    if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        handOffLastUri = true;
                    }
                }
                if (handOffLastUri) {
                    handleUrlOverride(view, lastUri);
                    return true;
                }
                view.loadUrl(this.lastUrl);
                return true;
            } else {
                // URLs that UriUtils.shouldLoadInWebView accepts still load in place. Every other
                // URL is converted by IntentFactory.toExternalUri and opened elsewhere, and this
                // branch then always consumes the navigation.
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        this.lastUrl = url;
                        return false;
                    }
                    externalUri = IntentFactory.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Website_1591806663_519dac5786.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = externalUrl;
                    return true;
                } catch (Exception e2) {
                    // Any failure picks the toast text from the most specific URI known. If
                    // externalUri is non-null, conversion succeeded and the failure came
                    // afterwards.
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(Website_1591806663_519dac5786.this.getApplicationContext(), Website_1591806663_519dac5786.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                        return true;
                    } else if (externalUri != null) {
                        Toast.makeText(Website_1591806663_519dac5786.this.getApplicationContext(), Website_1591806663_519dac5786.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = externalUrl;
                        return true;
                    } else {
                        Toast.makeText(Website_1591806663_519dac5786.this.getApplicationContext(), Website_1591806663_519dac5786.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                        return true;
                    }
                }
            }
        }

        /**
         * Records the URI as lastUrl before starting the activity, so blank-page replay finds it
         * even when the launch fails. Any failure shows the given toast unless errorResource is 0.
         * Callers ignore the returned value and always consume the navigation.
         */
        private boolean launchIntent(String action, Uri uri, int errorResource) {
            this.lastUrl = uri.toString();
            try {
                Website_1591806663_519dac5786.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorResource != 0) {
                    Toast.makeText(Website_1591806663_519dac5786.this.getApplicationContext(), errorResource, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Same pattern as launchIntent, but the intent for sms and smsto comes from
         * IntentUtils.createIntent, and failures always show the generic toast.
         */
        private boolean launchUri(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                Website_1591806663_519dac5786.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Website_1591806663_519dac5786.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Runs for every finished page, including the blank page left by an error, so the
            // loading indicator never stays expanded.
            Website_1591806663_519dac5786.this.loading = false;
            if (Website_1591806663_519dac5786.this.refreshItem != null) {
                MenuItemCompat.collapseActionView(Website_1591806663_519dac5786.this.refreshItem);
            }
            // Cookies are written out after each page finishes.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing history once the error page has loaded leaves no back entry. onKeyDown
                // then passes the back key to the activity instead of returning to the failed
                // page.
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that currentUrl keeps pointing at the failed page, which
            // Retry and refresh load again.
            if (!url.equals("about:blank")) {
                Website_1591806663_519dac5786.this.currentUrl = url;
            }
            Website_1591806663_519dac5786.this.loading = true;
            Website_1591806663_519dac5786.this.showRefreshIcon();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Both error overloads pass only the failing URL to handleLoadError.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        /**
         * Reacts only when the failure is for currentUrl, so errors on images or scripts are
         * ignored. It replaces the page with about:blank and, while the activity is resumed and
         * not finishing, offers a Retry that reloads currentUrl.
         */
        private void handleLoadError(final WebView view, String failingUrl) {
            if (Website_1591806663_519dac5786.this.currentUrl != null && Website_1591806663_519dac5786.this.currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                if (Website_1591806663_519dac5786.this.resumed && !Website_1591806663_519dac5786.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1591806663_519dac5786.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Website_1591806663_519dac5786.this.currentUrl != null) {
                                view.loadUrl(Website_1591806663_519dac5786.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead WebView is destroyed and cleared, so every later null check in the activity
            // skips it. Returning true reports the loss as handled so the app process keeps
            // running.
            if (Website_1591806663_519dac5786.this.webView != null) {
                Website_1591806663_519dac5786.this.webView.destroy();
                Website_1591806663_519dac5786.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed, and lastUrl takes that value.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return handleUrlOverride(view, Uri.parse(url));
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }
    }

    final class AppWebChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the estimate whatever the old quota was: an estimate of 3,000,000
            // bytes yields a quota of 6,000,000.
            quotaUpdater.updateQuota(2 * estimatedDatabaseSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
            if (Website_1591806663_519dac5786.this.geolocationEnabled) {
                boolean fineAccess;
                boolean coarseAccess;
                if (ContextCompat.checkSelfPermission(Website_1591806663_519dac5786.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    fineAccess = true;
                } else {
                    fineAccess = false;
                }
                if (ContextCompat.checkSelfPermission(Website_1591806663_519dac5786.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    coarseAccess = true;
                } else {
                    coarseAccess = false;
                }
                // With both location permissions already held, the page is allowed at once. The
                // last argument false means the answer is not remembered for the origin.
                if (fineAccess && coarseAccess) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Otherwise the prompt is parked until the user or the system answers. A rationale
                // dialog comes first when the system says one should be shown; otherwise
                // permissions are requested directly with code 1.
                Website_1591806663_519dac5786.this.geoCallback = callback;
                Website_1591806663_519dac5786.this.geoOrigin = origin;
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1591806663_519dac5786.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Website_1591806663_519dac5786.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Website_1591806663_519dac5786.this);
                    alert.setMessage(Website_1591806663_519dac5786.this.getString(R.string.location_permission_request)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Both buttons share this switch on which: OK requests the permissions
                            // and Cancel denies the page.
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Website_1591806663_519dac5786.this.geoCallback.invoke(Website_1591806663_519dac5786.this.geoOrigin, false, false);
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1591806663_519dac5786.this, Website_1591806663_519dac5786.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Website_1591806663_519dac5786.this.geoCallback.invoke(Website_1591806663_519dac5786.this.geoOrigin, false, false);
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1591806663_519dac5786.this, Website_1591806663_519dac5786.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog without a button also denies the page.
                            Website_1591806663_519dac5786.this.geoCallback.invoke(Website_1591806663_519dac5786.this.geoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                ActivityCompat.requestPermissions(Website_1591806663_519dac5786.this, Website_1591806663_519dac5786.locationPermissions, 1);
                return;
            }
            // With geolocation disabled, every prompt is denied immediately.
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // The page may have started before the menu existed, when showRefreshIcon could not reach
        // refreshItem, so the indicator is shown here instead.
        if (this.loading) {
            showRefreshIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. Only when there is no history, or the WebView was
        // destroyed, does the activity handle it.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            // Loading currentUrl, rather than calling reload, retries the failed page after an
            // error has replaced it with about:blank. reload is used only before any page has
            // started.
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        // Cookie syncing stops and resumed clears, so load errors while paused show no dialog.
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked callback is handled here; anything else goes to the
        // superclass. granted is true only for a non-empty all-granted result: [GRANTED, DENIED]
        // gives false, and an empty array from a cancelled request also gives false.
        if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
            boolean granted = false;
            if (grantResults.length > 0) {
                granted = true;
                int i = 0;
                while (true) {
                    if (i < grantResults.length) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
            this.geoCallback.invoke(this.geoOrigin, granted, false);
            // Clearing the parked state means a later result cannot answer the same callback
            // twice.
            this.geoCallback = null;
            this.geoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // The saved state is used by onCreate only when the restarting intent carries no
            // NAVIGATION_PAGE extra.
            this.webView.saveState(outState);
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
        setContentView(R.layout.webview_main);
    }
}
