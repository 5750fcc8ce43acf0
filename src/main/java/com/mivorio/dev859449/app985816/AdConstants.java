package com.mivorio.dev859449.app985816;

/**
 * Ad types an ad helper reports.
 */
public final class AdConstants
{
	/** No ad. */
	public static final int NONE = 0;
}
