/*
 * Builds a rain forecast for one location from a radar set. The constructor parses the set's
 * rain.xml into tile data and totals, builds a RainGrid around the location and finds the tile
 * that contains it. It then estimates when rain arrives by stepping along that tile's movement
 * vector, and picks a status message and maybe a notification. Parsing must come first, because
 * findTile and distanceToRain read tiles, nearestTile and grid. Afterwards only the message,
 * outlook texts, rain time and movement are kept.
 */
package nz.co.eldedex.bangkokrain;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RainForecast {
	private Context context;
	private boolean isRegional = false;

	private RainTile[] tiles = null;
	private RainTile nearestTile = null;
	/**
	 * Stays NaN unless findTile finds a tile that contains the location, so comparisons such as
	 * nearestFill > 100 are then false.
	 */
	private double nearestFill = Float.NaN;
	private String briefOutlook = "";
	private String briefOutlookTh = "";
	private RainGrid grid = null;
	
	private int tileWidth;
	private int tileHeight;
	private double overallWeightedFill;
	private int timespan;
	private String message = "";
	private Date rainTime = null;
	private double moveX;
	private double moveY;
	
	public RainForecast(Context ctx, RadarSet set, Location location) throws IOException, XmlPullParserException {
		context = ctx;
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		try (FileInputStream in = new FileInputStream(set.getDirectory().getPath() + File.separator + "rain.xml")) {
			parser.setInput(in, null);
			parser.nextTag();
			parseSummary(parser);
		}
		
		grid = new RainGrid(location, set, ctx);
		findTile(set, location);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		// A weighted total above 15000 marks the rain as regional. An arrival time is estimated
		// only when the rain is regional or nearestFill exceeds 100.
		if (overallWeightedFill > 15000) isRegional = true;
		if (isRegional || nearestFill > 100) {
			rainTime = estimateRainTime(location, set.getDate());
		}
		
		long rainEstSeconds = 0;
		if (rainTime != null) {
			Date now = new Date();
			rainEstSeconds = (rainTime.getTime() - now.getTime()) / 1000;
			// An estimate more than 45 minutes ahead is discarded, so the message falls through to
			// the vicinity or regional cases.
			if (rainEstSeconds > 45 * 60) {
				rainTime = null;
			}
		}
		// Cases are checked in order and the first match wins. Rain within 30 seconds is level 8
		// and rain expected later is level 7. Nearby fill above 500 gives level 6, no alert or
		// level 5, depending on the trend of overallWeightedFill. Otherwise the regional trend or
		// plain status gives level 3, 1, 2 or 0. Each alert checks its own preference, and the
		// defaults differ.
		if (nearestTile == null) {
			message = "No data at user location";
		} else if (rainTime != null && rainEstSeconds < 30) {
			message = ctx.getString(R.string.sitRaining);
			if (prefs.getBoolean("pref_notif_raining", true))
				showAlert(8, message, ctx.getString(R.string.sitRainingLong));
		} else if (rainTime != null) {
			message = ctx.getString(R.string.sitImminent);
			if (prefs.getBoolean("pref_notif_raining", true))
				showAlert(7, message, ctx.getString(R.string.sitExpected, TimeFormat.formatDuration((int) rainEstSeconds)));
		} else if (nearestFill > 500) {
			if (overallWeightedFill > 15000) {
				message = ctx.getString(R.string.sitVicinityIncreasing);
				if (prefs.getBoolean("pref_notif_vicinity", true))
					showAlert(6, ctx.getString(R.string.sitVicinity), message);
			} else if (overallWeightedFill < -15000) {
				message = ctx.getString(R.string.sitVicinityDecreasing);
			} else {
				message = ctx.getString(R.string.sitVicinity);
				if (prefs.getBoolean("pref_notif_vicinity", true))
					showAlert(5, message, null);
			}
		} else {
			if (overallWeightedFill > 15000) {
				message = ctx.getString(R.string.sitIncreasingLong);
				if (prefs.getBoolean("pref_notif_region", false))
					showAlert(3, ctx.getString(R.string.sitIncreasing), message);
			} else if (overallWeightedFill < -15000) {
				message = ctx.getString(R.string.sitDecreasing);
				if (prefs.getBoolean("pref_notif_other", false))
					showAlert(1, message, null);
			} else if (isRegional) {
				message = ctx.getString(R.string.sitRegion);
				if (prefs.getBoolean("pref_notif_region", false))
					showAlert(2, message, null);
			} else {
				message = ctx.getString(R.string.sitNone);
				if (prefs.getBoolean("pref_notif_other", false))
					showAlert(0, message, null);
			}
		}
		
		if (nearestTile != null) {
			moveX = nearestTile.dx;
			moveY = nearestTile.dy;
		}
		nearestTile = null;
		tiles = null;
	}
	
	private Date estimateRainTime(Location location, Date date) {
		if (location == null || grid == null || nearestTile == null) return null;
		double distLong = distanceToRain();
		if (Double.isNaN(distLong)) {
			return null;
		}

		Log.e("BANGKOKRAIN", "Nearby rain is distance " + distLong);
		double moveDist = Math.sqrt(nearestTile.dx * nearestTile.dx + nearestTile.dy * nearestTile.dy);
		// Time is distance over speed. For example, a distance of 20 steps and a movement of 3 by
		// 4 (length 5) per timespan of 600 seconds gives 20 * 600 / 5 = 2400 seconds after the
		// radar set's date. A time already past is clamped to now.
		double timeToRain = distLong * timespan / moveDist;
		int timeToRainMs = (int) (timeToRain * 1000);
		Date rainTime = new Date(date.getTime() + timeToRainMs);
		Date now = new Date();
		if (rainTime.getTime() < now.getTime()) {
			rainTime = now;
		}
		return rainTime;
	}

	private void showAlert(int level, String title, String content) {
		SharedPreferences prefs = context.getSharedPreferences("nz.co.eldedex.bangkokrain.prefs", Context.MODE_PRIVATE);
		SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean loudAlarm = defaultPrefs.getBoolean("pref_loud_alarm", true);
		// A notification is shown only when the level differs from the stored alertLevel, so the
		// same situation does not alert again on every refresh; the new level is then saved. Every
		// notification uses id 1, so a newer one replaces the older one.
		if (level != prefs.getInt("alertLevel", 0)) {
			NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_stat_rain)
				.setContentTitle(title)
				.setAutoCancel(true);
			if (content != null && content.length() > 0) {
				nb.setContentText(content);
			}
			// Levels 7 and 8 play the app's bundled rain sound when the loud alarm preference is
			// on.
			if (loudAlarm && (level == 7 || level == 8)) {
				nb.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/rain"));
			} else {
				nb.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			}
			nb.setLights(Color.BLUE, 50, 50);
			// The pattern alternates off and on durations in milliseconds, starting with a 100 ms
			// wait.
			nb.setVibrate(new long[] { 100, 200, 200, 200, 500, 200, 200, 200, 500 });
		
			Intent ni = new Intent(context, MainActivity.class);
			PendingIntent pi = PendingIntent.getActivity(context, 0, ni, PendingIntent.FLAG_UPDATE_CURRENT);
			nb.setContentIntent(pi);
		
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify(1, nb.build());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("alertLevel", level);
			editor.commit();
		}
	}
	
	static void startForecast(Context context, RadarSet set, Location location) {
		if (set != null && location != null) {
			// Runs on the caller's thread. The result is delivered through the EventBus and is not
			// returned.
			ForecastTask task = new ForecastTask(context, set, location);
			task.run();
		}
	}
	
	private void findTile(RadarSet set, Location location) {
		nearestTile = null;
		nearestFill = Float.NaN;
		if (location != null) {
			// Any tile with fill above 500 sets isRegional, and the constructor may also set it
			// from the overall total. If several tiles contain the location, the last one wins.
			isRegional = false;
			for (RainTile tile : tiles) {
				if (tile.containsLocation(location)) {
					nearestTile = tile;
				}
				if (tile.fill > 500) {
					isRegional = true;
				}
			}
			if (nearestTile != null) {
				// nearestFill comes from the grid built around the location, not from the tile's
				// own fill.
				nearestFill = grid.countRainPixels();
			}
		}
	}

	private void parseSummary(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, "rainSummary");

		// Reads the child elements of rainSummary until its end tag. Unknown elements are skipped
		// whole, so their nested tags are not read as summary fields.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("tiles")) {
				parseTiles(parser);
			} else if (name.equals("tileWidth")) {
				tileWidth = Integer.parseInt(readText(parser));
			} else if (name.equals("tileHeight")) {
				tileHeight = Integer.parseInt(readText(parser));
			} else if (name.equals("dOverallWeightedFill")) {
				overallWeightedFill = Double.parseDouble(readText(parser));
			} else if (name.equals("timespan")) {
				timespan = Integer.parseInt(readText(parser));
			} else if (name.equals("briefOutlook")) {
				briefOutlook = readText(parser);
			} else if (name.equals("briefOutlookTh")) {
				briefOutlookTh = readText(parser);
			} else {
				skipElement(parser);
			}
		}
	}

	private void parseTiles(XmlPullParser parser) throws IOException, XmlPullParserException {
		// The array is sized tileWidth * tileHeight, so both sizes must come before tiles in the
		// XML. For example, 4 by 3 gives 12 slots, and a 13th tile element throws
		// ArrayIndexOutOfBoundsException.
		if (tileWidth == 0 || tileHeight == 0) {
			throw new XmlPullParserException("Invalid XML order, size not specified in advance of tiles");
		}
		tiles = new RainTile[tileWidth * tileHeight];
		int i = 0;
		parser.require(XmlPullParser.START_TAG, null, "tiles");

		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("tile")) {
				tiles[i++] = parseTile(parser);
			} else {
				skipElement(parser);
			}
		}
	}

	private RainTile parseTile(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, "tile");
		RainTile tile = new RainTile();
		// Fields missing from a tile element stay 0.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("w")) {
				tile.west = Double.parseDouble(readText(parser));
			} else if (name.equals("e")) {
				tile.east = Double.parseDouble(readText(parser));
			} else if (name.equals("n")) {
				tile.north = Double.parseDouble(readText(parser));
			} else if (name.equals("s")) {
				tile.south = Double.parseDouble(readText(parser));
			} else if (name.equals("fill")) {
				tile.fill = Double.parseDouble(readText(parser));
			} else if (name.equals("wFill")) {
				tile.wFill = Double.parseDouble(readText(parser));
			} else if (name.equals("dFill")) {
				tile.dFill = Double.parseDouble(readText(parser));
			} else if (name.equals("dWFill")) {
				tile.dWFill = Double.parseDouble(readText(parser));
			} else if (name.equals("dx")) {
				tile.dx = Double.parseDouble(readText(parser));
			} else if (name.equals("dy")) {
				tile.dy = Double.parseDouble(readText(parser));
			} else {
				skipElement(parser);
			}
		}
		return tile;
	}

	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String result = "";
		// An element with no text, such as <n/>, gives the empty string and leaves the parser on
		// its end tag.
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}
	
	// Steps from the grid origin along the tile's movement line until a rain pixel is hit
	private double distanceToRain() {
		double dx = nearestTile.dx;
		double dy = nearestTile.dy;
		
		double x = 0;
		double y = 0;
		
		int iterations = 0;
		// The axis with the larger movement advances one pixel per step and the other advances in
		// proportion; for example, dx 2 and dy 1 step x by 1 and y by 0.5. Leaving the -80 to 80
		// window, or passing 101 checked positions, gives NaN.
		boolean xDominant = Math.abs(dx) > Math.abs(dy);
		
		do {
			if (x >= -80 && x <= 80 && y >= -80 && y <= 80) {
				// The cast truncates toward zero, so -0.5 and 0.5 both read column 0.
				if (grid.getValue((int) x, (int) y) > 0) {
					return Math.sqrt(x * x + y * y);
				}
			} else {
				return Double.NaN;
			}
			if (xDominant) {
				x += Math.signum(dx);
				y += dy / Math.abs(dx);
			} else {
				y += Math.signum(dy);
				x += dx / Math.abs(dy);
			}
		} while (iterations++ < 100);
		
		return Double.NaN;
	}
	
	private void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
	    if (parser.getEventType() != XmlPullParser.START_TAG) {
	        throw new IllegalStateException();
	    }
	    // Counts nested start and end tags so the parser stops on this element's own end tag.
	    int depth = 1;
	    while (depth != 0) {
	        switch (parser.next()) {
	        case XmlPullParser.END_TAG:
	            depth--;
	            break;
	        case XmlPullParser.START_TAG:
	            depth++;
	            break;
	        }
	    }
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getBriefOutlook() {
		return briefOutlook != null ? briefOutlook : "";
	}
	
	/**
	 * Returns briefOutlookTh unless it is null or empty, and falls back to briefOutlook in that
	 * case.
	 */
	public String getOutlook() {
		if (briefOutlookTh == null && briefOutlook == null) return "";
		if ((briefOutlookTh == null || briefOutlookTh.length() == 0) && briefOutlook != null) return briefOutlook;
		return briefOutlookTh;
	}
	
	public Date getRainTime() {
		return rainTime;
	}
}
