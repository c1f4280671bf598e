/*
 * Robolectric tests of the radar page and RadarView. openRadarTab seeds the app cache with three
 * sets whose wide bc tile is filled red or blue, opens the radar tab and lets it settle. Tests
 * then draw the view into an offscreen bitmap and read pixels. They check that the seek bar picks
 * sets, the rain checkbox hides rain, a drag pans the map, the timer redraws and out-of-range seek
 * values are ignored. They also check that pinching switches tile sets within the scale limits.
 */
package nz.co.eldedex.bangkokrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.CheckBox;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadarTest
{
	@Before
	public void setUp() throws Exception
	{
		RainSets.newEventBus();
	}

	/**
	 * Opaque ARGB colours, so drawn pixels compare exactly.
	 */
	static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;

	private static Bitmap draw(RadarView view)
	{
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static int centre(RadarView view)
	{
		return draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}

	/** Sets of 2 h, 20 min and 5 min ago whose wide tile "bc", which holds the map centre, is all rain. */
	private static MainActivity openRadarTab() throws Exception
	{
		File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cache");
		// The 2-hour set falls outside the offered range: the seek bar's maximum is 1, so
		// positions 0 and 1 are the 20-minute (red) and 5-minute (blue) sets.
		RainSets.tile(RainSets.makeSet(cache, 120), "bcw", RED, 0, 0, 128, 128);
		RainSets.tile(RainSets.makeSet(cache, 20), "bcw", RED, 0, 0, 128, 128);
		RainSets.tile(RainSets.makeSet(cache, 5), "bcw", BLUE, 0, 0, 128, 128);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.getSupportActionBar().setSelectedNavigationItem(1);
		// The condition never holds, so this simply runs the looper for 200 ms.
		RainSets.idleUntil(() -> false, 200);
		return activity;
	}

	@Test
	public void radarTabShowsTheChosenSetsRainAndPans() throws Exception
	{
		MainActivity activity = openRadarTab();
		RadarView view = activity.findViewById(R.id.radarView);
		SeekBar seekBar = activity.findViewById(R.id.seekBar);
		assertEquals(1, seekBar.getMax());
		// The newest set is chosen at first, so the centre is blue.
		assertEquals(1, seekBar.getProgress());
		assertEquals(BLUE, centre(view));

		seekBar.setProgress(0);
		assertEquals(RED, centre(view));

		((CheckBox)activity.findViewById(R.id.rainVisible)).setChecked(false);
		Bitmap before = draw(view);
		int x = view.getWidth() / 2, y = view.getHeight() / 2;
		// With rain hidden, the centre shows the base map rather than red.
		assertNotEquals(RED, before.getPixel(x, y));

		long t = SystemClock.uptimeMillis();
		// A 100 px drag to the right, so the pixel that was 100 px left of centre must now be at
		// the centre.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 50, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 50, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + 50, y, 0));
		assertNotEquals(before.getPixel(x, y), before.getPixel(x - 100, y));
		assertEquals(before.getPixel(x - 100, y), centre(view));

		shadowOf(view).clearWasInvalidated();
		// The refresh timer fires every 5 s, so 7 s leaves room for one tick.
		RainSets.idleUntil(() -> shadowOf(view).wasInvalidated(), 7000);
		assertTrue(shadowOf(view).wasInvalidated());
	}

	@Test
	public void seekBarOutsideTheSetsKeepsTheSet() throws Exception
	{
		MainActivity activity = openRadarTab();
		RadarView view = activity.findViewById(R.id.radarView);
		RadarFragment fragment = (RadarFragment)activity.getSupportFragmentManager().getFragments().get(1);
		// Progress 2 and −1 lie outside 0–1, and the blue newest set stays chosen.
		fragment.onProgressChanged(fragment.seekBar, 2, true);
		fragment.onProgressChanged(fragment.seekBar, -1, true);
		assertEquals(BLUE, centre(view));
	}

	@Test
	public void pinchSwitchesTileSetsWithinTheirLimits()
	{
		Context context = RuntimeEnvironment.getApplication();
		RadarView view = new RadarView(context, null);
		float[] factor = { 1 };
		RadarScaleListener listener = new RadarScaleListener(view);
		// Overrides the scale factor so the listener can be fed chosen factors without real
		// touches.
		ScaleGestureDetector detector = new ScaleGestureDetector(context, listener)
		{
			@Override
			public float getScaleFactor()
			{
				return factor[0];
			}
		};
		listener.onScaleBegin(detector);

		// A 2.2 pinch from scale 1 moves to BangkokTiles at scale 0.55, with tileSize recomputed
		// from that scale.
		factor[0] = 2.2f;
		listener.onScale(detector);
		assertFalse(view.wideTiles);
		assertTrue(view.tileSet instanceof BangkokTiles);
		assertEquals(0.55, view.scale, 1e-6);
		assertEquals(250 * view.displayScale * 0.55, view.tileSize, 1e-3);

		factor[0] = 20f;
		// A factor of 20 is capped at scale 2.0, and 0.1 later floors at 0.5.
		listener.onScale(detector);
		assertEquals(2.0, view.scale, 1e-6);

		factor[0] = 1.5f;
		listener.onScale(detector);
		assertTrue(view.wideTiles);
		assertTrue(view.tileSet instanceof BangkokTileSet);
		assertEquals(1.5, view.scale, 1e-6);

		factor[0] = 0.1f;
		listener.onScale(detector);
		assertEquals(0.5, view.scale, 1e-6);
		// Cancels the timer the constructor started and releases the tiles.
		view.stop();
	}
}
