/*
 * Stand-in for the Android support library's AlertDialog: a framework AlertDialog, with a Builder
 * that keeps what the caller sets and makes the dialog on create().
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A framework AlertDialog, so it takes the platform dialog styling, unlike the library's
 * AlertDialog, which is an AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog
{
	protected AlertDialog(Context context)
	{
		super(context);
	}

	public static class Builder
	{
		private final Context context;
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener negativeListener;
		private DialogInterface.OnCancelListener cancelListener;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder setTitle(CharSequence title)
		{
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message)
		{
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
		{
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener)
		{
			return setPositiveButton(context.getText(textId), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
		{
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener)
		{
			return setNegativeButton(context.getText(textId), listener);
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener)
		{
			cancelListener = listener;
			return this;
		}

		public AlertDialog create()
		{
			AlertDialog dialog = new AlertDialog(context);
			if(title != null)
			{
				dialog.setTitle(title);
			}
			if(message != null)
			{
				dialog.setMessage(message);
			}
			if(positiveText != null)
			{
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
			}
			if(negativeText != null)
			{
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
			}
			dialog.setOnCancelListener(cancelListener);
			return dialog;
		}
	}
}
