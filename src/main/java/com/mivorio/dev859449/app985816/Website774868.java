/*
 * Hosts one WebView screen that loads a bundled asset page named by an intent extra, saved WebView
 * state, or a URL from resources, with JavaScript, DOM storage, cookies and zoom turned on.
 * NavigationWebViewClient decides for each navigation whether the WebView loads it or an outside
 * app gets an intent. It records the last overridden URL so that an about:blank landing can retry
 * it, and it tracks currentUrl so a failed main page is swapped for about:blank plus a retry
 * dialog. ChromeWebViewClient answers geolocation prompts, parking the WebView callback in
 * pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult answers under request
 * code 1. Lifecycle callbacks pause and resume the WebView and cookie syncing, and the refresh
 * item's expanded action view acts as a loading indicator that page start and finish toggle.
 */
package com.mivorio.dev859449.app985816;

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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Website774868 extends MivorioActivity {
  /**
   * Both location permissions are requested together under request code 1, which
   * onRequestPermissionsResult matches to resolve the pending geolocation callback.
   */
  private final static String[] locationPermissions = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
  private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

  /**
   * Null until onCreateOptionsMenu runs; pages can start loading before the menu exists, so every
   * use checks for null.
   */
  MenuItem refreshItem;

  WebView webView;
  int themeId = -1;

  /**
   * True between onResume and onPause; the no-connection dialog is shown only while this is true.
   */
  private boolean resumed;
  /**
   * URL of the last page that started loading, other than about:blank. Refresh reloads it, and
   * handleLoadError reacts only when the failing URL equals it.
   */
  private String currentUrl;
  private int lastRequestCode = -1;
  private boolean customSchemeHandling = false;
  /**
   * Set by onPageStarted and cleared by onPageFinished, so onCreateOptionsMenu can start the
   * indicator if a load began before the menu was built.
   */
  private boolean loadingPage = false;
  private boolean geolocationEnabled = true;
  private boolean zoomEnabled = true;
  /**
   * Holds a WebView geolocation request between the permission prompt and its result;
   * onRequestPermissionsResult uses the pair and then clears both.
   */
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;

  /**
   * Calls a public no-argument WebView method by name through reflection. It does nothing when
   * webView is null, for example after the render process died, and it swallows lookup and
   * invocation failures.
   */
  private void invokeNoArgWebViewMethod(String name) {
    if (webView != null) {
      try {
        WebView.class.getMethod(name).invoke(webView);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      }
    }
  }

  /**
   * Expanding the refresh item's action view shows the loading indicator; onPageFinished collapses
   * it again.
   */
  protected final void startRefreshAnimation() {
    if (refreshItem != null) {
      MenuItemCompat.expandActionView(refreshItem);
    }
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return this.getString(R.string.Website774868_activity_title);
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
    return this.getResources().getStringArray(R.array.activity_000_classes);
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

    // The theme is resolved only once; any value other than -1 is kept.
    if (themeId == -1) {
      this.themeId = ThemeResolver.resolve(this);
    }
    setToolbarTitle(R.string.Website774868_activity_title);

    // Creates the cookie sync singleton that onResume, onPause and onPageFinished later fetch with
    // getInstance.
    CookieSyncManager.createInstance(this);


    this.webView = findViewById(R.id.webView1);
    this.webView.setWebChromeClient(new ChromeWebViewClient());
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    this.webView.setWebViewClient(new NavigationWebViewClient());
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    this.webView.getSettings().setLightTouchEnabled(true);
    this.webView.getSettings().setDatabaseEnabled(true);
    this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
    this.webView.getSettings().setDomStorageEnabled(true);

    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.setAcceptFileSchemeCookies(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Compatibility mode lets an HTTPS page load some HTTP subresources; both calls need API 21
      // or later.
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }


    // zoomEnabled drives pinch zoom and wide-viewport fit-to-screen together, while the on-screen
    // zoom buttons stay hidden.
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // Downloads go to any app that can view the URL with the reported MIME type; if no such app
    // exists, the URL is opened through IntentUtils instead.
    this.webView.setDownloadListener(new DownloadListener()
    {
      @Override
      public void onDownloadStart(String url, String userAgent,
                                  String contentDisposition, String mimetype,
                                  long contentLength)
      {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException anf) {
          IntentUtils.openUrl(webView.getContext(), url);
        }
      }
    });

    String page = "";
    Intent intent = getIntent();
    if (intent != null) {
      page = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
    }
    if (page != null && !page.equals("")) {
      String url = "file:///android_asset/Website774868" + page;
      webView.loadUrl(url);
    } else if (savedInstanceState != null) {
      // Restores the back and forward history saved by onSaveInstanceState; this happens only when
      // no page extra was given.
      this.webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(this.getString(R.string.Website774868_webview_content));
    }

    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);

    refreshItem = menu.findItem(R.id.refresh);

    // Covers a page load that started before the options menu was created.
    if (loadingPage) {
      startRefreshAnimation();
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // webView can already be null here if onRenderProcessGone destroyed it.
    if (webView != null) {
      webView.destroy();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first walks the WebView history; the activity handles back only when there is nothing
    // left to go back to.
    if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
      this.webView.goBack();
      return true;
    }

    return super.onKeyDown(keyCode, event);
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
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          // Reloading currentUrl matters after an error, when the WebView itself is showing
          // about:blank rather than the failed page.
          if (currentUrl != null) {
            webView.loadUrl(currentUrl);
          } else {
            webView.reload();
          }
        }
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();

    // Pauses WebView processing; a null webView or a missing method makes this a no-op.
    invokeNoArgWebViewMethod("onPause");

    CookieSyncManager.getInstance().stopSync();

    resumed = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Handles code 1 only while a geolocation request is pending; other results go to the
    // superclass. The grant is true only when every entry is granted, and false for an empty
    // array, as with a cancelled request.
    if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
      boolean result = false;
      if (grantResults.length > 0) {
        result = true;
        for (int grant : grantResults) {
          if (grant != PackageManager.PERMISSION_GRANTED) {
            result = false;
            break;
          }
        }
      }

      // The final false means the decision is not remembered, so the page's next request prompts
      // again.
      pendingGeoCallback.invoke(pendingGeoOrigin, result, false);
      pendingGeoCallback = null;
      pendingGeoOrigin = null;
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    invokeNoArgWebViewMethod("onResume");

    CookieSyncManager.getInstance().startSync();

    resumed = true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the history that onCreate restores with restoreState.
    if (webView!= null)
      this.webView.saveState(outState);
  }

  @Override
  protected void setContentView() {
    this.setContentView(R.layout.webview_main);
  }

  final class ChromeWebViewClient extends WebChromeClient {
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the estimated size: an estimate of 5,000,000 bytes gets a quota of
      // 10,000,000.
      quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      // If both permissions are already held, the origin is allowed at once. Otherwise the
      // callback is parked, and either the system request opens directly or, when a rationale is
      // due, an explanatory dialog comes first.
      if (Website774868.this.geolocationEnabled) {
        if (ContextCompat.checkSelfPermission(Website774868.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(Website774868.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          callback.invoke(origin, true, false);
        } else {
          Website774868.this.pendingGeoCallback = callback;
          Website774868.this.pendingGeoOrigin = origin;
          if (!ActivityCompat.shouldShowRequestPermissionRationale(Website774868.this, android.Manifest.permission.ACCESS_FINE_LOCATION) &&
                  !ActivityCompat.shouldShowRequestPermissionRationale(Website774868.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(Website774868.this, Website774868.locationPermissions, 1);
          } else {
            String message = Website774868.this.getString(R.string.location_permission_request);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int button) {
                switch (button) {
                  case Dialog.BUTTON_POSITIVE:
                    ActivityCompat.requestPermissions(Website774868.this, Website774868.locationPermissions, 1);
                    break;
                  case Dialog.BUTTON_NEGATIVE:
                    // Declining in the explanation dialog denies the origin without asking the
                    // system.
                    Website774868.this.pendingGeoCallback.invoke(Website774868.this.pendingGeoOrigin, false, false);
                    break;
                }
              }
            };
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                // Dismissing the dialog without pressing a button also denies the origin.
                Website774868.this.pendingGeoCallback.invoke(Website774868.this.pendingGeoOrigin, false, false);
              }
            };
            new AlertDialog.Builder(Website774868.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .setOnCancelListener(cancelListener)
                    .create()
                    .show();
          }
        }
      } else {
        // With geolocation turned off, every origin is denied without a prompt.
        callback.invoke(origin, false, false);
      }
    }
  }

  final class NavigationWebViewClient extends WebViewClient {
    /**
     * Last URL this client handed off or let through; an about:blank navigation uses it to retry
     * the previous link.
     */
    String lastOverrideUrl = "";

    /**
     * Only a failure of the main page, meaning one matching currentUrl, replaces the content with
     * about:blank; other failures are ignored. The dialog is skipped while the activity is paused
     * or finishing.
     */
    private void handleLoadError(final WebView webView, final String failingUrl) {
      if (currentUrl != null && currentUrl.equals(failingUrl)) {
        // Stop showing the error page
        webView.loadUrl("about:blank");

        // Show an alert if this activity is resumed
        if (resumed && !isFinishing()) {
          AlertDialog.Builder builder = new AlertDialog.Builder(Website774868.this);
          builder.setTitle("No Internet connection");
          builder.setMessage("Please check your connection and try again.");
          builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              if (currentUrl != null) {
                // Reads currentUrl at click time, and that still names the failed page because
                // about:blank never overwrites it.
                webView.loadUrl(currentUrl);
              }
            }
          });
          builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
          Dialog dialog = builder.create();
          dialog.show();
        }
      }
    }

    /**
     * Records the URI before launching so an about:blank landing can retry it. Any failure,
     * including no matching app, shows a toast and returns false.
     */
    private boolean openExternalIntent(Uri intentUri, String scheme) {
      lastOverrideUrl = intentUri.toString();
      try {
        Intent intent = IntentUtils.createIntent(intentUri, scheme);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();

        return false;
      }
    }

    /**
     * Returns true when this client handled the navigation and the WebView must not load it, and
     * false to let the WebView load it. Checks run in order: app links, then tel, sms/smsto,
     * mailto, geo, market and vnd.youtube each go to an outside app, then either the custom-scheme
     * path or the plain path.
     */
    private boolean handleUrl(WebView webView, Uri uri) {
      String scheme = uri.getScheme();
      String url = uri.toString();

      // App links are treated as handled even when no app opens them; only a toast reports the
      // failure.
      if (UriUtils.isAppLink(uri)) {
        if (!IntentUtils.openAppLink(Website774868.this, uri)) {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        }
        lastOverrideUrl = uri.toString();
        return true;
      } else if ("tel".equals(scheme)) {
        startIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        return true;
      } else if (!customSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        openExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
        return true;
      } else if ("mailto".equals(scheme)) {
        startIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
        return true;
      } else if ("geo".equals(scheme)) {
        startIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      } else if ("market".equals(scheme)) {
        startIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      } else if ("vnd.youtube".equals(scheme)) {
        startIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      } else if (customSchemeHandling) {
        String externalUrl = null;
        Uri externalUri = null;

        try {
          if (UriUtils.shouldLoadInWebView(uri)) {
            lastOverrideUrl = url;
            return false;
          }

          externalUri = IntentFactory.toExternalUri(uri);

          externalUrl = externalUri.toString();

          try {
            IntentUtils.openUrl(webView.getContext(), externalUrl);
          } catch (ActivityNotFoundException anf) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }

          lastOverrideUrl = externalUrl;
          return true;
        } catch (Exception ex) {
          if (UriUtils.shouldLoadInWebView(uri)) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
            lastOverrideUrl = url;
            return true;
          } else if (externalUri != null) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
            lastOverrideUrl = externalUrl;
            return true;
          } else {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
            lastOverrideUrl = url;
            return true;
          }
        }
      } else {
        // The asset webkit directory loads as-is and leaves lastOverrideUrl unchanged.
        if ("file:///android_asset/webkit/".equals(url)) {
          return false;
        } else if ("about:blank".equalsIgnoreCase(url)) {
          Uri lastUri = Uri.parse(lastOverrideUrl);

          // Retry the last link if it was meant for another app
          boolean retryApp = false;
          if (lastUri != null) {
            String lastUriScheme = lastUri.getScheme();
            boolean lastUriIsMivorio = "mivorio".equals(lastUriScheme);
            boolean lastUriIsTel = "tel".equals(lastUriScheme);
            boolean lastUriIsMailto = "mailto".equals(lastUriScheme);
            boolean lastUriIsGeo = "geo".equals(lastUriScheme);
            boolean lastUriIsMarket = "market".equals(lastUriScheme);
            boolean lastUriIsYoutube = "vnd.youtube".equals(lastUriScheme);
            boolean lastUriIsSms = "sms".equals(lastUriScheme) || "smsto".equals(lastUriScheme);

            retryApp = lastUriIsMivorio || lastUriIsTel || lastUriIsMailto || lastUriIsGeo || lastUriIsMarket || lastUriIsYoutube || lastUriIsSms;
          }

          if (retryApp) {
            handleUrl(webView, lastUri);
          } else {
            webView.loadUrl(lastOverrideUrl);
          }
          return true;
        } else {
          // Ordinary URLs load in the WebView and are remembered for the about:blank retry.
          lastOverrideUrl = url;
          return false;
        }
      }
    }

    /**
     * Works like openExternalIntent but takes the action from the caller; a message id of 0
     * suppresses the toast. handleUrl ignores the returned value.
     */
    private boolean startIntent(String action, Uri uri, int noAppMessageResId) {
      lastOverrideUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        if (noAppMessageResId != 0) {
          Toast.makeText(getApplicationContext(), noAppMessageResId, Toast.LENGTH_SHORT).show();
        }

        return false;
      }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
      loadingPage = false;
      if (refreshItem != null) {
        MenuItemCompat.collapseActionView(refreshItem);
      }

      CookieSyncManager.getInstance().sync();

      // Clearing history once about:blank finishes means back cannot return to earlier pages,
      // including one that just failed.
      if (url.equals("about:blank")) {
        webView.clearHistory();
      }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      // about:blank is excluded so the error page never replaces the URL that refresh and Retry
      // reload.
      if (!url.equals("about:blank")) {
        currentUrl = url;
      }

      loadingPage = true;
      startRefreshAnimation();
    }

    /**
     * Both onReceivedError overloads feed handleLoadError, whose currentUrl comparison keeps
     * subresource failures from blanking the page.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
      handleLoadError(webView, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest request, WebResourceError error) {
      handleLoadError(webView, request.getUrl().toString());
    }

    /**
     * Returning true keeps the app process alive after the renderer dies. The activity's webView
     * field is destroyed and set to null, which is why later code checks it for null.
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

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
      return handleUrl(webView, request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      // A null or empty URL is treated as handled and stored as lastOverrideUrl; any other URL
      // goes through handleUrl.
      if (url == null || url.equals("")) {
        lastOverrideUrl = url;
        return true;
      } else {
        return handleUrl(webView, Uri.parse(url));
      }
    }
  }
}
