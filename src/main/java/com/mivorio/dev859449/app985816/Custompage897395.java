/*
 * Hosts one WebView page and sends links with special schemes to other apps through intents; every
 * other link loads in the view. onCreate sets up the WebView and loads a bundled asset page, a
 * saved state or a default URL, in that order of priority. PageWebViewClient tracks the current
 * page in currentUrl and the last link in lastUrl. It uses them to replay a link when about:blank
 * is requested, and to retry after a load error. PageChromeClient holds a geolocation callback and
 * its origin until onRequestPermissionsResult answers it under request code 1. The loading flag
 * and refreshItem keep the refresh action view in step with page starts and finishes.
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
 * The overrides below give the base activity its analytics title and type, its parent class list,
 * its toolbar setting and its content layout.
 */
public class Custompage897395 extends MivorioActivity  {

    /**
     * The value -1 means no theme has been resolved yet, so onCreate resolves a theme only once
     * per instance.
     */
    int themeId = -1;
    private int defaultIndex = -1;
    /**
     * Both permissions are requested together under request code 1, and onRequestPermissionsResult
     * treats the request as granted only if every result is granted.
     */
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * This field is private and nothing in the class assigns it, so sms and smsto links go through
     * launchIntentForUri and the externalHandling branch of handleUrlLoading does not run.
     */
    private boolean externalHandling = false;
    /**
     * onPageStarted sets this and onPageFinished clears it. onCreateOptionsMenu reads it, so a
     * menu built in the middle of a load still shows the animation.
     */
    private boolean loading = false;

    /**
     * The checker is static, so every instance of this activity shares it.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    /**
     * This flag controls both the WebView geolocation setting and
     * onGeolocationPermissionsShowPrompt. When it is false, every site request is denied.
     */
    private boolean geolocationEnabled = true;
    /**
     * One flag drives five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * The callback and origin of a geolocation prompt that is waiting for the runtime permission
     * result. They are cleared once onRequestPermissionsResult answers.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

     /**
      * This stays null until onCreateOptionsMenu runs, which is why each user checks it first.
      */
     MenuItem refreshItem;

