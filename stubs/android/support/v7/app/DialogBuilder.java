/*
 * Stand-in for the support library's alert dialog builder, shared by AlertDialog.Builder and the
 * shrunk c builders: it keeps what the caller sets and makes the dialog on a().
 * a(CharSequence) title, b(CharSequence) message, a/b(CharSequence, listener) positive/negative
 * button, a/b(listener) the same with the framework's OK/Cancel words, a(OnCancelListener).
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public abstract class DialogBuilder<B extends DialogBuilder<B, D>, D extends android.app.AlertDialog>
{
	protected final Context context;
	private CharSequence title;
	private CharSequence message;
	private CharSequence positiveText;
	private DialogInterface.OnClickListener positiveListener;
	private CharSequence negativeText;
	private DialogInterface.OnClickListener negativeListener;
	private DialogInterface.OnCancelListener cancelListener;

	protected DialogBuilder(Context context)
	{
		this.context = context;
	}

	protected abstract D newDialog(Context context);

	@SuppressWarnings("unchecked")
	private B self()
	{
		return (B)this;
	}

	public B a(CharSequence title)
	{
		this.title = title;
		return self();
	}

	public B b(CharSequence message)
	{
		this.message = message;
		return self();
	}

	public B a(CharSequence text, DialogInterface.OnClickListener listener)
	{
		positiveText = text;
		positiveListener = listener;
		return self();
	}

	public B b(CharSequence text, DialogInterface.OnClickListener listener)
	{
		negativeText = text;
		negativeListener = listener;
		return self();
	}

	public B a(DialogInterface.OnClickListener listener)
	{
		return a(context.getText(android.R.string.ok), listener);
	}

	public B b(DialogInterface.OnClickListener listener)
	{
		return b(context.getText(android.R.string.cancel), listener);
	}

	public B a(DialogInterface.OnCancelListener listener)
	{
		cancelListener = listener;
		return self();
	}

	public D a()
	{
		D dialog = newDialog(context);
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
