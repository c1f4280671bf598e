/*
 * Holds one parsed forecast tile. containsLocation counts the south and west edges as inside and
 * the north and east edges as outside.
 */
package nz.co.eldedex.bangkokrain;

import android.location.Location;

public class RainTile {
	double north;
	double south;
	double east;
	double west;
	double dWFill;
	double dFill;
	double fill;
	double wFill;
	double dx;
	double dy;
	
	public boolean containsLocation(Location l) {
		double lat = l.getLatitude();
		double lon = l.getLongitude();
		return !(lat < south || lat >= north || lon < west || lon >= east);
	}
}
