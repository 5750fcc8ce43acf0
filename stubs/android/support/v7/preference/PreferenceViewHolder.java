/*
 * Stand-in for the Android support library's PreferenceViewHolder: the bound row of a preference.
 */
package android.support.v7.preference;

import android.view.View;

public class PreferenceViewHolder
{
	private final View itemView;

	public PreferenceViewHolder(View itemView)
	{
		this.itemView = itemView;
	}

	public View findViewById(int id)
	{
		// Looks the view up on every call; the library caches found views.
		return itemView.findViewById(id);
	}
}
