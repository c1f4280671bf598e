/*
 * Draws the radar map and lets the user pan and pinch it. Each layer of the current tile set is
 * placed by converting its edges to screen pixels around the stored centre. Tiles on screen draw
 * their base bitmap and, when rain is shown and a set is chosen, its rain bitmap. Tiles off screen
 * release both. A timer started in the constructor invalidates every 5 s until stop() cancels it.
 */
package nz.co.eldedex.bangkokrain;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Timer;

/**
 * The radar map: base map tiles with the chosen set's rain tiles on top. The map position is kept
 * as the longitude and the Mercator latitude of the view centre, so it stays put when the tile set
 * changes.
 */
public class RadarView extends View
{
	Activity activity;
	/**
	 * Multiplies the tile size; tests read scale, wideTiles, tileSet, tileSize and displayScale
	 * directly.
	 */
	double scale = 1.0;
	boolean wideTiles = true;
	TileSet tileSet;
	double tileSize;
	double displayScale;

	private RadarSet mapSet = null;
	private boolean rainVisible = true;
	private double centreLongitude;
	private double centreMercator;
	private final Timer timer = new Timer();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RadarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		tileSet = new BangkokTileSet(getResources());
		displayScale = getResources().getDisplayMetrics().density;
		// tileSize is derived from scale only here, so anything that changes scale must recompute
		// it, as RadarTest checks after a pinch.
		tileSize = 250.0 * displayScale * scale;
		Location centre = LocationProvider.defaultLocation();
		centreLongitude = centre.getLongitude();
		centreMercator = mercator(centre.getLatitude());
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize((float)(16 * displayScale));
		gestureDetector = new GestureDetector(context, new RadarGestureListener(this, this));
		scaleDetector = new ScaleGestureDetector(context, new RadarScaleListener(this));
		// First run after 5 s, then every 5 s on the timer's own thread; stop() must be called to
		// end it.
		timer.schedule(new RadarRefreshTask(this), 5000, 5000);
	}

	/**
	 * Mercator y in degrees: latitude 0 gives log(tan(π/4)) = 0, and the value grows faster than
	 * latitude towards the poles.
	 */
	private static double mercator(double latitude)
	{
		return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
	}

	/**
	 * Uses the first layer's width, so every layer is assumed to be drawn at that same scale. If
	 * it spans 0.5° and tileSize is 250 px, this gives 500 px per degree.
	 */
	private double pixelsPerDegree()
	{
		RadarLayer layer = tileSet.getTiles().get(0);
		return tileSize / (layer.getEast() - layer.getWest());
	}

	void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Drops the old set's rain bitmaps so the next onDraw loads the new set's tiles.
	 */
	void setMapSet(RadarSet set)
	{
		for (RadarLayer layer : tileSet.getTiles())
		{
			layer.recycleRainBitmap();
		}
		mapSet = set;
		invalidate();
	}

	void setRainVisible(boolean visible)
	{
		rainVisible = visible;
		invalidate();
	}

	void pan(double dx, double dy)
	{
		double k = pixelsPerDegree();
		// A 50 px drag at 500 px per degree moves the centre 0.1°.
		centreLongitude += dx / k;
		// Subtracted because screen y grows downward while Mercator y grows northward.
		centreMercator -= dy / k;
		invalidate();
	}

	void refresh()
	{
		invalidate();
	}

	void stop()
	{
		timer.cancel();
		for (RadarLayer layer : tileSet.getTiles())
		{
			layer.release();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		double k = pixelsPerDegree();
		double cx = getWidth() / 2.0;
		double cy = getHeight() / 2.0;
		for (RadarLayer layer : tileSet.getTiles())
		{
			// Left = cx + (west − centre longitude)·k and top = cy − (mercator(north) − centre)·k,
			// so north lands above south.
			RectF place = new RectF((float)(cx + (layer.getWest() - centreLongitude) * k),
					(float)(cy - (mercator(layer.getNorth()) - centreMercator) * k),
					(float)(cx + (layer.getEast() - centreLongitude) * k),
					(float)(cy - (mercator(layer.getSouth()) - centreMercator) * k));
			// A tile counts as on screen when its rectangle overlaps the view's bounds.
			if (place.intersects(0, 0, getWidth(), getHeight()))
			{
				layer.setVisible(true);
				canvas.drawBitmap(layer.getResourceBitmap(), null, place, null);
				if (rainVisible && mapSet != null)
				{
					Bitmap rain = layer.loadRainBitmap(getContext(), mapSet, tileSet.getName());
					if (rain != null)
					{
						canvas.drawBitmap(rain, null, place, null);
					}
				}
			}
			else
			{
				layer.setVisible(false);
				// Freeing both bitmaps of off-screen tiles keeps memory bounded while panning.
				layer.recycleResourceBitmap();
				layer.recycleRainBitmap();
			}
		}
		if (mapSet != null)
		{
			// The chosen set's time is drawn in the top-left corner, scaled by density.
			canvas.drawText(TimeFormat.DATE_FORMAT.format(mapSet.getDate()), (float)(8 * displayScale), (float)(24 * displayScale), textPaint);
		}
	}
}
