package nz.co.eldedex.bangkokrain;

/**
 * Runner for updating the times on simple timer.
 */
class OverviewRefreshRunnable implements Runnable
{
	final OverviewRefreshTask task;

	OverviewRefreshRunnable(OverviewRefreshTask theTask)
	{
		task = theTask;
	}

	public void run()
	{
		// The empty text is ignored while a rain time is set, so only the countdown is recomputed.
		task.overview.updateSituation("");
	}
}
