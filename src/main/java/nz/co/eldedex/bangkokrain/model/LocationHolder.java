/*
 * Carries one Location on the EventBus; MainActivity posts it on resume once the provider has a
 * fix.
 */
package nz.co.eldedex.bangkokrain.model;

import android.location.Location;

/**
 * Event carrying the current location.
 */
public class LocationHolder {
	private final Location location;

	public LocationHolder(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
