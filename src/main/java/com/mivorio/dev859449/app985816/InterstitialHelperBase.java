/*
 * Declares only abstract hooks, with no state or logic of its own. A subclass answers whether an
 * interstitial may show for an activity, reports its flags and runs its own preloading.
 */
package com.mivorio.dev859449.app985816;

import android.app.Activity;

/**
 * The hooks of an interstitial ad helper. This build shows no ads: its one helper is
 * DisabledInterstitialHelper.
 */
public abstract class InterstitialHelperBase
{
	protected abstract boolean shouldShow(Activity activity);
	
	protected abstract boolean isPreloaded();
	
	protected abstract int getAdType();
	
	protected abstract boolean isAdFree();
	
	protected abstract boolean canRetry();
	
	protected abstract void preload();
}
