/*
 * Holds one radar map layer's geographic bounds and timestamp, and loads its two bitmaps on
 * demand. The base image comes from an app resource and the rain image from a PNG in the radar
 * set's directory. Each bitmap is decoded once and cached until its recycle method clears it,
 * after which the next get or load decodes it again. release recycles both and drops the Resources
 * reference.
 */
package nz.co.eldedex.bangkokrain;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;

/**
 * Radar map layer with its bounds and lazily loaded base and rain bitmaps
 */
public class RadarLayer {
	private double north;
	private double west;
	private double south;
	private double east;
	private int resId;
	private Resources resources;
	private String timestamp;
	private boolean visible;
	private Bitmap resourceBitmap = null;
	private Bitmap rainBitmap = null;
	
	public RadarLayer(Resources resources, int resId, double north, double west, double south, double east, String timestamp) {		
		this.resources = resources;
		this.resId = resId;
		this.north = north;
		this.west = west;
		this.south = south;
		this.east = east;
		this.timestamp = timestamp;
	}
	
	public Bitmap getResourceBitmap() {
		if (resourceBitmap == null) {
			resourceBitmap = BitmapFactory.decodeResource(resources, resId);
		}
		return resourceBitmap;
	}
	
	public Bitmap loadRainBitmap(Context context, RadarSet set, String type) {
		if (rainBitmap == null) {
			// The file name is radar_, then this layer's timestamp, then the type suffix, then
			// .png, inside the radar set's directory.
			File file = new File(set.getDirectory().getPath() + 
					File.separator + "radar_" + timestamp + type + ".png");
			if (file.exists()) {
				rainBitmap = BitmapFactory.decodeFile(file.getPath());
				// A failed decode or a missing file leaves rainBitmap null, so each later call
				// repeats the lookup and again returns null.
				if (rainBitmap == null) {
					Log.e("BANGKOKRAIN", "Failed to load rain bitmap " + file.getPath());
				}
			} else {
				Log.e("BANGKOKRAIN", "Missing rain bitmap " + file.getPath());
			}
		}
		return rainBitmap;
	}
	
	public void setVisible(boolean state) {
		this.visible = state;
	}
	
	public void recycleResourceBitmap() {
		if (resourceBitmap != null) {
			resourceBitmap.recycle();
			resourceBitmap = null;
		}
	}
	
	public void recycleRainBitmap() {
		if (rainBitmap != null) {
			rainBitmap.recycle();
			rainBitmap = null;
		}
	}

	public double getNorth() {
		return north;
	}

	public double getWest() {
		return west;
	}

	public double getSouth() {
		return south;
	}

	public double getEast() {
		return east;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void release() {
		recycleResourceBitmap();
		recycleRainBitmap();
		resources = null;
	}
}
