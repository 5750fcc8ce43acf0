/*
 * Gives the app's screens a common lifecycle. Subclasses supply their content and flags through
 * abstract hooks, and onCreate applies them in a fixed order: the theme overlay for detail
 * screens, super.onCreate, the content, the action bar, the window colour from the theme, and then
 * a posted ad load. Up in the action bar goes to the first loadable class of a resource array that
 * is not the screen itself. onStart logs a view event with the subclass's type and title.
 */
package com.mivorio.dev859449.app985816;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of every screen: theme overrides of detail screens, the content hook, the action bar with Up
 * to the parent screen, the toolbar colours, the delayed ad load and the screen's analytics event.
 */
public abstract class MivorioActivity extends FragmentActivity
{
	protected abstract void setContentView();
	
	protected abstract boolean isToolbarEnabled();
	
	protected abstract boolean isDetailActivity();
	
	protected abstract boolean getHandleCustomWindowColor();
	
	protected abstract boolean isParentReachable();
	
	protected abstract String getActivityTitleForAnalytics();
	
	protected abstract String getActivityTypeForAnalytics();
	
	public String[] getParentClassNamesArray()
	{
		// Candidates for Up navigation, tried in array order by findParentClass.
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	public void onDelayedAdLoad()
	{
	}
	
	protected int getDetailOverridesResId()
	{
		// onCreate reads this only for detail screens, and applies it to the theme before
		// super.onCreate.
		return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : 0;
	}
	
	protected void onToolbarSwatchReady(int swatchRgb, int bodyTextRgb)
	{
	}
	
	public void setToolbarTitle(int resId)
	{
		setTitle(resId);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		if(isDetailActivity())
		{
			// The overlay must be on the theme before super.onCreate and the content view, so that
			// views are inflated with the overridden attributes.
			getTheme().applyStyle(getDetailOverridesResId(), true);
		}
		super.onCreate(savedInstanceState);
		setContentView();
		
		ActionBar actionBar = getActionBar();
		if(actionBar != null)
		{
			if(isToolbarEnabled())
			{
				actionBar.show();
				actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
			}
			else
			{
				actionBar.hide();
			}
		}
		
		// Both colours are read after any detail overlay has been applied, and default to 0 when
		// the theme leaves the attribute unset. The array is recycled once the two ints are copied
		// out.
		TypedArray colors = getTheme().obtainStyledAttributes(new int[] { android.R.attr.colorPrimary, android.R.attr.textColorPrimary });
		int swatchRgb = colors.getColor(0, 0);
		int bodyTextRgb = colors.getColor(1, 0);
		colors.recycle();
		if(getHandleCustomWindowColor())
		{
			getWindow().setBackgroundDrawable(new ColorDrawable(swatchRgb));
		}
		onToolbarSwatchReady(swatchRgb, bodyTextRgb);
		
		// Posting to the main looper runs onDelayedAdLoad only after onCreate and the rest of the
		// current message have finished, so the content view is already set when a subclass loads
		// ads.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				onDelayedAdLoad();
			}
		});
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// This runs on every start, so returning to a screen logs another View event.
		Analytics.logEvent(getActivityTypeForAnalytics(), "View", getActivityTitleForAnalytics());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == android.R.id.home)
		{
			Class<?> parent = findParentClass(this);
			if(parent != null)
			{
				Intent intent = new Intent(this, parent);
				// CLEAR_TOP reuses an existing parent instance in the task and drops the screens
				// above it. finish() then removes this screen in either case.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The first class of getParentClassNamesArray that loads as an activity and is not the activity
	 * itself, or null.
	 */
	static Class<?> findParentClass(MivorioActivity activity)
	{
		// Names that fail to load, or that name a non-activity class, are skipped. The screen's
		// own class is skipped too, so a screen listed in the array is never its own parent.
		for(String className : activity.getParentClassNamesArray())
		{
			try
			{
				Class<?> parent = Class.forName(className);
				if(Activity.class.isAssignableFrom(parent) && parent != activity.getClass())
				{
					return parent;
				}
			}
			catch(ClassNotFoundException e)
			{
			}
		}
		return null;
	}
	
	/**
	 * Tells whether a screen has a parent to go Up to, in the app's navigation style.
	 */
	public static class ParentChecker
	{
		public boolean isReachable(MivorioActivity activity, String style)
		{
			// The style argument plays no part: any screen with a loadable parent counts as
			// reachable.
			return findParentClass(activity) != null;
		}
	}
}
