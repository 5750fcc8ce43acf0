/*
 * Shows one WebView page, loaded from the app's bundled assets or from a string resource, and
 * sends links with non-web schemes to other apps through intents. PageWebViewClient keeps the
 * current page in currentUrl. When that page fails, it blanks the view and offers a Retry dialog.
 * It also keeps the last handled link in lastUrl, so a later navigation to about:blank can replay
 * that link. PageChromeClient answers geolocation prompts from the location permissions, holding
 * the WebView callback in geoCallback and geoOrigin until onRequestPermissionsResult settles it.
 * The lifecycle methods pass pause and resume to the WebView, start and stop cookie sync, and set
 * the resumed flag that decides whether the error dialog may appear.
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

public class Custompage_1591471120_85673d0a75 extends MivorioActivity {
	/**
	 * Set in onCreate and set back to null when the renderer process dies, so every later use
	 * checks for null first.
	 */
	WebView webView;
	/**
	 * Stays null until the options menu is inflated. Its action view is expanded while a page
	 * loads and collapsed when the page finishes.
	 */
	MenuItem refreshItem;

    final class PageChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is twice the estimated size and ignores the quota and totalQuota passed
            // in. For example, an estimate of 3 MB gives a quota of 6 MB.
            long newQuota = estimatedDatabaseSize * 2;
            quotaUpdater.updateQuota(newQuota);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // When geolocationEnabled is false, every prompt is denied at once by the else branch.
            if (geolocationEnabled) {
                // Both the fine and the coarse permission must already be granted to allow at
                // once. The last argument, false, means WebView does not remember the decision for
                // the origin.
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(Custompage_1591471120_85673d0a75.this, Manifest.permission.ACCESS_FINE_LOCATION) && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(Custompage_1591471120_85673d0a75.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    callback.invoke(origin, true, false);
                } else {
                    // store callback and origin for asynchronous response
                    geoCallback = callback;
                    // A second prompt that arrives before the permission result replaces the
                    // callback and origin held from the first one.
                    geoOrigin = origin;

                    // Without a rationale to show, ask for the permissions right away
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1591471120_85673d0a75.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1591471120_85673d0a75.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Request code 1 is the code onRequestPermissionsResult checks for. A
                        // result with any other code goes to the superclass.
                        ActivityCompat.requestPermissions(Custompage_1591471120_85673d0a75.this, locationPermissions, 1);
                    } else {
                        // This branch shows a rationale dialog first and asks for the permissions
                        // only when the user accepts.
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage_1591471120_85673d0a75.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies the origin without asking the system for
                                        // the permissions.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog without a button still gives the page an answer: a
                        // denial.
                        DialogInterface.OnCancelListener dialogCancel = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1591471120_85673d0a75.this);
                        builder.setMessage(message);
                        builder.setPositiveButton(android.R.string.ok, dialogListener);
                        builder.setNegativeButton(android.R.string.cancel, dialogListener);
                        builder.setOnCancelListener(dialogCancel);
                        builder.create().show();
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    final class PageWebViewClient extends WebViewClient {
		/**
		 * Last URL this client handled or handed off to another app. It starts empty and is read
		 * when a navigation to about:blank has to replay it.
		 */
		String lastUrl = "";

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The dead renderer's WebView is destroyed and the field nulled, so the Back key,
			// Refresh and onDestroy skip it. Returning true tells the framework the app has
			// handled the crash.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}

			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Marks loading as finished and collapses the refresh item's loading view.
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}

			// Writes cookies to storage after every finished page.
			CookieSyncManager.getInstance().sync();

			// After the error blank page loads, clearing history makes canGoBack false. The Back
			// key then leaves the activity instead of stepping back to the failed page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// currentUrl tracks the last real page, skipping the blank placeholder, so Retry and
			// Refresh reload the page that failed.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			// Marks loading as started so a menu created later still shows the loading state.
			pageLoading = true;
			updateRefreshMenu();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Pre-API-23 error callback. Both overloads go through showRetryDialog, which filters
			// out failed subresources.
			showRetryDialog(view, failingUrl);
		}

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showRetryDialog(view, request.getUrl().toString());
        }

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer request-based overload, sent to the same handler as the string overload.
            return handleUrlOverride(view, request.getUrl());
        }

        private void showRetryDialog(final WebView view, String failingUrl) {
            // Only a failure of the page itself triggers the dialog, since currentUrl holds the last
            // started page. Failed subresources are ignored.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // First disable page
                view.loadUrl("about:blank");

                // While paused or finishing, no dialog is shown and the page stays blank until
                // Refresh is used.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Custompage_1591471120_85673d0a75.this);
                    alert.setTitle("No Internet connection");
                    alert.setMessage("Please check your connection and try again.");

                    alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                           //Retry loading page
                            if (currentUrl != null) {
                                // Loading about:blank left currentUrl unchanged, because
                                // onPageStarted skips the blank page, so Retry reloads the URL
                                // that failed.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });

                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    alert.create().show();
                }
            }
        }

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A non-empty URL goes to handleUrlOverride. A null or empty URL is consumed by
			// returning true, so nothing loads.
			if (url != null && !url.equals("")) {
				Uri uri = Uri.parse(url);
				return handleUrlOverride(view, uri);
			}

			lastUrl = url;
			return true;
		}

		/**
		 * Returns false to let the WebView load the URI and true when the URI was handed elsewhere
		 * or swallowed. Checks run in order: app links, then fixed schemes, then the general
		 * external branch, then the asset and about:blank cases. Most branches record lastUrl for
		 * a later replay.
		 */
		private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlStr = uri.toString();

            // An app link is consumed even when it fails to open; the user sees a toast instead.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentUtils.openAppLink(Custompage_1591471120_85673d0a75.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();
                return true;
            }

			if ("tel".equals(scheme)) {
				// ACTION_DIAL only fills in the dialer, so no call permission is needed.
				startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			// sms and smsto are handled here only when externalSchemesHandled is false. Otherwise
			// they fall through to the general branch below.
			if (!externalSchemesHandled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// externalSchemesHandled starts false, so this branch runs only if the field is
			// changed. Returning from the try block skips the asset and about:blank checks that
			// follow.
			if (externalSchemesHandled) {
                Uri intentUri = null;
                String intentUrl = null;

				try {
                    // A URI that belongs in the WebView returns false so the WebView loads it
                    // itself.
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        lastUrl = urlStr;
                        return false;
                    } else {
                        intentUri = IntentFactory.toExternalUri(uri);
                        intentUrl = intentUri.toString();
                    }

                    // Only ActivityNotFoundException is caught here. Any other exception from
                    // openUrl reaches the outer catch.
                    try {
                        IntentUtils.openUrl(view.getContext(), intentUrl);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = intentUrl;
                    return true;
				} catch (Exception e) {
                    // The message depends on how far the try block got. If toExternalUri threw,
                    // intentUri is still null and the original URI is shown. If openUrl threw, the
                    // converted URI is shown and recorded.
                    if (UriUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    } else if (intentUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = intentUrl;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }

					lastUrl = urlStr;
					return true;
				}
			}

			// The bundled webkit asset folder always loads in the WebView.
			if ("file:///android_asset/webkit/".equals(urlStr)) {
				return false;
			}

			if ("about:blank".equalsIgnoreCase(urlStr)) {
				// We blanked out page due to error, now retry previous url
				Uri lastUri = Uri.parse(lastUrl);

				boolean isExternal = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					// These schemes cannot load in a WebView, so they are replayed through
					// handleUrlOverride. Any other last URL is reloaded directly. For example, a
					// lastUrl of mailto:a@b reopens the mail intent.
					isExternal = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
				}

				if (isExternal) {
					handleUrlOverride(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}

				return true;
			}

			// An ordinary URL is recorded and left for the WebView to load.
			lastUrl = urlStr;
			return false;
		}

		private boolean launchExternalIntent(Uri uri, String scheme) {
			// lastUrl is set before the start attempt, so an about:blank replay targets this URI
			// even if no app could open it.
			lastUrl = uri.toString();
			try {
				// Any exception from building or starting the intent ends in the toast and a false
				// result.
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		private boolean startIntentWithFallback(String action, Uri uri, int noAppsMsg) {
			// As in launchExternalIntent, the URI is recorded before starting. A noAppsMsg of 0
			// shows no toast on failure.
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (noAppsMsg != 0) {
					Toast.makeText(getApplicationContext(), noAppsMsg, Toast.LENGTH_SHORT).show();
				}

				return false;
			}
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage_1591471120_85673d0a75_activity_title);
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
		// parentChecker is static and so shared by every instance of this activity.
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

		// -1 means the theme id has not been resolved yet.
		if (themeId == -1) {
			// Resolved once per instance; the -1 check skips the call if the id is already set.
			themeId = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Custompage_1591471120_85673d0a75_activity_title);

		// Ensure cookie stuff is set before any webview initialization
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		// The chrome client is attached before any load, so geolocation prompts from the first
		// page reach it.
		webView.setWebChromeClient(new PageChromeClient());

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		// The client must be in place before loadUrl below, so the first navigation and its errors
		// pass through it.
		webView.setWebViewClient(new PageWebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database storage for the page is placed under the app's private data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies exist only from API 21, so they are set only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled controls zoom support, overview mode and the wide viewport together. The
		// on-screen zoom buttons stay hidden, so zoom is by pinch only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {
			// The download is handed to any app that views this URL and MIME type. If none is
			// found, the URL is opened through IntentUtils.openUrl.
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);

				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					// Retry in browser
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		Intent intent = getIntent();
		String address = "";

		if (intent != null) {
			address = intent.getStringExtra("com.mivorio.dev859449.app985816.NAVIGATION_PAGE");
		}

		if (address != null && !address.equals("")) {
			address = "file:///android_asset/Custompage_1591471120_85673d0a75" + address;
			webView.loadUrl(address);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage_1591471120_85673d0a75_webview_content));
		}

		// Fills the content ad slot. onDelayedAdLoad requests the same placement again.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// A load may begin before the menu exists, so the loading state is applied as soon as the
		// item is found.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			updateRefreshMenu();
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
		// Skipped when the renderer-gone handler has already destroyed the view and cleared the
		// field.
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ( ( keyCode  ==  KeyEvent.KEYCODE_BACK  )  && webView != null && webView.canGoBack())  {
			webView.goBack();
			return true;
		}

		// If it wasn't the Back key or there's no web page history, bubble up to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.refresh) {
            if (webView != null) {
                // Loading currentUrl instead of reload() brings back the failed page rather than
                // reloading about:blank.
                if (currentUrl != null) {
                    // Loading currentUrl reloads the page that was last started, not the blank
                    // page shown after an error.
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

		// The WebView is paused through reflection, and cookie sync stops until onResume starts it
		// again.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();

		// Clearing resumed keeps showRetryDialog from opening a dialog while the activity is in
		// the background.
		resumed = false;
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or with no prompt waiting, go to the superclass.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // The origin is allowed only if every requested permission was granted. An empty result
        // array, such as from an interrupted request, counts as a denial.
        if (grantResults.length > 0) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            geoCallback.invoke(geoOrigin, allGranted, false);
        } else {
            geoCallback.invoke(geoOrigin, false, false);
        }

        // Both fields are cleared so a later result cannot answer the same prompt twice.
        geoCallback = null;
        geoOrigin = null;
    }

	@Override
	public void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Saves the WebView's back/forward state into the bundle. onCreate restores it when no
			// navigation extra is given.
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

	/**
	 * The expanded action view on the refresh item marks a page as loading. onPageFinished
	 * collapses it again.
	 */
	protected final void updateRefreshMenu() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	// Calls a public no-argument WebView method by name, if present
	private void invokeWebViewMethod(String name) {
		// If the method is missing or the call fails, the exception is dropped and nothing
		// happens.
		if (webView != null) {
			try {
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				// Ignored
			}
		}
	}

	/**
	 * -1 means the theme has not been resolved; onCreate fills it in.
	 */
	int themeId = -1;
	private int unusedRequestCode = -1;
	/**
	 * When true, URIs with unlisted schemes go through IntentFactory.toExternalUri and open
	 * outside the WebView.
	 */
	private boolean externalSchemesHandled = false;
	/**
	 * Null until the first non-blank page starts. Until then, Refresh falls back to reload().
	 */
	private String currentUrl;
	private boolean pageLoading = false;
	private boolean geolocationEnabled = true;
	private boolean zoomEnabled = true;

    /**
     * Callback and origin of a geolocation prompt waiting on the permission dialog. Both are null
     * when no prompt is pending.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Static list of the fine and coarse location permissions, used for both request calls.
     */
    private static String[] locationPermissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};

	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	/**
	 * Set true in onResume and false in onPause. It starts false, so no error dialog appears
	 * before the first resume.
	 */
	private boolean resumed;
}
