/*
 * Robolectric tests for the photo gallery screen, Photogallery_1589128122_6c2b2a7ae0. They cover
 * paging between photos, the captions toggle across pages and a recreate, sharing a photo through
 * the app's content provider, and setting a wallpaper behind the storage permission. Before each
 * test, openGallery clears StandInWallpaperManager's static fields, registers PathMediaStore under
 * the media store authority, and only then builds the activity, so every insert the gallery makes
 * lands in mediaStore. shownPage finds the visible page among the pager's children, and swipeLeft
 * drives the pager with raw touch events. The tests idle the main looper so posted paging and
 * dialog work has run before they assert.
 */
package com.mivorio.dev859449.app985816;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoGalleryTest.StandInWallpaperManager.class)
public class PhotoGalleryTest
{
	private static final String PHOTO_1 = "Photogallery_1589128122_6c2b2a7ae0/gallery_35/photo1.png";
	
	private ActivityController<Photogallery_1589128122_6c2b2a7ae0> controller;
	private Photogallery_1589128122_6c2b2a7ae0 activity;
	private PathMediaStore mediaStore;
	
	/**
	 * The media store the gallery was written for (Android 9 and before), which lists a file by its
	 * path. Android 10 and later refuse that ("Mutation of _data is not allowed"), and so does
	 * Robolectric's SDK 35 media store.
	 */
	public static class PathMediaStore extends ContentProvider
	{
		/**
		 * This holds the values of the last insert and stays null until one happens; the wallpaper
		 * test reads the exported file's path from its DATA column.
		 */
		ContentValues inserted;
		
