/*
 * Shows one web page inside a toolbar activity and routes links the page opens. onCreate loads, in
 * this order of preference, an asset sub-path passed in the intent, the saved WebView state, or a
 * default URL from resources. ChromeWebViewClient answers the page's location prompts by checking
 * or requesting runtime permissions, and parks the pending callback in fields that
 * onRequestPermissionsResult later completes. PageWebViewClient tracks the current and last URL,
 * swaps a failed main page for about:blank plus a retry dialog, and sends non-web schemes to other
 * apps through intents. The activity lifecycle methods pause and resume the WebView and cookie
 * syncing, and set the resumed flag that decides whether error dialogs appear.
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

/**
 * Reports itself as a top-level screen with a toolbar through the two overrides below. The webView
 * field is set in onCreate and cleared if the render process dies, so later uses check it for
 * null.
 */
public class Custompage894117 extends MivorioActivity
{
    @Override
    protected boolean isDetailActivity() { return false; }
    @Override
    protected boolean isToolbarEnabled() { return true; }

    /**
     * Static, so all instances share it; only isParentReachable uses it.
     */
    private static ParentChecker parentChecker = new ParentChecker();

    /**
     * -1 means not yet resolved; onCreate resolves it once.
     */
    int themeId = -1;
    private int pendingCode = -1;

    /**
     * While false, sms/smsto links go to openExternal and other web URLs stay in the WebView; when
     * true, routeUrl sends URLs to outside apps unless UriUtils says they load in the WebView.
     */
    private boolean externalUrlMode = false;
    /**
     * Set true in onPageStarted and false in onPageFinished; onCreateOptionsMenu reads it so a
     * menu built mid-load still shows the loading state.
     */
    private boolean pageLoading = false;
    /**
     * When false, location prompts are denied at once and onCreate leaves WebView geolocation off.
     */
    private boolean geolocationEnabled = true;
    /**
     * One switch for built-in zoom, zoom support, overview mode and wide viewport in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * URL of the last page that started loading; about:blank is never stored, so Refresh and Retry
     * reload the failed page rather than the blank one.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; handleLoadError shows no dialog while it is false.
     */
    private boolean resumed;

    /**
     * Null until onCreateOptionsMenu runs, so every use checks for null.
     */
    MenuItem refreshItem;

