package nz.co.eldedex.bangkokrain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import de.greenrobot.event.EventBus;
import nz.co.eldedex.bangkokrain.model.ItemHolder;
import nz.co.eldedex.bangkokrain.model.LocationHolder;
import nz.co.eldedex.bangkokrain.model.TextHolder;

/**
 * Keys in the saved bundle must match between onSaveInstanceState(Bundle) and onCreateView(),
 * because onCreateView() reads back exactly what onSaveInstanceState writes.
 */
public class OverviewFragment extends Fragment 
{
	private Date updateTime;
	private TextView statusText;
	private TextView latitudeText, longitudeText;
	private TextView situationText;
	private TextView outlookText;
	private Timer timer = null;
	
	public static OverviewFragment newInstance() 
	{
		OverviewFragment overviewFragment = new OverviewFragment();

		Bundle args = new Bundle();
		overviewFragment.setArguments(args);

		return overviewFragment;
	}
	
	public OverviewFragment()
	{
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_overview, container, false);
		
		statusText = (TextView)view.findViewById(R.id.statusText);
		latitudeText = (TextView)view.findViewById(R.id.tvLatitude);
		longitudeText = (TextView)view.findViewById(R.id.tvLongitude);
		situationText = (TextView)view.findViewById(R.id.tvSituation);
		outlookText = (TextView)view.findViewById(R.id.tvOutlook);
		
		// With saved state every text is restored. Without it, only the loading status is set.
		if (savedInstanceState != null)
		{
			statusText.setText(savedInstanceState.getString("status"));
			latitudeText.setText(savedInstanceState.getString("latitude"));
			longitudeText.setText(savedInstanceState.getString("longitude"));
			situationText.setText(savedInstanceState.getString("situation"));
			outlookText.setText(savedInstanceState.getString("outlook"));
		}
		else
		{
			statusText.setText(getString(R.string.statusLoading));
		}
		
		return view;
	}

	@Override
	public void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Update the rain situation display text.
	 *
	 * @param rainString Rain situation string
	 */
	public void updateSituation(String rainString)
	{
		String sitText;
		if (updateTime != null)
		{
			Date currentTime = new Date();
			// This is positive while the rain time is still ahead. For example, 125 s ahead is
			// shown as "2:05".
			long secsToRain = (updateTime.getTime() - currentTime.getTime())/1000;
			// Anything under 10 s counts as raining, including times already passed, and stops the
			// countdown timer.
			if (secsToRain < 10)
			{
				sitText = getString(R.string.sitRaining);
				if (timer != null)
				{
					timer.cancel();
					timer = null;
				}
			}
			else
			{
				sitText = getString(R.string.sitExpected, TimeFormat.formatDuration((int)secsToRain));
			}
			situationText.setText(sitText);
		}
		else
		{
			// Without a rain time the text is shown unchanged. The refresh timer, which passes an
			// empty string, is only scheduled when a rain time is set.
			situationText.setText(rainString);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		bundle.putString("latitude", latitudeText.getText().toString());
		bundle.putString("longitude", longitudeText.getText().toString());
		bundle.putString("status", statusText.getText().toString());
		bundle.putString("situation", situationText.getText().toString());
		bundle.putString("outlook", outlookText.getText().toString());
	}

	/**
	 * Event handler for being told a rain situation.
	 *
	 * @param itemHolder Situation item
	 */
	public void onEventMainThread(ItemHolder itemHolder) 
	{
		// Events that arrive while getActivity() returns null are dropped, including their rain time.
		if (getActivity() != null)
		{
			updateTime = itemHolder.getItem().getRainTime();
			updateSituation(itemHolder.getItem().getMessage());

			// The Thai outlook is used only when the default locale's ISO 639-2 language is "tha".
			if (Locale.getDefault().getISO3Language().equalsIgnoreCase("tha"))
			{
				outlookText.setText(itemHolder.getItem().getOutlook());
			}
			else
			{
				outlookText.setText(itemHolder.getItem().getBriefOutlook());
			}

			// Cancel first so that only one countdown timer ever runs.
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
			if (updateTime != null)
			{
				timer = new Timer();
				timer.schedule(new OverviewRefreshTask(this), 1000, 1000);
			}
		}
	}

	/**
	 * Event handler for being told the current location.
	 *
	 * @param locationHolder Location information
	 */
	public void onEventMainThread(LocationHolder locationHolder)
	{
		// The text views stay null until onCreateView() inflates the layout
		if (latitudeText != null)
		{
			latitudeText.setText(Double.toString(locationHolder.getLocation().getLatitude()));
			longitudeText.setText(Double.toString(locationHolder.getLocation().getLongitude()));
		}
	}

	/**
	 * Event handler for status messages.  Update the status text.
	 *
	 * @param textHolder Status text
	 */
	public void onEventMainThread(TextHolder textHolder)
	{
		// statusText stays null until onCreateView() inflates the layout, so earlier status events are
		// ignored.
		if (getActivity() != null && statusText != null)
		{
			statusText.setText(textHolder.getText());
		}
	}
}
