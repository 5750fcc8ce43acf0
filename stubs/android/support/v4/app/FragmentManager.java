/*
 * Stand-in for the Android support library's FragmentManager: the activity's framework fragment
 * manager, with the members the pager adapter calls. Each change is carried out at once.
 */
package android.support.v4.app;

public class FragmentManager
{
	private final android.app.FragmentManager fragments;

	public FragmentManager(android.app.FragmentManager fragments)
	{
		this.fragments = fragments;
	}

	Fragment findFragmentByTag(String tag)
	{
		return (Fragment)fragments.findFragmentByTag(tag);
	}

	/**
	 * The support FragmentManager has no add or remove of its own; changes go through a
	 * FragmentTransaction there.
	 */
	void add(int containerViewId, Fragment fragment, String tag)
	{
		fragments.beginTransaction().add(containerViewId, fragment, tag).commitAllowingStateLoss();
		fragments.executePendingTransactions();
	}

	void remove(Fragment fragment)
	{
		fragments.beginTransaction().remove(fragment).commitAllowingStateLoss();
		fragments.executePendingTransactions();
	}

	android.app.Fragment.SavedState saveFragmentInstanceState(Fragment fragment)
	{
		return fragments.saveFragmentInstanceState(fragment);
	}
}
