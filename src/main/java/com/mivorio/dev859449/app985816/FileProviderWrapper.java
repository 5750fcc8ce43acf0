package com.mivorio.dev859449.app985816;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The app's content provider (authority "&lt;package&gt;.provider"): it serves, read-only, the files
 * that the gallery copies into getFilesDir(), as content://&lt;authority&gt;/&lt;file name&gt;.
 */
public class FileProviderWrapper extends ContentProvider
{
	public static Uri getUriForFile(Context context, String authority, File file)
	{
		// Only the file name goes into the link, so the file must sit directly in getFilesDir()
		// for getFile to find it again by that name.
		return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).appendPath(file.getName()).build();
	}
	
	private File getFile(Uri uri)
	{
		// Reverses getUriForFile by joining the files directory with the link's last path segment.
		return new File(getContext().getFilesDir(), uri.getLastPathSegment());
	}
	
	@Override
	public boolean onCreate()
	{
		return true;
	}
	
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		// Any mode other than exactly "r" is refused, including "rw" and "w".
		if(!"r".equals(mode))
		{
			throw new FileNotFoundException("Read only: " + uri);
		}
		return ParcelFileDescriptor.open(getFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		File file = getFile(uri);
		// Callers always get these two columns in one row; projection, selection and sort order
		// are ignored. For a missing file, File.length() reports 0.
		MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
		cursor.addRow(new Object[] { file.getName(), file.length() });
		return cursor;
	}
	
	@Override
	public String getType(Uri uri)
	{
		String name = uri.getLastPathSegment();
		// For example, "photo.jpg" looks up "jpg". A name with no dot gives lastIndexOf -1, so the
		// whole name is looked up as the extension, and an unknown extension falls back to
		// octet-stream.
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
		return type != null ? type : "application/octet-stream";
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		throw new UnsupportedOperationException("Read only");
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException("Read only");
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException("Read only");
	}
}
