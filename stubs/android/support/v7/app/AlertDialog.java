/*
 * Stand-in for the Android support library's AlertDialog: a framework AlertDialog, with a Builder
 * that has the support library's shrunk member names and the real ones.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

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

		public Builder setTitle(CharSequence title)
		{
			return a(title);
		}

		public Builder setMessage(CharSequence message)
		{
			return b(message);
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
		{
			return a(text, listener);
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener)
		{
			return a(context.getText(textId), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
		{
			return b(text, listener);
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener)
		{
			return b(context.getText(textId), listener);
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener)
		{
			return a(listener);
		}

		public AlertDialog create()
		{
			return a();
		}
	}
}
