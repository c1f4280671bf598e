package nz.co.eldedex.bangkokrain;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The alert settings that RainForecast reads from the default shared preferences.
 */
public class SettingsActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
