/*
 * Runs on the timer thread and hands each tick to the UI thread as a RadarRefreshRunnable. A tick
 * is skipped while the view's activity is null.
 */
package nz.co.eldedex.bangkokrain;

import java.util.TimerTask;

class RadarRefreshTask extends TimerTask
{
	final RadarView radarView;

	RadarRefreshTask(RadarView theRadarView)
	{
		radarView = theRadarView;
	}

	@Override
	public void run()
	{
		if (radarView.activity != null)
		{
			radarView.activity.runOnUiThread(new RadarRefreshRunnable(this));
		}
	}
}
