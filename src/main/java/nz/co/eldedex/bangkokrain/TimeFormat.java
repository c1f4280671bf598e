/*
 * Formats dates with a fixed US pattern, and formats countdowns as minutes and seconds.
 */
package nz.co.eldedex.bangkokrain;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormat
{
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEE d MMM HH:mm", Locale.US);

	public static String formatDuration(int secsToRain)
	{
		// Example: 125 seconds gives 2 minutes with 5 seconds left, so "2:05".
		int minsToRain = secsToRain/60;
		secsToRain -= minsToRain*60;
		return "" + minsToRain + ":" + String.format("%02d", secsToRain);
	}
}
