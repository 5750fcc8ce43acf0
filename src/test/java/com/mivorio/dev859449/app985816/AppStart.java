/*
 * Starts one activity under Robolectric with native graphics and renders its window to a PNG so
 * the screen can be looked at. The intent names either the class given by the screen system
 * property, prefixed with the package, or the first launcher activity. That class is loaded by
 * name and driven through setup, and the main looper is idled. Then the title is printed and the
 * decor view is drawn into a 480 by 800 bitmap.
 */
package com.mivorio.dev859449.app985816;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start. Android is the host and Robolectric stands in for it: this starts the launcher
 * activity that the manifest names (or -Dscreen=&lt;ScreenClass&gt;), prints its title and saves a
 * picture of the screen to target/screen.png.
 *
 *   mvn -q test -Dtest=AppStart [-Dscreen=Contact36830]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent;
		String screen = System.getProperty("screen");
		// An empty -Dscreen= falls back to the launcher activity, just as an absent one does.
		if(screen != null && !screen.isEmpty())
		{
			intent = new Intent().setClassName(packageName, packageName + "." + screen);
		}
		else
		{
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
			List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
			// The first launcher match is used; get(0) throws when the manifest declares no
			// launcher activity.
			intent = launcher.setClassName(packageName, found.get(0).activityInfo.name);
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screenClass = (Class<? extends Activity>)Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
		// Runs the work posted to the main thread, so the picture includes what onCreate posted.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		
		System.out.println(activity.getTitle());
		
		View decor = activity.getWindow().getDecorView();
		// EXACTLY specs fix a 480x800 portrait size, so the layout does not depend on the window's
		// own size.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, which under Maven is the module root.
		// FileOutputStream fails if the target folder does not exist.
		File file = new File("target/screen.png");
		try(FileOutputStream out = new FileOutputStream(file))
		{
			// The quality of 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + file.getPath());
	}
}
