package nz.co.eldedex.bangkokrain;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of radar map tiles, with the suffix of its rain tile files.
 */
public abstract class TileSet {
	protected final List<RadarLayer> tiles = new ArrayList<RadarLayer>();

	public List<RadarLayer> getTiles() {
		return tiles;
	}

	abstract String getName();
}
