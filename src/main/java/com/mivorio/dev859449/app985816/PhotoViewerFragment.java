/*
 * Builds one gallery page from the arguments set in newInstance: the asset path, title, caption
 * and caption flag. onCreateView decodes the asset into the photo, fills in the texts, applies the
 * caption flag and hands the ad container to the page helper. The caption flag lives in the
 * arguments bundle, and captionLayout is non-null only while the view exists, so
 * setCaptionsVisible works before, during and after the view's life.
 */
package com.mivorio.dev859449.app985816;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the gallery: the asset photo with its title and caption below it. A long press on the
 * photo opens the gallery's context menu.
 */
public class PhotoViewerFragment extends Fragment
{
	/**
	 * Keys of the arguments bundle, which keeps these values across fragment recreation.
	 */
	private static final String ASSET_PATH = "assetPath";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String CAPTIONS_VISIBLE = "captionsVisible";
	
	private PageAdvertiser adHelper;
	private View captionLayout;
	
	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, PageAdvertiser adHelper)
	{
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
		fragment.setArguments(args);
		// The helper is kept in a field, not in the arguments, so a fragment that the system
		// recreates has none and skips its ad through the null check in onCreateView.
		fragment.adHelper = adHelper;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
		Bundle args = getArguments();
		ImageView photo = page.findViewById(R.id.photo);
		// A missing asset or a read failure leaves the ImageView empty. decodeStream returns null
		// for data it cannot decode, which also shows nothing.
		try(InputStream in = getActivity().getAssets().open(args.getString(ASSET_PATH)))
		{
			photo.setImageBitmap(BitmapFactory.decodeStream(in));
		}
		catch(IOException e)
		{
			// the page goes without its photo
		}
		// Registered on the activity, so the activity's context-menu callbacks handle a long press
		// on the photo of every page.
		getActivity().registerForContextMenu(photo);
		((TextView)page.findViewById(R.id.photoTitle)).setText(args.getString(TITLE));
		((TextView)page.findViewById(R.id.photoCaption)).setText(args.getString(CAPTION));
		captionLayout = page.findViewById(R.id.captionLayout);
		// Applied without animation, so a new page appears at once in its stored caption state.
		showCaptions(false);
		if(adHelper != null)
		{
			adHelper.loadAd(page.findViewById(R.id.pageAdLayout));
		}
		return page;
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Cleared so that setCaptionsVisible on a page without a view only records the flag.
		captionLayout = null;
	}
	
	/** Shows or hides the title and caption; before the page has its view, the page takes it on when it is made. */
	public void setCaptionsVisible(boolean visible, boolean withAnimation)
	{
		// Stored in the arguments first, so a page whose view is made later picks up the latest
		// state in onCreateView.
		getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
		if(captionLayout != null)
		{
			showCaptions(withAnimation);
		}
	}
	
	private void showCaptions(boolean withAnimation)
	{
		boolean visible = getArguments().getBoolean(CAPTIONS_VISIBLE);
		captionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		if(withAnimation)
		{
			// Fades from 0 to 1 when showing and from 1 to 0 when hiding, over the platform's
			// short animation time.
			Animation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
			fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
			captionLayout.startAnimation(fade);
		}
	}
}
