/*
 * Supplies the device location through a Google Play services client. startUpdates connects the
 * client, and onConnected posts the last known fix and subscribes to fused location updates. Each
 * later fix is stored in lastLocation and posted on the EventBus as a LocationHolder. If the
 * connection fails, the fixed default location is stored and posted instead. getLocation returns
 * whatever was stored last, which stays null until one of these callbacks runs.
 */
package nz.co.eldedex.bangkokrain;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import de.greenrobot.event.EventBus;
import nz.co.eldedex.bangkokrain.model.LocationHolder;

public class LocationProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
	private GoogleApiClient client = null;
	
	/**
	 * Guards connect and disconnect so that repeated start or stop calls take effect only once.
	 */
	private boolean requesting = false;
	private Location lastLocation = null;
	
	public LocationProvider(Context context) {
		client = new GoogleApiClient.Builder(context).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
	}
	
	public static Location defaultLocation() {
		Location location = new Location("default");
		location.setLatitude(13.7366903);
		location.setLongitude(100.5612316);
		return location;
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
	}
	
	@Override
	public void onLocationChanged(Location location) {
		lastLocation = location;
		EventBus.getDefault().post(new LocationHolder(lastLocation));
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		lastLocation = LocationServices.FusedLocationApi.getLastLocation(client);
		// getLastLocation can return null when no fix is cached, so nothing is posted until the
		// first update arrives.
		if (lastLocation != null) {
			EventBus.getDefault().post(new LocationHolder(lastLocation));
		}
		
		LocationRequest rq = LocationRequest.create();
		rq.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		// Asks for updates about every 120000 ms (two minutes), and only after a move of at least
		// 200 metres.
		rq.setSmallestDisplacement(200.0F);
		rq.setInterval(120000L);
		LocationServices.FusedLocationApi.requestLocationUpdates(client, rq, this);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		lastLocation = defaultLocation();
		EventBus.getDefault().post(new LocationHolder(lastLocation));
	}
	
	public void startUpdates() {
		if (!requesting) {
			requesting = true;
			client.connect();
		}
	}
	
	public void stopUpdates() {
		if (requesting) {
			requesting = false;
			client.disconnect();
		}
	}
	
	public Location getLocation() {
		return lastLocation;
	}
}
