/*
 * Hosts a single WebView screen that shows either an asset page named by an intent extra, a
 * restored history, or a default content URL. CustomWebViewClient decides for each navigation
 * whether the WebView loads the URL or an Android intent handles it, and keeps the last URL in
 * lastUrl. After a load error the page is swapped for about:blank and a retry dialog is offered,
 * and that blank page later replays lastUrl. CustomChromeClient answers geolocation prompts after
 * checking runtime permissions, parking the WebView callback in pendingGeoCallback and
 * pendingGeoOrigin until onRequestPermissionsResult or a dialog button resolves it. The lifecycle
 * methods forward pause and resume to the WebView by reflection and start or stop cookie syncing,
 * while onPageStarted and onPageFinished expand and collapse the refresh menu item as a loading
 * indicator.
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

public class Custompage928580 extends MivorioActivity {

  /**
   * Shared by every instance of this screen; isParentReachable uses it to ask whether the
   * "material" parent can be reached.
   */
  private static MivorioActivity.ParentChecker parentChecker =
      new MivorioActivity.ParentChecker();

  /**
   * Both permissions are requested together under REQUEST_LOCATION, and onRequestPermissionsResult
   * reports a grant only when every returned entry is granted.
   */
  private static String[] locationPermissions = {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION
  };


  /**
   * Runs once per navigation, and lastUrl is written before each hand-off so the about:blank
   * branch can replay it.
   */
  final class CustomWebViewClient extends WebViewClient {

    String lastUrl = "";

    /**
     * Returns true when the app has consumed the navigation and the WebView must not load it, and
     * false to let the WebView load it. The checks run in a fixed order and the first match wins:
     * app links, then tel, sms, mailto, geo, market and vnd.youtube, then external-browser mode,
     * then the asset page and about:blank.
     */
    private boolean handleUrlOverride(final WebView view, Uri uri) {
      final String scheme = uri.getScheme();
      String url = uri.toString();

      // Returns true even when opening fails, after a toast, so an app link is never loaded inside
      // the WebView.
      if (UriUtils.isAppLink(uri)) {
        if (!IntentUtils.openAppLink(Custompage928580.this, uri)) {
          Toast.makeText(getApplicationContext(),
              getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
              Toast.LENGTH_SHORT).show();
        }
        lastUrl = uri.toString();
        return true;
      }

      // ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
      // method returns true whether or not a dialer exists, because startIntentForUri shows the
      // toast on failure.
      if ("tel".equals(scheme)) {
        // A tel: link carrying only the number is passed on to build the dial URI.
        startIntentForUri(Intent.ACTION_DIAL,
            IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432),
            R.string.dialer_not_available);
        return true;
      }
      // sms and smsto get their own intent only while openExternally is false. In external mode
      // they fall through to the browser branch below.
      if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        openExternalUri(IntentFactory.buildUri(uri, 5432), scheme);
        return true;
      }
      // mailto, geo, market and vnd.youtube all follow the same pattern: an ACTION_VIEW intent, a
      // scheme-specific toast if nothing handles it, and true so the current page stays put.
      if ("mailto".equals(scheme)) {
        startIntentForUri(Intent.ACTION_VIEW,
            IntentFactory.buildUri(uri, 5418),
            R.string.no_email_clients_configured);
        return true;
      }
      if ("geo".equals(scheme)) {
        startIntentForUri(Intent.ACTION_VIEW,
            IntentFactory.buildUri(uri, 5418),
            R.string.no_app_found_to_open_map_location);
        return true;
      }
      if ("market".equals(scheme)) {
        startIntentForUri(Intent.ACTION_VIEW,
            IntentFactory.buildUri(uri, 5432),
            R.string.no_app_found_to_open_market_link);
        return true;
      }
      if ("vnd.youtube".equals(scheme)) {
        startIntentForUri(Intent.ACTION_VIEW,
            IntentFactory.buildUri(uri, 5383),
            R.string.no_app_found_to_open_url);
        return true;
      }
      // In this mode every remaining link opens in a browser. Local file: pages stay in the WebView,
      // and lastUrl records what was handed off so the about:blank replay can find it.
      if (openExternally) {
        // Declared outside the try so the catch can tell whether the failure happened before or
        // after the external URI was built.
        Uri resolvedUri = null;
        String resolvedUrl = null;
        try {
          if (UriUtils.shouldLoadInWebView(uri)) {
            lastUrl = url;
            return false;
          }

          resolvedUri = IntentFactory.toExternalUri(uri);
          resolvedUrl = resolvedUri.toString();
          try {
            // A missing browser only produces a toast here, and the navigation still counts as
            // handled.
            IntentUtils.openUrl(view.getContext(), resolvedUrl);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),
                R.string.no_app_found_to_open_url,
                Toast.LENGTH_SHORT).show();
          }
          lastUrl = resolvedUrl;
          return true;
        } catch (Exception e) {
          // The message depends on how far the try got. If toExternalUri threw, resolvedUri is
          // null and the original uri is shown. If the resolved URI existed, it is shown and kept
          // in lastUrl. Every catch path returns true, so even a page meant for the WebView is not
          // loaded once an exception occurred.
          if (UriUtils.shouldLoadInWebView(uri)) {
            Toast.makeText(getApplicationContext(),
                getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                Toast.LENGTH_SHORT).show();
          } else if (resolvedUri != null) {
            Toast.makeText(getApplicationContext(),
                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(resolvedUri)),
                Toast.LENGTH_SHORT).show();
            lastUrl = resolvedUrl;
            return true;
          } else {
            Toast.makeText(getApplicationContext(),
                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                Toast.LENGTH_SHORT).show();
          }
          lastUrl = url;
          return true;
        }
      }
      if ("file:///android_asset/webkit/".equals(url)) {
        // Loaded internally
        return false;
      }
      // about:blank is the placeholder that showRetryDialog loads after an error, and reaching it
      // re-handles lastUrl. Special schemes go back through this method, and any other URL is
      // loaded directly into the view. The override always returns true, so the blank page itself
      // is not navigated to through this path.
      if ("about:blank".equalsIgnoreCase(url)) {
        Uri lastUrlUri = Uri.parse(lastUrl);
        String lastUrlScheme = lastUrlUri == null ? null : lastUrlUri.getScheme();
        boolean shouldHandleUriOverride = "mivorio".equals(lastUrlScheme) ||
            "tel".equals(lastUrlScheme) ||
            "mailto".equals(lastUrlScheme) ||
            "geo".equals(lastUrlScheme) ||
            "market".equals(lastUrlScheme) ||
            "vnd.youtube".equals(lastUrlScheme) ||
            "sms".equals(lastUrlScheme) ||
            "smsto".equals(lastUrlScheme);

        if (shouldHandleUriOverride) {
          handleUrlOverride(view, lastUrlUri);
        } else {
          view.loadUrl(lastUrl);
        }
        return true;
      }
      // Ordinary URLs are remembered and left for the WebView to load.
      lastUrl = url;
      return false;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
    }

    /**
     * Clears the loading flag and collapses the refresh item, then pushes cookies to storage. Once
     * the about:blank placeholder has finished, history is cleared, so canGoBack is false and Back
     * leaves the screen instead of returning to the failed page.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
      loading = false;
      if (refreshItem != null) {
        MenuItemCompat.collapseActionView(refreshItem);
      }
      CookieSyncManager.getInstance().sync();
      if (url.equals("about:blank")) {
        webView.clearHistory();
      }
    }

    /**
     * pageUrl skips about:blank so that retry and refresh reload the real page that failed, not
     * the placeholder.
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
      if (!url.equals("about:blank")) {
        pageUrl = url;
      }
      loading = true;
      startRefreshAnimation();
    }

    /**
     * This older overload and the request-based one both feed showRetryDialog, which ignores
     * errors whose URL differs from pageUrl, for example a failing image on a page that otherwise
     * loaded.
     */
    @Override
    public void onReceivedError(WebView webView, int code, String description, String url) {
      showRetryDialog(webView, url);
    }

    @TargetApi(android.os.Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
      showRetryDialog(webView, request.getUrl().toString());
    }

    /**
     * Destroys the view and clears the field after the renderer is lost. Returning true reports
     * the loss as handled so the app process keeps running. Later lifecycle and menu code checks
     * webView for null before using it.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      if (webView != null) {
        webView.destroy();
        webView = null;
      }

      return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
      return super.shouldInterceptRequest(webView, url);
    }

    @TargetApi(android.os.Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
      return handleUrlOverride(webView, request.getUrl());
    }

    /**
     * Null or empty URLs are swallowed by returning true, and the value is stored as lastUrl.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
      if (url == null || url.equals(""))
      {
        lastUrl = url;
        return true;
      }
      return handleUrlOverride(webView, Uri.parse(url));
    }

    /**
     * Any exception while building or starting the intent becomes a generic toast and false.
     * handleUrlOverride returns true regardless of this result.
     */
    private boolean openExternalUri(Uri uri, String scheme) {
      lastUrl = uri.toString();
      try {
        final Intent intent = IntentUtils.createIntent(uri, scheme);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        // Ignore
      }

      Toast.makeText(getApplicationContext(),
          R.string.no_app_found_to_open_url,
          Toast.LENGTH_SHORT).show();
      return false;
    }

    /**
     * Works like openExternalUri but with a plain Intent for the given action. An errorMessageId
     * of 0 suppresses the toast.
     */
    private boolean startIntentForUri(String action, Uri uri, int errorMessageId) {
      lastUrl = uri.toString();
      try {
        final Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        // Ignore
      }

      if (errorMessageId != 0) {
        Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
      }
      return false;
    }

    /**
     * Only an error for the page in pageUrl counts. The view is replaced with about:blank before
     * anything else, and the dialog appears only while the activity is resumed and not finishing,
     * so no dialog is built for a screen that is paused or closing.
     */
    private void showRetryDialog(final WebView webView, final String url) {
      if (pageUrl == null || !pageUrl.equals(url)) {
        return;
      }
      webView.loadUrl("about:blank");

      if (resumed && !isFinishing()) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Custompage928580.this);
          alertBuilder.setTitle("No Internet connection");
          alertBuilder.setMessage("Please check your connection and try again.");
          alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              // pageUrl still holds the failed page here because onPageStarted does not overwrite
              // it with about:blank.
              if (pageUrl != null) {
                webView.loadUrl(pageUrl);
              }
            }
          });
          alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.dismiss();
            }
          });
        alertBuilder.create().show();
      }
    }
  }

  /**
   * Handles the WebView's browser-chrome callbacks, here database quota and geolocation prompts.
   */
  final class CustomChromeClient extends WebChromeClient {

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                        long currentQuota, long estimatedSize,
                                        long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
      // Grants twice the estimated size. For example, an estimate of 5 MB yields a quota of 10 MB.
      quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      // The last argument, false, means the answer is not retained, so the page is asked again on
      // its next request.
      if (!geolocationEnabled) {
        callback.invoke(origin, false, false);
        return;
      }

      int locationGranted = ContextCompat.checkSelfPermission(Custompage928580.this,
          Manifest.permission.ACCESS_FINE_LOCATION);
      int coarseLocationGranted = ContextCompat.checkSelfPermission(Custompage928580.this,
          Manifest.permission.ACCESS_COARSE_LOCATION);

      // Both permissions must already be granted. If either is missing, the callback is stored
      // before any dialog or request because the answer arrives later and asynchronously. A second
      // prompt arriving before the first is answered overwrites the pending pair.
      if (locationGranted == PackageManager.PERMISSION_GRANTED && coarseLocationGranted == PackageManager.PERMISSION_GRANTED) {
        callback.invoke(origin, true, false);
      } else {
        pendingGeoCallback = callback;
        pendingGeoOrigin = origin;

        boolean locationRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage928580.this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarseLocationRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage928580.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // When a rationale is due, a dialog explains the request first. OK requests the
        // permissions, while Cancel or dismissing the dialog denies at once.
        if (locationRationale || coarseLocationRationale) {
          String message = getString(R.string.location_permission_request);
          DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                  // Request the permission - if a result has been returned, the overridden callback
                  // onRequestPermissionsResult will handle the response
                  ActivityCompat.requestPermissions(Custompage928580.this, locationPermissions, REQUEST_LOCATION);
                  break;

                case DialogInterface.BUTTON_NEGATIVE:
                  // Tell the WebView callback that the user has denied the request
                  pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                  break;
                default:
              }
            }
          };

            AlertDialog.Builder dialog = new AlertDialog.Builder(Custompage928580.this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
              }
            });
          dialog.create().show();
        } else {
          // No rationale required
          ActivityCompat.requestPermissions(Custompage928580.this, locationPermissions, REQUEST_LOCATION);
        }
      }
    }
  }


  /**
   * Matched in onRequestPermissionsResult so that only this screen's location request resolves the
   * pending callback.
   */
  private static final int REQUEST_LOCATION = 1;
  private String pageUrl;
  private int pendingIndex = -1;
  /**
   * Set by onResume and cleared by onPause, and it gates the retry dialog.
   */
  private boolean resumed;
  WebView webView;
  MenuItem refreshItem;
  /**
   * -1 means not yet resolved, so onCreate resolves the theme once.
   */
  int themeId = -1;

  /**
   * When true, handleUrlOverride sends every link not caught by a scheme rule out to a browser,
   * and sms links take that path instead of their own intent.
   */
  private boolean openExternally = false;

  /**
   * Read by onCreateOptionsMenu so a load that started before the menu existed still shows the
   * refresh animation.
   */
  private boolean loading = false;

  /**
   * Controls both the WebView geolocation setting in onCreate and whether the chrome client denies
   * prompts outright.
   */
  private boolean geolocationEnabled = true;

  /**
   * Applied to five zoom and viewport settings in onCreate, while the on-screen zoom buttons stay
   * hidden either way.
   */
  private boolean zoomEnabled = true;

  // State required for responding to geolocation permission requests
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Custompage928580_activity_title);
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
    return parentChecker.isReachable(this,"material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }



  /**
   * Looks up a public no-argument WebView method by name and invokes it. A missing method or a
   * failed call is silently ignored, and nothing happens when webView is null, for example after
   * the renderer is lost.
   */
  private void callWebViewMethod(String name) {
    if (webView != null) {
      try {
        WebView.class.getMethod(name).invoke(webView);
      } catch (NoSuchMethodException e) {
        // Ignore
      } catch (IllegalAccessException e) {
        // Ignore
      } catch (InvocationTargetException e) {
        // Ignore
      }
    }
  }

  /**
   * Does nothing before the menu exists, and onCreateOptionsMenu reapplies it when loading is
   * already true.
   */
  protected final void startRefreshAnimation() {
    if (refreshItem != null) {
      MenuItemCompat.expandActionView(refreshItem);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (themeId == -1) {
      themeId = ThemeResolver.resolve(this);
    }

    setToolbarTitle(R.string.Custompage928580_activity_title);

    // The instance must exist before getInstance is called in onResume, onPause and
    // onPageFinished.
    CookieSyncManager.createInstance(this);

    webView = findViewById(R.id.webView1);

    webView.setWebChromeClient(new CustomChromeClient());
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new CustomWebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    {
      // Databases are stored under the app's own data directory, built from the package name.
      String path = "/data/data/" + getPackageName() + "/databases/";
      webView.getSettings().setDatabasePath(path);
    }
    webView.getSettings().setDomStorageEnabled(true);
    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.getInstance().setAcceptFileSchemeCookies(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Allow HTTP resources to be loaded on an HTTPS page
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // First tries to view the URL with its MIME type. If no app accepts that pair, it falls back
    // to opening the plain URL.
    webView.setDownloadListener(new DownloadListener() {
      public void onDownloadStart(String url, String userAgent,
                                  String contentDisposition, String mimetype, long contentLength) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse(url), mimetype);
        try {
          startActivity(i);
        } catch (ActivityNotFoundException e) {
          IntentUtils.openUrl(webView.getContext(), url);
        }
      }
    });

    String location = "";
    Intent intent = getIntent();
    if (intent != null) {
      location = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
    }

    if (location != null && !location.equals("")) {
      location = "file:///android_asset/Custompage928580".concat(String.valueOf(location));
      webView.loadUrl(location);
    } else {
      if (savedInstanceState != null) {
        webView.restoreState(savedInstanceState);
      } else {
        webView.loadUrl(getString(R.string.Custompage928580_webview_content));
      }
    }

    // Attempt to load the banner ad
    AdLoader.loadAd(this,
                        findViewById(R.id.contentAdLayout),
                        AdConfig.Placement.CONTENT);

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);

    // Kept so the page callbacks can expand and collapse it as a loading indicator.
    refreshItem = menu.findItem(R.id.refresh);
    if (loading) {
      this.startRefreshAnimation();
    }

    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Repeats the content-placement ad request when the base activity signals a delayed load.
   */
  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();

    AdLoader.loadAd(this,
                        findViewById(R.id.contentAdLayout),
                        AdConfig.Placement.CONTENT);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // May already be null if the renderer was lost and the view was destroyed in
    // onRenderProcessGone.
    if (webView != null) {
      webView.destroy();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first walks the WebView history, and only when no history is left does the activity
    // handle it.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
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
          // Reloads pageUrl rather than the current URL, so after an error it retries the failed
          // page instead of the blank placeholder. reload() is used only when no page has started
          // yet.
          if (pageUrl != null) {
            webView.loadUrl(pageUrl);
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
    // Pauses the WebView along with the activity, and onResume reverses both steps.
    callWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    resumed = false;
  }

  /**
   * The pending callback is answered only when the request code matches and both pending fields
   * are set. An empty result array, as with an interrupted request, counts as a denial. Clearing
   * both fields afterwards stops a later result from invoking a stale callback.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Ensure the request matches, and there is an active callback to respond to
    if (requestCode != REQUEST_LOCATION || pendingGeoCallback == null || pendingGeoOrigin == null) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    } else {
      boolean granted = true;
      if (grantResults.length > 0) {
        for (int result : grantResults) {
          if (result != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            break;
          }
        }
      } else {
        granted = false;
      }
      pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);

      pendingGeoCallback = null;
      pendingGeoOrigin = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    callWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    resumed = true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (webView != null) {
      // Stores the back and forward list in the bundle that onCreate restores when no navigation
      // extra is present.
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
    // onCreate looks up R.id.webView1 and R.id.contentAdLayout, so both ids must exist in this
    // layout.
    setContentView(R.layout.webview_main);
  }
}
