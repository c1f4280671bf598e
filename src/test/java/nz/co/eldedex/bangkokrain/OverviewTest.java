/*
 * Robolectric tests of the Overview page and the alerts behind it. They cover the coordinates
 * shown from the location provider, the forecast text and its ticking countdown, the outlook line,
 * the single notification for imminent rain, the setting that enables region alerts, texts kept
 * across recreation, and the Thai resources. startWithRain serves one generated set and steps the
 * lifecycle so a location exists before resume, then waits for the situation text. setUp gives
 * each test a fresh event bus, and tearDown stops any server.
 */
package nz.co.eldedex.bangkokrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import de.greenrobot.event.EventBus;
import nz.co.eldedex.bangkokrain.model.LocationHolder;
import raindata.RainDataServer;

@RunWith(RobolectricTestRunner.class)
public class OverviewTest
{
	@Before
	public void setUp() throws Exception
	{
		RainSets.newEventBus();
	}

	/**
	 * The ids compared before and after recreation; index 4 is the outlook.
	 */
	static final int[] TEXTS = { R.id.statusText, R.id.tvLatitude, R.id.tvLongitude, R.id.tvSituation, R.id.tvOutlook };

	@Rule
	public TemporaryFolder served = new TemporaryFolder();
	private HttpServer server;

	@After
	public void tearDown()
	{
		if (server != null)
			server.stop(0);
	}

	static String text(MainActivity activity, int id)
	{
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	/**
	 * The shadow records posted notifications so tests can count and inspect them.
	 */
	static ShadowNotificationManager notifications()
	{
		return shadowOf((NotificationManager)RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Serves one set with rain east pixels east of central Bangkok, and starts the app, its location
	 * known before it comes to the foreground, until its forecast shows.
	 */
	private ActivityController<MainActivity> startWithRain(int east) throws Exception
	{
		server = RainDataServer.start(served.getRoot(), 80);
		RainSets.rainSet(served.getRoot(), 3, east, 20, 10, 0, 0);
		// Only create at first: waiting for a location before resume means onResume's posted
		// runnable finds one to broadcast.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		RainSets.idleUntil(() -> controller.get().locationProvider.getLocation() != null, 10000);
		controller.start().resume().visible();
		// An empty situation text means no forecast has arrived yet.
		RainSets.idleUntil(() -> !text(controller.get(), R.id.tvSituation).isEmpty(), 30000);
		return controller;
	}

	/**
	 * Reads the trailing m:ss after the last space; "Rain expected in 21:30" gives 21·60 + 30 =
	 * 1290.
	 */
	private static int seconds(String countdown)
	{
		String[] time = countdown.substring(countdown.lastIndexOf(' ') + 1).split(":");
		return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
	}

	@Test
	public void showsTheFallbackLocationThenUpdates() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RainSets.idleUntil(() -> !text(activity, R.id.tvLatitude).isEmpty(), 10000);
		// Before any fix, the fallback location's coordinates are shown.
		assertEquals("13.7366903", text(activity, R.id.tvLatitude));
		assertEquals("100.5612316", text(activity, R.id.tvLongitude));

		Location location = new Location("fused");
		location.setLatitude(13.75);
		location.setLongitude(100.5);
		// Feeding a location directly updates the text at once, with no idling needed.
		activity.locationProvider.onLocationChanged(location);
		assertEquals("13.75", text(activity, R.id.tvLatitude));
		assertEquals(location, activity.locationProvider.getLocation());

		// stopped and started again, it connects again, and falls back again
		activity.locationProvider.stopUpdates();
		activity.locationProvider.startUpdates();
		RainSets.idleUntil(() -> text(activity, R.id.tvLatitude).equals("13.7366903"), 10000);
		assertEquals("13.7366903", text(activity, R.id.tvLatitude));
	}

	@Test
	public void aLocationBeforeTheViewIsNoError()
	{
		// Any exception thrown by a subscriber now fails the test, so posting a location to a
		// fragment whose view was never created must not throw.
		EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
		new OverviewFragment();
		EventBus.getDefault().post(new LocationHolder(LocationProvider.defaultLocation()));
	}

	@Test
	public void showsTheForecastWithACountdown() throws Exception
	{
		MainActivity activity = startWithRain(30).get();
		String first = text(activity, R.id.tvSituation);
		// Any countdown in the twenties of minutes is accepted, and the outlook follows.
		assertTrue(first, first.matches("Rain expected in 2\\d:\\d\\d"));
		assertEquals("Showers later", text(activity, R.id.tvOutlook));
		// Waits up to 3 s for the countdown to tick, then checks that it went down.
		RainSets.idleUntil(() -> !text(activity, R.id.tvSituation).equals(first), 3000);
		assertTrue(seconds(text(activity, R.id.tvSituation)) < seconds(first));
	}

	@Test
	public void alertsOnceWithTheRainSoundAndOpensTheApp() throws Exception
	{
		startWithRain(30);
		// Exactly one notification follows the imminent-rain forecast.
		assertEquals(1, notifications().size());
		Notification notification = notifications().getAllNotifications().get(0);
		assertEquals("Rain imminent", shadowOf(notification).getContentTitle());
		assertEquals("android.resource://nz.co.eldedex.bangkokrain/raw/rain", notification.sound.toString());
		// Tapping the notification opens MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void alertSettingsChooseTheAlerts() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// A region-only set, which gives "Rain in the region" in ForecastRulesTest; by default no
		// alert is raised for it.
		RadarSet region = new RadarSet(RainSets.rainSet(served.getRoot(), 3, 0, 0, 0, 0, 600));
		new RainForecast(context, region, LocationProvider.defaultLocation());
		assertEquals(0, notifications().size());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView list = settings.getListView();
		// Clicking list position 2 turns on pref_notif_region, as the next assertion confirms.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_notif_region", false));

		// The preference is read when a forecast is built, so the same set now raises one alert.
		RainForecast forecast = new RainForecast(context, region, LocationProvider.defaultLocation());
		assertEquals("Rain in the region", forecast.getMessage());
		assertEquals(1, notifications().size());
	}

	@Test
	public void textsSurviveRecreation() throws Exception
	{
		ActivityController<MainActivity> controller = startWithRain(-10);
		String[] before = new String[TEXTS.length];
		for (int i = 0; i < TEXTS.length; i++)
			before[i] = text(controller.get(), TEXTS[i]);
		List<Fragment> old = controller.get().getSupportFragmentManager().getFragments();
		controller.recreate();
		// The old fragments must be off the bus, or events would reach their dead views.
		for (Fragment fragment : old)
			assertFalse(EventBus.getDefault().isRegistered(fragment));
		for (int i = 0; i < TEXTS.length; i++)
			assertEquals(before[i], text(controller.get(), TEXTS[i]));
		// A non-empty outlook keeps the comparison from passing on empty texts alone.
		assertNotEquals("", before[4]);
	}

	@Test
	@Config(qualifiers = "th")
	public void rainingAtTheLocationInThai() throws Exception
	{
		MainActivity activity = startWithRain(-10).get();
		assertEquals("Raining", text(activity, R.id.tvSituation));
		assertEquals("ฝนตกภายหลัง", text(activity, R.id.tvOutlook));
	}
}
