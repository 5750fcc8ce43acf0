/*
 * Hosts one WebView page that opens from the app's assets, from saved state or from a string
 * resource. Link clicks go through PageWebViewClient, which sends app links and the tel, sms,
 * mailto, geo, market and vnd.youtube schemes to other apps as intents and lets other URLs load in
 * place. Load errors on the current page blank the view and offer a Retry dialog.
 * ChromeWebViewClient answers geolocation prompts, and when runtime permission is missing it parks
 * the callback and origin in fields until onRequestPermissionsResult or its dialog settles them.
 * Shared state ties the parts together: currentUrl (set in onPageStarted) drives refresh, retry
 * and error filtering, and resumed (toggled in onResume and onPause) gates the error dialog.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity subclass that configures its WebView in onCreate and forwards lifecycle, back-key, menu
 * and permission events to it.
 */
public class Custompage964667 extends MivorioActivity {
	// -1 means not yet determined.
	int themeId = -1;
    private int lastIndex = -1;
	WebView webView;

    /**
     * When true, handleUrlOverride opens every link that is not a local page in an external app
     * instead of the WebView. It starts false, and no code here changes it.
     */
    private boolean openExternally = false;
    MenuItem refreshMenuItem;
    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so a menu
     * built mid-load still shows the loading state.
     */
    private boolean pageLoading = false;
    /**
     * When false, the WebView's geolocation setting is left alone and every page prompt is denied
     * at once.
     */
    private boolean geolocationEnabled = true;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings together in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * True only between onResume and onPause. handleLoadError shows its dialog only while this is
     * true.
     */
    private boolean resumed;

    /**
     * Last URL other than about:blank passed to onPageStarted. It stays null until the first page
     * starts.
     */
    private String currentUrl;
    private static final int GEOLOCATION_PERMISSION_REQUEST_CODE = 1;
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Pending geolocation answer, set only when a permission request or rationale dialog is
     * outstanding. onRequestPermissionsResult clears it after invoking it.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;


