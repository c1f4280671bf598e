package nz.co.eldedex.bangkokrain;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Simple timer task that updates the GUI periodically to show countdown expected time.
 */
class OverviewRefreshTask extends TimerTask
{
	final OverviewFragment overview;

	OverviewRefreshTask(OverviewFragment theOverview)
	{
		overview = theOverview;
	}

	@Override
	public void run()
	{
		// The update is posted to the UI thread, and a null getActivity() cancels this task.
		Activity activity = overview.getActivity();
		if (activity != null)
		{
			activity.runOnUiThread(new OverviewRefreshRunnable(this));
		}
		else
		{
			this.cancel();
		}
	}
}
