/*
 * Hosts one WebView and picks what it first shows: a bundled asset page named by an intent extra,
 * the saved WebView state, or a default URL from resources. An inner WebViewClient sends each
 * navigation through handleUrl, which decides by scheme whether the link stays in the WebView or
 * goes to another app through an intent. handleUrl records each target in lastUrl so that a later
 * about:blank navigation can replay it. An inner chrome client answers geolocation prompts,
 * holding the WebView callback in activity fields until a permission result or dialog settles it.
 * The fields currentUrl, loading and resumed are shared between the lifecycle callbacks and the
 * client, and they drive the refresh action view and the retry dialog.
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
import java.lang.reflect.Method;

public class Website802240 extends MivorioActivity {

    /**
     * One static checker is shared by every instance; isParentReachable asks it with the
     * "material" key.
     */
    private static ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    WebView webView;
    MenuItem refreshItem;
    /**
     * Holds the last URL reported by onPageStarted, but never about:blank. Refresh reloads it, and
     * showRetryDialog compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * True only between onResume and onPause; the retry dialog is shown only while this is true.
     */
    private boolean resumed;
    int themeId = -1;
    private int pendingCode = -1;
    private boolean openLinksExternally = false;
    /**
     * Set true in onPageStarted and false in onPageFinished. onCreateOptionsMenu reads it so that
     * a menu built mid-load still shows the expanded refresh item.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the answer given by
     * onGeolocationPermissionsShowPrompt.
     */
    private boolean geolocationEnabled = true;
    /**
     * One flag feeds four zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;

    // Calls a no-argument WebView method by name, ignoring failures.
    private void invokeWebViewMethod(String methodName) {

        // webView becomes null after onRenderProcessGone, so lifecycle forwarding must tolerate
        // its absence.
        if (this.webView != null) {

            try {
                // getMethod with no parameter types finds only a public no-argument method; any
                // lookup or invocation failure is silently dropped.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * An expanded action view on the refresh item marks a load in progress, and onPageFinished
     * collapses it. The item is null until onCreateOptionsMenu has run.
     */
    protected final void updateRefreshItem() {
        if (this.refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website802240_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {

        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // -1 means the theme has not been resolved yet.
        if (this.themeId == -1) {
            this.themeId = ThemeResolver.resolve(this);
        }

        this.setToolbarTitle(R.string.Website802240_activity_title);
        // The CookieSyncManager instance must exist before the getInstance calls in onPause,
        // onResume and onPageFinished; otherwise getInstance throws IllegalStateException.
        CookieSyncManager.createInstance(this);
        // Requires the layout from setContentView to be in place already; every later step
        // dereferences webView.
        this.webView = this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new AppChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }

        this.webView.setWebViewClient(new AppWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name; for example, package "a.b" gives
        // "/data/data/a.b/databases/".
        this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);

        // Mixed-content mode and the third-party cookie API exist only from Lollipop on, so older
        // devices skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // With zoomEnabled true, pinch zoom works while the on-screen zoom buttons stay hidden
        // because display controls are always set to false.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // The WebView does not save downloads itself. Each download URL is offered to another app
        // as ACTION_VIEW, tagged with the MIME type the server reported.
        this.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimeType, long contentLength) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);

                try {
                    Website802240.this.startActivity(intent);

                    return;
                } catch (ActivityNotFoundException e) {

                    // When no activity accepts the URL with its MIME type, the code retries
                    // through IntentUtils.openUrl with the URL alone.
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // getStringExtra returns null when the extra is absent, so the check below handles both
        // null and the empty default.
        String navigationPage = "";
        final Intent intent = this.getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }

        String urlToLoad = null;
        if (navigationPage != null && !navigationPage.equals("")) {
            String pageUrl = "file:///android_asset/Website802240".concat(navigationPage);
            if (staysInAssetFolder(pageUrl)) {
                urlToLoad = pageUrl;
            }
        }

        // Precedence is a valid asset page first, then the saved WebView state, then the default
        // URL from resources.
        if (urlToLoad != null) {
            this.webView.loadUrl(urlToLoad);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Website802240_webview_content));
        }

        // Loads a content ad into contentAdLayout; onDelayedAdLoad repeats the same call later.
        AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    private static boolean staysInAssetFolder(String url) {
        Uri uri = Uri.parse(url);
        if (!"file".equals(uri.getScheme())) {
            return false;
        }
        for (String segment : uri.getPathSegments()) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // onPageStarted may have run before the menu existed, and then its updateRefreshItem found
        // no item; this catches up.
        if (this.loading) {
            this.updateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    public void onDestroy() {

        super.onDestroy();
        // webView may already be null if the render process died and onRenderProcessGone destroyed
        // it.
        if (webView != null) {
            webView.destroy();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first steps back through WebView history. Only when there is none does the
        // activity handle it; onPageFinished wipes history after about:blank, so a blank error
        // page has nothing behind it.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {

            this.webView.goBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Refresh prefers loadUrl(currentUrl) over reload(). After showRetryDialog has swapped in
        // about:blank, refresh therefore returns to the failed page rather than reloading the
        // blank one. The item is consumed even when webView is null.
        if (item.getItemId() == R.id.refresh) {
            if (this.webView != null) {
                if (this.currentUrl != null) {

                    this.webView.loadUrl(this.currentUrl);
                } else {

                    this.webView.reload();
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();

        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Clearing this stops showRetryDialog from opening a dialog while the activity is in the
        // background.
        this.resumed = false;
    }

    /**
     * Request code 1 with this array is used by both the direct request and the rationale dialog's
     * OK button, and onRequestPermissionsResult matches on that code.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Set only when the runtime permission must be requested, and cleared once
     * onRequestPermissionsResult delivers an answer.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a held callback and origin is handled here; anything else goes
        // to the base class.
        if (requestCode == 1 && this.pendingGeoCallback != null && this.pendingGeoOrigin != null) {
            // Location is granted only if there are results and all of them are granted.
            boolean canAccessLocation = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    canAccessLocation = false;
                    break;
                }
            }

            // The last argument false tells the WebView not to retain the decision, so the origin
            // is asked again on a later prompt.
            this.pendingGeoCallback.invoke(this.pendingGeoOrigin, canAccessLocation, false);
            this.pendingGeoCallback = null;
            this.pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        // Mirrors onPause: the WebView resumes, cookie syncing restarts, and retry dialogs are
        // allowed again.
        this.resumed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (this.webView != null) {

            // The back/forward state is written into the same bundle that onCreate passes to
            // restoreState when no asset page is requested.
            this.webView.saveState(outState);
        }
    }

    public void onStart() {

        super.onStart();
    }

    public void onStop() {

        super.onStop();
    }

    protected void setContentView() {
        this.setContentView(R.layout.webview_main);
    }

    final class AppChromeClient extends WebChromeClient {

        private AppChromeClient() {
        }

        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {

            // The quota is set to twice the estimated size, computed in long. For example, a 5 MB
            // estimate gets 10 MB.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
        }

        /**
         * There are three outcomes. With the feature off, the origin is denied. With both location
         * permissions already granted, it is allowed. Otherwise the callback and origin are stored
         * and the permissions are requested, after a rationale dialog when the system says one
         * should be shown.
         */
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (Website802240.this.geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website802240.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Website802240.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    Website802240.this.pendingGeoCallback = callback;
                    Website802240.this.pendingGeoOrigin = origin;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website802240.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Website802240.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                        // The answer arrives later in onRequestPermissionsResult, which invokes
                        // the stored callback.
                        ActivityCompat.requestPermissions(Website802240.this, locationPermissions, 1);
                    } else {
                        // In the rationale dialog, OK goes on to the system permission request,
                        // while Cancel or dismissing the dialog denies the origin at once.
                        String message = Website802240.this.getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        Website802240.this.pendingGeoCallback.invoke(Website802240.this.pendingGeoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website802240.this, locationPermissions, 1);
                                        break;
                                }

                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                Website802240.this.pendingGeoCallback.invoke(Website802240.this.pendingGeoOrigin, false, false);
                            }
                        };
                        (new AlertDialog.Builder(Website802240.this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
                    }

                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    final class AppWebViewClient extends WebViewClient {
        /**
         * Starts empty and is overwritten by most branches of handleUrl and the launch helpers;
         * the about:blank branch reads it to replay the previous target.
         */
        String lastUrl = "";

        private AppWebViewClient() {
        }

        private void showRetryDialog(final WebView view, String failedUrl) {
            // Only failures of the page currently shown trigger this, so errors for other URLs,
            // such as embedded resources, are ignored.
            if (Website802240.this.currentUrl != null && Website802240.this.currentUrl.equals(failedUrl)) {
                // Loading about:blank leaves currentUrl unchanged because onPageStarted skips that
                // URL, so Retry and refresh still target the failed page. onPageFinished then
                // clears history.
                view.loadUrl("about:blank");
                // No dialog is attempted while the activity is paused or finishing.
                if (Website802240.this.resumed && !Website802240.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website802240.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                        public final void onClick(DialogInterface dialog, int whichButton) {
                            if (Website802240.this.currentUrl != null) {
                                view.loadUrl(Website802240.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        public final void onClick(DialogInterface dialog, int whichButton) {

                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        private boolean launchUri(Uri uri, String scheme) {

            // Recorded before the launch, so even a target that no app can open becomes lastUrl.
            this.lastUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                Website802240.this.startActivity(intent);

                return true;
            } catch (Exception e) {

                // Any exception from building or starting the intent becomes a toast and a false
                // return.
                Toast.makeText(Website802240.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();

                return false;
            }
        }

        /**
         * Returns true when the navigation is consumed and the WebView must not load it, and false
         * to let the WebView load it. Branch order matters: app links, tel, sms/smsto (only when
         * links are not opened externally), mailto, geo, market and vnd.youtube are tried before
         * the external-links mode and the local special cases.
         */
        private boolean handleUrl(WebView view, Uri uri) {

            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentUtils.openAppLink(Website802240.this, uri)) {
                    Toast.makeText(Website802240.this.getApplicationContext(), Website802240.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing a call.
                this.launchIntentOrToast(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Website802240.this.openLinksExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                this.launchUri(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                this.launchIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                this.launchIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                this.launchIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                this.launchIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Website802240.this.openLinksExternally) {
                Uri intentUri = null;
                try {
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        this.lastUrl = url;
                        return false;
                    }

                    intentUri = IntentFactory.toExternalUri(uri);
                    String intentStr = intentUri.toString();

                    try {
                        IntentUtils.openUrl(view.getContext(), intentStr);
                    } catch (ActivityNotFoundException e) {

                        Toast.makeText(Website802240.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    this.lastUrl = intentStr;

                    return true;
                } catch (Exception e) {
                    if (UriUtils.shouldLoadInWebView(uri)) {

                        Toast.makeText(Website802240.this.getApplicationContext(), Website802240.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    } else if (intentUri != null) {

                        Toast.makeText(Website802240.this.getApplicationContext(), Website802240.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = intentUri.toString();
                        return true;
                    } else {

                        Toast.makeText(Website802240.this.getApplicationContext(), Website802240.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }

                    this.lastUrl = url;

                    return true;
                }

            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                Uri lastUri = Uri.parse(this.lastUrl);
                String lastScheme = null;
                boolean lastIntercepted = false;
                if (lastUri != null) {
                    lastScheme = lastUri.getScheme();
                    if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        lastIntercepted = true;
                    }
                }

                if (lastIntercepted) {
                    this.handleUrl(view, lastUri);
                } else {
                    view.loadUrl(this.lastUrl);
                }

                return true;
            } else {
                // Any other URL loads in the WebView and becomes the replay target.
                this.lastUrl = url;
                return false;
            }
        }

        /**
         * Records the URI first and returns whether the activity started. A resource id of 0
         * suppresses the failure toast.
         */
        private boolean launchIntentOrToast(String intentAction, Uri uri, int errorMessageResId) {

            this.lastUrl = uri.toString();

            try {
                Intent intent = new Intent(intentAction, uri);
                Website802240.this.startActivity(intent);

                return true;
            } catch (Exception e) {

                if (errorMessageResId != 0) {
                    Toast.makeText(Website802240.this.getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        }

        public final void onLoadResource(WebView view, String url) {
        }

        public final void onPageFinished(WebView view, String url) {
            Website802240.this.loading = false;
            if (Website802240.this.refreshItem != null) {
                MenuItemCompat.collapseActionView(Website802240.this.refreshItem);
            }

            // Cookies are flushed after each completed page so they persist.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {

                // Clearing history here means a back press cannot return to the blank placeholder.
                view.clearHistory();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {

            // about:blank is excluded so that the retry and refresh paths keep pointing at the
            // real page.
            if (!url.equals("about:blank")) {
                Website802240.this.currentUrl = url;
            }

            Website802240.this.loading = true;
            Website802240.this.updateRefreshItem();
        }

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // The older callback supplies the failing URL directly; the request-based variant
            // below reads it from the request.
            this.showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            this.showRetryDialog(view, request.getUrl().toString());
        }

        /**
         * After the renderer dies, the view is destroyed and the field is nulled; the null checks
         * elsewhere in the activity rely on this. Returning true tells the system the app handled
         * the loss, so the app process is not killed.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Website802240.this.webView != null) {
                Website802240.this.webView.destroy();
                Website802240.this.webView = null;
            }
            return true;
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // The request-based variant passes the parsed Uri straight to handleUrl.
            return this.handleUrl(view, request.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A null or empty URL is consumed without loading and stored as lastUrl.
            if (url != null && !url.equals("")) {

                return this.handleUrl(view, Uri.parse(url));
            } else {
                this.lastUrl = url;
                return true;
            }
        }
    }
}