		@Override
		public boolean onCreate()
		{
			return true;
		}
		
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			return null;
		}
		
		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			inserted = values;
			// Every insert gets id 1 on the URI it was sent to, so the test can expect
			// EXTERNAL_CONTENT_URI followed by /1.
			return ContentUris.withAppendedId(uri, 1);
		}
		
		@Override
		public String getType(Uri uri)
		{
			return null;
		}
		
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
		{
			return 0;
		}
		
		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs)
		{
			return 0;
		}
	}
	
	/**
	 * Android's wallpaper service: it keeps the bytes it is given, or fails when told to. (Robolectric
	 * 4.18.1's own stand-in names android.app.wallpaper.WallpaperDescription, an SDK 36 class, so it
	 * cannot load on SDK 35.)
	 */
	@Implements(WallpaperManager.class)
	public static class StandInWallpaperManager
	{
		/**
		 * These fields are static because Robolectric creates the shadow instance itself; tests
		 * reach its state through the class, and openGallery resets it because statics outlive a
		 * test.
		 */
		static byte[] wallpaper;
		static boolean failing;
		
		@Implementation
		protected int setStream(InputStream in, Rect visibleCropHint, boolean allowBackup, int which) throws IOException
		{
			if(failing)
			{
				throw new IOException("No wallpaper");
			}
			// The crop hint, backup flag and which are ignored; the stream is read to its end and
			// 1 is returned as the id.
			wallpaper = in.readAllBytes();
			return 1;
		}
	}
	
	@Before
	public void openGallery()
	{
		StandInWallpaperManager.wallpaper = null;
		StandInWallpaperManager.failing = false;
		mediaStore = Robolectric.setupContentProvider(PathMediaStore.class, MediaStore.AUTHORITY);
		controller = Robolectric.buildActivity(Photogallery_1589128122_6c2b2a7ae0.class).setup();
		activity = controller.get();
		idle();
	}
	
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** The page that the pager shows: the one laid out at its left edge. */
	private View shownPage()
	{
		// Neighbouring pages are children too, and a child with zero width has not been laid out,
		// so it is skipped. This returns null when no child matches, and the callers then fail
		// with a NullPointerException.
		for(int i = 0; i < activity.pager.getChildCount(); i++)
		{
			View page = activity.pager.getChildAt(i);
			if(page.getLeft() == 0 && page.getWidth() > 0)
			{
				return page;
			}
		}
		return null;
	}
	
	private String shownText(int id)
	{
		return ((TextView)shownPage().findViewById(id)).getText().toString();
	}
	
	private boolean shownCaptions()
	{
		return shownPage().findViewById(R.id.captionLayout).getVisibility() == View.VISIBLE;
	}
	
	private void swipeLeft()
	{
		// The whole gesture shares one down time, with event times 20 ms apart. x moves 400, 350,
		// 250, 100, a 300-pixel drag left in 60 ms, which the test expects to turn one page
		// forward.
		long down = SystemClock.uptimeMillis();
		float y = activity.pager.getHeight() / 2f;
		float[] xs = { 400, 350, 250, 100 };
		for(int i = 0; i < xs.length; i++)
		{
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			activity.pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, action, xs[i], y, 0));
		}
		idle();
	}
	
	private byte[] photo1() throws IOException
	{
		try(InputStream in = activity.getAssets().open(PHOTO_1))
		{
			return in.readAllBytes();
		}
	}
	
	private Intent chosen(Intent chooser)
	{
		// A chooser intent carries the real request in EXTRA_INTENT; this checks the wrapper and
		// returns what it wraps.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}
	
	private void grantStorage()
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
	
	@Test
	public void opensOnPhotoOneAndASwipeShowsTheNext()
	{
		assertEquals("Photo gallery", activity.getTitle().toString());
		assertEquals("Photo 1", shownText(R.id.photoTitle));
		assertEquals("A red placeholder photo", shownText(R.id.photoCaption));
		assertTrue(shownCaptions());
		
		swipeLeft();
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals("Photo 2", shownText(R.id.photoTitle));
		assertEquals("A green placeholder photo", shownText(R.id.photoCaption));
	}
	
	@Test
	public void captionsHideOnEveryPageAndStayHiddenAfterARotation()
	{
		// The toggle hides captions on the page shown and on pages built later by swipes, here
		// Photo 3.
		shadowOf(activity).clickMenuItem(R.id.captions);
		idle();
		assertFalse(shownCaptions());
		swipeLeft();
		swipeLeft();
		assertEquals("Photo 3", shownText(R.id.photoTitle));
		assertFalse(shownCaptions());
		
		// recreate() destroys the activity and builds a new instance as a configuration change
		// would; the hidden state must survive, and toggling again shows the captions.
		controller.recreate();
		activity = controller.get();
		idle();
		assertEquals("Photo 3", shownText(R.id.photoTitle));
		assertFalse(shownCaptions());
		
		shadowOf(activity).clickMenuItem(R.id.captions);
		idle();
		assertTrue(shownCaptions());
	}
	
	@Test
	public void longPressShareOffersThePhotoThroughTheProvider() throws Exception
	{
		// performLongClick returns true when a listener took the long press. Item 1 of the menu it
		// opens is Share, picked by position after idling.
		assertTrue(shownPage().findViewById(R.id.photo).performLongClick());
		idle();
		AlertDialog menu = (AlertDialog)ShadowDialog.getLatestDialog();
		ListView items = menu.getListView();
		assertEquals("Share", items.getAdapter().getItem(1).toString());
		items.performItemClick(null, 1, 0);
		
		Intent share = chosen(shadowOf(activity).getNextStartedActivity());
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The read grant lets the receiving app open the content URI without a permission of its
		// own.
		assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The URI belongs to the app's own provider, whose authority is the package name plus
		// ".provider"; reading it back must give photo 1's bytes.
		assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
		try(InputStream in = activity.getContentResolver().openInputStream(stream))
		{
			assertArrayEquals(photo1(), in.readAllBytes());
		}
	}
	
	@Test
	public void shareFromTheMenuStartsNothingWhenThePhotoCannotBeCopied() throws IOException
	{
		// A plain file stands where the copy's folder should be, so the copy fails.
		File files = activity.getFilesDir();
		// Both calls must succeed, or the test could pass for another reason.
		assertTrue(files.delete() && files.createNewFile());
		shadowOf(activity).clickMenuItem(R.id.share);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void wallpaperAsksForStorageWithRationaleThenOffersSetPictureAs() throws IOException
	{
		// With a rationale due, the storage request waits behind a dialog; its positive button
		// then asks for WRITE_EXTERNAL_STORAGE alone.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
		rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
		
		grantStorage();
		// This discards anything started before the result, so the next read is what the grant
		// caused.
		shadowOf(activity).getNextStartedActivity();
		// Once storage is granted, the gallery is expected to write the photo to wallpaper.png and
		// insert its path into the media store. It then offers ACTION_ATTACH_DATA with the
		// returned URI in a chooser titled "Set picture as".
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Set picture as", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent attach = chosen(chooser);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), attach.getData());
		File exported = new File(mediaStore.inserted.getAsString(MediaStore.Images.Media.DATA));
		assertEquals("wallpaper.png", exported.getName());
		assertArrayEquals(photo1(), Files.readAllBytes(exported.toPath()));
	}
	
	@Test
	public void withNoAppForThePhotoItIsSetAsWallpaperAndConfirmedOnChange() throws IOException
	{
		grantStorage();
		// Activity checks are on and no app is registered, so nothing is started; photo 1's bytes
		// go to setStream directly.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertArrayEquals(photo1(), StandInWallpaperManager.wallpaper);
		// No toast yet: the confirmation waits for the system's wallpaper-changed broadcast.
		assertNull(ShadowToast.getTextOfLatestToast());
		
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		idle();
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void aFailedWallpaperShowsItsToast()
	{
		// setStream throws IOException, which the gallery turns into the failure toast.
		StandInWallpaperManager.failing = true;
		grantStorage();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		assertEquals("Failed to set wallpaper", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void refusedStorageSetsNothing()
	{
		shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
		shadowOf(activity).getNextStartedActivity();
		// A denial ends the flow: nothing is started, no wallpaper is written and no toast is
		// shown.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(StandInWallpaperManager.wallpaper);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
