/*
 * A checkbox preference whose only change is letting its title wrap onto several lines. The four
 * constructors pass straight through to CheckBoxPreference.
 */
package com.mivorio.dev859449.app985816;

import android.content.Context;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomCheckboxPreference extends CheckBoxPreference {
    public CustomCheckboxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomCheckboxPreference(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public CustomCheckboxPreference(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CustomCheckboxPreference(Context context){
        super(context);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The title view may be missing from a custom layout, so the lookup is null-checked.
        TextView textView = (TextView)holder.findViewById(android.R.id.title);
        if (textView != null) {
            // This runs after super.onBindViewHolder so that the multi-line setting overrides
            // anything the standard binding applied.
            textView.setSingleLine(false);
        }
    }
}