    /**
     * Holds a pending location prompt while the rationale dialog or the permission request is
     * open; a second prompt before the answer replaces the first.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches.
     */
    private static String[] LOCATION_PERMISSIONS = new String[] {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    // Calls WebView lifecycle methods via reflection.
    private void invokeWebViewMethod(String methodName)
    {
        // webView is null after a render-process crash, so the call is skipped.
        if (webView != null) {
            try {
                // getMethod finds only public methods with no parameters; lookup and invocation
                // failures are swallowed, so a missing method does nothing.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Handles the page's geolocation prompts and Web SQL quota requests.
     */
    final class ChromeWebViewClient extends WebChromeClient
    {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
        {
            // Denies without telling the WebView to remember the answer.
            if (geolocationEnabled == false) {
                callback.invoke(origin, false, false);
                return;
            }

            int fineLocationResult = ContextCompat.checkSelfPermission(Custompage894117.this, Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocationResult = ContextCompat.checkSelfPermission(Custompage894117.this, Manifest.permission.ACCESS_COARSE_LOCATION);

            // Both permissions already granted: allow at once, not retained, so the WebView asks
            // again next time.
            if (fineLocationResult == PackageManager.PERMISSION_GRANTED &&
                    coarseLocationResult == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }

            // Stored before either async path starts, because the dialog listeners and
            // onRequestPermissionsResult both answer through these fields.
            geoCallback = callback;
            geoOrigin = origin;

            // shouldShowRequestPermissionRationale is true when the user refused before without
            // choosing not to be asked again, so an explanation is shown first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage894117.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Custompage894117.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                String message = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Positive requests the permissions, negative denies; any other button
                        // leaves the prompt pending.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE: {
                                ActivityCompat.requestPermissions(Custompage894117.this, LOCATION_PERMISSIONS, 1);
                                break;
                            }

                            case DialogInterface.BUTTON_NEGATIVE: {
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                            }
                        }
                    }
                };

                // Back or a tap outside the dialog denies, so the page is not left waiting for an
                // answer.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                };

                new AlertDialog.Builder(Custompage894117.this).
                        setMessage(message).
                        setPositiveButton(android.R.string.ok, listener).
                        setNegativeButton(android.R.string.cancel, listener).
                        setOnCancelListener(cancelListener).
                        create().
                        show();
                return;
            }

            // No rationale needed: request directly; the result arrives in
            // onRequestPermissionsResult with code 1.
            ActivityCompat.requestPermissions(Custompage894117.this, LOCATION_PERMISSIONS, 1);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the estimated size, e.g. an estimate of 5 MB yields a 10 MB quota; the
            // current and total quotas are not consulted.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    /**
     * Tracks page state, handles load errors and decides which URLs the WebView loads itself.
     */
    final class PageWebViewClient extends WebViewClient
    {
        /**
         * Last URL routed or loaded, read when about:blank appears so the failed load can be
         * redone; it can hold null when shouldOverrideUrlLoading gets a null URL.
         */
        String lastUrl = "";

        private void handleLoadError(final WebView view, String loadingUrl)
        {
            // Only errors for the page itself count; e.g. a failed image whose URL differs from
            // currentUrl returns here and leaves the page shown.
            boolean mainFrameError = currentUrl != null && currentUrl.equals(loadingUrl);
            if (!mainFrameError) {
                // Error was not for the current page
                return;
            }

            // Hides the browser error page; onPageStarted does not copy about:blank into
            // currentUrl, so Retry still has the failed address.
            view.loadUrl("about:blank");

            // Don't show dialogs on paused or finishing activities.
            if (resumed == false || isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(Custompage894117.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Reloads whatever currentUrl holds when the button is pressed.
                    if (currentUrl != null)
                        view.loadUrl(currentUrl);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

        @Override
        public void onLoadResource (WebView view, String url)
        {
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes cookies after every finished page.
            CookieSyncManager.getInstance().sync();

            // Drop the blank placeholder page from the history.
            if (url.equals("about:blank")) {
                // clearHistory empties the whole back list, so after an error the Back key in
                // onKeyDown falls through to the activity.
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // "about:blank" marks a page that was not loaded.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            pageLoading = true;
            // Expands the refresh item into its loading view; onPageFinished collapses it.
            updateRefreshItem();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            // This overload reports errors for every resource; handleLoadError narrows them to the
            // main page.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Older overload, handled the same way by its failing URL.
            handleLoadError(view, failingUrl);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // Destroys and clears the WebView so later callbacks skip it; returning true tells the
            // system the crash was handled and the app process can stay alive.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // Same routing as the string overload, without the empty-URL check.
            Uri uri = request.getUrl();
            return routeUrl(view, uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A null or empty URL is consumed so nothing loads.
            if (url == null || url.equals( "" )) {
                lastUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            return routeUrl(view, uri);
        }

        /**
         * Returns true when the URL was handled outside the WebView and must not load, false to
         * let the WebView load it. Checks run in order: app links, special schemes, external mode,
         * the webkit asset folder, then about:blank.
         */
        private boolean routeUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links open content on other pages and activities.
            if (UriUtils.isAppLink(uri)) {
                // On failure only a toast is shown; lastUrl is still updated.
                if (!IntentUtils.openAppLink(Custompage894117.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // tel links open the dialer; a missing dialer shows a toast inside launchAction.
                launchAction(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!externalUrlMode && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openExternal(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchAction(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchAction(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchAction(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchAction(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (externalUrlMode) {
                // Open URLs outside the WebView unless they load in it.
                Uri externalUri = null;
                try {
                    // URLs the WebView should show itself load normally and become lastUrl.
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    externalUri = IntentFactory.toExternalUri(uri);
                    url = externalUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), url);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e) {
                    // Report the URL that could not be opened.
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                                Toast.LENGTH_SHORT).show();
                    } else if (externalUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)),
                                Toast.LENGTH_SHORT).show();
                        url = externalUri.toString();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                // Records the converted URL when conversion succeeded, else the original.
                lastUrl = url;
                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // "about:blank" replaces a page that failed to load.
                // Read from last URL to find the scheme, if any.
                uri = Uri.parse(lastUrl);
                // e.g. a lastUrl of "tel:123" has a listed scheme, so it is routed again and
                // dials, instead of being loaded as a page.
                boolean handledScheme = false;
                if (uri != null) {
                    scheme = uri.getScheme();

                    if ("mivorio".equals(scheme) ||
                            "tel".equals(scheme) ||
                            "mailto".equals(scheme) ||
                            "geo".equals(scheme) ||
                            "market".equals(scheme) ||
                            "vnd.youtube".equals(scheme) ||
                            "sms".equals(scheme) || "smsto".equals(scheme)) {
                        handledScheme = true;
                    }
                }

                // Last URL had a handled scheme: route it again.
                if (handledScheme) {
                    routeUrl(view, uri);
                } else {
                    // Otherwise just load the last URL again.
                    view.loadUrl(lastUrl);
                }

                // about:blank itself is consumed here, never loaded through this path.
                return true;
            }

            // Ordinary URLs load in the WebView and are recorded as lastUrl.
            lastUrl = url;
            return false;
        }

        /**
         * Records lastUrl before trying; returns false and shows a toast if creating or starting
         * the intent throws.
         */
        private boolean openExternal(Uri uri, String scheme)
        {
            lastUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        /**
         * lastUrl is recorded even when the launch fails; an errorMessageResId of 0 fails
         * silently.
         */
        private boolean launchAction(String action, Uri uri, int errorMessageResId)
        {
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageResId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }
    }

    /**
     * Assigned in onCreate, set to null by onRenderProcessGone; read by the lifecycle and menu
     * methods.
     */
    WebView webView;

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();

        // Loads the content ad into the same container onCreate uses.
        AdLoader.loadAd( this, findViewById( R.id.contentAdLayout ), AdConfig.Placement.CONTENT );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // If no prompt is pending, case 1 falls through to default and the result goes to the
        // superclass.
        switch (requestCode) {
            case 1: {
                if (geoCallback != null && geoOrigin != null) {
                    boolean granted = false;
                    // An empty result array, as from an interrupted request, counts as denied;
                    // {GRANTED, DENIED} also gives false.
                    if (grantResults.length > 0) {
                        // Check if all permissions were granted. If any one of them is denied, mark as denied.
                        granted = true;
                        for (int res : grantResults) granted &= res == PackageManager.PERMISSION_GRANTED;
                    }

                    // Answer not retained; the fields are cleared so a later result cannot reuse a
                    // stale callback.
                    geoCallback.invoke(geoOrigin, granted, false);
                    geoCallback = null;
                    geoOrigin = null;
                    break;
                }
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    // Shows the refresh item's loading state.
    protected final void updateRefreshItem()
    {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Resolved only while still -1.
        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage894117_activity_title);

        // Must run before any CookieSyncManager.getInstance call in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);
        webView = findViewById( R.id.webView1 );

        // Both clients are attached before any page loads, so the first load is already routed and
        // tracked.
        webView.setWebChromeClient(new ChromeWebViewClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient());

        // Enable Javascript
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database path under the app's private data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);

        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Lollipop and later: allow mixed content in compatibility mode and third-party cookies
        // for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugin support is switched on only above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // On-screen zoom buttons stay hidden even when pinch zoom is enabled.
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads open in an app that views the MIME type; with no such app the URL is opened
        // through IntentUtils.
        webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPageParamToLoad = "";

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent; the check below treats null
            // and empty alike.
            navigationPageParamToLoad = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }

        // Check for navigation page sub-path, and open it instead of default page.
        if (navigationPageParamToLoad != null && !navigationPageParamToLoad.equals("")) {
            String url = "file:///android_asset/Custompage894117" + navigationPageParamToLoad;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null) {
            // Saved state is used only when no sub-path was passed.
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl( getString(R.string.Custompage894117_webview_content) );
        }

        // The ad loads after the page is started.
        AdLoader.loadAd( this, findViewById( R.id.contentAdLayout ), AdConfig.Placement.CONTENT );
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The regex strips non-alphanumeric characters, so "material" passes through unchanged.
        return parentChecker.isReachable(this, ("material").replaceAll("[^a-zA-Z0-9]", ""));
    }

    @Override
    public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage894117_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Custom Page";
    }

    @Override
    protected void setContentView() {
        // The layout must contain the webView1 and contentAdLayout views that onCreate looks up.
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onDestroy()
    {
        // Null check needed because a render-process crash may already have destroyed and cleared
        // the WebView.
        super.onDestroy();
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
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // If a page is already loading when the menu is built, the loading view is shown at once.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses the WebView and cookie syncing; resumed becomes false so load errors show no
        // dialog while paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Restarts the WebView and cookie syncing; error dialogs may appear again.
        invokeWebViewMethod( "onResume" );
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Back walks the WebView history first; the activity handles it only when there is none or
        // the WebView is gone.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();

            return true;
        }

        return super.onKeyDown( keyCode, event );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                // Prefers currentUrl so Refresh reloads the last real page even while about:blank
                // is shown after an error; reload is used only when no page has started.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                }
                else {
                    webView.reload();
                }
            }

            // Consumes the click even when the WebView is gone.
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Stores the WebView history in the bundle that onCreate later passes to restoreState.
            webView.saveState(outState);
        }
    }
}
