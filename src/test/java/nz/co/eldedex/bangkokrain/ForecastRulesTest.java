/*
 * Robolectric tests of the forecast rules. They cover RainForecast's message and rain time for
 * generated rain sets, RainGrid's reading of pixels, RainTile's bounds, TimeFormat.formatDuration,
 * and the refusal of a rain.xml that lists tiles before their size. The forecast helpers write a
 * fresh set into a new temporary folder through RainSets.rainSet. They then run RainForecast at
 * the given location, or at LocationProvider.defaultLocation() when none is given.
 */
package nz.co.eldedex.bangkokrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ForecastRulesTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();

	private static Location location(double latitude, double longitude)
	{
		Location location = new Location("test");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	private RainForecast forecast(int east, int size, double dx, double weightedFill, double farFill, Location location) throws Exception
	{
		File set = RainSets.rainSet(folder.newFolder(), 0, east, size, dx, weightedFill, farFill);
		return new RainForecast(context, new RadarSet(set), location);
	}

	private RainForecast forecast(int east, int size, double dx, double weightedFill, double farFill) throws Exception
	{
		return forecast(east, size, dx, weightedFill, farFill, LocationProvider.defaultLocation());
	}

	@Test
	public void situationFollowsTheRainNearAndFar() throws Exception
	{
		// Each row changes the generated set's inputs and expects one situation message, from rain
		// at the location down to no rain.
		assertEquals("Raining", forecast(-10, 20, -10, 0, 0).getMessage());
		assertEquals("Rain imminent", forecast(30, 20, 10, 0, 0).getMessage());
		assertEquals("Rain in the vicinity", forecast(30, 30, 0, 0, 0).getMessage());
		assertEquals("Rain in the vicinity, increasing", forecast(30, 30, 0, 20000, 0).getMessage());
		assertEquals("Rain in the vicinity, decreasing", forecast(30, 30, 0, -20000, 0).getMessage());
		assertEquals("Rain in the region", forecast(0, 0, 0, 0, 600).getMessage());
		assertEquals("Rain in the region is increasing", forecast(0, 0, 0, 20000, 0).getMessage());
		assertEquals("Rain in the region is decreasing", forecast(0, 0, 0, -20000, 0).getMessage());
		assertEquals("No rain nearby", forecast(0, 0, 0, 0, 0).getMessage());
		// The same empty set, seen from latitude 13.3 instead of the default location, gives no
		// data rather than no rain.
		assertEquals("No data at user location", forecast(0, 0, 0, 0, 0, location(13.3, 100.5)).getMessage());
	}

	@Test
	public void rainTimeComesFromTheDistanceAndSpeedUpTo45Minutes() throws Exception
	{
		// 31 pixels east along a movement of 10 pixels in 600 s: 31 minutes after the set's time
		long expected = System.currentTimeMillis() + 31 * 60000;
		// The one-minute tolerance absorbs the time between taking now and building the forecast.
		assertEquals(expected, forecast(30, 20, 10, 0, 0).getRainTime().getTime(), 60000);
		// and 40 pixels west along -10 pixels, tile ci's pixel 108 being 40 pixels west
		File set = RainSets.rainSet(folder.newFolder(), 0, 0, 0, -10, 0, 0);
		// The block covers x 89–108, so its nearest pixel, 108, is the one 40 pixels west.
		RainSets.tile(set, "ci", RainSets.RAIN, 89, 14, 20, 20);
		RainForecast west = new RainForecast(context, new RadarSet(set), LocationProvider.defaultLocation());
		assertEquals(System.currentTimeMillis() + 40 * 60000, west.getRainTime().getTime(), 60000);
		// at 5 pixels in 600 s it is 62 minutes away, past the cut
		RainForecast late = forecast(30, 20, 5, 0, 0);
		// With the arrival beyond the 45-minute cut, no rain time is kept and the message falls
		// back to no rain.
		assertNull(late.getRainTime());
		assertEquals("No rain nearby", late.getMessage());
	}

	@Test
	public void gridReadsGreenWithinItsBounds() throws Exception
	{
		// pixel 20, 23 of tile di is the location; a row of half green from 20 pixels east to 81
		File set = RainSets.rainSet(folder.getRoot(), 0, 19, 0, 0, 0, 0);
		// Half-intensity green, 0x80 = 128 in the green channel, in a one-pixel row 62 wide
		// starting at x 40.
		RainSets.tile(set, "di", 0xFF008000, 40, 23, 62, 1);
		RainGrid grid = new RainGrid(LocationProvider.defaultLocation(), new RadarSet(set), context);
		assertEquals(0, grid.getValue(19, 0), 0);
		// Values are the green channel over 255, here 128/255.
		assertEquals(128 / 255f, grid.getValue(20, 0), 1e-6);
		assertEquals(128 / 255f, grid.getValue(80, 0), 1e-6);
		// The row reaches offset 81, yet that offset reads 0 and only 61 pixels count, so the
		// grid's reach ends at offset 80.
		assertEquals(0, grid.getValue(81, 0), 0);
		assertEquals(0, grid.getValue(20, -81), 0);
		assertEquals(61, grid.countRainPixels(), 0);
	}

	@Test
	public void tileHoldsItsSouthAndWestEdgesOnly()
	{
		RainTile tile = new RainTile();
		tile.north = 14;
		tile.south = 13;
		tile.west = 100;
		tile.east = 101;
		// South and west edges are inside; north, east and anything below south are outside.
		assertTrue(tile.containsLocation(location(13, 100)));
		assertFalse(tile.containsLocation(location(14, 100.5)));
		assertFalse(tile.containsLocation(location(13.5, 101)));
		assertFalse(tile.containsLocation(location(12.99, 100.5)));
	}

	@Test
	public void durationIsMinutesAndPaddedSeconds()
	{
		assertEquals("2:05", TimeFormat.formatDuration(125));
		assertEquals("0:00", TimeFormat.formatDuration(0));
		// Minutes do not roll into hours, so 2700 s is 45:00.
		assertEquals("45:00", TimeFormat.formatDuration(2700));
	}

	@Test(expected = XmlPullParserException.class)
	public void tilesBeforeTheirSizeAreRefused() throws Exception
	{
		File set = folder.newFolder("radar_20261216104500");
		try (FileWriter out = new FileWriter(new File(set, "rain.xml")))
		{
			out.write("<rainSummary><tiles><tile><n>14</n></tile></tiles><tileWidth>1</tileWidth><tileHeight>1</tileHeight></rainSummary>");
		}
		// Reading the tile before tileWidth and tileHeight must fail with the parser's exception.
		new RainForecast(context, new RadarSet(set), LocationProvider.defaultLocation());
	}
}
