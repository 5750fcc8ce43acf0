/*
 * Empties and hides any ad container it is given, whatever the activity or placement, so a page
 * keeps no space for an ad. A null container is ignored.
 */
package com.mivorio.dev859449.app985816;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which this build does not include: it shows no ads, so each ad
 * container is emptied and hidden.
 */
public final class AdLoader
{
	public static void loadAd(Activity activity, LinearLayout container, AdConfig.Placement placement)
	{
		if(container != null)
		{
			container.removeAllViews();
			container.setVisibility(View.GONE);
		}
	}
}
