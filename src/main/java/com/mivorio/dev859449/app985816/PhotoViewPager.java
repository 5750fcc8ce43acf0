/*
 * A ViewPager that also remembers the active page's view, which showPage clears on each
 * programmatic page change.
 */
package com.mivorio.dev859449.app985816;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The gallery's pager of photo pages.
 */
public class PhotoViewPager extends ViewPager
{
	/** The view of the page in use, if any: the gallery clears it whenever another page is selected. */
	View activeView;
	
	public PhotoViewPager(Context context)
	{
		super(context);
	}
	
	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/** Turns to the page at index, scrolling there when smooth. */
	public void showPage(int index, boolean smooth)
	{
		// Cleared before the turn so that no view outlives the page it belonged to.
		activeView = null;
		setCurrentItem(index, smooth);
	}
}
