/*
 * Shows the recent radar map sets, and a seek bar picks which set the RadarView draws. loadMapSets
 * scans the cache subdirectories in name order and keeps only sets less than an hour old, judged
 * by the time parsed from each directory name. It then runs MapSetUpdater on the UI thread to
 * resize the seek bar and show the last set. A DateHolder event on the EventBus triggers a reload.
 * The fragment registers with the bus in its constructor and unregisters in onDestroy.
 */
package nz.co.eldedex.bangkokrain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import de.greenrobot.event.EventBus;
import nz.co.eldedex.bangkokrain.model.DateHolder;

public class RadarFragment extends Fragment implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Kept in directory-name order, and the seek bar progress indexes this list directly.
	 * MapSetUpdater and onCreateView both treat the last entry as the one to show.
	 */
	ArrayList<RadarSet> mapSets = new ArrayList<RadarSet>();
	SeekBar seekBar;
	RadarView radarView;
	private CheckBox rainCheckBox;

	public static RadarFragment newInstance()
	{
		RadarFragment fragment = new RadarFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	public RadarFragment()
	{
		EventBus.getDefault().register(this);
	}

	private void loadMapSets()
	{
		if (getActivity() != null)
		{
			// Build an array of map sets
			File cache = new File(getActivity().getFilesDir() + File.separator + "cache");
			if (cache.exists())
			{
				// The list is cleared only when the cache directory exists, so otherwise the
				// previous sets stay in place.
				mapSets.clear();
				File[] setFiles = cache.listFiles();
				if (setFiles != null)
				{
					Arrays.sort(setFiles);
					Date currentTime = new Date();
					for (File dateFile : setFiles)
					{
						if (dateFile.isDirectory())
						{
							// Example: a set stamped 30 minutes ago gives 1,800,000 ms, which is
							// below 3,600,000, so it is kept. A set stamped in the future gives a
							// negative age and is also kept.
							Date setTime = RainDownloader.parseTime(dateFile.getName());

							// set must be less than one hour old.
							if ((currentTime.getTime() - setTime.getTime()) < (3600 * 1000))
							{
								RadarSet mapSet = new RadarSet(dateFile);
								mapSets.add(mapSet);
							}
						}
					}
					// getActivity() is read again because the fragment can detach while the files
					// are scanned. onEvent runs on the thread that posted the event, so the seek
					// bar changes are sent to the UI thread. When this is already the UI thread,
					// as from onCreateView, runOnUiThread runs MapSetUpdater at once.
					FragmentActivity activity = getActivity();
					if (activity != null)
					{
						activity.runOnUiThread(new MapSetUpdater(this));
					}
				}
			}
		}
	}

	private void logException(Exception e)
	{
		Log.e("BANGKOKRAIN", "Exception: " + e.toString());
		logCause(e.getCause());
	}

	/**
	 * Walks the cause chain recursively and logs each cause until getCause() returns null.
	 */
	private void logCause(Throwable cause)
	{
		if (cause != null)
		{
			Log.e("BANGKOKRAIN", "Cause: " + cause.toString());
			logCause(cause.getCause());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view;

		try
		{
			view = inflater.inflate(R.layout.fragment_radar, container, false);
		}
		catch (Exception e)
		{
			logException(e);
			// On failure radarView, seekBar and rainCheckBox stay unset.
			return null;
		}

		radarView = (RadarView)view.findViewById(R.id.radarView);
		radarView.setActivity(getActivity());
		seekBar = (SeekBar)view.findViewById(R.id.seekBar);

		loadMapSets();

		// Progress is set before the listener is attached at the end of this method, so this jump
		// does not reach onProgressChanged.
		seekBar.setProgress(seekBar.getMax());
		if (mapSets.size() > 0)
		{
			radarView.setMapSet(mapSets.get(mapSets.size() - 1));
		}
		seekBar.setOnSeekBarChangeListener(this);

		rainCheckBox = (CheckBox)view.findViewById(R.id.rainVisible);
		rainCheckBox.setChecked(true);
		rainCheckBox.setOnCheckedChangeListener(new RainVisibilityListener(this));

		return view;
	}

	/**
	 * Event handler for telling us about some map data.
	 *
	 * @param dateHolder Information about some map data
	 */
	public void onEvent(DateHolder dateHolder)
	{
		loadMapSets();
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// The range check guards against the seek bar max not matching the list, for example after
		// an empty reload.
		if (progress >= 0 && progress < mapSets.size())
		{
			radarView.setMapSet(mapSets.get(progress));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	public void onStopTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public void onDestroyView()
	{
		radarView.stop();
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		// Matches the registration done in the constructor.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
