/*
 * Stand-in for the support library's AlertDialog under its shrunk name, with its two builders.
 */
package android.support.v7.app;

import android.content.Context;

public class c extends AlertDialog
{
	protected c(Context context)
	{
		super(context);
	}

	public static class a_2 extends DialogBuilder<a_2, c>
	{
		public a_2(Context context)
		{
			super(context);
		}

		@Override
		protected c newDialog(Context context)
		{
			return new c(context);
		}
	}

	public static class a extends a_2
	{
		public a(Context context)
		{
			super(context);
		}
	}
}
