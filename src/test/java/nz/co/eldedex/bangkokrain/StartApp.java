/*
 * Builds MainActivity under Robolectric, runs its main looper through RainSets.idleUntil until the
 * status text reads the loaded string or 60 s pass, then prints five view texts, a file count per
 * cached set folder, and a PNG of the window for each action bar tab.
 */
package nz.co.eldedex.bangkokrain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here (README: the start command), and shows what it
 * shows: the Overview's texts, the sets in its cache and a screenshot of each tab. Not a test: the
 * plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView status = activity.findViewById(R.id.statusText);
		RainSets.idleUntil(() -> status.getText().toString().equals(activity.getString(R.string.statusLoaded)), 60000);
		// The condition is never true, so this always idles the full 3 s, letting work that
		// finishes after the status change reach the views.
		RainSets.idleUntil(() -> false, 3000);

		for (int id : new int[] { R.id.statusText, R.id.tvLatitude, R.id.tvLongitude, R.id.tvSituation, R.id.tvOutlook })
		{
			System.out.println(activity.getResources().getResourceEntryName(id) + ": " + ((TextView)activity.findViewById(id)).getText());
		}

		// listFiles gives null when the cache folder is absent; the loop then runs over an empty
		// array.
		File[] sets = new File(activity.getFilesDir(), "cache").listFiles();
		for (File set : sets == null ? new File[0] : sets)
		{
			System.out.println("Cached set " + set.getName() + ": " + set.list().length + " files, " + set.list((dir, name) -> name.endsWith("w.png")).length + " wide tiles");
		}

		ActionBar actionBar = activity.getSupportActionBar();
		for (int i = 0; i < actionBar.getTabCount(); i++)
		{
			actionBar.selectTab(actionBar.getTabAt(i));
			// Half a second of looper time lets the selected tab's content attach and lay out
			// before it is drawn.
			RainSets.idleUntil(() -> false, 500);
			View decor = activity.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(shot));
			// Named by tab index and tab text, relative to the working directory.
			File file = new File("target/screenshot-" + i + "-" + actionBar.getTabAt(i).getText() + ".png");
			try (FileOutputStream out = new FileOutputStream(file))
			{
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + file.getAbsolutePath());
		}
	}
}
