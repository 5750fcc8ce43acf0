/*
 * Stand-in for the Android support library's CheckBoxPreference: the framework CheckBoxPreference,
 * whose bound row is handed to onBindViewHolder.
 */
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CheckBoxPreference extends android.preference.CheckBoxPreference
{
	public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public CheckBoxPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CheckBoxPreference(Context context)
	{
		super(context);
	}

	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		// A new holder wraps the row on every bind, whereas the library reuses one RecyclerView
		// holder per row.
		onBindViewHolder(new PreferenceViewHolder(view));
	}

	public void onBindViewHolder(PreferenceViewHolder holder)
	{
	}
}
