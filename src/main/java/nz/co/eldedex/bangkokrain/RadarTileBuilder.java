/*
 * For each subdirectory of the cache, builds a 4 by 4 set of 128 by 128 PNG "w" tiles. Each one is
 * a quarter-size mosaic of up to 4 by 4 source tiles named radar_XY.png from a grid of 13 columns
 * by 14 rows. Files that already exist are skipped, so repeated runs only fill in missing tiles.
 * An exception in one directory is logged and the next directory is still processed.
 */
package nz.co.eldedex.bangkokrain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RadarTileBuilder implements Runnable
{
	private Context context;

	public RadarTileBuilder(Context theContext)
	{
		context = theContext;
	}

	private String tilePath(File mapDir, int tileX, int tileY)
	{
		// Letters count up from 'a', so tileX 2 and tileY 5 give radar_cf.png.
		return mapDir.getPath() + "/radar_" + (char)(tileX + 'a') + (char)(tileY + 'a') + ".png";
	}

	private void buildTiles(File mapDir) throws IOException
	{
		int wx, wy, sx, sy;
		Bitmap source, wideScale;
		Canvas canvas;
		FileOutputStream out;
		File wideTileFile;

		// Now generate the tile sets; each wide tile covers 4x4 source tiles.
		for (wy = 0, sy = 0; wy < 14; wy += 4, sy++)
		{
			// wx and wy take the values 0, 4, 8 and 12, which gives wide tile letters a to d in
			// each direction.
			for (wx = 0, sx = 0; wx < 13; wx += 4, sx++)
			{
				wideTileFile = new File(mapDir.getPath() + "/radar_" + (char) (sx + 'a') + (char) (sy + 'a') + "w.png");
				if (!wideTileFile.exists())
				{
					// Create a new bitmap the size of a tile
					wideScale = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
					canvas = new Canvas(wideScale);
					for (int dy = 0; dy < 4; dy++)
					{
						for (int dx = 0; dx < 4; dx++)
						{
							// The source grid is offset by one column and two rows. For example,
							// the wide tile "aa" covers source columns -1 to 2 and rows -2 to 1.
							// Cells outside the grid stay transparent in the new ARGB bitmap.
							int tileY = wy + dy - 2;
							int tileX = wx + dx - 1;
							if (tileX >= 0 && tileY >= 0 && tileX <= 12 && tileY <= 13)
							{
								source = BitmapFactory.decodeFile(tilePath(mapDir, tileX, tileY));
								if (source != null)
								{
									// A 128 pixel source becomes a 32 pixel cell, drawn at dx*32,
									// dy*32.
									Bitmap thumbnail = Bitmap.createScaledBitmap(source, source.getWidth() / 4, source.getHeight() / 4, false);
									canvas.drawBitmap(thumbnail, dx*128/4, dy*128/4, null);
									// Recycling each bitmap frees its pixel memory straight away
									// instead of waiting for garbage collection inside the nested
									// loops.
									source.recycle();
									thumbnail.recycle();
								}
							}
						}
					}
					out = new FileOutputStream(wideTileFile);
					wideScale.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					wideScale.recycle();
				}
			}
		}
	}

	public void run()
	{
		File cache = new File(context.getFilesDir() + File.separator + "cache");
		if (cache.exists())
		{
			File[] setFiles = cache.listFiles();
			if (setFiles != null)
			{
				for (File dateFile : setFiles)
				{
					if (dateFile.isDirectory())
					{
						try
						{
							buildTiles(dateFile);
						}
						catch (Exception e)
						{
							Log.e("BANGKOKRAIN", "IO Exception scaling radar images: " + e.getMessage());
						}
					}
				}
			}
		}
	}
}
