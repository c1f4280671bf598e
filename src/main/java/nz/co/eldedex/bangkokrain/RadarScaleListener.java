/*
 * Applies pinch zoom to RadarView and switches between the wide tiles and the detailed tiles at
 * scale limits, then recomputes the tile size and redraws.
 */
package nz.co.eldedex.bangkokrain;

import android.view.ScaleGestureDetector;

class RadarScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	private double startScale;
	final RadarView radarView;

	RadarScaleListener(RadarView theRadarView)
	{
		radarView = theRadarView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		// The pinch factor is applied to the scale saved in onScaleBegin, not to the current
		// scale.
		radarView.scale = startScale * detector.getScaleFactor();

		if (radarView.scale > 2.0 && !radarView.wideTiles)
		{
			radarView.scale = 2.0;
		}
		if (radarView.scale > 2.0 && radarView.wideTiles)
		{
			// Switch from the wide tiles to the detailed tiles
			radarView.tileSet = new BangkokTiles(radarView.getResources());
			// One wide tile spans 4 by 4 detailed tiles, so the scale drops by four. startScale
			// drops by four too, so the rest of the gesture continues smoothly. For example 2.4
			// becomes 0.6, which is above 0.5, so the next check does not switch back.
			startScale *= 0.25;
			radarView.scale *= 0.25;
			radarView.wideTiles = false;
		}

		if (radarView.scale < 0.5 && !radarView.wideTiles)
		{
			// Switch from the detailed tiles to the wide tiles
			radarView.tileSet = new BangkokTileSet(radarView.getResources());
			startScale *= 4;
			radarView.scale *= 4;
			radarView.wideTiles = true;
		}
		if (radarView.scale < 0.5 && radarView.wideTiles)
		{
			radarView.scale = 0.5;
		}

		// Example: a displayScale of 2 and a scale of 0.6 give a tile size of 300 pixels.
		radarView.tileSize = 250.0 * radarView.displayScale * radarView.scale;
		radarView.invalidate();
		return super.onScale(detector);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		startScale = radarView.scale;
		return super.onScaleBegin(detector);
	}
}
