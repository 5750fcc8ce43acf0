/*
 * Binds an activity once, so each photo page passes only its container; every load goes to
 * AdLoader with the CONTENT placement.
 */
package com.mivorio.dev859449.app985816;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The gallery's page-ad helper, handed to each photo page for the ad container of its page. This
 * build shows no ads (see AdLoader): the container is emptied and hidden.
 */
public final class PageAdvertiser
{
	private final Activity activity;
	
	private PageAdvertiser(Activity activity)
	{
		this.activity = activity;
	}
	
	public static PageAdvertiser create(Activity activity)
	{
		return new PageAdvertiser(activity);
	}
	
	public void loadAd(LinearLayout container)
	{
		AdLoader.loadAd(activity, container, AdConfig.Placement.CONTENT);
	}
}
