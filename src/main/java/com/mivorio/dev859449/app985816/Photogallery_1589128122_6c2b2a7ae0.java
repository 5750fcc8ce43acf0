package com.mivorio.dev859449.app985816;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Swiping gallery of bundled asset photos. Page i takes entry i of the files, titles and captions
 * string arrays, and the same index drives share and wallpaper actions.
 */
public class Photogallery_1589128122_6c2b2a7ae0 extends MivorioActivity implements ViewPager.OnPageChangeListener {

  private static ParentChecker parentChecker = new ParentChecker();
    
  PhotoViewPager pager;
  PhotoPagerAdapter pagerAdapter;
  int pendingIndex = -1;
  private boolean useIndexExtra = false;
  /**
   * Fixed when the activity is built. When false, the wallpaper menu item is removed and both
   * setAsWallpaper and setAsPicture return at once.
   */
  private boolean wallpaperEnabled = !IntentUtils.isWallpaperUnavailable();
  private boolean shareEnabled = true;
  private boolean captionsEnabled = true;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
  /**
   * Raised just before a wallpaper stream is handed to WallpaperManager, and lowered on failure or
   * when the change broadcast arrives. This makes the success toast follow only wallpapers set
   * from here.
   */
  private boolean wallpaperSetPending = false;
  /**
   * Starts from captionsEnabled. onCreate then takes the saved "CaptionState" instead when one
   * exists, defaulting to true if the key is missing.
   */
  private boolean captionsVisible = captionsEnabled;
  private PageAdvertiser adHelper = null;

