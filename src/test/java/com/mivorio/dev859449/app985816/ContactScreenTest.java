/*
 * Robolectric tests of the Contact36830 screen. They check which detail rows and separators show,
 * and that tapping a phone, mail, web or address row starts the matching dial, mailto, view or geo
 * intent. They also check that the add-contact menu item fills an insert intent with the details,
 * that missing apps lead to toasts, and that the row icons take the theme's primary colour.
 * Started intents are read from the activity's shadow. checkActivities makes an intent that
 * nothing resolves fail the way it would on a device without the app.
 */
package com.mivorio.dev859449.app985816;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Intents.Insert;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactScreenTest
{
	private Contact36830 activity;
	
	@Before
	public void start()
	{
		// Each test gets a fresh screen built without extras, so every test reads the details the
		// screen shows by default.
		activity = Robolectric.buildActivity(Contact36830.class).setup().get();
	}
	
	private int visibility(int id)
	{
		return activity.findViewById(id).getVisibility();
	}
	
	private Intent tap(int id)
	{
		activity.findViewById(id).performClick();
		// Returns the next started intent and removes it from the shadow's queue, or returns null
		// when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}
	
	@Test
	public void rowsShowOnlyForFilledDetailsWithTheirSeparators()
	{
		// These rows and separators must be visible for the details this screen carries.
		for(int id : new int[] { R.id.title, R.id.phone1Layout, R.id.phone2Layout, R.id.emailLayout, R.id.websiteLayout, R.id.addressLayout, R.id.description, R.id.phoneSeparator, R.id.emailSeparator, R.id.websiteSeparator, R.id.descriptionSeparator })
		{
			assertEquals(View.VISIBLE, visibility(id));
		}
		// The empty third and fourth phone slots drop out of the layout entirely.
		assertEquals(View.GONE, visibility(R.id.phone3Layout));
		assertEquals(View.GONE, visibility(R.id.phone4Layout));
		// INVISIBLE rather than GONE: the second phone's icon keeps its space but is not drawn.
		assertEquals(View.INVISIBLE, visibility(R.id.phone2Icon));
		// The ad container is hidden, since AdLoader empties and hides every container it is
		// given.
		assertEquals(View.GONE, visibility(R.id.contentAdLayout));
	}
	
	@Test
	public void phoneRowOpensDialerWithItsNumber()
	{
		Intent started = tap(R.id.phone2Layout);
		assertEquals(Intent.ACTION_DIAL, started.getAction());
		assertEquals("tel", started.getData().getScheme());
		// The number arrives with its spaces and plus sign intact.
		assertEquals("+1 555 0199", started.getData().getSchemeSpecificPart());
	}
	
	@Test
	public void emailRowOpensMailAppAddressedToIt()
	{
		Intent started = tap(R.id.emailLayout);
		assertEquals(Intent.ACTION_SENDTO, started.getAction());
		assertEquals("mailto:hello@example.com", started.getDataString());
	}
	
	@Test
	public void websiteRowOpensBrowserOrToastsWhenNone()
	{
		Intent started = tap(R.id.websiteLayout);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/", started.getDataString());
		
		// With checkActivities(true), startActivity throws ActivityNotFoundException when no
		// activity resolves, so the second tap takes the toast path.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertNull(tap(R.id.websiteLayout));
		assertEquals("No app found to open the link", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void addressRowOpensMapAtCoordinatesWithTitleAsPin()
	{
		Intent started = tap(R.id.addressLayout);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("geo", started.getData().getScheme());
		// The coordinates keep their comma and minus sign, and the label reads plainly in
		// parentheses because getSchemeSpecificPart decodes it.
		assertEquals("0,0?q=40.7128,-74.0060(Example Bakery on Main Street)", started.getData().getSchemeSpecificPart());
	}
	
	@Test
	public void addToContactsStartsInsertWithTheDetails()
	{
		shadowOf(activity).clickMenuItem(R.id.add_contact);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, started.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, started.getData());
		assertEquals("Example Bakery", started.getStringExtra(Insert.NAME));
		assertEquals("Example Bakery", started.getStringExtra(Insert.COMPANY));
		assertEquals("+1 555 0100", started.getStringExtra(Insert.PHONE));
		// The first phone is typed as work through a constant, while the second phone's type is a
		// custom label passed as text.
		assertEquals(CommonDataKinds.Phone.TYPE_WORK, started.getIntExtra(Insert.PHONE_TYPE, -1));
		assertEquals("+1 555 0199", started.getStringExtra(Insert.SECONDARY_PHONE));
		assertEquals("Orders", started.getStringExtra(Insert.SECONDARY_PHONE_TYPE));
		// Only two phone numbers are filled in, so no tertiary phone extra is sent.
		assertFalse(started.hasExtra(Insert.TERTIARY_PHONE));
		assertEquals("hello@example.com", started.getStringExtra(Insert.EMAIL));
		assertEquals(CommonDataKinds.Email.TYPE_WORK, started.getIntExtra(Insert.EMAIL_TYPE, -1));
		// The address lines are joined with a newline in the postal extra.
		assertEquals("12 Main Street\nSpringfield 12345", started.getStringExtra(Insert.POSTAL));
		assertEquals(CommonDataKinds.StructuredPostal.TYPE_WORK, started.getIntExtra(Insert.POSTAL_TYPE, -1));
	}
	
	@Test
	public void addToContactsWithoutContactsAppShowsToast()
	{
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.add_contact);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("No contacts app is available", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void actionBarColourTintsTheIcons()
	{
		TypedArray colors = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.colorPrimary });
		// The expected filter is SRC_IN with the theme's primary colour; assertEquals relies on
		// the filter comparing both colour and mode.
		PorterDuffColorFilter tint = new PorterDuffColorFilter(colors.getColor(0, 0), PorterDuff.Mode.SRC_IN);
		colors.recycle();
		for(int id : new int[] { R.id.phone1Icon, R.id.emailIcon, R.id.websiteIcon, R.id.addressIcon })
		{
			assertEquals(tint, ((ImageView) activity.findViewById(id)).getColorFilter());
		}
	}
}