    /**
     * Expanding the refresh item's action view is what shows the loading animation, and
     * onPageFinished collapses it again.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage897395_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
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
        // A back press that the WebView history can absorb is already consumed by onKeyDown, so
        // this only runs when there is no history to go back through.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolve the theme only if no theme was set before onCreate ran.
        if( themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage897395_activity_title);

        // The CookieSyncManager singleton must exist before getInstance is called in onPause,
        // onResume and onPageFinished, or those calls throw IllegalStateException.
        CookieSyncManager.createInstance(this);

        webView  = findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());

        // The geolocation setting is only switched on here and never set explicitly to off.
        if (geolocationEnabled) {

            webView.getSettings().setGeolocationEnabled(geolocationEnabled);
        }

        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name, giving
        // /data/data/<package>/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies are only set from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Built-in pinch zoom stays active, but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is passed to any app that can view its URL and MIME type. If no app matches,
        // the URL is opened through IntentUtils instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try{
                    startActivity(i);
                }catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String page = "";

        Intent intent = getIntent();
        if(intent != null) {
            page = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }
        // A non-empty page extra wins even when the activity is recreated, so the saved history is
        // only restored when no extra is present.
        if( page != null && !page.equals("")) {
            String pagePath = "file:///android_asset/Custompage897395".concat(page);
            webView.loadUrl(pagePath);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            // With no extra and no saved state, the start URL comes from a string resource.
            webView.loadUrl(getString(R.string.Custompage897395_webview_content));
        }

        // An ad is loaded into the content ad slot here, and again in onDelayedAdLoad.
        AdLoader.loadAd(this,
                findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Keep the refresh item so later page callbacks can animate it.
        refreshItem = menu.findItem(R.id.refresh);
        if( loading ) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this,
                findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The null check is needed because onRenderProcessGone may already have destroyed the view
        // and cleared this field.
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Invokes a no-argument WebView method by name via reflection
     */
    private void invokeWebViewMethod(String methodToInvoke) {
        // Looks up a public no-argument WebView method by name and calls it. All three reflection
        // exceptions are ignored, so a missing or failing method does nothing.
        if(webView != null) {
            try {
                Method method = WebView.class.getMethod(methodToInvoke);
                if(method != null) {
                    method.invoke(webView);
                }
            } catch (NoSuchMethodException e){

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key steps back through the WebView history while there is any. Otherwise the
        // base activity handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
         case R.id.refresh:
             if (webView != null) {
                 // currentUrl is loaded rather than calling reload, because after an error the
                 // view shows about:blank and reload would only reload that blank page.
                 if (currentUrl != null) {
                     webView.loadUrl(currentUrl);
                 } else {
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
        // Pause the WebView and cookie sync. Setting resumed to false stops the connection-error
        // dialog from being shown while the activity is paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean permissionGranted = false;
        // Code 1 matches both requestPermissions calls in PageChromeClient, and the branch only
        // applies while a geolocation prompt is waiting.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            // An empty results array, which means the request was interrupted, leaves
            // permissionGranted false and so denies the site.
            if (grantResults.length > 0) {
                permissionGranted = true;
                for( int result : grantResults) {
                    if( result != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                        break;
                    }
                }
            }
            // The final false means the WebView does not remember the answer. Clearing the fields
            // afterwards sends any later code-1 result to the base class.
            geoCallback.invoke(geoOrigin, permissionGranted, false);
            geoCallback = null;
            geoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Mirrors onPause: the WebView and cookie sync start again, and the connection-error
        // dialog is allowed again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // The WebView history saved here is only restored in onCreate when no page extra is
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
        // The layout must provide webView1 and contentAdLayout, because onCreate looks both up.
        setContentView(R.layout.webview_main);
    }


    WebView webView;
        /**
         * The last URL a page started loading, never about:blank. Refresh and Retry load it, and
         * showConnectionErrorDialog compares failing URLs against it.
         */
        private String currentUrl;

          /**
           * True between onResume and onPause. It decides whether an error dialog may be shown.
           */
          private boolean resumed;

    final class PageChromeClient extends WebChromeClient {

             @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size. For example, an estimate of 5,000,000 bytes gets a
            // quota of 10,000,000.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

             @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            // When both location permissions are already held, the site is allowed at once.
            // Otherwise the callback is stored and a permission request starts, with an
            // explanation dialog first if the system says one should be shown.
            if (geolocationEnabled) {
                // Check for permission to access location
                if (ContextCompat.checkSelfPermission(Custompage897395.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Custompage897395.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Passing false for the retain argument means the WebView asks again the next
                    // time the site requests location.
                    callback.invoke(origin, true, false);
                } else {
                    // Stored so that the dialog listeners and onRequestPermissionsResult can
                    // answer the same prompt later.
                    geoCallback = callback;
                    geoOrigin = origin;

                    // Need to get permission - see if it's time to ask
                    // the user for more justification for getting it
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage897395.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage897395.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // OK asks the system for both permissions under code 1, and Cancel denies
                        // the site straight away.
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int what) {
                                switch (what) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage897395.this,
                                                locationPermissions,
                                                1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog without pressing a button also denies the site.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage897395.this);
                        builder.setMessage(getString(
                                R.string.location_permission_request))
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener).create()
                                .show();
                    } else {
                        // No explanation needed, we can request
                        ActivityCompat.requestPermissions(Custompage897395.this,
                                locationPermissions,
                                1);
                    }
                }
            }
            else {
                // With geolocation turned off, every prompt is denied without being remembered.
                callback.invoke(origin, false, false);
            }
        }
    }

    final class PageWebViewClient extends WebViewClient {

             /**
              * Starts empty. Each branch of handleUrlLoading updates it, and the about:blank
              * branch replays it.
              */
             String lastUrl = "";

             /**
              * Starts an intent for the URI and records the URI as lastUrl before trying. Any
              * exception shows the given toast, unless the id is 0, and returns false. The callers
              * ignore this result and return true anyway.
              */
             private boolean startIntentWithToast(String intentAction, Uri uri, int id) {
                lastUrl = uri.toString();
                 try {
                     final Intent intent = new Intent(intentAction, uri);
                     startActivity(intent);
                     return true;
                 } catch (Exception e) {
                     if (id != 0) {
                         Toast.makeText(getApplicationContext(),
                                 id, Toast.LENGTH_SHORT)
                                 .show();
                     }
                     return false;
                 }
             }

             /**
              * Builds the intent with IntentUtils using the link's scheme. Unlike
              * startIntentWithToast, it always shows the no-app toast when the launch fails.
              */
             private boolean launchIntentForUri(Uri uri, String uriScheme){
                 lastUrl = uri.toString();
                 try {
                     final Intent intent = IntentUtils.createIntent(uri, uriScheme);
                     startActivity(intent);
                     return true;
                 } catch (Exception e) {
                     Toast.makeText(getApplicationContext(),
                             R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT)
                             .show();
                     return false;
                 }
             }

             /**
              * Only a failure of the main page counts, meaning the failing URL equals currentUrl,
              * so failed subresources do not open a dialog. Loading about:blank hides the error
              * page while currentUrl keeps the real target for Retry.
              */
             private void showConnectionErrorDialog(final WebView view, String url) {

                 if (currentUrl != null && currentUrl.equals(url)) {
                     view.loadUrl("about:blank");
                     // The dialog is only built while the activity is resumed and not finishing,
                     // so no dialog is attached to a window that is going away.
                     if (resumed && !isFinishing()) {
                         AlertDialog.Builder builder = new AlertDialog.Builder(Custompage897395.this);
                         builder.setTitle("No Internet connection");
                         builder.setMessage("Please check your connection and try again.");
                         builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                     public void onClick(DialogInterface dialog, int whichButton) {
                                         if (currentUrl != null) {
                                             view.loadUrl(currentUrl);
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
             }

             /**
              * Returns true when the activity handled the link itself, which stops the WebView
              * from loading it, and false when the WebView should load it. Schemes are checked in
              * order: app links first, then fixed schemes, then external handling, then
              * about:blank.
              */
             private boolean handleUrlLoading(WebView view, Uri uri) {

                 String scheme = uri.getScheme();
                 String uriString = uri.toString();
                 boolean result = false;

                 // An app link counts as handled even if it fails to open. The failure is only
                 // reported in a toast.
                 if(UriUtils.isAppLink(uri)){
                     if (!IntentUtils.openAppLink(Custompage897395.this, uri)) {
                         Toast.makeText(getApplicationContext(),
                                 getString(R.string.failed_to_open_url,
                                         UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();

                     }
                     lastUrl = uri.toString();
                     return true;
                 }
                 else if ("tel".equals(scheme)) {
                     // A tel link is turned into a dial URI and opened with ACTION_DIAL, so
                     // nothing is called without the user.
                     Uri telUri = IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432);
                     startIntentWithToast(Intent.ACTION_DIAL, telUri, R.string.dialer_not_available);
                     return true;
                 }
                 else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                     Uri smsUri = IntentFactory.buildUri(uri, 5432);
                     launchIntentForUri(smsUri, scheme);
                     return true;
                 }
                 else if ("mailto".equals(scheme)) {
                     Uri emailUri = IntentFactory.buildUri(uri, 5418);
                     startIntentWithToast(Intent.ACTION_VIEW, emailUri, R.string.no_email_clients_configured);
                     return true;
                 }
                 else if ("geo".equals(scheme)) {
                     Uri mapsUri = IntentFactory.buildUri(uri, 5418);
                     startIntentWithToast(Intent.ACTION_VIEW, mapsUri, R.string.no_app_found_to_open_map_location);
                     return true;
                 }
                 else if ("market".equals(scheme)) {
                     Uri marketUri = IntentFactory.buildUri(uri, 5432);
                     startIntentWithToast(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
                     return true;
                 }
                 else if ("vnd.youtube".equals(scheme)) {
                     Uri youTubeUri = IntentFactory.buildUri(uri, 5383);
                     startIntentWithToast(Intent.ACTION_VIEW, youTubeUri, R.string.no_app_found_to_open_url);
                     return true;
                 }
                 else if (externalHandling) {
                     String externalUrl = null;
                     Uri externalUri = null;
                     try {
                         if (UriUtils.shouldLoadInWebView(uri)) {
                             lastUrl = uriString;
                             return false;
                         }
                         externalUri = IntentFactory.toExternalUri(uri);
                         externalUrl = externalUri.toString();
                         try {
                             IntentUtils.openUrl(view.getContext(), externalUrl);
                         } catch (android.content.ActivityNotFoundException e) {
                             Toast.makeText(getApplicationContext(),
                                     R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                         }
                         lastUrl = externalUrl;
                         result = true;
                     } catch (Exception e) {
                         if (UriUtils.shouldLoadInWebView(uri)) {
                             Toast.makeText(getApplicationContext(),
                                     getString(R.string.failed_to_open_url,
                                             UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                         }
                         else if (externalUri != null) {
                             Toast.makeText(getApplicationContext(),
                                     getString(R.string.failed_to_open_url,
                                                     UriUtils.toDisplayString(externalUri)),Toast.LENGTH_SHORT).show();

                             lastUrl = externalUrl;
                             return true;
                         }
                         else {
                             Toast.makeText(getApplicationContext(),
                                     getString(R.string.failed_to_open_url,
                                                     UriUtils.toDisplayString(uri)),Toast.LENGTH_SHORT).show();
                         }

                         lastUrl = uriString;
                         result = true;
                     }
                 }
                 else if ("file:///android_asset/webkit/".equals(uriString)) {
                     // Handle this event as normal.
                 }
                 else if ("about:blank".equalsIgnoreCase(uriString)) {
                     Uri lastUri =  Uri.parse(lastUrl);
                     boolean hasSpecialHandling = false;

                     if(lastUri != null) {
                         String lastUriScheme = lastUri.getScheme();
                         if ("mivorio".equals(lastUriScheme) ||
                                 "tel".equals(lastUriScheme) ||
                                 "mailto".equals(lastUriScheme) ||
                                 "geo".equals(lastUriScheme) ||
                                 "market".equals(lastUriScheme) ||
                                 "vnd.youtube".equals(lastUriScheme) ||
                                 "sms".equals(lastUriScheme) ||
                                 "smsto".equals(lastUriScheme)) {
                             hasSpecialHandling = true;
                         }
                     }

                     if(hasSpecialHandling) {
                         handleUrlLoading(view, lastUri);
                     }
                     else {
                         view.loadUrl(lastUrl);
                     }
                     result = true;
                 }
                 else {
                     // Any other link is loaded by the WebView and remembered as lastUrl.
                     result = false;
                     lastUrl = uriString;
                 }

                 return result;
             }

             @Override
             public void onLoadResource(WebView view, String url) {
             }

             @Override
             public void onPageFinished(WebView view, String url) {
                 // The page has finished, so the refresh animation stops and cookies are synced.
                 // Clearing the history on about:blank stops Back from returning to the failed
                 // page.
                 loading = false;
                 if (refreshItem != null) {
                     MenuItemCompat.collapseActionView(refreshItem);
                 }
                 CookieSyncManager.getInstance().sync();
                 if (url.equals("about:blank")) {
                     view.clearHistory();
                 }
             }

             @Override
             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                 // about:blank is skipped here so that currentUrl still points at the real page
                 // for refresh and retry.
                 if (!url.equals("about:blank")) {
                     currentUrl = url;
                 }
                 loading = true;
                 startRefreshAnimation();
             }

             @Override
             public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                 // This older callback only reports errors for the main frame.
                 showConnectionErrorDialog(view, failingUrl);
             }

             @TargetApi(Build.VERSION_CODES.N)
             @Override
             public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                 // The request-based callback also reports failed subresources. The currentUrl
                 // check in showConnectionErrorDialog keeps those from opening the dialog.
                 showConnectionErrorDialog(view, request.getUrl().toString());
             }

             @Override
             public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail){
                 // Returning true tells the system the app handled the crashed renderer, so the
                 // app process is not killed. The view is destroyed and the field cleared, and
                 // handlers that check webView for null then skip it.
                 if (webView != null) {
                     webView.destroy();
                     webView = null;
                 }

                 return true;
             }


             @Override
             public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                 return super.shouldInterceptRequest(view, url);
             }

             @TargetApi(Build.VERSION_CODES.N)
             @Override
             public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                 // The request-based path sends the parsed URL straight to handleUrlLoading.
                 Uri requestUri = request.getUrl();

                 return handleUrlLoading(view, requestUri);
             }

             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {

                 // A null or empty URL blocks the load and is stored as lastUrl without being
                 // parsed.
                 boolean result = true;

                 if( url != null && !url.equals("")) {
                     Uri uri = Uri.parse(url);
                     result = handleUrlLoading(view, uri);
                 }
                 else {
                     lastUrl = url;
                 }

                 return result;
             }

         }
}
