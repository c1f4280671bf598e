/*
 * Posted to the UI thread by RadarRefreshTask to call refresh on that task's radar view.
 */
package nz.co.eldedex.bangkokrain;

class RadarRefreshRunnable implements Runnable
{
	final RadarRefreshTask task;

	RadarRefreshRunnable(RadarRefreshTask theTask)
	{
		task = theTask;
	}

	public void run()
	{
		task.radarView.refresh();
	}
}
