/*
 * Activity that shows one web page in a WebView and routes special links to other apps. onCreate
 * configures the WebView, cookies and downloads, then loads an asset page named by an intent
 * extra, the saved WebView state or a default URL from resources. NavigationWebViewClient decides
 * per URL whether the WebView loads it or an intent handles it, and it tracks lastUrl. currentUrl,
 * pageLoading and resumed are shared with the activity for refresh, the offline dialog and the
 * refresh icon. ChromeClient parks a geolocation callback in pendingGeoCallback and
 * pendingGeoOrigin until onRequestPermissionsResult answers request code 1.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website_1620148894_e763f13648
  extends MivorioActivity
{
  /**
   * Requested together under request code 1; location is granted only if both come back granted.
   */
  private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
  /**
   * Static, so one checker is shared by every instance of this activity.
   */
  private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
  int themeId = -1;
  MenuItem refreshItem;
  /**
   * Private and assigned nowhere else in this class, so these initialisers fix the link, location
   * and zoom behaviour.
   */
  private boolean externalLinks = false;
  private boolean geolocationEnabled = false;
  private boolean zoomEnabled = true;
  /**
   * Filled when the location permission must be asked for, and consumed and cleared in
   * onRequestPermissionsResult.
   */
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;

  protected void setContentView()
  {
    setContentView(R.layout.webview_main);
  }

  protected boolean isToolbarEnabled() {
    return true;
  }

  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  protected boolean isDetailActivity() {
    return false;
  }

  protected boolean isParentReachable() {
    return parentChecker.isReachable(this, "material");
  }

  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }
  /**
   * True from onPageStarted until onPageFinished; read when the menu is built so the refresh item
   * can show loading.
   */
  private boolean pageLoading = false;
  /**
   * Dialogs are only shown while this is true.
   */
  private boolean resumed;
  /**
   * Last page that started loading other than about:blank; refresh, the offline check and Retry
   * all use it.
   */
  private String currentUrl;
  WebView webView;

  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Website_1620148894_e763f13648_activity_title);
  }

  protected String getActivityTypeForAnalytics() {
    return "Website";
  }

  /**
   * Looks up a public no-argument WebView method by name via reflection and calls it; lookup and
   * invocation failures are swallowed, so the call does nothing if the method is absent or the
   * WebView is null.
   */
  private void invokeWebViewMethod(String name)
  {
    if (this.webView != null)
      try {
        Method method = WebView.class.getMethod(name);
        method.invoke(this.webView);
      }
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

  public void onPause()
  {
    super.onPause();
    invokeWebViewMethod("onPause");
    // Cookie syncing is stopped here and restarted in onResume, so it runs only while the activity
    // is in the foreground.
    CookieSyncManager.getInstance().stopSync();
    this.resumed = false;
  }

  public void onResume()
  {
    super.onResume();
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    this.resumed = true;
  }

  public void onDestroy()
  {
    super.onDestroy();
    // The null check matters because onRenderProcessGone destroys the WebView and sets this field
    // to null.
    if (this.webView != null) {
      this.webView.destroy();
    }
  }

  /**
   * Loads the content ad into the same layout and placement used in onCreate.
   */
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();

    LinearLayout contentAdView = findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, contentAdView, AdConfig.Placement.CONTENT);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // -1 means the theme has not been read yet, so it is looked up only once.
    if (this.themeId == -1) {
      this.themeId = ThemeResolver.resolve(this);
    }
    setToolbarTitle(R.string.Website_1620148894_e763f13648_activity_title);
    String navPage = "";
    // Creates the sync manager that onPause, onResume and onPageFinished later fetch with
    // getInstance.
    CookieSyncManager.createInstance(this);

    this.webView = findViewById(R.id.webView1);
    this.webView.setWebChromeClient(new ChromeClient());
    if (this.geolocationEnabled)
    {
      this.webView.getSettings().setGeolocationEnabled(true);
    }
    this.webView.setWebViewClient(new NavigationWebViewClient());
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    this.webView.getSettings().setLightTouchEnabled(true);
    this.webView.getSettings().setDatabaseEnabled(true);
    // Places WebView databases under the app's private databases directory, built from the package
    // name.
    this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    this.webView.getSettings().setDomStorageEnabled(true);
    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.setAcceptFileSchemeCookies(true);
    // Mixed content runs in compatibility mode. Third-party cookie control only exists from API 21.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
    }
    // Plugin state is set only above API 7.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    // One zoom flag drives built-in zoom, zoom support, overview mode and wide viewport; the
    // on-screen zoom buttons stay hidden regardless.
    this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
    this.webView.getSettings().setDisplayZoomControls(false);
    this.webView.getSettings().setSupportZoom(this.zoomEnabled);
    this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
    this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);

    // Downloads are handed to any app that can VIEW the URL with its MIME type; if none exists,
    // the URL goes to IntentUtils.openUrl instead.
    this.webView.setDownloadListener(new DownloadListener()
    {
      public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
      {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException ex) {
          IntentUtils.openUrl(Website_1620148894_e763f13648.this.webView.getContext(), url);
        }
      }
    });
    Intent intent = getIntent();
    if (intent != null)
    {
      // getStringExtra returns null when the extra is missing, which the check below treats like
      // an empty value.
      navPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
    }
    if ((navPage != null) && (!navPage.equals("")) && isAssetNavigationUri("file:///android_asset/Website_1620148894_e763f13648" + navPage))
    {
      String navigationUri = "file:///android_asset/Website_1620148894_e763f13648" + navPage;
      this.webView.loadUrl(navigationUri);
    }
    else if (savedInstanceState != null)
    {
      this.webView.restoreState(savedInstanceState);
    }
    else {
      this.webView.loadUrl(getString(R.string.Website_1620148894_e763f13648_webview_content));
    }

    LinearLayout contentAdView = findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, contentAdView, AdConfig.Placement.CONTENT);
  }

  /**
   * Normalises backslashes to slashes and rejects any path segment that trims to "..", e.g.
   * "/a/../b" gives false and "/a/b" gives true; a URI with no path gives false.
   */
  private static boolean isAssetNavigationUri(String navigationUri)
  {
    String path = Uri.parse(navigationUri).getPath();
    if (path == null) {
      return false;
    }
    for (String segment : path.replace('\\', '/').split("/")) {
      if ("..".equals(segment.trim())) {
        return false;
      }
    }
    return true;
  }

  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (this.webView != null) {
      // Writes the WebView history into the same bundle that onCreate passes to restoreState.
      this.webView.saveState(outState);
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back walks the WebView history first and leaves the activity only when
    // there is nothing to go back to.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && (this.webView.canGoBack())) {
      this.webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Code 1 matches the requests made by ChromeClient; other codes, or no parked callback, go to
    // the superclass.
    if ((requestCode != 1) || (this.pendingGeoCallback == null) || (this.pendingGeoOrigin == null)) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // Granted only when every requested permission was granted
    boolean granted = grantResults.length > 0;
    for (int result : grantResults) {
      // An empty result array (a cancelled request) stays denied.
      if (result != PackageManager.PERMISSION_GRANTED) {
        granted = false;
        break;
      }
    }
    // The answer is passed with retain false, so the WebView asks again next time; clearing both
    // fields stops a later result from reusing this callback.
    this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
    this.pendingGeoCallback = null;
    this.pendingGeoOrigin = null;
  }

  /**
   * Expanding the refresh action view marks a load in progress; onPageFinished collapses it again.
   */
  protected final void invalidateRefreshIcon() {
    if (this.refreshItem != null)
      MenuItemCompat.expandActionView(this.refreshItem);
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);
    this.refreshItem = menu.findItem(R.id.refresh);

    // A page that started loading before the menu existed still gets the loading icon.
    if (this.pageLoading) {
      invalidateRefreshIcon();
    }
    return super.onCreateOptionsMenu(menu);
  }
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case R.id.refresh:
      if (this.webView != null) {
        // Loading currentUrl instead of reload() reopens the failed page after the offline handler
        // has swapped in about:blank; reload() is used only when no page has started yet.
        if (this.currentUrl != null)
          this.webView.loadUrl(this.currentUrl);
        else {
          this.webView.reload();
        }
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  final class NavigationWebViewClient extends WebViewClient
  {
    /**
     * Last URL this client handled or let load; used to recover when about:blank is reached.
     */
    String lastUrl = "";

    private NavigationWebViewClient() {
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request)
    {
      return handleUrlOverride(view, request.getUrl());
    }

    public boolean shouldOverrideUrlLoading(final WebView view, String url)
    {
      // A null or empty URL is recorded and blocked by returning true.
      if ((url != null) && (!url.equals(""))) {
        return handleUrlOverride(view, Uri.parse(url));
      }

      this.lastUrl = url;
      return true;
    }

    /**
     * Returns true when the WebView must not load the URI itself, because an intent handled it or
     * it was replaced, and false to let the WebView load it. Checks run in a fixed order: app
     * link, tel, sms and smsto, mailto, geo, market, vnd.youtube, the external-links branch, the
     * asset webkit root, about:blank, and finally ordinary pages.
     */
    private boolean handleUrlOverride(final WebView view, Uri uri)
    {
      String scheme = uri.getScheme();
      String urlString = uri.toString();

      if (UriUtils.isAppLink(uri)) {
        boolean opened = IntentUtils.openAppLink(Website_1620148894_e763f13648.this, uri);
        // If the app link cannot be opened, a toast names the URI; the navigation is still
        // blocked.
        if (!opened) {
          Toast.makeText(Website_1620148894_e763f13648.this.getApplicationContext(), Website_1620148894_e763f13648.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        }

        this.lastUrl = uri.toString();
        return true;
      }
      if ("tel".equals(scheme)) {
        // tel links are turned into a dial URI and open the dialer, which needs no call
        // permission.
        launchIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        return true;
      }
      // With external links on, sms and smsto are not caught here and go to the external-links
      // branch below.
      if ((!Website_1620148894_e763f13648.this.externalLinks) && (("sms".equals(scheme)) || ("smsto".equals(scheme)))) {
        launchExternalUri(IntentFactory.buildUri(uri, 5432), scheme);
        return true;
      }
      if ("mailto".equals(scheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
        return true;
      }
      if ("geo".equals(scheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }
      if ("market".equals(scheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      if ("vnd.youtube".equals(scheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }
      Uri unwrappedUri;
      // With external links on, every remaining link leaves the WebView, except local file: pages, which
      // the WebView loads itself.
      if (Website_1620148894_e763f13648.this.externalLinks) {
        // Stays null until conversion succeeds, so the failure handling below can tell whether an
        // unwrapped URI exists.
        unwrappedUri = null;
        try {
          if (UriUtils.shouldLoadInWebView(uri))
          {
            this.lastUrl = urlString;
            return false;
          }
          // The URI is converted by IntentFactory before it is opened; that converted form is what
          // gets recorded and reported.
          unwrappedUri = IntentFactory.toExternalUri(uri);
          String unwrappedUrl = unwrappedUri.toString();
          try {
            IntentUtils.openUrl(view.getContext(), unwrappedUrl);
          }
          catch (ActivityNotFoundException e) {
            Toast.makeText(Website_1620148894_e763f13648.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          this.lastUrl = unwrappedUrl;
          return true;
        }
        catch (Exception e)
        {
        }
        // Any exception in the try lands here. Each branch shows failed_to_open_url with a display
        // form of the best URI known and blocks the load.
        if (UriUtils.shouldLoadInWebView(uri))
          Toast.makeText(Website_1620148894_e763f13648.this.getApplicationContext(), Website_1620148894_e763f13648.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
        else if (unwrappedUri != null) {
          Toast.makeText(Website_1620148894_e763f13648.this.getApplicationContext(), Website_1620148894_e763f13648.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(unwrappedUri)), Toast.LENGTH_SHORT).show();
          this.lastUrl = unwrappedUri.toString();
          return true;
        }
        else {
          Toast.makeText(Website_1620148894_e763f13648.this.getApplicationContext(), Website_1620148894_e763f13648.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        }
        this.lastUrl = urlString;
        return true;
      }

      // The asset webkit root is always left to the WebView.
      if ("file:///android_asset/webkit/".equals(urlString))
      {
        return false;
      }
      // The error page was shown in place of the last URL; reopen that URL
      if ("about:blank".equalsIgnoreCase(urlString)) {
        boolean isExternalScheme = false;

        Uri lastUri = Uri.parse(this.lastUrl);
        if (lastUri != null) {
          String lastScheme = lastUri.getScheme();
          // The scheme list covers those routed to intents above plus "mivorio". Such a URL is
          // dispatched again through handleUrlOverride rather than loaded, so an external link is
          // not opened as a page.
          isExternalScheme = ("mivorio".equals(lastScheme)) || ("tel".equals(lastScheme)) || ("mailto".equals(lastScheme)) || ("geo".equals(lastScheme)) || ("market".equals(lastScheme)) || ("vnd.youtube".equals(lastScheme)) || ("sms".equals(lastScheme)) || ("smsto".equals(lastScheme));
        }

        if (isExternalScheme)
          handleUrlOverride(view, lastUri);
        else {
          // Ordinary pages are loaded again in the WebView, replacing the blank page.
          view.loadUrl(this.lastUrl);
        }
        return true;
      }

      // Any other URL is recorded and loaded by the WebView itself.
      this.lastUrl = urlString;
      return false;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
      return super.shouldInterceptRequest(view, url);
    }

    /**
     * Destroys and drops the activity's WebView after its render process dies; returning true
     * tells the system the crash was handled, so the app process keeps running.
     */
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
    {
      if (Website_1620148894_e763f13648.this.webView != null) {
        Website_1620148894_e763f13648.this.webView.destroy();
        Website_1620148894_e763f13648.this.webView = null;
      }

      return true;
    }

    public final void onLoadResource(WebView view, String url)
    {
    }

    public void onPageFinished(WebView view, String url)
    {
      // Ends the loading state that onPageStarted set, collapses the refresh icon and flushes
      // cookies to storage.
      Website_1620148894_e763f13648.this.pageLoading = false;
      if (Website_1620148894_e763f13648.this.refreshItem != null)
        MenuItemCompat.collapseActionView(Website_1620148894_e763f13648.this.refreshItem);
      CookieSyncManager.getInstance().sync();
      // Clearing history on the blank error page means Back cannot step through it; canGoBack
      // turns false and Back leaves the activity.
      if (url.equals("about:blank"))
        view.clearHistory();
    }

    /**
     * Reacts only when the failing URL is the current page, so errors in other resources are
     * ignored. The page is replaced with about:blank, and the dialog appears only while the
     * activity is resumed and not finishing.
     */
    private void showOfflineDialog(WebView view, String failingUrl)
    {
      if ((Website_1620148894_e763f13648.this.currentUrl != null) && (Website_1620148894_e763f13648.this.currentUrl.equals(failingUrl))) {
        view.loadUrl("about:blank");

        if ((Website_1620148894_e763f13648.this.resumed) && (!Website_1620148894_e763f13648.this.isFinishing())) {
          AlertDialog.Builder builder = new AlertDialog.Builder(Website_1620148894_e763f13648.this);
          builder.setTitle("No Internet connection");
          builder.setMessage("Please check your connection and try again.");
          builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
          {
            public final void onClick(DialogInterface dialog, int which)
            {
              // currentUrl still holds the failed page, because onPageStarted skips about:blank.
              if (Website_1620148894_e763f13648.this.currentUrl != null)
                view.loadUrl(Website_1620148894_e763f13648.this.currentUrl);
            }
          });
          builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
          {
            public final void onClick(DialogInterface dialog, int which)
            {
              dialog.dismiss();
            }
          });
          builder.create().show();
        }
      }
    }

    /**
     * Pre-API 23 error callback; both overloads share the offline handling.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      showOfflineDialog(view, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
      showOfflineDialog(view, request.getUrl().toString());
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      // about:blank is not recorded, so refresh and Retry can return to the page that failed.
      if (!url.equals("about:blank")) {
        Website_1620148894_e763f13648.this.currentUrl = url;
      }
      Website_1620148894_e763f13648.this.pageLoading = true;
      Website_1620148894_e763f13648.this.invalidateRefreshIcon();
    }

    /**
     * Records the URI before trying and returns false after a toast if the intent cannot be built
     * or started; the sms branch does not use the return value.
     */
    private boolean launchExternalUri(Uri uri, String schemeType) {
      this.lastUrl = uri.toString();
      try {
        Intent intent = IntentUtils.createIntent(uri, schemeType);
        Website_1620148894_e763f13648.this.startActivity(intent);
        return true;
      }
      catch (Exception e) {
        Toast.makeText(Website_1620148894_e763f13648.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
      }
      return false;
    }

    private boolean launchIntent(String action, Uri uri, int noAppToOpenUriId)
    {
      // lastUrl is set first, so the about:blank recovery can dispatch this URI again even if
      // starting the activity fails.
      this.lastUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        Website_1620148894_e763f13648.this.startActivity(intent);
        return true;
      }
      catch (Exception e) {
        // A zero resource id suppresses the toast.
        if (noAppToOpenUriId != 0)
          Toast.makeText(Website_1620148894_e763f13648.this.getApplicationContext(), noAppToOpenUriId, Toast.LENGTH_SHORT).show();
      }
      return false;
    }
  }

  final class ChromeClient extends WebChromeClient
  {
    private ChromeClient()
    {
    }

    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
      // Grants twice the estimated size, e.g. an estimate of 5 MB gives a 10 MB quota.
      quotaUpdater.updateQuota(2L * estimatedSize);
    }

    public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback)
    {
      // With geolocation off, every prompt is denied. When both location permissions are already
      // held the origin is allowed at once; otherwise the callback is parked and the permissions
      // are requested directly, or after a rationale dialog when the system asks for one.
      if (Website_1620148894_e763f13648.this.geolocationEnabled) {
        if ((ContextCompat.checkSelfPermission(Website_1620148894_e763f13648.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(Website_1620148894_e763f13648.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED))
        {
          callback.invoke(origin, true, false);
        } else {
          Website_1620148894_e763f13648.this.pendingGeoCallback = callback;
          Website_1620148894_e763f13648.this.pendingGeoOrigin = origin;
          // The rationale dialog is shown only if the system reports that a rationale is due for
          // either permission; otherwise the request goes out without it.
          if ((!ActivityCompat.shouldShowRequestPermissionRationale(Website_1620148894_e763f13648.this, "android.permission.ACCESS_FINE_LOCATION")) && (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1620148894_e763f13648.this, "android.permission.ACCESS_COARSE_LOCATION")))
          {
            ActivityCompat.requestPermissions(Website_1620148894_e763f13648.this, Website_1620148894_e763f13648.locationPermissions, 1);
          } else {
            String message = Website_1620148894_e763f13648.this.getString(R.string.location_permission_request);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                switch (which)
                {
                // Both cancel and the negative button deny the pending prompt.
                case DialogInterface.BUTTON_POSITIVE:
                  // The result arrives in onRequestPermissionsResult, which answers the parked
                  // callback.
                  ActivityCompat.requestPermissions(Website_1620148894_e763f13648.this, Website_1620148894_e763f13648.locationPermissions, 1);

                  return;
                case DialogInterface.BUTTON_NEGATIVE:
                  Website_1620148894_e763f13648.this.pendingGeoCallback.invoke(Website_1620148894_e763f13648.this.pendingGeoOrigin, false, false);
                  return;
                }
              }
            };
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
            {
              public void onCancel(DialogInterface dialog)
              {
                Website_1620148894_e763f13648.this.pendingGeoCallback.invoke(Website_1620148894_e763f13648.this.pendingGeoOrigin, false, false);
              }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(Website_1620148894_e763f13648.this).setMessage(message);
            builder.setPositiveButton(android.R.string.ok, listener);
            builder.setNegativeButton(android.R.string.cancel, listener);
            builder.setOnCancelListener(cancelListener);
            builder.create().show();
          }
        }
      }
      else
        callback.invoke(origin, false, false);
    }
  }
}
