/*
 * Hosts a WebView that shows a bundled asset page named by an intent extra, a saved state, or a
 * configured start address. PageClient sends each navigation through handleUrl, which hands dial,
 * mail, map, store, video, SMS and app links to other apps through intents and lets ordinary pages
 * load in the view, noting the last address it acted on in lastUrl. ChromeClient answers location
 * prompts, parking an unanswered one in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult settles it. The lifecycle handlers and both clients share resumed,
 * loading, pageUrl and refreshItem: loading drives the refresh item, resumed gates the retry
 * dialog, and pageUrl is what refresh and retry load again.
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

public class Website768896 extends MivorioActivity
{

    /**
     * Set in onCreate and set to null by onRenderProcessGone after destroying it, which is why the
     * lifecycle and menu handlers check it for null first.
     */
    WebView webView;
    
    /**
     * Last main-frame address whose load started, other than about:blank; the local of the same
     * name in onCreate does not touch this field.
     */
    private String pageUrl;
    /**
     * True between onResume and onPause; the retry dialog is shown only while it is true.
     */
    private boolean resumed;
    

    
    /**
     * -1 means no theme has been resolved yet; onCreate resolves it once.
     */
    int themeId = -1;


    
    /**
     * Finds a public no-argument WebView method by name through reflection (getMethod also sees
     * inherited public methods) and calls it on the current view; does nothing when the view is
     * null.
     */
    private void callWebViewMethod(String name)
    {
        
        if (webView != null) {
            try
            {
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            }
            // The method is optional; failures are ignored
            catch (NoSuchMethodException e)
            {
            }
            catch (IllegalAccessException e)
            {
            }
            catch (InvocationTargetException e)
            {
            }
        }
    }

    /**
     * Decides for each navigation whether the WebView loads it or another app takes it; lastUrl is
     * read back when a navigation to about:blank arrives.
     */
    final class PageClient extends WebViewClient
    {

        /**
         * Overwritten by most branches of handleUrl, tryStartIntent and openExternalIntent,
         * including branches whose intent fails.
         */
        String lastUrl = "";

        /**
         * Compares against pageUrl, so failures of images or scripts on a page leave it shown; a
         * failing main page is replaced by about:blank.
         */
        private void showRetryDialog(final WebView view, String url){
            // Make sure error came from the main frame
            if (pageUrl != null && pageUrl.equals(url)) {
                // Clear page
                view.loadUrl("about:blank");
                // Safe to show a dialog
                if(resumed && !isFinishing()) {
                    // When the activity is paused or finishing, the page stays blank with no
                    // prompt; the refresh item still loads pageUrl again.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website768896.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // pageUrl still holds the failed address, because onPageStarted does
                            // not record about:blank.
                            if(pageUrl != null) {
                                view.loadUrl(pageUrl);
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

        /**
         * lastUrl is set before the attempt, so it names the address even when the start fails;
         * any exception shows a toast and gives false.
         */
        private boolean openExternalIntent(Uri uri, String scheme)
        {
            lastUrl = uri.toString();
            try
            {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        /**
         * Returns true when the WebView must not load the address itself and false when it should.
         * The checks run in order: app links, then fixed schemes, then the externalOpenEnabled
         * branch. For example a tel: link goes to the dialer and returns true, so the WebView
         * never tries to render it.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String urlString = uri.toString();

            // A failed app-link open shows a toast naming the link but still returns true, so the
            // WebView never loads it.
            if (UriUtils.isAppLink(uri))
            {
                if (!IntentUtils.openAppLink(Website768896.this, uri)) Toast.makeText(getApplicationContext(),
                        getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                        Toast.LENGTH_SHORT).show();

                lastUrl = uri.toString();
                return true;
            } 


            // ACTION_DIAL shows the number in the dialer without placing the call.
            if ("tel".equals(scheme)){
                tryStartIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            // SMS links take this path only when externalOpenEnabled is false; when it is true
            // they fall through to the branch below.
            if (!externalOpenEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))){
                openExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            }


            // mailto, geo, market and vnd.youtube each go out as ACTION_VIEW with their own
            // fallback toast, and each returns true even when no app accepts the intent.
            if ("mailto".equals(scheme))
            {
                tryStartIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme))
            {
                tryStartIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme))
            {
                tryStartIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme))
            {
                tryStartIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            
            
            // In this branch addresses that UriUtils marks for in-view loading load in place; all
            // others are rewritten by IntentFactory.toExternalUri and opened in another app.
            if (externalOpenEnabled)
            {
                Uri replacementUri = null;
                String replacementUrl = null;
                try
                {
                    if (UriUtils.shouldLoadInWebView(uri))
                    {
                        lastUrl = urlString;
                        return false;
                    }
                    replacementUri = IntentFactory.toExternalUri(uri);
                    replacementUrl = replacementUri.toString();

                    // ActivityNotFoundException is caught here so a missing app only shows a toast
                    // and the method still returns true.
                    try
                    {
                        IntentUtils.openUrl(view.getContext(), replacementUrl);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = replacementUrl;
                    return true;
                }
                catch (Exception ex)
                {
                    // Any other failure picks which address the toast names: the formatted
                    // original, the rewritten one if it was built, otherwise the original; every
                    // path here returns true, so the WebView loads nothing after a failure.
                    if (UriUtils.shouldLoadInWebView(uri))
                    {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                                Toast.LENGTH_SHORT).show();
                    }
                    else if (replacementUri != null)
                    {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(replacementUri)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = replacementUrl;
                        return true;
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                                Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = urlString;
                    return true;
                }
            } else
            {
                // With external opening off, the WebView's own asset address is let through
                // unchanged.
                if ("file:///android_asset/webkit/".equals(urlString))
                {
                    return false;
                }

                // Navigation to about:blank is turned back toward lastUrl: if its scheme is one
                // this method sends out, or one more custom scheme, it is routed again; otherwise
                // it is loaded in the view. After a geo: link, for example, the map app opens
                // again instead of a blank page.
                if ("about:blank".equalsIgnoreCase(urlString))
                {
                    boolean urlInterceptEnabled = false;

                    Uri lastUri = Uri.parse(lastUrl);
                    if (lastUri != null)
                        urlInterceptEnabled = "mivorio".equals(lastUri.getScheme()) || "tel".equals(lastUri.getScheme()) || "mailto".equals(lastUri.getScheme()) || "geo".equals(lastUri.getScheme()) || "market".equals(lastUri.getScheme()) || "vnd.youtube".equals(lastUri.getScheme()) || "sms".equals(lastUri.getScheme()) || "smsto".equals(lastUri.getScheme());

                    if (urlInterceptEnabled)
                        handleUrl(view, lastUri);
                    else
                        view.loadUrl(lastUrl);

                    // Returns true whatever the nested handleUrl call returned.
                    return true;
                }
            }

            // Ordinary addresses, such as http pages here, are recorded and left to the WebView.
            lastUrl = urlString;
            return false;
        }

        /**
         * Builds a plain intent from the action and address; a resource id of 0 suppresses the
         * toast. The callers above ignore the returned value.
         */
        private boolean tryStartIntent(String action, Uri uri, int backupStringRes)
        {
            lastUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                if (backupStringRes != 0) Toast.makeText(getApplicationContext(), backupStringRes, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        
        
        /**
         * Only the failing address is used; the error code and description are ignored.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            showRetryDialog(view, failingUrl);
        }
        
        /**
         * This variant also reports failed subresources, which the pageUrl check in
         * showRetryDialog filters out.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
            showRetryDialog(webView, request.getUrl().toString());
        }
        
        /**
         * The request's address goes straight to handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) 
        {
            return handleUrl(view, request.getUrl());
        }

        /**
         * A null or empty address is consumed without loading and copied into lastUrl; any other
         * address is parsed and routed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            if (url == null || url.equals(""))
            {
                // Swallow
                lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }

        /**
         * Skipping about:blank keeps pageUrl on the real page after the retry flow blanks the
         * view; the refresh item is expanded to show loading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            if (!url.equals("about:blank"))
                pageUrl = url;
            loading = true;
            updateRefreshIcon();
        }

        /**
         * Collapses the refresh item and flushes cookies. Once about:blank finishes loading the
         * whole back list is cleared, so Back cannot step onto the blank page or the pages before
         * it.
         */
        @Override
        public void onPageFinished(WebView view, String url)
        {
            loading = false;
            if (refreshItem != null) MenuItemCompat.collapseActionView(refreshItem);
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank"))
                view.clearHistory();
        }
        @Override
        public void onLoadResource(WebView view, String url)
        {}

        /**
         * Returning true tells the WebView the crash was handled, so the app process is not ended
         * with it; the view is destroyed and the field cleared.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // Crashed render process
            if(webView != null){
                webView.destroy();
                webView = null;
            }
            return true; // the crash is handled here
        }

        /**
         * Defers to the default, so no request is intercepted.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Both permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Hold one location prompt while the permission dialog is open; a second prompt before the
     * answer replaces them, and only onRequestPermissionsResult clears them.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * Handles location prompts and storage quota requests from pages.
     */
    final class ChromeClient extends WebChromeClient
    {

        /**
         * With location turned off the origin is denied; with both permissions granted it is
         * allowed; otherwise the request is parked and permission is asked for, directly or after
         * an explanation. The false last argument means the WebView does not remember the answer
         * for the origin, so it asks again next time.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            if ((ContextCompat.checkSelfPermission(Website768896.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(Website768896.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                callback.invoke(origin, true, false);
                return;
            }

            pendingGeoCallback = callback;
            pendingGeoOrigin = origin;
            // When neither permission needs an explanation, the system request is made straight
            // away.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Website768896.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(Website768896.this, Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                ActivityCompat.requestPermissions(Website768896.this,
                        locationPermissions, 1);
                return;
            }
            String message = getString(R.string.location_permission_request);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Website768896.this,
                                    locationPermissions, 1);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            // Declining denies the origin but leaves the pending fields set.
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            break;
                    }
                }
            };

            new AlertDialog.Builder(Website768896.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog without a button also denies the origin.
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        }
                    })
                    .create()
                    .show();
        }

        /**
         * Grants double the page's estimate, so an estimate of 1000000 bytes gets a quota of
         * 2000000.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
        
        
    }
    
    /**
     * One shared checker for every instance of this activity.
     */
    private static MivorioActivity.ParentChecker parentChecker = new ParentChecker();
    
    
    
    /**
     * Null until onCreateOptionsMenu runs; its expanded action view marks a page load in progress.
     */
    private MenuItem refreshItem;
    /**
     * Lets onCreateOptionsMenu restore the loading indicator when the menu is built after a load
     * has started.
     */
    private boolean loading;
    /**
     * Set only here, so handleUrl takes the branch where ordinary pages load in the view.
     */
    private boolean externalOpenEnabled = false;
    private boolean geolocationEnabled = true;
    /**
     * Drives all the zoom-related WebView settings in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Does nothing before the menu exists; onCreateOptionsMenu calls it again from loading.
     */
    protected final void updateRefreshIcon()
    {
        if (refreshItem != null)
            MenuItemCompat.expandActionView(refreshItem);
    }

    /**
     * Title and type labels the base class reports for this screen.
     */
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website768896_activity_title);
    }
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }
    
    /**
     * Parent class names come from a string array resource.
     */
    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Delegates to the shared checker with a fixed key.
     */
    @Override
    protected boolean isParentReachable()
    {
        return parentChecker.isReachable(this, "material");
    }
    
    /**
     * These hooks give the base class the layout and its fixed flags: no custom window colour, not
     * a detail screen, toolbar shown.
     */
    @Override
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    /**
     * In-page history is handled in onKeyDown before this is reached.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    
    private int requestCode = -1;
    
    /**
     * Configures the WebView and its clients before the first load so that navigation and errors
     * from that load are handled. Content is chosen in order: an asset path from the extra that
     * stays inside the asset folder, then saved state, then the configured start address.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        

        super.onCreate(savedInstanceState);
        
        
        if (themeId == -1)
            themeId = ThemeResolver.resolve(this);
            


        setToolbarTitle(R.string.Website768896_activity_title);


        // Must run before the getInstance calls in onPageFinished, onPause and onResume.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allow mixed content and third party cookies
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // The pinch zoom settings follow zoomEnabled; the on-screen zoom buttons stay hidden
        // either way.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Asks for an app that views the address with its MIME type and falls back to opening the
        // address elsewhere; the other download details are unused.
        webView.setDownloadListener(new DownloadListener() { 
                @Override 
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) { 
                    //Check if a viewer exists
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), mimetype);
                    try{
                        startActivity(intent);
                    }catch(ActivityNotFoundException e){
                        //Open the URL elsewhere
                        IntentUtils.openUrl(webView.getContext(), url);
                    }
                }
            });
        String pageUrl = "";
        Intent i = getIntent();
        if (i != null)
            pageUrl = i.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        if(pageUrl != null && !pageUrl.equals("") && staysInAssetFolder(pageUrl)) {
            pageUrl = "file:///android_asset/Website768896".concat(pageUrl);
            webView.loadUrl(pageUrl);
        } else if (savedInstanceState != null )
            webView.restoreState(savedInstanceState);
        else
            webView.loadUrl(getString(R.string.Website768896_webview_content));
        // Places a content ad in the layout's ad container.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }
    /**
     * Decodes percent escapes and turns backslashes into slashes before splitting, so "a/%2E%2E/b"
     * becomes "a/../b" and is rejected. Any ".." segment gives false.
     */
    private static boolean staysInAssetFolder(String relativePath)
    {
        String decoded = Uri.decode(relativePath).replace('\\', '/');
        for (String segment : decoded.split("/"))
        {
            if ("..".equals(segment))
                return false;
        }
        return true;
    }

    /**
     * Captures the refresh item and expands it at once if a page is already loading.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
    
        if (loading) updateRefreshIcon();
        return super.onCreateOptionsMenu(menu);
        
    }


    
    /**
     * Loads the content ad again after the base class's delayed-load handling.
     */
    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    
    /**
     * Skips destroying when a render crash has already destroyed and cleared the view.
     */
    @Override
    public void onDestroy()
    {
        
        super.onDestroy();
        if (webView != null)
        {
            webView.destroy();
        }
        
    }

    /**
     * Back steps through WebView history while it can; otherwise the default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Refresh loads pageUrl rather than reloading, because after an error the view shows
     * about:blank; reload() is used only when no page has started yet. The item is consumed even
     * when the view is gone.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        
        int id = item.getItemId();
        switch (id)
        {
            case R.id.refresh:
                if (webView != null)
                    if (pageUrl != null)
                        webView.loadUrl(pageUrl);
                    else
                        webView.reload();
                return true;
            
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    
    
    /**
     * Pauses the WebView, stops cookie syncing and clears resumed so no retry dialog appears while
     * paused.
     */
    @Override
    public void onPause()
    {
        
        super.onPause();
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
        
    }
    /**
     * Only request code 1 with a parked location prompt is handled here. Access is allowed only
     * when the results are non-empty and all granted, so an empty result denies it; the pending
     * fields are then cleared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean allowed = false;
        if (grantResults.length > 0) {
            allowed = true;
            for (int res : grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    break;
                }
            }
        }
        pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }


    /**
     * Mirrors onPause: resumes the WebView and cookie syncing and allows the retry dialog again.
     */
    @Override
    public void onResume()
    {
        
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
        
    }
    
    /**
     * Writes the WebView's back and forward list into the same bundle that onCreate restores when
     * no asset page is requested.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        
        if (webView != null) 
            webView.saveState(outState);
        
    }

    
    /**
     * Start and stop only defer to the base class; pausing the WebView is tied to onPause and
     * onResume.
     */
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
    
}