    /**
     * Looks up a public no-argument WebView method by name and calls it on webView. A missing
     * method or a failed call is ignored, and after webView is nulled the call does nothing.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            Method method;
            try {
                method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Expands the refresh item's action view to show loading; onPageFinished collapses it. Before
     * the menu exists the field is null and nothing happens.
     */
    protected final void updateMenuItem() {
        if (refreshMenuItem != null) {
            MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage964667_activity_title);
    }
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }
    @Override
    protected boolean isDetailActivity() {
        return false;
    }
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    //
    // Parent Checker
    //
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();


    /**
     * Every instance shares the one static parentChecker.
     */
    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL this client handled or let load. It starts empty, and the about:blank branch
         * uses it to relaunch or reload.
         */
        String lastOverrideUrl = "";

        /**
         * Returns true when the URL was dealt with here and the WebView must not load it. Returns
         * false to let the WebView load it. The order of checks matters: app links come first, and
         * tel is always sent to the dialer, even when openExternally is set.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme;
            scheme = uri.getScheme();
            String url = uri.toString();

            // App links are checked before any scheme and are consumed even when opening fails;
            // the user then sees only a toast.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentUtils.openAppLink(Custompage964667.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastOverrideUrl = uri.toString();
                return true;
            }
		    if ("tel".equals(scheme)) {
                // launchIntent records the URI in lastOverrideUrl before launching, and shows the
                // given message if no activity starts.
                launchIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // sms and smsto go to an external app only when openExternally is off.
            // Otherwise they fall through to the openExternally branch below.
            if (!Custompage964667.this.openExternally
                && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchExternalUri(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            }
            // mailto, geo, market and vnd.youtube each open with ACTION_VIEW and return true even
            // if the launch fails, so the WebView never tries to load these schemes.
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
            // With openExternally set, any URI but a local file: page is normalized and opened
            // through IntentUtils, while local file: pages load in the WebView. Any exception shows a toast, and
            // the URL is still consumed.
            if (Custompage964667.this.openExternally) {
                String externalUrl = null;
                Uri normalizedUri = null;
                try {
                    // Only URIs that shouldLoadInWebView rejects are converted and opened outside.
                    // Inner ActivityNotFoundException is toasted, and the link still counts as
                    // handled.
                    if (!UriUtils.shouldLoadInWebView(uri)) {
                        normalizedUri = IntentFactory.toExternalUri(uri);
                        externalUrl = normalizedUri.toString();
                        try {
                            IntentUtils.openUrl(view.getContext(), externalUrl);
                        } catch (ActivityNotFoundException e) {
                                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastOverrideUrl = externalUrl;
                        return true;
                    }
                    lastOverrideUrl = url;
                    return false;
                } catch (Exception e) {
                        // The toast names the normalized URI if conversion succeeded before the
                        // failure, and the raw URI otherwise. Every branch consumes the link.
                        if (!UriUtils.shouldLoadInWebView(uri)) {
                                if (normalizedUri != null) {
                                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(normalizedUri)), Toast.LENGTH_SHORT).show();
                                        lastOverrideUrl = externalUrl;
                                        return true;
                                }
                                else {
                                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                                        lastOverrideUrl = url;
                                        return true;
                                }
                        }
                        else {
                                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                                lastOverrideUrl = url;
                                return true;
                        }
                }

            }

            // On "about:blank", relaunch the last special-scheme URL or reload the last URL.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri lastUri = Uri.parse(lastOverrideUrl);
                boolean launchSpecial = false;
                if (lastUri != null) {
                    scheme = lastUri.getScheme();
                    if ("mivorio".equals(scheme)
                            || "tel".equals(scheme)
                            || "mailto".equals(scheme)
                            || "geo".equals(scheme)
                            || "market".equals(scheme)
                            || "vnd.youtube".equals(scheme)
                            || "sms".equals(scheme)
                            || "smsto".equals(scheme)) {
                        launchSpecial = true;
                    }
                }
                if (launchSpecial) {
                    // The recursion ends because lastUri carries a special scheme, so an earlier
                    // branch handles it before the about:blank check is reached again.
                    handleUrlOverride(view, lastUri);
                }
                else {
                    view.loadUrl(lastOverrideUrl);
                }
                return true;
            }
            // Any other URL is recorded and left for the WebView to load.
            lastOverrideUrl = url;
            return false;
        }

        /**
         * Records the URI before trying, so lastOverrideUrl changes even when no app accepts it.
         * Any exception from building or starting the intent gives the generic toast and returns
         * false.
         */
        private boolean launchExternalUri(Uri intentUri, String scheme) {
            lastOverrideUrl = intentUri.toString();
            try {
                Intent intent = IntentUtils.createIntent(intentUri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Starts an activity for the action and URI and returns whether it started. An errorId of
         * 0 makes failure silent.
         */
        private boolean launchIntent(String action, Uri intentUri, int errorId) {
            lastOverrideUrl = intentUri.toString();
            try {
                Intent intent = new Intent(action, intentUri);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                if (errorId != 0) {
                    Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }


        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Errors count only for the main page, which is the URL equal to currentUrl; failed
         * subresources and frames are ignored. The view is then replaced with about:blank, which
         * onPageStarted does not record, so currentUrl keeps the failed URL for Retry.
         */
        private void handleLoadError(final WebView view, String url) {
            if (currentUrl == null || !currentUrl.equals(url)) {
                return;
            }
            view.loadUrl("about:blank");
            // The page is blanked even while paused or finishing; only the dialog is skipped, so
            // no window is shown on a hidden or closing activity.
            if (!resumed || isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(Custompage964667.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry",
                    new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int whichButton) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the loading state, collapses the refresh item and flushes cookies to storage.
            // CookieSyncManager.createInstance in onCreate must have run first.
            pageLoading = false;
            if (refreshMenuItem != null) {
                MenuItemCompat.collapseActionView(refreshMenuItem);
            }
            CookieSyncManager.getInstance().sync();
            // After an error blanks the page, history is cleared so Back cannot return to the
            // blank page or the entries before it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank still sets the loading state but does not overwrite currentUrl.
            boolean isBlank = url.equals("about:blank");
            if (!isBlank) {
                currentUrl = url;
            }
            pageLoading = true;
            updateMenuItem();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded as is and consumed, so nothing loads.
            if ((url == null) || url.equals("")) {
                lastOverrideUrl = url;
                return true;
            }
            return handleUrlOverride(view, Uri.parse(url));
        }
    }

    final class ChromeWebViewClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier,
                                            long currentQuota,
                                            long estimatedSize,
                                            long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size. Example: an estimate of 5 MB grants a 10 MB quota.
            long granted = estimatedSize * 2L;
            quotaUpdater.updateQuota(granted);
        }


        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            if ((ContextCompat.checkSelfPermission(Custompage964667.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(Custompage964667.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)) {
                callback.invoke(origin, true, false);
            }
            else {
                // Saved before both branches because both resolve later, in the dialog listeners
                // or onRequestPermissionsResult. A second prompt before then overwrites the first.
                geolocationCallback = callback;
                geolocationOrigin = origin;
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage964667.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(Custompage964667.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage964667.this,
                                            locationPermissions, GEOLOCATION_PERMISSION_REQUEST_CODE);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Declining or cancelling the rationale denies the page
                                    // without asking the system.
                                    geolocationCallback.invoke(geolocationOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialogInterface) {
                            geolocationCallback.invoke(geolocationOrigin, false, false);
                        }
                    };
                    new AlertDialog.Builder(Custompage964667.this)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(onCancelListener)
                            .create().show();
                }
                else {
                    // No explanation needed; request the permission
                    ActivityCompat.requestPermissions(Custompage964667.this,
                            locationPermissions, GEOLOCATION_PERMISSION_REQUEST_CODE);
                }
            }
        }
    }



	// Called when the activity is first created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The theme is resolved only on the first onCreate of this instance.
        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Custompage964667_activity_title);
        // Must run before any CookieSyncManager.getInstance call in onPageFinished, onResume or
        // onPause.
        CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeWebViewClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database storage is placed in the app's private databases directory under its package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        android.webkit.CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // Lollipop or later
            // From Lollipop on, mixed-content compatibility mode and third-party cookies are
            // turned on explicitly, because there the defaults block them.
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
        // Downloads first try an app that views the URL with its MIME type, and fall back to
        // IntentUtils.openUrl if none exists.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        Intent intent = getIntent();
        String page = "";
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }
		String pageUrl = (page != null && !page.equals(""))
				? "file:///android_asset/Custompage964667" + page : null;
		// A valid asset page wins over saved state, so a recreated activity reloads that page.
		// Without one, the saved state is restored, or the default content resource loads on a
		// fresh start.
		if(pageUrl != null && isAssetPageUrl(pageUrl)) {
			webView.loadUrl(pageUrl);
		}
		else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Custompage964667_webview_content));
		}
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    /**
     * Accepts only URLs whose path starts with /android_asset/ and has no ".." segment. Segments
     * are split on both slash and backslash. Example: "/android_asset/a/../b" is rejected, and
     * "/android_asset/a/b.html" passes.
     */
    private static boolean isAssetPageUrl(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null || !path.startsWith("/android_asset/")) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // The menu can be built after a page has already started, so the stored loading state is
        // applied here.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateMenuItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Reloads the content ad into the same layout that onCreate used.
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// webView may already be null if the render process died, since onRenderProcessGone
		// destroyed it.
		if (webView != null) {
			webView.destroy();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back steps through WebView history first; the activity handles Back only when there is
	    // nothing to go back to.
	    if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Resumes WebView timers and work by reflection, then restarts cookie sync and allows
        // error dialogs.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the WebView's history and state for the restoreState call in onCreate.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: pauses the WebView, stops cookie sync and blocks error dialogs.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or with no pending prompt, go to the superclass
        // unchanged.
        if ((requestCode != GEOLOCATION_PERMISSION_REQUEST_CODE)
                || (geolocationCallback == null)
                || (geolocationOrigin == null)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = false;
        // Location is granted only if the result array is non-empty and every entry is granted. An
        // empty array, as from an interrupted request, denies it.
        if (grantResults.length > 0) {
            granted = true;
            for (int value : grantResults) {
                if (value != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        geolocationCallback.invoke(geolocationOrigin, granted, false);
        // Clearing both fields ends the pending prompt, so a later result for the same code goes
        // to the superclass.
        geolocationCallback = null;
        geolocationOrigin = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loads currentUrl instead of calling reload(), because after a load error the
                    // view shows about:blank and reload() would only reload the blank page.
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
}