  /**
   * Copies an asset from the package's assets to a corresponding file on disk.
   * @param assetDescriptor An open file descriptor to the asset. Close this yourself!
   * @param target The file on disk to create or overwrite
   */
  private static void copyAsset(AssetFileDescriptor assetDescriptor, File target) throws IOException {
    InputStream input = null;
    OutputStream output = null;
    try {
      // Copies in 8 KB chunks so a large photo is never held in memory whole. FileOutputStream
      // truncates an existing target first.
      byte[] buffer = new byte[8192];
      int len;
      input = new BufferedInputStream(assetDescriptor.createInputStream());
      output = new BufferedOutputStream(new FileOutputStream(target));
      while ((len = input.read(buffer)) != -1) {
        output.write(buffer, 0, len);
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
      throw ioe;
    } finally {
      // Closing output flushes the last buffered chunk, so a failure here is rethrown like a
      // failed copy.
      try {
        if (input != null) input.close();
        if (output != null) output.close();
      } catch (IOException ioe) {
        ioe.printStackTrace();
        throw ioe;
      }
    }
  }

  /**
   * Build a unique file:// URI for a target shared directory. Search for the
   * base name first, and then increment a number until a non-existent file is
   * found.
   * @param directory The directory the file will live in.
   * @param baseName Prefix for the file name, without any extension.
   * @param extension File extension, including the dot.
   * @return The file:// URI string of the unused file name
   */
  private static String buildUniqueFileUri(String directory, String baseName, String extension) {
    int n = 0;
    String fileName = baseName + extension;
    File file = new File(directory, fileName);
    while (file.exists()) {
      n++;
      fileName = baseName + n + extension;
      file = new File(directory, fileName);
    }
    // The path is joined unescaped. Callers turn it back into a file path with Uri.parse and
    // getPath.
    return "file://" + directory + File.separator + fileName;
  }

  /**
   * Extract an asset from the package bundle and save to external storage,
   * making it accessible to Gallery and other apps.
   * @param index The index of the asset to copy
   * @param isWallpaper Set to true if we are extracting for the purpose of
   *                    using the image as a device wallpaper
   * @return The Uri of the new file
   */
  private Uri exportPhoto(int index, boolean isWallpaper) {
    String assetName = getPhotoPath(index);
    String fileName, extension;
    Uri result = null;
    File target = null;
    if (assetName != "") {
      Uri assetUri = Uri.parse(assetName);
      if (assetUri != null) {
        fileName = assetUri.getLastPathSegment();
        extension = fileName.substring(fileName.lastIndexOf("."));
        // A wallpaper export always gets the name "wallpaper" plus the asset's extension, so
        // repeated exports become wallpaper.jpg, wallpaper1.jpg and so on. Other exports keep the
        // asset's own name.
        if (isWallpaper) {
          if (fileName == null || "".equals(fileName)) {
            fileName = "wallpaper";
            extension = ".jpg";
          } else {
            extension = fileName.substring(fileName.lastIndexOf("."));
            fileName = "wallpaper";
          }
        } else {
          if (fileName == null || "".equals(fileName)) {
            fileName = "image";
            extension = ".jpg";
          }
        }
        File folder;
        // getExternalStoragePublicDirectory exists from API 8. Older releases build the same
        // Pictures path by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          folder = new File(Environment.getExternalStoragePublicDirectory(
                  Environment.DIRECTORY_PICTURES),
                  File.separator + "Narcissism Explained the truth about NPD");
        } else {
          folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
                  File.separator + "Narcissism Explained the truth about NPD");
        }
        // Create the folder if it does not exist yet
        if (!folder.exists()) {
          folder.mkdirs();
        }
        // Find a new filename
        String folderPath = folder.getAbsolutePath();
        if (folderPath != null) {
          folderPath = buildUniqueFileUri(folderPath, fileName, extension);
        }
        if (folderPath != null) {
          result = Uri.parse(folderPath);
          if (result != null) target = new File(result.getPath());
        }
      }
    }
    // The copy runs only when a target path was built. An IOException is printed and the URI is
    // still returned.
    if (target != null) {
      try {
        copyAsset(getResources().getAssets().openFd(assetName), target);
        // Asks the media scanner to index the new file so Gallery and other apps can see it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
        sendBroadcast(mediaScanIntent);
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Convert an absolute file URI to a Content Provider URI
   * @param context The application Context needed to access the content resolver
   * @param imageFile The File representing the image file
   * @return A Uri of the form content://media/external/images/media/1234 if a
   * MediaStore entry was found or could be created, otherwise null.
   */
  private static Uri getMediaStoreUri(Context context, File imageFile) {
    Uri uri = null;
    String filePath = imageFile.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[] { MediaStore.Images.Media._ID },
            MediaStore.Images.Media.DATA + "=? ",
            new String[] { filePath },
            null
    );
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
      uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    } else {
      // With no matching row, a row holding only the path is inserted, but only if the file is on
      // disk. Otherwise the result is null.
      if (imageFile.exists()) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        uri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        );
      } else {
        uri = null;
      }
    }
    if (cursor != null) {
      cursor.close();
    }
    return uri;
  }

  /**
   * onRequestPermissionsResult matches this code and sends a grant on to setAsWallpaper.
   */
  private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;
  private int permissionRequestCode;

  /**
   * Ask for storage write permission if needed, otherwise set the current
   * page as wallpaper right away.
   */
  private void ensureWritePermission() {
    // The rationale dialog's listener reads this field when the user accepts, so it must be set
    // before the dialog can be shown.
    permissionRequestCode = PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE;
    // If permission is already granted, the wallpaper is set now. If it was refused before, a
    // rationale is shown and the request is made only on BUTTON_POSITIVE. Otherwise it is
    // requested directly, and the answer arrives later in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        showPermissionRationale(getString(R.string.file_save_permission_request),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                      ActivityCompat.requestPermissions(
                          Photogallery_1589128122_6c2b2a7ae0.this,
                          new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                          permissionRequestCode);
                    }
                  }
                });
      } else {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
      }
    } else {
      setAsWallpaper(pager.getCurrentItem());
    }
  }

  private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
    (new AlertDialog.Builder(this))
      .setMessage(message)
      .setPositiveButton(android.R.string.ok, listener)
      .setNegativeButton(android.R.string.cancel, listener)
      .create()
      .show();
  }

  /**
   * Shows a confirmation once Android broadcasts the {@code WALLPAPER_CHANGED}
   * action for a wallpaper set by this activity.
   */
  final class WallpaperReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // WALLPAPER_CHANGED also fires for changes made by other apps. The pending flag limits the
      // toast to changes started here, and clearing it shows the toast once.
      if (wallpaperSetPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperSetPending = false;
      }
    }
  }

  /**
   * Build a share intent that can be used to initiate a share operation
   * @param index The page index to share, equivalent to a page corresponding
   *              to a particular asset to be shared
   * @return The Intent object
   */
  private Intent createShareIntent(int index) {
    if (shareEnabled) {
      Intent intent = new Intent(android.content.Intent.ACTION_SEND);
      intent.setType("image/*");
      String assetName = getPhotoPath(index);
      if (assetName == "") return null;
      // The copy keeps the asset's extension so receivers can tell the type, e.g. photo.png shared
      // at 1712345678901 ms becomes 1712345678901.png.
      String assetExt = assetName.substring(assetName.lastIndexOf("."));
      String shareName = System.currentTimeMillis() + assetExt;
      // An asset is not a file on disk, so it is copied into private storage and then exposed
      // through the "<package>.provider" authority.
      File shareFile = new File(getFilesDir(), shareName);
      try {
        InputStream assetStream = getAssets().open(assetName);
        byte[] buffer = new byte[1024];
        FileOutputStream out = new FileOutputStream(shareFile);
        int read;
        while ((read = assetStream.read(buffer, 0, 1024)) > 0) {
          out.write(buffer, 0, read);
        }
        out.close();
        assetStream.close();
        Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(),
                getPackageName() + ".provider", shareFile);
        // The read grant lets the receiving app open the content URI without holding any storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        return intent;
      } catch (Exception exc) {
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * Create a share Intent and wrap it in a Chooser, allowing the user to select
   * from a list of applications that can be used to share the specified page.
   * @param index The page index to share, equivalent to a particular asset to
   *              be shared
   * @return A Chooser representing the Intent
   */
  private Intent createShareChooser(int index) {
    if (shareEnabled) {
      Intent intent = createShareIntent(index);
      if (intent != null) {
        return Intent.createChooser(intent,
                getString(R.string.share_using));
      } else
        return null;
    } else {
      return null;
    }
  }

  private String getPhotoPath(int index) {
    String assetName = "";
    Resources res = getResources();
    String[] photoFiles = res.getStringArray(R.array.Photogallery_1589128122_6c2b2a7ae0_photo_files);
    // Returns the assets-relative path under gallery_35, or "" when the index falls outside the
    // files array.
    if (index >= 0 && index < photoFiles.length) {
      fileName:
      {
        String fileName = photoFiles[index];
        if (fileName == "") break fileName;
        assetName = "Photogallery_1589128122_6c2b2a7ae0/gallery_35/" + fileName;
      }
    }
    return assetName;
  }

  /**
   * Set an asset to be used as a device wallpaper
   * @param index The index of the asset to be used
   */
  @SuppressWarnings("deprecation")
  private void setAsWallpaper(int index) {
    if (!wallpaperEnabled) return;
    // The direct setStream path is used only below API 9 and when WallpaperHelper does not prefer
    // a chooser. Every other case goes through setAsPicture.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
      String assetName = getPhotoPath(index);
      if (assetName == "") return;
      try {
        // Raised before setStream, because the WALLPAPER_CHANGED broadcast it triggers must find
        // the flag already set.
        wallpaperSetPending = true;
        InputStream in = getResources().getAssets().open(assetName);
        WallpaperManager.getInstance(this).setStream(in);
        Analytics.logEvent("Photo", "Set as wallpaper", assetName);
      } catch (IOException ioe) {
        wallpaperSetPending = false;
        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
      }
    } else {
      setAsPicture(index);
    }
  }

  /**
   * Offer an asset to other apps through the "set picture as" chooser. If no
   * app can handle it, fall back to setting the image as the device wallpaper.
   * @param index The index of the asset to be used
   */
  private void setAsPicture(int index) {
    if (!wallpaperEnabled) return;
    String assetName = getPhotoPath(index);
    if (assetName == "") return;
    // wallpaperEnabled is always true at this point, since the method returned earlier otherwise.
    // The exported copy is therefore named wallpaper<n> plus the asset's extension.
    Uri photoUri = exportPhoto(index, wallpaperEnabled);
    // The chooser is given a MediaStore content URI for the exported file. If none can be found or
    // inserted, nothing else happens.
    Uri mediaUri = getMediaStoreUri(this, new File(photoUri.getPath()));
    if (mediaUri != null) {
      Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
      intent.setDataAndType(mediaUri, "image/*");
      intent.putExtra("mimeType", "image/*");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
              Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      Intent chooserIntent = Intent.createChooser(intent,
              getString(R.string.set_as_chooser_title));
      chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Analytics.logEvent("Photo", "Set picture as", assetName);
      try {
        startActivity(chooserIntent);
      } catch (ActivityNotFoundException e) {
        if (WallpaperHelper.hasFallback()) {
          WallpaperHelper.openFallback(this);
        } else {
          try {
            if (assetName != "") {
              try {
                wallpaperSetPending = true;
                InputStream in = getResources().getAssets().open(assetName);
                WallpaperManager.getInstance(this).setStream(in);
                Analytics.logEvent("Photo", "Set as wallpaper", assetName);
              } catch (IOException ioe) {
                wallpaperSetPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
              }
            }
          } catch (NullPointerException npe) {
            // Ignored, nothing else to fall back to
          }
        }
      }
    }
  }

  /**
   * Our custom class that extends {@code FragmentStatePagerAdapter} and
   * binds together each {@link Fragment} used by the {@code FragmentStatePagerAdapter}
   * and {@code ViewPager} to its original position in the sequence of items.
   * This is useful to retain access to fragments when they are detached,
   * so that they can be adjusted dynamically, for example when the user
   * toggles captions on/off.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Map of Fragment references by position in the list of items
     */
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

    /**
     * The constructor
     * @param fm The FragmentManager
     */
    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      Fragment result = null;
      Resources res = getResources();
      if (res == null) return result;
      String[] photoFiles = res.getStringArray(R.array.Photogallery_1589128122_6c2b2a7ae0_photo_files);
      String[] photoTitles = res.getStringArray(R.array.Photogallery_1589128122_6c2b2a7ae0_photo_titles);
      String[] photoCaptions = res.getStringArray(R.array.Photogallery_1589128122_6c2b2a7ae0_photo_captions);
      if (photoFiles != null && photoTitles != null && photoCaptions != null) {
        // All three arrays must hold at least getCount() entries. The caption state is the one
        // current when the page is created.
        result = PhotoViewerFragment.newInstance("Photogallery_1589128122_6c2b2a7ae0/gallery_35/" + photoFiles[position],
          photoTitles[position], photoCaptions[position],
          captionsVisible, adHelper );
      }
      return result;
    }

    @Override
    public int getCount() {
      // The page count comes from the files array alone.
      return getResources().getStringArray(R.array.Photogallery_1589128122_6c2b2a7ae0_photo_files).length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The adapter's instantiateItem returns the existing fragment for an attached position. The
      // map entry is replaced each time, so it tracks the latest instance.
      Object fragment = super.instantiateItem(container, position);
      if (fragment != null) {
        PhotoViewerFragment resultFragment = (PhotoViewerFragment) fragment;
        WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
        if (fragmentRef != null) fragmentRef.clear();
        fragmentRefs.put(position, new WeakReference<Fragment>(resultFragment));
      }
      return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // Only the reference is cleared and the map entry stays. The captions loop then finds a null
      // fragment for that position and skips it.
      WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
      if (fragmentRef != null) fragmentRef.clear();
    }
  }

  /**
   * Commit the update to a bound Fragment
   * @param position The Fragment to be accessed by its position of the page
   * @param captionsVisible The new visibility to set for the captions section
   * @param withAnimation Set visibility with animation
   */
  private void updateFragment(int position, boolean captionsVisible, boolean withAnimation) {
    // Out-of-range positions are ignored, including position + 1 on the last page.
    if (position < 0 || position >= pagerAdapter.getCount()) return;
    // Going through the adapter's instantiateItem also records the fragment in fragmentRefs.
    PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
    if (fragment != null) {
      fragment.setCaptionsVisible(captionsVisible, withAnimation);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Refreshes the page at position and the one after it, both without animation.
    updateFragment(position, captionsVisible, false);
    updateFragment(position + 1, captionsVisible, false);
  }

  protected void setContentView() {
    setContentView(R.layout.photo_main);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageSelected(int position) {
    pager.activeView = null;
    updateFragment(position, captionsVisible, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Photogallery_1589128122_6c2b2a7ae0_activity_title);
    
    // Set initial state
    captionsVisible = savedInstanceState != null ?
      savedInstanceState.getBoolean("CaptionState", true)
      : captionsEnabled;

    adHelper = PageAdvertiser.create(this);

    // Register Wallpaper change intent receiver
    IntentFilter wallpaperIntentFilter = new IntentFilter(
            Intent.ACTION_WALLPAPER_CHANGED);
    // Registered here and unregistered only in onDestroy, so the receiver stays active while the
    // activity is paused or stopped.
    registerReceiver(wallpaperReceiver, wallpaperIntentFilter);

    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    pager = findViewById(R.id.pager);

    // Puts a 16 dp gap between pages, converted to pixels for the screen density.
    pager.setPageMargin( (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()) );

    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(this);

    // The "index_position" extra picks the starting page only when useIndexExtra is set. A missing
    // extra or -1 keeps the pager's default page.
    if (useIndexExtra == true) {
      Bundle extras = getIntent().getExtras();
      int startPage;
      if (extras != null) {
        startPage = extras.getInt("index_position", -1);
      } else
        startPage = -1;
      if (startPage != -1) {
        pager.showPage(startPage, false);
      }
    }

    // Content ad
    LinearLayout adLayoutWrapper = findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, adLayoutWrapper, AdConfig.Placement.CONTENT);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null) {
      if (!captionsEnabled)
        menu.removeItem(R.id.captions);
      if (!wallpaperEnabled)
        menu.removeItem(R.id.set_as_wallpaper);
    }
    if (shareEnabled) {
      MenuItem share = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (share != null) {
        share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (share != null) {
          share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          share.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.captions:
        // Only the current page animates. Other pages still referenced are switched without
        // animation, and pages built later read captionsVisible in getItem.
        captionsVisible = !captionsVisible;
        int activeIndex = pager.getCurrentItem();
        updateFragment(activeIndex, captionsVisible, true);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
          Fragment boundFragment = null;
          WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
          if (fragmentRef != null) {
            boundFragment = fragmentRef.get();
          }
          PhotoViewerFragment fragment = (PhotoViewerFragment) boundFragment;
          if (i != activeIndex && fragment != null) {
            fragment.setCaptionsVisible(captionsVisible, false);
          }
        }
        return true;
      case R.id.set_as_wallpaper:
        ensureWritePermission();
        return true;
      case R.id.share:
        Intent shareChooser = createShareChooser(pager.getCurrentItem());
        if (shareChooser != null) {
          startActivity(shareChooser);
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    int activeIndex = pager.getCurrentItem();
    if (activeIndex != -1) {
      // Items are told apart by group id, matching onCreateContextMenu: 1 is wallpaper and 3 is
      // share. Group 2 is consumed with no action.
      switch (item.getGroupId()) {
        case 1:
          // Set as wallpaper
          if (wallpaperEnabled)
            ensureWritePermission();
          break;
        case 2:
          break;
        case 3:
          // Share
          if (shareEnabled) {
            Intent intent = createShareChooser(activeIndex);
            if (intent != null) {
              startActivity(intent);
            }
          }
          break;
        default:
          return super.onContextItemSelected(item);
      }
      return true;
    } else {
      return super.onContextItemSelected(item);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
          String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
        // An empty grantResults means the request was interrupted, and it is treated as a refusal.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Acts on the page current when the answer arrives, which may not be the page shown when
          // the request began.
          setAsWallpaper(pager.getCurrentItem());
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // "CaptionState" is read back in onCreate and onRestoreInstanceState, each with a default of
    // true.
    super.onSaveInstanceState(outState);

    // Save UI state
    if (outState != null)
      outState.putBoolean("CaptionState", captionsVisible);

  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  public void onBackPressed() {
    super.onBackPressed();
  }

  protected int getDetailOverridesResId() {
    int result = super.getDetailOverridesResId();
    
    // Swap unpinned detail styles for their pinned variants
    
    if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      result = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
      result = R.style.DetailOverrides_PinnedNoImage;
    }
    
    return result;
  }

  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  protected boolean isDetailActivity() {
    return true;
  }

  protected boolean isParentReachable() {
    return parentChecker.isReachable(this, "material");
  }

  protected boolean isToolbarEnabled() {
    return true;
  }

  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  /* Context menu methods */
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    menu.setHeaderTitle(R.string.photo_context_menu_title);
    
    // Every item shares id 0, so only the group id separates wallpaper from share in
    // onContextItemSelected.
    int itemId = 0;
  
    if (wallpaperEnabled) 
      menu.add(1, itemId, 0, R.string.photo_context_menu_wallpaper);

    if (shareEnabled)
      menu.add(3, itemId, 0, R.string.photo_context_menu_share);

  }
  
  public void onResume() {
    super.onResume();
  }
  
  public void onPause() {
    super.onPause();
  }
  
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1589128122_6c2b2a7ae0_activity_title);
  }
  
  public void onDestroy() {
    super.onDestroy();
    // Pairs with registerReceiver in onCreate.
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public void onStart(){
    super.onStart();
  }

  @Override
  public void onStop(){
    super.onStop();
  }
  
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    // Reloads the content banner into the same container that onCreate filled.
    LinearLayout adLayoutWrapper = findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, adLayoutWrapper, AdConfig.Placement.CONTENT);
  }

}
