/*
 * Runs one rain forecast as a Runnable. It builds a RainForecast from the given radar set and
 * location, then posts it on the default EventBus as an ItemHolder.
 */
package nz.co.eldedex.bangkokrain;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import de.greenrobot.event.EventBus;
import nz.co.eldedex.bangkokrain.model.ItemHolder;
import nz.co.eldedex.bangkokrain.model.TextHolder;

class ForecastTask implements Runnable {
	private final Context context;
	private final RadarSet radarSet;
	private final Location location;

	ForecastTask(Context context, RadarSet radarSet, Location location) {
		this.context = context;
		this.radarSet = radarSet;
		this.location = location;
	}

	@Override
	public void run() {
		try {
			Log.e("BANGKOKRAIN", "Initiating forecast");
			// The RainForecast constructor does all the parsing and alerting. If it throws, the
			// catch below posts the exception message as a TextHolder, so no ItemHolder is posted.
			RainForecast forecast = new RainForecast(context, radarSet, location);
			EventBus.getDefault().post(new ItemHolder(forecast));
		} catch (Exception ex) {
			EventBus.getDefault().post(new TextHolder("Error forecast: " + ex.getMessage()));
		}
	}
}
