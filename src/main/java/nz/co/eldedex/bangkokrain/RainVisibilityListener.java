package nz.co.eldedex.bangkokrain;

import android.widget.CompoundButton;

/**
 * Change the rain visibility when the check box is toggled.
 */
class RainVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
	final RadarFragment radarFragment;

	RainVisibilityListener(RadarFragment theRadarFragment)
	{
		radarFragment = theRadarFragment;
	}

	public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
	{
		// The box starts checked in RadarFragment, so rain stays visible until the user clears it.
		radarFragment.radarView.setRainVisible(checked);
	}
}
