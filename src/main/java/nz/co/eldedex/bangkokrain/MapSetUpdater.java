package nz.co.eldedex.bangkokrain;

/**
 * Class to make sure we see the latest map after loading the map sets.
 */
class MapSetUpdater implements Runnable
{
	final RadarFragment fragment;

	MapSetUpdater(RadarFragment theFragment)
	{
		fragment = theFragment;
	}

	public void run()
	{
		// An empty list leaves the seek bar unchanged. Otherwise positions 0..size-1 index the
		// sets, and the bar ends on the newest.
		if (fragment.mapSets.size() > 0)
		{
			fragment.seekBar.setMax(fragment.mapSets.size() - 1);
			fragment.seekBar.setProgress(fragment.mapSets.size() - 1);
			fragment.radarView.setMapSet(fragment.mapSets.get(fragment.mapSets.size() - 1));
		}
	}
}
