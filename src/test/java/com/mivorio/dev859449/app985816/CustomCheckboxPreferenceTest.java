/*
 * Checks that a CustomCheckboxPreference row, created and bound through getView as a preference
 * list would, shows a long title in full and lets it take more than one line.
 */
package com.mivorio.dev859449.app985816;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomCheckboxPreferenceTest
{
	@Test
	public void boundRowLetsTheTitleWrap()
	{
		CustomCheckboxPreference preference = new CustomCheckboxPreference(RuntimeEnvironment.getApplication());
		preference.setTitle("Send me a notice whenever a page of the app has changed since my last visit");
		
		// A preference list asks each preference for its row, which creates and binds it.
		View row = preference.getView(null, new FrameLayout(RuntimeEnvironment.getApplication()));
		
		TextView title = row.findViewById(android.R.id.title);
		assertEquals("Send me a notice whenever a page of the app has changed since my last visit", title.getText().toString());
		// Allowing more than one line lets the long title wrap instead of being cut off at a
		// single line.
		assertTrue(title.getMaxLines() > 1);
	}
}
