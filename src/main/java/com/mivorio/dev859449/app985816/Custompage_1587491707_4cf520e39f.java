/*
 * Shows one in-app web page in a WebView and routes each link the page opens. Ordinary web links
 * stay in the view. Phone, mail, map, store, video, SMS and other non-web links go to other apps
 * through intents. onCreate configures the WebView, attaches PageWebViewClient for navigation and
 * errors and PageChromeClient for location prompts and storage quotas, then loads the first page.
 * The clients share state with the activity: currentUrl and loadingPage drive the refresh item and
 * retry dialog, resumed gates that dialog, and a pending callback and origin carry a location
 * prompt across the runtime permission request.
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

public class Custompage_1587491707_4cf520e39f extends MivorioActivity {
    /**
     * Replaced in onCreate by ThemeResolver's result while it still holds its initial value.
     */
    int themeId = -1;
    WebView webView;
    MenuItem refreshItem;
    /**
     * Holds the last URL that started loading, skipping about:blank. showConnectionError compares
     * against it to tell a failure of the page itself from a sub-resource failure, and Retry and
     * the refresh item reload it.
     */
    private String currentUrl;
    private int pendingId = -1;
    /**
     * When true, links not caught by a fixed-scheme branch in handleUrl go through the
     * external-link path, and sms/smsto are handled there too. When false, sms/smsto get their own
     * branch and other URLs fall through to the asset and blank-page checks.
     */
    private boolean externalLinkHandling = true;
    /**
     * True from onPageStarted until onPageFinished, so a menu built mid-load can show the refresh
     * item as busy right away.
     */
    private boolean loadingPage = false;
    /**
     * Governs both the WebView geolocation setting in onCreate and whether PageChromeClient
     * refuses location prompts without asking.
     */
    private boolean geolocationEnabled = true;
    /**
     * One flag applied to all the zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Set in onResume and cleared in onPause, so the connection error dialog appears only while
     * the activity is in the foreground.
     */
    private boolean resumed;

    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Hold a site's location prompt while the system request or the rationale dialog is open;
     * onRequestPermissionsResult answers the callback and clears both.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
   private String pendingGeoOrigin = null;

   /**
    * Shared by all instances and consulted by isParentReachable.
    */
   private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();


    @Override
    protected void setContentView() {
        // The layout must provide webView1 and contentAdLayout, which onCreate looks up.
        super.setContentView(R.layout.webview_main);
    }

    // Calls a no-argument WebView method by name, ignoring failures
    private void invokeWebViewMethod(String methodName) {
       // The null check skips the call once onRenderProcessGone has destroyed and cleared webView.
       if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored refreshItem; onPageFinished collapses the
     * view again.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     * Decides for each navigation whether the WebView loads the URL or the activity hands it to
     * another app. lastUrl remembers the most recent link handled, so a following about:blank load
     * can repeat it.
     */
    final class PageWebViewClient extends WebViewClient {
        String lastUrl = "";
       @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl pointing at the page that failed, after the
            // error handler loads the blank page, so Retry still has it.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loadingPage = true;
            updateRefreshItem();
        }

       @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showConnectionError(view, failingUrl);
        }

       @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            showConnectionError(view, request.getUrl().toString());
        }

       private void showConnectionError(final WebView view, String failingUrl) {
            // Only a failure of the page itself counts. An image or script whose URL differs from
            // currentUrl can fail without any dialog or blank page.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // Replaces the error page with a blank one; when it finishes, onPageFinished
                // clears the history.
                view.loadUrl("about:blank");
                // When paused or finishing, no dialog is built and the blank page simply remains.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1587491707_4cf520e39f.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (currentUrl != null) {
                                        // Reloads the failed page, which currentUrl still holds
                                        // because about:blank never overwrote it.
                                        view.loadUrl(currentUrl);
                                    }
                                }
                            });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                 }
            }
        }

       @Override
        public void onLoadResource(final WebView view, final String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the loading state begun in onPageStarted.
            loadingPage = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes the cookies gathered during this load to storage.
            CookieSyncManager.getInstance().sync();
            // Clearing history on the blank page leaves canGoBack false, so Back in onKeyDown
            // falls through to the activity instead of stepping through the failed page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        /**
         * Returns true when the activity has dealt with the URL and the WebView must not load it,
         * and false to let the WebView load it. Checks run in order: app links, then the fixed
         * schemes, then either the external-link path or the asset and blank-page checks. Most
         * branches record lastUrl for the blank-page replay below.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
               String url = uri.toString();

            // A failed app link only shows a toast; the WebView still does not load it.
            if (UriUtils.isAppLink(uri)) {
                    if (!IntentUtils.openAppLink(Custompage_1587491707_4cf520e39f.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                startIntentForUri("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // Reached only when external link handling is off; otherwise sms/smsto fall into the
            // external-link block below.
            if (!externalLinkHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openExternalUri(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                startIntentForUri("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                startIntentForUri("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                Uri marketUri = IntentFactory.buildUri(uri, 5432);
                startIntentForUri("android.intent.action.VIEW", marketUri, R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                Uri youtubeUri = IntentFactory.buildUri(uri, 5383);
                startIntentForUri("android.intent.action.VIEW", youtubeUri, R.string.no_app_found_to_open_url);
                return true;
            }
            // Any URL reaching this block returns true unless UriUtils.shouldLoadInWebView accepts
            // it. Other URLs are converted and opened by another app, and a failure ends in a
            // toast, not a load in the WebView.
            if (externalLinkHandling) {
               String intentUrl = null;
               Uri intentUri = null;
               try {
                  if (UriUtils.shouldLoadInWebView(uri)) {
                     lastUrl = url;
                     return false;
                  }

                  intentUri = IntentFactory.toExternalUri(uri);
                  intentUrl = intentUri.toString();
                  try {
                     IntentUtils.openUrl(view.getContext(), intentUrl);
                  } catch (ActivityNotFoundException e) {
                     Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                  }
               } catch (Exception e) {
                  if (UriUtils.shouldLoadInWebView(uri)) {
                     Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                     lastUrl = url;
                  } else if (intentUri != null) {
                     Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
                     lastUrl = intentUrl;
                  } else {
                     Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                     lastUrl = url;
                  }
                  return true;
               }
               lastUrl = intentUrl;
               return true;
            }
            // This asset URL is loaded by the WebView itself, whatever was handled before.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            // A blank page after an externally handled link: hand that link out again or reload it
            if ("about:blank".equalsIgnoreCase(url)) {
                // Repeats the link that came before the blank page. The schemes listed below go
                // back through handleUrl to reach their app again; anything else is loaded in the
                // WebView.
                Uri lastUri = Uri.parse(lastUrl);
                boolean isSpecialUri = false;
                if (lastUri != null) {
                    String lastUriScheme = lastUri.getScheme();
                    isSpecialUri = "mivorio".equals(lastUriScheme) || "tel".equals(lastUriScheme) || "mailto".equals(lastUriScheme) || "geo".equals(lastUriScheme) || "market".equals(lastUriScheme) || "vnd.youtube".equals(lastUriScheme) || "sms".equals(lastUriScheme) || "smsto".equals(lastUriScheme) ;
                }
                if (isSpecialUri) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            // Ordinary URL with external handling off: remembered and loaded by the WebView.
            lastUrl = url;
            return false;
        }

       /**
        * Records the URI as lastUrl before starting, so it is remembered even if no app takes it.
        * Any exception, not just a missing activity, becomes a toast when errorResourceId is
        * non-zero. handleUrl returns true whatever this returns.
        */
       private boolean startIntentForUri(String action, Uri uri, int errorResourceId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch(Exception ex) {
                if (errorResourceId != 0) {
                    Toast.makeText(getApplicationContext(), errorResourceId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like startIntentForUri, but IntentUtils.createIntent builds the intent from the scheme,
         * and a failure shows the generic no-app toast.
         */
        private boolean openExternalUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch(Exception ex) {
                  Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Passes every request through unchanged; nothing is intercepted.
            return super.shouldInterceptRequest(view, url);
        }

       @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer overload; the request's Uri goes straight to handleUrl.
            return handleUrl(view, request.getUrl());
        }

       @Override
        public boolean shouldOverrideUrlLoading(WebView view, String aUrl) {
            // A null or empty URL is consumed without loading and stored as lastUrl.
            if (aUrl == null || aUrl.equals("")) {
                lastUrl = aUrl;
                return true;
            }

            return handleUrl(view, Uri.parse(aUrl));
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if(webView != null){
                webView.destroy();
                webView = null;
            }
            return true;
        }
    }

    /**
     * Answers location prompts from pages and enlarges the web database quota when it runs out.
     */
    final class PageChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
           // Disabled means refuse at once, and holding both permissions means grant at once.
           // Otherwise the callback waits for a permission request. The last false argument tells
           // the WebView not to remember the decision.
           if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (ContextCompat.checkSelfPermission(Custompage_1587491707_4cf520e39f.this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(Custompage_1587491707_4cf520e39f.this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                pendingGeoCallback = callback;
                pendingGeoOrigin = origin;
                // When neither permission needs a rationale, the system request is sent directly;
                // otherwise an explanation dialog comes first.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1587491707_4cf520e39f.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1587491707_4cf520e39f.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(Custompage_1587491707_4cf520e39f.this, locationPermissions, 1);
                } else {
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The answer arrives in onRequestPermissionsResult under
                                    // request code 1.
                                    ActivityCompat.requestPermissions(Custompage_1587491707_4cf520e39f.this, locationPermissions, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Cancel refuses the site without asking the system.
                                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog refuses the site, just as Cancel does.
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1587491707_4cf520e39f.this);
                    builder.setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
                }
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice the estimated size the database needs; an estimate of 5 MB
            // gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize*2);
        }
    }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Both clients and all settings are in place before any loadUrl or restoreState, so the
      // first navigation already passes through PageWebViewClient.
      super.onCreate(savedInstanceState);

      // -1 means no theme id has been set yet.
      if (themeId == -1) {
          themeId = ThemeResolver.resolve(this);
      }
      setToolbarTitle(R.string.Custompage_1587491707_4cf520e39f_activity_title);

      // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
      // onResume.
      CookieSyncManager.createInstance(this);
      webView = findViewById(R.id.webView1);
      webView.setWebChromeClient(new PageChromeClient());
      if (geolocationEnabled) {
         webView.getSettings().setGeolocationEnabled(true);
      }
         webView.setWebViewClient(new PageWebViewClient());
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
         webView.getSettings().setLightTouchEnabled(true);
          webView.getSettings().setDatabaseEnabled(true);
             // Places the database files under the app's private data directory, built from the
             // package name.
             webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
          webView.getSettings().setDomStorageEnabled(true);
          CookieManager.getInstance().setAcceptCookie(true);
          CookieManager.getInstance().setAcceptFileSchemeCookies(true);
          
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                 webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
              }
              // From Lollipop, third-party cookies must be switched on for each WebView, as done
              // here.
              CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
          }
          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
              webView.getSettings().setPluginState(WebSettings.PluginState.ON);
          }      
          // Pinch zoom, overview fitting and wide viewport all follow zoomEnabled, and the
          // on-screen zoom buttons stay hidden.
          webView.getSettings().setBuiltInZoomControls(zoomEnabled);
          webView.getSettings().setDisplayZoomControls(false);
          webView.getSettings().setSupportZoom(zoomEnabled);
          webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
          webView.getSettings().setUseWideViewPort(zoomEnabled);
          // A download goes to an app that can view the URL with its MIME type; if none exists,
          // IntentUtils.openUrl is tried instead.
          webView.setDownloadListener(new DownloadListener() {
              @Override
              public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                  Intent intent = new Intent(Intent.ACTION_VIEW);
                  intent.setDataAndType(Uri.parse(url), mimetype);
                  try {
                      startActivity(intent);
                  } catch (ActivityNotFoundException e) {
                      IntentUtils.openUrl(webView.getContext(), url);
                  }
              }
          });

          // A non-empty NAVIGATION_PAGE extra names a bundled asset and overrides saved state. The
          // extra is appended directly to this page's asset folder name, so "/index.html" loads
          // the asset Custompage_1587491707_4cf520e39f/index.html.
          String navigationPage = "";
      Intent intent = getIntent();
      if (intent != null) {
         navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
      }
      if ((navigationPage != null) && !navigationPage.equals("")) {
               String url = "file:///android_asset/" + "Custompage_1587491707_4cf520e39f" + navigationPage;
           webView.loadUrl(url);
      }
      else {
          // Without the extra, a recreated activity restores the history saved in
          // onSaveInstanceState; a fresh start loads the page configured in resources.
          if (savedInstanceState != null) {
             webView.restoreState(savedInstanceState);
         } else {
               webView.loadUrl(getString(R.string.Custompage_1587491707_4cf520e39f_webview_content));
         }
      }

      // Places the content ad in contentAdLayout; onDelayedAdLoad repeats this call.
      AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
   }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Analytics reuses the toolbar title.
        return getString(R.string.Custompage_1587491707_4cf520e39f_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared checker with the "material" argument.
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // refreshItem is set only here, so a load that started before the menu existed expands the
        // item as soon as it is built.
        refreshItem = menu.findItem(R.id.refresh);
        if (loadingPage) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. The activity handles Back only when there is no
        // history or the WebView is gone.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Stores the WebView history in the same bundle that onCreate later passes to
            // restoreState.
            webView.saveState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and stops cookie syncing; resumed=false blocks the error dialog until
        // onResume.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView and cookie syncing, and lets the error dialog show again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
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
    public void onDestroy() {
        super.onDestroy();
        // After a renderer crash webView is already null and was destroyed there.
        if (webView != null) {
            webView.destroy();
        }
    }
   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    if (currentUrl != null) {
                        // Loading currentUrl instead of calling reload() fetches the failed page
                        // again after it was replaced by about:blank. reload() serves as the
                        // fallback before any non-blank page has started.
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the same content ad when the base class signals a delayed load.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only answers a request made for a pending location prompt; any other result goes to the
        // base class.
        if ((requestCode == 1) && (pendingGeoCallback != null) && (pendingGeoOrigin != null)) {
            boolean granted = false;
            // Counts as granted only if the array is non-empty and every entry is granted, so an
            // empty array means refusal.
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
            // Cleared so a later result with the same code cannot invoke a stale callback.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
