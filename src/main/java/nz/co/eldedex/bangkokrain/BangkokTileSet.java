/*
 * Builds a 4 by 4 grid of RadarLayer tiles covering the area around Bangkok, added to the
 * inherited tiles list. Columns a to d run west to east and rows a to d run north to south.
 * Neighbouring tiles share their edge values exactly, so the grid has no gaps or overlaps.
 * RadarScaleListener installs this set when zoomed out, in place of the detailed BangkokTiles.
 */
package nz.co.eldedex.bangkokrain;

import android.content.res.Resources;

public class BangkokTileSet extends TileSet
{
	public BangkokTileSet(Resources theResources)
	{
		// In each call the first and third numbers are latitudes and the second and fourth are
		// longitudes. Every column is 0.3515625 degrees wide (360/1024), for example 100.1953125
		// to 100.546875. Row heights grow slightly going south, from about 0.34046 to 0.34197
		// degrees.
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_aa, 14.6048206726214, 100.1953125, 14.2643571960927, 100.546875, "aa"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_ab, 14.2643571960927, 100.1953125, 13.9233785999818, 100.546875, "ab"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_ac, 13.9233785999818, 100.1953125, 13.5818961992424, 100.546875, "ac"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_ad, 13.5818961992424, 100.1953125, 13.2399213970735, 100.546875, "ad"));

		// The second letter of each tag is the row and the first is the column, so "ba" sits east
		// of "aa".
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_ba, 14.6048206726214, 100.546875, 14.2643571960927, 100.8984375, "ba"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_bb, 14.2643571960927, 100.546875, 13.9233785999818, 100.8984375, "bb"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_bc, 13.9233785999818, 100.546875, 13.5818961992424, 100.8984375, "bc"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_bd, 13.5818961992424, 100.546875, 13.2399213970735, 100.8984375, "bd"));

		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_ca, 14.6048206726214, 100.8984375, 14.2643571960927, 101.25, "ca"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_cb, 14.2643571960927, 100.8984375, 13.9233785999818, 101.25, "cb"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_cc, 13.9233785999818, 100.8984375, 13.5818961992424, 101.25, "cc"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_cd, 13.5818961992424, 100.8984375, 13.2399213970735, 101.25, "cd"));

		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_da, 14.6048206726214, 101.25, 14.2643571960927, 101.6015625, "da"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_db, 14.2643571960927, 101.25, 13.9233785999818, 101.6015625, "db"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_dc, 13.9233785999818, 101.25, 13.5818961992424, 101.6015625, "dc"));
		tiles.add(new RadarLayer(theResources, R.drawable.tile_10_dd, 13.5818961992424, 101.25, 13.2399213970735, 101.6015625, "dd"));
	}

	/**
	 * Returns "w", the same suffix RadarTileBuilder adds to the wide tile files it writes for its
	 * 4 by 4 grid, which uses the same column-then-row letters.
	 */
	@Override
	String getName()
	{
		return "w";
	}
}
