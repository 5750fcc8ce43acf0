/*
 * Shows one configured web page in a WebView under a toolbar, with a content ad below it, and
 * routes links the page opens. onCreate sets up the WebView and attaches PageWebViewClient and
 * PageChromeClient. PageWebViewClient sends special schemes to other apps through intents and lets
 * other URLs load in place. PageChromeClient answers geolocation prompts and storage quota
 * requests. reloadUrl, the loading flag and refreshItem drive the refresh action and
 * connection-error retries. pendingGeoCallback and pendingGeoOrigin hold a geolocation prompt
 * until onRequestPermissionsResult answers it, and `resumed` decides whether an error dialog may
 * be shown.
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

public class Custompage919130 extends MivorioActivity {
    /**
     * Both permissions are requested together under request code 1, and onRequestPermissionsResult
     * allows geolocation only if every returned result is granted.
     */
    private static String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * -1 means not yet resolved, so onCreate asks ThemeResolver only when no value was set before.
     */
    int themeId = -1;
    /**
     * When false, sms and smsto links go through launchIntentWithToast. When true, they skip that
     * branch and fall through to the external-handling branch in handleUrl.
     */
    private boolean externalSchemeHandling;
    /**
     * Static, so one checker is shared by every instance of this activity and used only by
     * isParentReachable.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    /**
     * Null until onCreateOptionsMenu runs, so every use checks for null first. It is expanded
     * while a page loads and collapsed in onPageFinished.
     */
    MenuItem refreshItem;
    /**
     * True from onPageStarted until onPageFinished. onCreateOptionsMenu reads it so a menu built
     * during a load still shows the expanded refresh item.
     */
    private boolean loading;
    private int pendingId;
    /**
     * The last non-blank URL whose load started. Refresh and Retry reload it, and
     * showConnectionError compares failing URLs against it.
     */
    private String reloadUrl;
    /**
     * Routes every navigation through handleUrl and tracks page start, finish and errors in the
     * shared activity fields.
     */
    final class PageWebViewClient extends WebViewClient {
        /**
         * The last URL routed or launched, starting empty. The about:blank branch of handleUrl
         * replays it, so it must hold something worth reloading.
         */
        String lastUrl = "";
        public void onLoadResource(WebView webView, String url) {
        }
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null or empty URL is consumed without loading, but it still overwrites lastUrl
            // with that null or empty value.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return this.handleUrl(webView, Uri.parse(url));
        }
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // This request-based variant skips the empty-URL check and passes the request's URI
            // straight to handleUrl.
            return this.handleUrl(webView, request.getUrl());
        }
        /**
         * Returning true means the WebView does not load the URI itself; false lets it load. The
         * branches are checked in order, so a URI that UriUtils.isAppLink accepts is always consumed here,
         * even when no app opened it.
         */
        private boolean handleUrl(WebView webView, Uri uri) {
	        // getScheme returns null for a URI without a scheme. Each comparison below puts the
	        // constant first, so a null scheme simply matches no branch.
	        String scheme = uri.getScheme();
	        String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
	            if (!IntentUtils.openAppLink(Custompage919130.this, uri)) {
	                Toast.makeText(Custompage919130.this.getApplicationContext(), Custompage919130.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
	            }
            	// lastUrl is recorded even when openAppLink failed and only the toast was shown.
            	this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The DIAL action opens the dialer with the number filled in, without placing the
                // call.
                this.launchIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
	            return true;
            } else if (!Custompage919130.this.externalSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
	            this.launchIntentWithToast(IntentFactory.buildUri(uri, 5432), scheme);
	            return true;
            } else if ("mailto".equals(scheme)) {
	            this.launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                this.launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                this.launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                this.launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Custompage919130.this.externalSchemeHandling) {
	            // fallbackUri starts as null so the catch block can tell whether the failure
	            // happened before or after the URI was converted.
	            Uri fallbackUri = null;
	            try {
	                // URIs that UriUtils says belong in the WebView load in place. All others are
	                // converted and handed to another app.
	                if (UriUtils.shouldLoadInWebView(uri)) {
	                    this.lastUrl = url;
	                    return false;
	                }
	                fallbackUri = IntentFactory.toExternalUri(uri);
	                String fallbackUrl = fallbackUri.toString();
	                try {
	                    IntentUtils.openUrl(webView.getContext(), fallbackUrl);
	                } catch (ActivityNotFoundException notFound) {
	                    Toast.makeText(Custompage919130.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
	                }
	                this.lastUrl = fallbackUrl;
	                return true;
	            } catch (Exception e) {
	                if (UriUtils.shouldLoadInWebView(uri)) {
	                    Toast.makeText(Custompage919130.this.getApplicationContext(), Custompage919130.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
	                    this.lastUrl = url;
	                    return true;
	                } else if (fallbackUri != null) {
	                    Toast.makeText(Custompage919130.this.getApplicationContext(), Custompage919130.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(fallbackUri)), Toast.LENGTH_SHORT).show();
	                    this.lastUrl = fallbackUri.toString();
	                    return true;
	                } else {
	                    Toast.makeText(Custompage919130.this.getApplicationContext(), Custompage919130.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
	                    this.lastUrl = url;
	                    return true;
	                }
	            }
            } else if ("file:///android_asset/webkit/".equals(url)) {
            	// The asset webkit directory loads in place, and lastUrl is left unchanged.
            	return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // A blank page replaced the last URL: hand app links back to their apps, reload the rest
                Uri lastUri = Uri.parse(this.lastUrl);
                boolean handleLastUrl;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    // For example, lastUrl "tel:123" followed by about:blank sends the dial intent
                    // again, while an https lastUrl is reloaded in the WebView.
                    handleLastUrl = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                } else {
                	handleLastUrl = false;
                }

                if (handleLastUrl) {
                    this.handleUrl(webView, lastUri);
                } else {
                    webView.loadUrl(this.lastUrl);
                }
                // about:blank is always consumed here, so a navigation to it never reaches the
                // default branch that records lastUrl.
                return true;
            } else {
            	// Every URL not matched above loads in the WebView and becomes the new lastUrl.
            	this.lastUrl = url;
            	return false;
            }
        }
        /**
         * lastUrl is set before the attempt, so a failed launch still records it. Any exception
         * from building or starting the intent shows the generic toast, and handleUrl ignores the
         * returned flag.
         */
        private boolean launchIntentWithToast(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
            	Intent intent = IntentUtils.createIntent(uri, scheme);
                Custompage919130.this.startActivity(intent);
                return true;
            } catch (Exception e) {
			    Toast.makeText(Custompage919130.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        /**
         * Same pattern as launchIntentWithToast with a fixed action. A toastMessageId of 0 fails
         * silently, though every shown caller passes a real string resource.
         */
        private boolean launchIntent(String action, Uri uri, int toastMessageId) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Custompage919130.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                if (toastMessageId != 0) {
                    Toast.makeText(Custompage919130.this.getApplicationContext(), toastMessageId, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        }
        public void onPageFinished(WebView webView, String url) {
            // Clears loading and collapses the refresh item that onPageStarted expanded.
            Custompage919130.this.loading = false;
            if (Custompage919130.this.refreshItem != null) {
                MenuItemCompat.collapseActionView(Custompage919130.this.refreshItem);
            }

            // Writes the session's cookies to storage after each finished page. This relies on
            // CookieSyncManager.createInstance having run in onCreate.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Once the about:blank placeholder is showing, the history is wiped. onKeyDown's
                // canGoBack then fails, so Back leaves the activity instead of stepping through
                // old pages.
                webView.clearHistory();
            }

        }
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Delegates to the default, which returns null and lets the WebView fetch each
            // resource itself.
            return super.shouldInterceptRequest(webView, url);
        }
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // about:blank is excluded, so the error placeholder loaded by showConnectionError
            // never becomes the refresh or Retry target.
            if (!url.equals("about:blank")) {
                Custompage919130.this.reloadUrl = url;
            }

            Custompage919130.this.loading = true;
            Custompage919130.this.updateRefreshItem();
        }
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks pass the failing URL to showConnectionError, which ignores any
            // URL other than reloadUrl.
            this.showConnectionError(view, failingUrl);
        }
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
	        // This variant also fires for sub-resources. A failed image, say, has a URL different
	        // from reloadUrl, so no dialog is shown for it.
	        this.showConnectionError(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Drop the dead WebView so the app keeps running
            if (Custompage919130.this.webView != null) {
                // The field is null from here on. onKeyDown, refresh, onSaveInstanceState,
                // onDestroy and invokeWebViewMethod check for that, but reloads from dialogs use
                // their own captured view.
                Custompage919130.this.webView.destroy();
                Custompage919130.this.webView = null;
            }
            return true;
        }

        private void showConnectionError(final WebView webView, final String url) {
            // Only a failure of the page currently being loaded triggers the handling below.
            if (Custompage919130.this.reloadUrl != null && Custompage919130.this.reloadUrl.equals(url)) {
				// Replaces the failed page's content before deciding whether the dialog can be
				// shown.
				webView.loadUrl("about:blank");
                // The dialog is skipped when the activity is paused or finishing, because it would
                // not be visible and could fail to attach to the window.
                if (!Custompage919130.this.resumed || Custompage919130.this.isFinishing()) {
					return;
                }
				AlertDialog.Builder builder = new AlertDialog.Builder(Custompage919130.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// reloadUrl is read when Retry is clicked, not when the error happened.
						// Because about:blank never overwrites it, it still holds the failed URL
						// unless another page started in between.
						if (Custompage919130.this.reloadUrl != null) {
							webView.loadUrl(Custompage919130.this.reloadUrl);
                    	}
                	}
            	});

				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
                	}
            	});
	            builder.create().show();
            }
        }
    }
    // Calls a WebView method by name through reflection
    private void invokeWebViewMethod(String name) {
        // Only no-argument methods can be called this way. Lookup and invocation failures are
        // swallowed, so a missing method is a no-op.
        if (this.webView != null) {
            try {
                WebView.class.getMethod(name).invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
    /**
     * Handles storage quota requests and geolocation prompts from page scripts.
     */
    final class PageChromeClient extends WebChromeClient {
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the requested size and ignores the current quota. For example,
            // estimatedSize 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(2L * estimatedSize);
        }

        public void onGeolocationPermissionsShowPrompt (final String origin,
                                                        final GeolocationPermissions.Callback callback) {
            // With geolocation disabled, every prompt is denied at once without asking the user.
            if (Custompage919130.this.geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage919130.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage919130.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are already held, so the origin is allowed. The false third
                    // argument means the decision is not remembered for later prompts.
                    callback.invoke(origin, true, false);
                } else {
                    // Only one prompt can be pending at a time. A later prompt before an answer
                    // replaces these values, and the earlier callback is never invoked.
                    Custompage919130.this.pendingGeoCallback = callback;
                    Custompage919130.this.pendingGeoOrigin = origin;
                    // If neither permission needs a rationale, the system dialog is requested
                    // directly. Otherwise an explanation dialog comes first.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage919130.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage919130.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                        ActivityCompat.requestPermissions(Custompage919130.this, Custompage919130.locationPermissions, 1);
                    } else {
                        String message = Custompage919130.this.getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // The negative button denies; the positive one asks the system.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        Custompage919130.this.pendingGeoCallback.invoke(Custompage919130.this.pendingGeoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage919130.this, Custompage919130.locationPermissions, 1);
                                }

                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the explanation dialog by Back or by touching outside
                                // it denies the request, like the negative button.
                                Custompage919130.this.pendingGeoCallback.invoke(Custompage919130.this.pendingGeoOrigin, false, false);
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage919130.this);
                        builder.setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
                    }
                }
            } else {
                // The request is denied without being remembered.
                callback.invoke(origin, false, false);
            }

        }
    }
    /**
     * True between onResume and onPause. showConnectionError reads it to decide whether it may
     * open a dialog.
     */
    private boolean resumed;
    /**
     * Set in onCreate, set to null after a renderer crash, and destroyed in onDestroy.
     */
    WebView webView;
    private boolean geolocationEnabled;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled;
    /**
     * Holds the WebView's geolocation callback between the prompt and onRequestPermissionsResult,
     * together with pendingGeoOrigin. Both are cleared after the answer.
     */
    private GeolocationPermissions.Callback pendingGeoCallback;
    private String pendingGeoOrigin;

    /**
     * Defaults: external scheme handling off, geolocation and zoom on, and no pending geolocation
     * prompt.
     */
    public Custompage919130() {
        this.externalSchemeHandling = false;
        this.loading = false;
        this.geolocationEnabled = true;
        this.zoomEnabled = true;
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
        this.pendingId = -1;
    }
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    protected boolean isDetailActivity() {
        return false;
    }
    protected boolean isParentReachable() {
        // Delegates to the shared static checker with the fixed key "material".
        return Custompage919130.parentChecker.isReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        // Reads the parent activity class names from a string array resource.
        return Custompage919130.this.getResources().getStringArray(R.array.activity_000_classes);
    }
    protected boolean isToolbarEnabled() {
        return true;
    }
    protected void setContentView() {
        this.setContentView(R.layout.webview_main);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Custompage919130_activity_title);
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    if (this.themeId == -1) {
		    this.themeId = ThemeResolver.resolve(this);
	    }
        
        this.setToolbarTitle(R.string.Custompage919130_activity_title);


        // Must run before any CookieSyncManager.getInstance call in onPageFinished, onPause or
        // onResume.
        CookieSyncManager.createInstance(this);
        // Both clients are attached before any URL is loaded, so the first navigation is already
        // routed and tracked.
        this.webView = this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new PageChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }

        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Builds the path from the package name. A package named a.b gives
        // "/data/data/a.b/databases/".
        this.webView.getSettings().setDatabasePath("/data/data/" + Custompage919130.this.getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    	// Mixed content mode and third-party cookie settings are only available from Lollipop,
	    	// hence the version check.
	    	this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	    	CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
	    }

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            // Plugin state is set only on versions above ECLAIR_MR1.
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom still follows zoomEnabled, but the on-screen zoom buttons are always hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download is first offered to an app that views its MIME type; when none exists it goes
        // to IntentUtils.openUrl.
        this.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The type reported by the server is passed so the system can pick an app that
                // handles it.
                intent.setDataAndType(Uri.parse(url), mimeType);

                try {
                    Custompage919130.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Custompage919130.this.webView.getContext(), url);
                }

            }
        });
        String navigationPage = "";
        Intent intent = this.getIntent();
        if(intent != null) {
            // Stays null when the intent has no such extra, and the check below handles that.
            navigationPage = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
        }

        // A navigation page wins over saved state, and saved state wins over the default content
        // URL.
        if(navigationPage != null && !navigationPage.equals("") && isAssetPagePath(navigationPage)) {
            String uri = "file:///android_asset/" + "Custompage919130" + navigationPage;
            this.webView.loadUrl(uri);
        } else if(savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(this.getString(R.string.Custompage919130_webview_content));
        }
        LinearLayout adLayout = this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }
    /**
     * Rejects any path with a ".." segment after percent-decoding and turning backslashes into
     * slashes. "/a/%2e%2e/b" decodes to "/a/../b" and fails, while empty segments from leading
     * slashes pass.
     */
    private static boolean isAssetPagePath(String page) {
        String path = Uri.decode(page).replace('\\', '/');
        for (String segment : path.split("/")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The menu can be created after a load has begun, so a load already in progress expands
        // the item here.
        this.refreshItem = menu.findItem(R.id.refresh);
        if(this.loading) {
            this.updateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Expands the refresh item's action view. It stays expanded until onPageFinished collapses it.
     */
    protected final void updateRefreshItem() {
        if(this.refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }

    }
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the content ad again into the same layout that onCreate used.
        LinearLayout adLayout = this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }
    public void onDestroy() {
        super.onDestroy();
        // The field can already be null after a renderer crash.
        if (webView != null) {
            webView.destroy();
        }
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and reaches the activity only when there is
        // none, for example after the history was cleared on about:blank.
        if(keyCode == KeyEvent.KEYCODE_BACK && Custompage919130.this.webView != null && Custompage919130.this.webView.canGoBack()) {
            Custompage919130.this.webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if(Custompage919130.this.webView != null) {
            // While about:blank shows after an error, reload() would reload the blank page.
            // Loading reloadUrl goes back to the page that failed.
            if(Custompage919130.this.reloadUrl != null) {
                Custompage919130.this.webView.loadUrl(Custompage919130.this.reloadUrl);
            } else {
                Custompage919130.this.webView.reload();
            }
        }
        return true;
    }
    public void onPause() {
        super.onPause();
        // Pauses the WebView, stops cookie syncing and clears resumed, so no error dialog opens
        // while paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 1, and only while a prompt is pending. Anything else goes to
        // the superclass.
        if(requestCode == 1 && Custompage919130.this.pendingGeoCallback != null && Custompage919130.this.pendingGeoOrigin != null) {
            boolean allowGeolocation = false;
            // An empty result array, as from an interrupted request, leaves geolocation denied.
            // Results [GRANTED, DENIED] also deny at the second entry.
            if(grantResults.length > 0) {
                allowGeolocation = true;

                for(int index = 0; index < grantResults.length; ++index) {
                    int grantResult = grantResults[index];
                    if(grantResult != PackageManager.PERMISSION_GRANTED) {
                        allowGeolocation = false;
                        break;
                    }
                }
            }

            Custompage919130.this.pendingGeoCallback.invoke(Custompage919130.this.pendingGeoOrigin, allowGeolocation, false);
            // Cleared so a later result cannot invoke the same callback twice.
            Custompage919130.this.pendingGeoCallback = null;
            Custompage919130.this.pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    public void onResume() {
        super.onResume();
        // Mirrors onPause: resumes the WebView and cookie syncing and sets resumed.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(this.webView != null) {
            // Saves the WebView's navigation state for restoreState in onCreate. Nothing is saved
            // after a renderer crash nulled the field.
            this.webView.saveState(outState);
        }

    }
    public void onStart() {
        super.onStart();
    }
    public void onStop() {
        super.onStop();
    }
}
