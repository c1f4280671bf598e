/*
 * Passes drag distances from a gesture detector on to RadarView.pan. onDown returns true so the
 * detector goes on to report the scroll events that follow.
 */
package nz.co.eldedex.bangkokrain;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RadarGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final RadarView gestureView;
	private RadarView radarView;

	public RadarGestureListener(RadarView theGestureView, RadarView theRadarView)
	{
		gestureView = theGestureView;
		radarView = theRadarView;
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		radarView.pan(distanceX, distanceY);
		return true;
	}
}
