/*
 * Stands in for an interstitial helper that is switched off: it never shows, never reports a
 * preload, ad-free or retry state, reports the NONE ad type, and preload does nothing.
 */
package com.mivorio.dev859449.app985816;

import android.app.Activity;

public final class DisabledInterstitialHelper extends InterstitialHelperBase
{
  @Override
  protected final boolean shouldShow(Activity activity)
  {
    return false;
  }

  @Override
  protected final boolean isPreloaded() {
    return false;
  }

  @Override
  protected final int getAdType() {
    return AdConstants.NONE;
  }

  @Override
  protected final boolean isAdFree() {
    return false;
  }

  @Override
  protected final boolean canRetry() {
    return false;
  }

  @Override
  protected final void preload() {
  }
}
