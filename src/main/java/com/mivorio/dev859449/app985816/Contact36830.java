/*
 * Shows a contact screen built from string resources. onCreate reads the optional fields (title,
 * four phones, email, website, address and description) and makes each row visible only when its
 * string is non-empty. Tapping a row passes its value to IntentUtils to dial, send an email, open
 * the URL or open a map. Separators appear only when there is content on both sides of them. The
 * add-contact menu item builds an insert intent for the system contacts app from the same
 * resources, using the key helpers and phoneLabelType to fill the contact's phone slots.
 * onToolbarSwatchReady later tints the row icons.
 */
package com.mivorio.dev859449.app985816;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Contact36830 extends MivorioActivity 
{
	/**
	 * Static, so every instance of this screen shares one checker; isParentReachable is its only
	 * user here.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	private MenuItem addContactItem;
	
	int selectedIndex = -1;
	
	private int pendingIndex = -1;

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Contact36830_activity_title);
		
		String title = getString(R.string.Contact36830_title);
		
		// An empty title resource means no title, so the title view keeps its layout visibility.
		// The same title string is used as the map pin label further down.
		if(!title.equals(""))
		{
			TextView titleView = findViewById(R.id.title);
			
			if(titleView != null)
			{
				titleView.setText(title);
				
				titleView.setVisibility(View.VISIBLE);
			}
		}
		
		// Each field follows one pattern: an empty resource string means the field is absent. All
		// the flags are computed before any row is built, because the icon and separator rules
		// below depend on which other fields exist.
		final String phone1 = getString(R.string.Contact36830_phone1);
		
		final boolean hasPhone1 = !phone1.equals("");
		
		final String phone2 = getString(R.string.Contact36830_phone2);
		
		final boolean hasPhone2 = !phone2.equals("");
		
		final String phone3 = getString(R.string.Contact36830_phone3);
		
		final boolean hasPhone3 = !phone3.equals("");
		
		final String phone4 = getString(R.string.Contact36830_phone4);
		
		final boolean hasPhone4 = !phone4.equals("");
		
		final String email = getString(R.string.Contact36830_email);
		
		final boolean hasEmail = !email.equals("");
		
		final String website = getString(R.string.Contact36830_website_url);
		
		final boolean hasWebsite = !website.equals("");
		
		final String address = getString(R.string.Contact36830_address_text);
		
		final boolean hasAddress = !address.equals("");
		
		final String description = getString(R.string.Contact36830_description);
		
		final boolean hasDescription = !description.equals("");
		
		if(hasPhone1)
		{
			RelativeLayout phoneLayout = findViewById(R.id.phone1Layout);
			
			TextView phoneText = findViewById(R.id.phone1);
			
			TextView labelText = findViewById(R.id.phone1Label);
			
			// The null checks let a layout leave out a row. If the row container is missing, its
			// text, label and click handler are all skipped.
			if(phoneLayout != null)
			{
				phoneLayout.setVisibility(View.VISIBLE);
				
				if(phoneText != null)
				{
					phoneText.setText(phone1);
				}
				
				String phoneLabel = getString(R.string.Contact36830_phone1_label);
						
				if(labelText != null)
				{
					labelText.setText(phoneLabel);
				}
				
				// phone1 is final so that the anonymous listener can capture it; the tap dials
				// exactly the string shown in the row.
				phoneLayout.setOnClickListener
				(
					new View.OnClickListener()
				    {
				        @Override
				        public void onClick(View v)
				        {
				        	IntentUtils.dial(Contact36830.this, phone1);
				        }
				    }
				);
			}
		}
		
		if(hasPhone2)
		{
			RelativeLayout phoneLayout = findViewById(R.id.phone2Layout);
			
			TextView phoneText = findViewById(R.id.phone2);
			
			TextView labelText = findViewById(R.id.phone2Label);
			
			ImageView imageView = findViewById(R.id.phone2Icon);
			
			if(phoneLayout != null)
			{
				phoneLayout.setVisibility(View.VISIBLE);
				
				if(phoneText != null)
				{
					phoneText.setText(phone2);
				}
				
				String phoneLabel = getString(R.string.Contact36830_phone2_label);
						
				if(labelText != null)
				{
					labelText.setText(phoneLabel);
				}
				
				// Only the first phone that is present shows an icon. phone2's icon appears only
				// when phone1 is absent. phone1's icon is never changed here, so its visibility
				// comes from the layout.
				if(imageView != null)
				{
					if(!hasPhone1)
					{
						imageView.setVisibility(View.VISIBLE);
					}
				}
				
				phoneLayout.setOnClickListener
				(
					new View.OnClickListener()
				    {
				        @Override
				        public void onClick(View v)
				        {
				        	IntentUtils.dial(Contact36830.this, phone2);
				        }
				    }
				);
			}
		}
		
		if(hasPhone3)
		{
			RelativeLayout phoneLayout = findViewById(R.id.phone3Layout);
			
			TextView phoneText = findViewById(R.id.phone3);
			
			TextView labelText = findViewById(R.id.phone3Label);
			
			ImageView imageView = findViewById(R.id.phone3Icon);
			
			if(phoneLayout != null)
			{
				phoneLayout.setVisibility(View.VISIBLE);
				
				if(phoneText != null)
				{
					phoneText.setText(phone3);
				}
				
				String phoneLabel = getString(R.string.Contact36830_phone3_label);
						
				if(labelText != null)
				{
					labelText.setText(phoneLabel);
				}
				
				if(imageView != null)
				{
					// Example: if only phones 3 and 4 are set, phone3's icon shows because phones
					// 1 and 2 are absent, and phone4's stays hidden because hasPhone3 is true.
					if(!hasPhone1 && ! hasPhone2)
					{
						imageView.setVisibility(View.VISIBLE);
					}
				}
				
				phoneLayout.setOnClickListener
				(
					new View.OnClickListener()
				    {
				        @Override
				        public void onClick(View v)
				        {
				        	IntentUtils.dial(Contact36830.this, phone3);
				        }
				    }
				);
			}
		}
		
		if(hasPhone4)
		{
			RelativeLayout phoneLayout = findViewById(R.id.phone4Layout);
			
			TextView phoneText = findViewById(R.id.phone4);
			
			TextView labelText = findViewById(R.id.phone4Label);
			
			ImageView imageView = findViewById(R.id.phone4Icon);
			
			if(phoneLayout != null)
			{
				phoneLayout.setVisibility(View.VISIBLE);
				
				if(phoneText != null)
				{
					phoneText.setText(phone4);
				}
				
				String phoneLabel = getString(R.string.Contact36830_phone4_label);
						
				if(labelText != null)
				{
					labelText.setText(phoneLabel);
				}
				
				if(imageView != null)
				{
					if(!hasPhone1 && ! hasPhone2 && ! hasPhone3)
					{
						imageView.setVisibility(View.VISIBLE);
					}
				}
				
				phoneLayout.setOnClickListener
				(
					new View.OnClickListener()
				    {
				        @Override
				        public void onClick(View v)
				        {
				        	IntentUtils.dial(Contact36830.this, phone4);
				        }
				    }
				);
			}
		}
		
		// The separator needs at least one phone and at least one of email, website or address.
		// The description is not counted here; it has its own separator further down.
		if((hasPhone1 || hasPhone2 || hasPhone3 || hasPhone4) && (hasEmail || hasWebsite || hasAddress))
		{
			// Show separator between phones and other details.
			
			View separatorView = findViewById(R.id.phoneSeparator);
			
			if(separatorView != null)
			{
				separatorView.setVisibility(View.VISIBLE);
			}
		}
		
		if(hasEmail)
		{
			RelativeLayout emailLayout = findViewById(R.id.emailLayout);
			
			TextView emailText = findViewById(R.id.email);
			
			if(emailLayout != null)
			{
				emailLayout.setVisibility(View.VISIBLE);
				
				if(emailText != null)
				{
					emailText.setText(email);
				}
				
				emailLayout.setOnClickListener
				(
					new View.OnClickListener()
				    {
				        @Override
				        public void onClick(View v)
				        {
				        	// The email opens with empty subject and body arguments; only the
				        	// recipient is filled in.
				        	IntentUtils.sendEmail(Contact36830.this, email, "", "");
				        }
				    }
				);
				
				// This check is nested inside the emailLayout null check, so if the layout has no
				// email row, no email separator is shown either.
				if(hasWebsite || hasAddress)
				{
					// Show separator between email and following details.
					
					View separatorView = findViewById(R.id.emailSeparator);
					
					if(separatorView != null)
					{
						separatorView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		
		if(hasWebsite)
		{
			RelativeLayout websiteLayout = findViewById(R.id.websiteLayout);
			
			TextView websiteText = findViewById(R.id.website);
			
			if(websiteLayout != null)
			{
				websiteLayout.setVisibility(View.VISIBLE);
				
				if(websiteText != null)
				{
					websiteText.setText(website);
				}
				
				websiteLayout.setOnClickListener
				(
					new View.OnClickListener()
				    {
				        @Override
				        public void onClick(View v)
				        {
				        	// If no installed app can open the URL, the user sees a short toast
				        	// instead of the activity crashing.
				        	try
				        	{
								IntentUtils.openUrl(Contact36830.this, website);
							}
				        	catch (ActivityNotFoundException e)
				        	{
				        		Toast.makeText(Contact36830.this, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				        	}
				        }
				    }
				);
				
				if(hasAddress)
				{
					// Show separator between website and following details.
					
					View separatorView = findViewById(R.id.websiteSeparator);
					
					if(separatorView != null)
					{
						separatorView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		
		if(hasAddress)
		{
			RelativeLayout addressLayout = findViewById(R.id.addressLayout);
			
			TextView addressText = findViewById(R.id.addressText);
			
			if(addressLayout != null)
			{
				addressLayout.setVisibility(View.VISIBLE);
				
				if(addressText != null)
				{
					// The address resource may contain HTML markup, so it is rendered with
					// fromHtml rather than set as plain text.
					addressText.setText(Html.fromHtml(address));
				}
				
				// The coordinates are read once, when the activity is created, and captured by the
				// listener. An empty value means that none are configured.
				final String coordinates = getString(R.string.Contact36830_address_coordinates);
				
				addressLayout.setOnClickListener
				(
					new View.OnClickListener()
				    {
				        @Override
				        public void onClick(View v)
				        {
				        	// The pin label is the screen title. When the title is empty, it falls
				        	// back to the plain-text form of the address.
				        	String pinLabel = title;
				        	
				    		if(pinLabel.equals(""))
				    		{
				    			pinLabel = Html.fromHtml(address).toString();
				    		}
				    		
				    		// Configured coordinates take priority; the address text is searched
				    		// only when there are no coordinates.
				    		if(!coordinates.equals(""))
				    		{
				    			IntentUtils.openMap(Contact36830.this, coordinates, pinLabel);
				    		}
				    		else
				    		{
				    			IntentUtils.openAddress(Contact36830.this, Html.fromHtml(address).toString(), pinLabel);
				    		}
				        }
				    }
				);
			}
		}
		
		if(hasDescription)
		{
			TextView descriptionText = findViewById(R.id.description);
			
			View separatorView = findViewById(R.id.descriptionSeparator);
			
			// This separator shows only when at least one detail row exists above the description.
			if(hasPhone1 || hasPhone2 || hasPhone3 || hasPhone4 || hasEmail || hasWebsite || hasAddress)
			{
				// Show separator between previous details and the description.
				
				if(separatorView != null)
				{
					separatorView.setVisibility(View.VISIBLE);
				}
			}
			
			if(descriptionText != null)
			{
				descriptionText.setVisibility(View.VISIBLE);
				
				descriptionText.setText(Html.fromHtml(description));
			}
		}
		
		// The same load is repeated in onDelayedAdLoad, into the same container and placement.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.contact_us_options_menu, menu);
		// The inflated add-contact item is kept in addContactItem after inflation.
		addContactItem = menu.findItem(R.id.add_contact);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
        switch (item.getItemId()) 
        {
            case R.id.add_contact:
                
            	// ACTION_INSERT on the contacts URI opens the system contact editor, prefilled
            	// from the extras added below.
            	Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                
            	String name = getString(R.string.Contact36830_activity_title);
            	
            	if(!name.equals(""))
            	{
            		// The activity title resource serves as both the contact's name and its
            		// company.
            		intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
            		intent.putExtra(ContactsContract.Intents.Insert.COMPANY, name);
            	}
            	
            	String phone1 = getString(R.string.Contact36830_phone1);
            	
            	// phoneCount counts the numbers added from phones 1 to 3. phoneKey and
            	// phoneTypeKey hold the last slot used; starting them empty makes the helpers
            	// return the primary slot first.
            	int phoneCount = 0;
            	
            	String phoneKey = "";
            	
            	String phoneTypeKey = "";
            	
            	if(!phone1.equals(""))
        		{
            		String type = getString(R.string.Contact36830_phone1_label);
            		
            		phoneKey = Contact36830.nextPhoneKey("");
            		
            		phoneTypeKey = Contact36830.nextPhoneTypeKey("");
            		
                	intent.putExtra(phoneKey, phone1);
                	
                	phoneCount++;
                	
                	// phoneLabelType returns 0 for a label it does not recognise. In that case the
                	// raw label text is stored as the type extra instead of an int constant.
                	int typeValue = Contact36830.this.phoneLabelType(type);
                	
                	if(typeValue != 0)
                	{
                		intent.putExtra(phoneTypeKey, typeValue);
                	}
                	else
                	{
                		intent.putExtra(phoneTypeKey, type);
                	}
        		}
            	
            	String phone2 = getString(R.string.Contact36830_phone2);
            	
            	if(!phone2.equals(""))
        		{
            		String type = getString(R.string.Contact36830_phone2_label);
            		
            		// Each slot is advanced from the previously used key, so the slots stay
            		// packed. For example, with phone1 empty, phoneKey is still "", so phone2 gets
            		// PHONE rather than SECONDARY_PHONE.
            		phoneKey = Contact36830.nextPhoneKey(phoneKey);
            		phoneTypeKey = Contact36830.nextPhoneTypeKey(phoneTypeKey);
            		
                	intent.putExtra(phoneKey, phone2);
                	
                	phoneCount++;
                	
                	int typeValue =  Contact36830.this.phoneLabelType(type);
                	
                	if(typeValue != 0)
                	{
                		intent.putExtra(phoneTypeKey, typeValue);
                	}
                	else
                	{
                		intent.putExtra(phoneTypeKey, type);
                	}
        		}
            	
            	String phone3 = getString(R.string.Contact36830_phone3);
            	
            	if(!phone3.equals(""))
        		{
            		String type = getString(R.string.Contact36830_phone3_label);
            		
            		phoneKey = Contact36830.nextPhoneKey(phoneKey);
            		phoneTypeKey = Contact36830.nextPhoneTypeKey(phoneTypeKey);
            		
                	intent.putExtra(phoneKey, phone3);
                	
                	phoneCount++;
                	
                	int typeValue = Contact36830.this.phoneLabelType(type);
                	
                	if(typeValue != 0)
                	{
                		intent.putExtra(phoneTypeKey, typeValue);
                	}
                	else
                	{
                		intent.putExtra(phoneTypeKey, type);
                	}
        		}
            	
            	// The insert intent offers three phone slots, so phone4 is added only when one is
            	// free. Example: with phones 1 and 3 set, phone1 takes PHONE and phone3 takes
            	// SECONDARY_PHONE; the count is 2, so phone4 takes TERTIARY_PHONE. With no earlier
            	// phones, phone4 takes PHONE.
            	if(phoneCount < 3)
            	{
            		// We have room for a fourth phone number
            		
                	String phone4 = getString(R.string.Contact36830_phone4);
                	
                	if(!phone4.equals(""))
            		{
                		String type = getString(R.string.Contact36830_phone4_label);
                		
                		String phone4Key = Contact36830.nextPhoneKey(phoneKey);
                		String phone4TypeKey = Contact36830.nextPhoneTypeKey(phoneTypeKey);
                		
                    	intent.putExtra(phone4Key, phone4);
                    	
                    	int typeValue = Contact36830.this.phoneLabelType(type);
                    	
                    	if(typeValue != 0)
                    	{
                    		intent.putExtra(phone4TypeKey, typeValue);
                    	}
                    	else
                    	{
                    		intent.putExtra(phone4TypeKey, type);
                    	}
            		}
            	}
            	
            	String email = getString(R.string.Contact36830_email);
            	
            	if(!email.equals(""))
            	{
            		// The email is always typed as a work address.
            		intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
            		intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            	}
            	
            	String address = getString(R.string.Contact36830_address_text);
            	
            	if(!address.equals(""))
            	{
            		// The postal extra gets the address with its HTML markup stripped to plain
            		// text, typed as a work address.
            		intent.putExtra(ContactsContract.Intents.Insert.POSTAL, Html.fromHtml(address).toString());
            		intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
            	}
            	
                // If no contacts app can handle the insert intent, a toast is shown instead of the
                // activity crashing.
                try
                {
                	startActivity(intent);
                } 
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(Contact36830.this, R.string.contacts_app_not_available, Toast.LENGTH_SHORT).show();
                }
                
                // Returning true marks the menu item as handled, so the superclass does not see
                // it.
                return true;
                
            default:
                // Any other menu item is passed to the base activity's handling.
                return super.onOptionsItemSelected(item);
        }
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Contact36830_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Contact";
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		// The parent classes are listed in an array resource rather than in code.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	protected boolean isParentReachable()
	{
		// The shared checker decides reachability for this activity, using the "material" argument
		// as given.
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();

	}

	@Override
	public void onResume()
	{
		super.onResume();

	}

	@Override
	public void onStart()
	{
		super.onStart();

	}

	@Override
	public void onStop()
	{
		super.onStop();

	}

	@Override
	protected void setContentView()
	{
		// Supplies this screen's layout to the base class hook that sets the content view.
		setContentView(R.layout.contact_us_main);
	}

	@Override
	protected void onToolbarSwatchReady(int swatchRgb, int bodyTextRgb)
	{
		// A swatch of 0 is skipped, so the icons keep their layout colours.
		if(swatchRgb != 0)
		{
			ImageView imageView = findViewById(R.id.phone1Icon);
			
			if(imageView != null)
			{
				// SRC_IN keeps the icon's shape (its alpha) and replaces its colour with the
				// swatch. Each icon lookup is null-checked because a layout may leave the icon
				// out.
				imageView.setColorFilter(swatchRgb, PorterDuff.Mode.SRC_IN);
			}
			
			imageView = findViewById(R.id.phone2Icon);
			
			if(imageView != null)
			{
				imageView.setColorFilter(swatchRgb, PorterDuff.Mode.SRC_IN);
			}
			
			imageView = findViewById(R.id.phone3Icon);
			
			if(imageView != null)
			{
				imageView.setColorFilter(swatchRgb, PorterDuff.Mode.SRC_IN);
			}
			
			imageView = findViewById(R.id.phone4Icon);
			
			if(imageView != null)
			{
				imageView.setColorFilter(swatchRgb, PorterDuff.Mode.SRC_IN);
			}
			
			imageView = findViewById(R.id.emailIcon);
			
			if(imageView != null)
			{
				imageView.setColorFilter(swatchRgb, PorterDuff.Mode.SRC_IN);
			}
			
			imageView = findViewById(R.id.websiteIcon);
			
			if(imageView != null)
			{
				imageView.setColorFilter(swatchRgb, PorterDuff.Mode.SRC_IN);
			}
			
			imageView = findViewById(R.id.addressIcon);
			
			if(imageView != null)
			{
				imageView.setColorFilter(swatchRgb, PorterDuff.Mode.SRC_IN);
			}
		}
	}
	
	/**
	 * Maps the previous phone extra key to the next one: "" gives PHONE, PHONE gives
	 * SECONDARY_PHONE, and SECONDARY_PHONE gives TERTIARY_PHONE. TERTIARY_PHONE or any other input
	 * also gives TERTIARY_PHONE, so the sequence stops at the third slot. The input must not be
	 * null, because equals is called on it.
	 */
	private static String nextPhoneKey(String input)
	{
		String output;
		
		if(input.equals(""))
		{
			output = ContactsContract.Intents.Insert.PHONE;
		}
		else if(input.equals(ContactsContract.Intents.Insert.PHONE))
		{
			output = ContactsContract.Intents.Insert.SECONDARY_PHONE;
		}
		else if(input.equals(ContactsContract.Intents.Insert.SECONDARY_PHONE))
		{
			output = ContactsContract.Intents.Insert.TERTIARY_PHONE;
		}
		else
		{
			output = ContactsContract.Intents.Insert.TERTIARY_PHONE;
		}
		
		return output;
	}
	
	/**
	 * Does the same for the phone type keys. Callers advance it in step with nextPhoneKey, so each
	 * number and its type land in the same slot.
	 */
	private static String nextPhoneTypeKey(String input)
	{
		String output;
		
		if(input.equals(""))
		{
			output = ContactsContract.Intents.Insert.PHONE_TYPE;
		}
		else if(input.equals(ContactsContract.Intents.Insert.PHONE_TYPE))
		{
			output = ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE;
		}
		else if(input.equals(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE))
		{
			output = ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE;
		}
		else
		{
			output = ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE;
		}
		
		return output;
	}
	
	/**
	 * Compares the label with the localized work, home, mobile and fax label strings, in that
	 * order, and returns the matching Phone type; fax maps to TYPE_FAX_WORK. An empty label counts
	 * as TYPE_WORK. Any other text gives 0, which tells the caller to store the label text itself.
	 */
	private int phoneLabelType(String label)
	{
		int type = 0;
		
		if(label.equals(getString(R.string.contact_us_phone_label_work)))
		{
			type = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
		}
		else if(label.equals(getString(R.string.contact_us_phone_label_home)))
		{
			type = ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
		}
		else if(label.equals(getString(R.string.contact_us_phone_label_mobile)))
		{
			type = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
		}
		else if(label.equals(getString(R.string.contact_us_phone_label_fax)))
		{
			type = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
		}
		else if(label.equals(""))
		{
			type = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
		}
		
		return type;
	}
}
