/*
 * Stand-in for the Android support library's AlertDialog: a framework AlertDialog, with a Builder
 * that has the support library's shrunk member names.
 */
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog
{
	protected AlertDialog(Context context)
	{
		super(context);
	}

	public static class Builder extends DialogBuilder<Builder, AlertDialog>
	{
		public Builder(Context context)
		{
			super(context);
		}

		@Override
		protected AlertDialog newDialog(Context context)
		{
			return new AlertDialog(context);
		}
	}
}
