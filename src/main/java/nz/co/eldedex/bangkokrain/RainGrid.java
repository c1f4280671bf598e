package nz.co.eldedex.bangkokrain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;

/**
 * A 161x161 grid of values from 0 to 1 covering offsets -80..80 around a location.
 */
public class RainGrid
{
	private Location location;
	private RadarSet radarSet;
	float[] values = null;
	private BangkokTiles tileSet = null;
	private Context context;

	public RainGrid(Location location, RadarSet radarSet, Context context)
	{
		this.location = location;
		this.radarSet = radarSet;
		this.context = context;
	}

	/**
	 * Store a value in the grid, ignoring points outside it.
	 */
	private void setValue(int x, int y, float value)
	{
		if (y >= -80 && y <= 80 && x >= -80 && x <= 80)
		{
			// Row-major layout: for example, (0,0) is stored at index 80*161+80 = 12960.
			values[(y + 80) * 161 + (x + 80)] = value;
		}
	}

	private BangkokTiles getTileSet()
	{
		if (tileSet == null)
		{
			tileSet = new BangkokTiles(null);
		}
		return tileSet;
	}

	public float getValue(int x, int y)
	{
		if (values == null)
		{
			loadTiles();
		}

		if (values == null)
		{
			return 1;
		}

		if (y < -80 || y > 80 || x < -80 || x > 80)
		{
			// Points outside the grid read as 0.
			return 0;
		}

		return values[(y + 80) * 161 + (x + 80)];
	}

	public void loadTiles()
	{
		Bitmap bmp;
		int mappedX, mappedY;
		int col;
		int alpha;
		int green;

		values = new float[161*161];

		for (RadarLayer radarLayer : getTileSet().getTiles())
		{
			// Calculate the distance of our location from the top left of the grid.
			// 0,0 = upper left.
			// 1,1 = bottom right.
			// 0,1 = lower left.
			double distX = (location.getLongitude() - radarLayer.getWest())/(radarLayer.getEast() - radarLayer.getWest());
			double distY = (radarLayer.getNorth() - location.getLatitude())/(radarLayer.getNorth() - radarLayer.getSouth());
			// The pixel at distX*128 lands on grid offset 0. For example, distX 0.5 gives mappedX
			// 16, so pixel 64 maps to 0.
			mappedX = 80 - (int)(distX*128);
			mappedY = 80 - (int)(distY*128);

			// Do we need to load this image?  No if the image is completely outside the grid.
			if (mappedX - 80 > 80 || mappedX + 127 - 80 < -80 || mappedY - 80 > 80 || mappedY + 127 - 80 < -80)
			{
				continue;
			}

			Log.e("BANGKOKRAIN", "load bitmap for vicinity");
			bmp = radarLayer.loadRainBitmap(context, radarSet, "");

			if (bmp.getWidth() != 128)
			{
				throw new Error("Tile size incorrect");
			}

			// Now we have an image bitmap convert to values between 0 and 1.
			for(int y=0; y<bmp.getHeight(); ++y)
			{
				for(int x=0; x<bmp.getWidth(); ++x)
				{
					col = bmp.getPixel(x, y);
					green = Color.green(col);
					alpha = Color.alpha(col);
					// A transparent pixel gives 0. Any other pixel gives green/255, so 255 becomes
					// 1.0.
					setValue(mappedX + x - 80, mappedY + y - 80, (alpha != 0 ? green : 0)/255.0f);
				}
			}

			bmp.recycle();
		}
	}

	public double countRainPixels()
	{
		int sum = 0;

		if (values == null)
		{
			loadTiles();
		}

		if (values != null)
		{
			for (float value : values)
			{
				// Counts cells above zero, at most 161*161 = 25921.
				sum += (value > 0 ? 1 : 0);
			}
			return sum;
		}
		else
		{
			return 0;
		}
	}

}
