/*
 * Hosts a WebView that shows one web page and decides, link by link, whether the WebView loads a
 * URL or hands it to another app. WebPageClient records the last handed-off URL so that a later
 * about:blank navigation can replay it, drives the refresh menu item from page start and finish,
 * and turns a failed load of the current page into a blank page plus a retry dialog.
 * WebChromeHandler answers geolocation prompts and may ask for runtime location permissions,
 * parking the pending callback in fields until onRequestPermissionsResult answers it. Lifecycle
 * methods forward pause and resume to the WebView, start and stop cookie sync, and toggle resumed,
 * which gates the error dialog.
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
import android.support.annotation.NonNull;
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

public class Website_1588352180_c581f8b1d0 extends MivorioActivity
{
    /**
     * Static, so every instance shares it; only isParentReachable uses it.
     */
    private static ParentChecker parentChecker = new ParentChecker();
    /**
     * Requested together under request code 1, the code that onRequestPermissionsResult checks
     * for.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * onRenderProcessGone sets this to null, which is why later uses check it first.
     */
    WebView webView;
    /**
     * Set in onCreateOptionsMenu and null until then, so startRefreshing and onPageFinished check
     * it before use.
     */
    MenuItem refreshItem;
    int requestCode = -1;
    private int savedRequestCode = -1;
    /**
     * When true, shouldOpenUri skips the sms branch, so sms links fall into the external-link
     * branch. Any URL that UriUtils.shouldLoadInWebView rejects is then opened outside the
     * WebView.
     */
    private boolean externalLinks = false;
    /**
     * URL of the latest page start other than about:blank; refresh, error filtering and retry all
     * use it.
     */
    private String lastUrl;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is true.
     */
    private boolean resumed;
    /**
     * Lets onCreateOptionsMenu restart the refresh indicator when the menu is built while a page
     * is still loading.
     */
    private boolean pageLoading = false;
    private boolean geolocationEnabled = true;
    private boolean zoomEnabled = true;

    /**
     * Hold one pending geolocation prompt between onGeolocationPermissionsShowPrompt and
     * onRequestPermissionsResult. A second prompt before the result overwrites the first.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    final class WebPageClient extends WebViewClient
    {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A null or empty URL is consumed, so the WebView loads nothing, and it is still
            // recorded as lastLoadedUrl.
            if (url == null || url.equals(""))
            {
                lastLoadedUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return shouldOpenUri(view, uri);
        }

        /**
         * API 24+ form; unlike the string form it goes straight to shouldOpenUri with no empty
         * check.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            Uri uri = request.getUrl();
            return shouldOpenUri(view, uri);
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onLoadResource(WebView view, String url)
        {
        }

        /**
         * Last URL that shouldOpenUri loaded or handed to an app; the about:blank branch replays
         * it.
         */
        String lastLoadedUrl = "";

        /**
         * Returns true when the app itself handles the URI (another app, a toast or a replay) and
         * false when the WebView should load it. Branch order matters: app links and tel, mailto,
         * geo, market and vnd.youtube links are handled before externalLinks is consulted, so they
         * never reach the WebView.
         */
        private boolean shouldOpenUri(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // An app link is consumed whether or not it opens; a failure only shows a toast naming
            // the link.
            if (UriUtils.isAppLink(uri))
            {
                if (IntentUtils.openAppLink(Website_1588352180_c581f8b1d0.this, uri))
                {
                    lastLoadedUrl = uri.toString();
                    return true;
                }

                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                lastLoadedUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme))
            {
                // The tel URI is turned into a dial URI and passed through IntentFactory.buildUri.
                // ACTION_DIAL opens the dialer with the number filled in and does not place a
                // call.
                Uri dialUri = IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432);
                startIntentOrToast(Intent.ACTION_DIAL, dialUri, R.string.dialer_not_available);
                return true;
            }
            else if (!externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                Uri smsUri = IntentFactory.buildUri(uri, 5432);
                // The result of openInExternalApp is ignored; the link is consumed even when no
                // app takes it.
                openInExternalApp(smsUri, scheme);
                return true;
            }
            else if ("mailto".equals(scheme))
            {
                Uri mailUri = IntentFactory.buildUri(uri, 5418);
                startIntentOrToast(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme))
            {
                Uri geoUri = IntentFactory.buildUri(uri, 5418);
                startIntentOrToast(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme))
            {
                Uri marketUri = IntentFactory.buildUri(uri, 5432);
                startIntentOrToast(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme))
            {
                Uri youTubeUri = IntentFactory.buildUri(uri, 5383);
                startIntentOrToast(Intent.ACTION_VIEW, youTubeUri, R.string.no_app_found_to_open_url);
                return true;
            }
            else if (externalLinks)
            {
                Uri externalUri = null;
                String externalUrl = null;
                try
                {

                    // Even with externalLinks on, URIs that UriUtils marks as web content still
                    // load in the WebView.
                    if (UriUtils.shouldLoadInWebView(uri))
                    {
                        lastLoadedUrl = url;
                        return false;
                    }
                    externalUri = IntentFactory.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try
                    {
                        // Only ActivityNotFoundException is caught here and becomes a toast; any
                        // other exception reaches the outer catch.
                        IntentUtils.openUrl(view.getContext(), externalUrl);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = externalUrl;
                    return true;
                }
                catch (Exception ex)
                {
                    // The outer catch picks the URI to show in the toast. A non-null externalUri
                    // means the conversion succeeded and the failure came later, so that URI is
                    // shown and recorded. Every path returns true, so the WebView never loads the
                    // URL after an exception.
                    if (UriUtils.shouldLoadInWebView(uri))
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    }
                    else if (externalUri != null)
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = externalUrl;
                        return true;
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = url;
                    return true;
                }
            }
            else if ("file:///android_asset/webkit/".equals(url))
            {
                // The webkit asset directory URL is left to the WebView and not recorded in
                // lastLoadedUrl.
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url))
            {
                // A navigation to about:blank is replaced by a replay of lastLoadedUrl. For
                // example, with lastLoadedUrl "tel:123" the scheme is tel, so shouldOpenUri runs
                // again and opens the dialer. A plain http URL is instead loaded back into the
                // WebView.
                Uri lastUri = Uri.parse(lastLoadedUrl);
                boolean specialScheme = false;
                if (lastUri != null)
                {
                    String lastScheme = lastUri.getScheme();
                    specialScheme = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }

                if (specialScheme)
                    shouldOpenUri(view, lastUri);
                else
                    view.loadUrl(lastLoadedUrl);

                // The blank page itself is never loaded through this path; the result of the
                // recursive call is ignored.
                return true;
            }
            else
            {
                // Any other URL is recorded and loaded by the WebView.
                lastLoadedUrl = url;
                return false;
            }
        }

        private boolean startIntentOrToast(String action, Uri uri, int errorResId)
        {
            // Recorded before the attempt, so an about:blank replay targets this URI even when no
            // app could start it.
            lastLoadedUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception ex)
            {
                // An errorResId of 0 suppresses the toast. The false result is ignored by every
                // caller in this class.
                if (errorResId != 0)
                    Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private boolean openInExternalApp(Uri uri, String scheme)
        {
            lastLoadedUrl = uri.toString();
            try
            {
                // IntentUtils builds the intent from the URI and its scheme; any exception during
                // build or start gives the generic toast.
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Clears the loading flag and collapses the refresh action view that onPageStarted
            // expanded.
            pageLoading = false;
            if (refreshItem != null)
            {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();

            // Clearing history on the blank error page leaves only that entry, so onKeyDown finds
            // canGoBack false and back leaves the activity.
            if (url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // about:blank is never stored in lastUrl, so refresh and retry aim at the real page
            // rather than the blank placeholder.
            if (!url.equals("about:blank"))
            {
                lastUrl = url;
            }
            pageLoading = true;
            startRefreshing();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // Returning true tells the system the crash was handled so the app process is not
            // killed; the dead WebView is destroyed and the field set to null.
            if (webView != null)
            {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Both error callbacks pass the failing URL to handleLoadError.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(android.os.Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            String url = request.getUrl().toString();
            handleLoadError(view, url);
        }

        private void handleLoadError(final WebView view, String url)
        {
            if (lastUrl == null || !lastUrl.equals(url))
                return;

            // The failed page is replaced before the resumed check, so the swap also happens while
            // the activity is in the background. Only the dialog depends on resumed.
            view.loadUrl("about:blank");
            if (!resumed)
                return;

            if (isFinishing())
                return;

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(Website_1588352180_c581f8b1d0.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    // lastUrl still points at the failed page, because onPageStarted skips the
                    // about:blank load that replaced it.
                    if (lastUrl != null)
                        view.loadUrl(lastUrl);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }
    }

    final class WebChromeHandler extends WebChromeClient
    {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback)
        {
            // With geolocation turned off, every prompt is denied at once.
            if (geolocationEnabled)
            {
                int finePermission = ContextCompat.checkSelfPermission(Website_1588352180_c581f8b1d0.this, Manifest.permission.ACCESS_FINE_LOCATION);
                int coarsePermission = ContextCompat.checkSelfPermission(Website_1588352180_c581f8b1d0.this, Manifest.permission.ACCESS_COARSE_LOCATION);

                if (finePermission == PackageManager.PERMISSION_GRANTED && coarsePermission == PackageManager.PERMISSION_GRANTED)
                {
                    // Both permissions are already granted, so access is allowed straight away.
                    // retain is false, so the WebView asks again next time.
                    callback.invoke(origin, true, false);
                    return;
                }

                geoCallback = callback;
                geoOrigin = origin;

                // When Android asks for a rationale, a dialog explains first. OK requests the
                // permissions, while Cancel or dismissing the dialog denies the pending prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1588352180_c581f8b1d0.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Website_1588352180_c581f8b1d0.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    String msg = getString(R.string.location_permission_request);

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            switch (which)
                            {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1588352180_c581f8b1d0.this, locationPermissions, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };

                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                    {
                        @Override
                        public void onCancel(DialogInterface dialog)
                        {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };

                    new AlertDialog.Builder(Website_1588352180_c581f8b1d0.this).setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
                }
                else
                {
                    // No rationale is needed, so the system permission dialog is shown directly
                    // and its answer arrives in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(Website_1588352180_c581f8b1d0.this, locationPermissions, 1);
                }
            }
            else
            {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the estimated size and ignores the current and total quotas. For
            // example, an estimate of 5 MB yields a 10 MB quota.
            long newQuota = estimatedSize * 2L;
            quotaUpdater.updateQuota(newQuota);
        }
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. It does nothing when
     * webView is null, and a missing method or a failed invocation is ignored. onPause and
     * onResume use it.
     */
    private void invokeWebViewMethod(String methodName)
    {
        if (webView == null)
            return;

        try
        {
            Method method = WebView.class.getMethod(methodName);
            method.invoke(webView);
        }
        catch (NoSuchMethodException e) { }
        catch (IllegalAccessException e) { }
        catch (InvocationTargetException e) { }
    }

    @Override
    protected boolean isParentReachable()
    {
        // Reachability is decided by parentChecker for the "material" key.
        if (parentChecker.isReachable(this, "material"))
            return true;
        else
            return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1588352180_c581f8b1d0_activity_title);

        // Creates the CookieSyncManager singleton. Its getInstance, called in onPause, onResume
        // and onPageFinished, fails unless this has run first.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeHandler());
        // The geolocation setting is applied only when the flag is on; otherwise the WebView
        // default stays.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database storage goes under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives all four zoom and viewport settings. The on-screen zoom buttons are
        // hidden either way, leaving pinch zoom only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, long contentLength)
            {
                // A download is offered to an app that views its URL and MIME type. If none
                // exists, the URL is opened through IntentUtils.openUrl instead.
                final Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    // If no app can view the URL with its MIME type, the URL is opened through
                    // IntentUtils.openUrl instead.
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies are set only on API 21+, where these calls
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null)
            navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");

        if (navigationPage != null && !navigationPage.equals(""))
        {
            String assetUrl = "file:///android_asset/Website_1588352180_c581f8b1d0" + navigationPage;
            webView.loadUrl(assetUrl);
        }
        else if (savedInstanceState != null)
        {
            webView.restoreState(savedInstanceState);
        }
        else
        {
            webView.loadUrl(getString(R.string.Website_1588352180_c581f8b1d0_webview_content));
        }

        // The content ad is requested after WebView setup; onDelayedAdLoad requests the same
        // placement again.
        com.mivorio.dev859449.app985816.AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Website_1588352180_c581f8b1d0_activity_title);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

	@Override
    protected boolean getHandleCustomWindowColor() {
        return false;
	}

	@Override
    protected boolean isToolbarEnabled() {
        return true;
	}
	
    @Override
	public void onBackPressed() {
        // WebView history is handled in onKeyDown, so this only defers to the parent class.
        super.onBackPressed();
	}

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // The menu can be built after onPageStarted has fired, when refreshItem was still null, so
        // the indicator is started here.
        if (pageLoading)
            startRefreshing();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        com.mivorio.dev859449.app985816.AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (webView != null)
        {
            // super.onDestroy runs first, and the WebView is destroyed only if a render crash has
            // not already done it.
            webView.destroy();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        invokeWebViewMethod("onPause");
        // Cookie syncing stops while paused; resumed becomes false, so load errors no longer show
        // a dialog.
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Other request codes, and results with no pending prompt, go to the parent class.
        if (requestCode != 1 ||  geoCallback == null || geoOrigin == null)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean allGranted = true;
        // Access is allowed only when every result is granted. An empty array, as for an
        // interrupted request, counts as denied; for example, [GRANTED, DENIED] gives false.
        if (grantResults.length > 0)
        {
            for (int result : grantResults)
            {
                if (result != PackageManager.PERMISSION_GRANTED)
                {
                    allGranted = false;
                    break;
                }
            }
        }
        else
        {
            allGranted = false;
        }

        geoCallback.invoke(geoOrigin, allGranted, false);
        // Cleared after answering, so a repeated result for code 1 falls through to the parent
        // class.
        geoCallback = null;
        geoOrigin = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while a WebView exists; onCreate restores it only when no navigation extra is
        // present.
        if (webView != null)
            webView.saveState(outState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null)
                {
                    // After an error the WebView shows about:blank, so a plain reload would reload
                    // the blank page. Loading lastUrl retries the real page; reload is used only
                    // before any page has started.
                    if (lastUrl != null)
                        webView.loadUrl(lastUrl);
                    else
                        webView.reload();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView history and leaves the activity only when there is nowhere
        // to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected final void startRefreshing()
    {
        if (refreshItem != null)
        {
            // Expanding the refresh item shows its action view during a load; onPageFinished
            // collapses it again.
            MenuItemCompat.expandActionView(refreshItem);
        }
    }
}
