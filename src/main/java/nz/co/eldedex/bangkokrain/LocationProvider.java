package nz.co.eldedex.bangkokrain;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.p;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.f;
import com.google.android.gms.location.g;

import a.a.a.c;
import nz.co.eldedex.bangkokrain.model.LocationHolder;

public class LocationProvider implements o, p, f {
	private m client = null;
	
	private boolean requesting = false;
	private Location lastLocation = null;
	
	public LocationProvider(Context context) {
		client = new n(context).a((o)this).a((p)this).a(g.a).b();
	}
	
	public static Location defaultLocation() {
		Location location = new Location("default");
		location.setLatitude(13.7366903);
		location.setLongitude(100.5612316);
		return location;
	}
	
	@Override
	public void a(int cause) {
	}
	
	@Override
	public void a(Location location) {
		lastLocation = location;
		c.a().b(new LocationHolder(lastLocation));
	}

	@Override
	public void a(Bundle connectionHint) {
		lastLocation = g.b.a(client);
		if (lastLocation != null) {
			c.a().b(new LocationHolder(lastLocation));
		}
		
		LocationRequest rq = LocationRequest.a();
		// balanced power/accuracy priority
		rq.a(102);
		rq.a(200.0F);
		rq.a(120000L);
		g.b.a(client, rq, this);
	}

	@Override
	public void a(ConnectionResult result) {
		lastLocation = defaultLocation();
		c.a().b(new LocationHolder(lastLocation));
	}
	
	public void startUpdates() {
		if (!requesting) {
			requesting = true;
			client.b();
		}
	}
	
	public void stopUpdates() {
		if (requesting) {
			client.c();
		}
	}
	
	public Location getLocation() {
		return lastLocation;
	}
}
