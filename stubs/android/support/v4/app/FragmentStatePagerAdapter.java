/*
 * Stand-in for the Android support library's FragmentStatePagerAdapter over the framework's
 * fragments: each page is a fragment added to the pager; a page that leaves keeps its saved state
 * for when it comes back. The pages that Android restores after a rotation are taken back.
 */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Not a PagerAdapter here, unlike the support class, and it has no setPrimaryItem, startUpdate,
 * finishUpdate, saveState or restoreState.
 */
public abstract class FragmentStatePagerAdapter
{
	private final FragmentManager fragmentManager;
	private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private final ArrayList<android.app.Fragment.SavedState> savedStates = new ArrayList<android.app.Fragment.SavedState>();

	public FragmentStatePagerAdapter(FragmentManager fm)
	{
		fragmentManager = fm;
	}

	public abstract Fragment getItem(int position);

	public abstract int getCount();

	public Object instantiateItem(ViewGroup container, int position)
	{
		if(position < fragments.size() && fragments.get(position) != null)
		{
			return fragments.get(position);
		}
		// The support class adds pages without a tag and restores them through restoreState; here
		// the tag is how pages come back.
		String tag = "android:pager:" + container.getId() + ":" + position;
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		if(fragment == null)
		{
			fragment = getItem(position);
			if(position < savedStates.size() && savedStates.get(position) != null)
			{
				fragment.setInitialSavedState(savedStates.get(position));
			}
			fragmentManager.add(container.getId(), fragment, tag);
		}
		while(fragments.size() <= position)
		{
			fragments.add(null);
		}
		fragments.set(position, fragment);
		return fragment;
	}

	public void destroyItem(ViewGroup container, int position, Object object)
	{
		Fragment fragment = (Fragment)object;
		while(savedStates.size() <= position)
		{
			savedStates.add(null);
		}
		savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
		if(position < fragments.size())
		{
			fragments.set(position, null);
		}
		fragmentManager.remove(fragment);
	}

	public boolean isViewFromObject(View view, Object object)
	{
		return ((Fragment)object).getView() == view;
	}
}
