/*
 * Robolectric tests of the download path that MainActivity starts on resume. A local
 * RainDataServer serves rain sets from a temporary folder, and the app's files/cache folder
 * receives them. The test registers itself on the default EventBus to collect status texts. Each
 * test builds the activity and then waits through RainSets.idleUntil for the files or texts it
 * checks. setUp calls RainSets.newEventBus before registering, and tearDown unregisters and stops
 * the server.
 */
package nz.co.eldedex.bangkokrain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import nz.co.eldedex.bangkokrain.model.TextHolder;
import raindata.RainDataServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest
{
	@Rule
	public TemporaryFolder served = new TemporaryFolder();
	private HttpServer server;
	/**
	 * Synchronized because onEvent runs on the downloader's posting thread while the test thread
	 * reads the list.
	 */
	private final List<String> texts = Collections.synchronizedList(new ArrayList<String>());
	private File cache;

	/**
	 * EventBus finds this method by its onEvent name and calls it on the posting thread.
	 */
	public void onEvent(TextHolder textHolder)
	{
		texts.add(textHolder.getText());
	}

	@Before
	public void setUp() throws Exception
	{
		RainSets.newEventBus();
		cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cache");
		EventBus.getDefault().register(this);
	}

	@After
	public void tearDown()
	{
		EventBus.getDefault().unregister(this);
		if (server != null)
			server.stop(0);
	}

	/** Starts the app and waits until the download, the forecast and the wide tiles are done. */
	private MainActivity run(File lastSet) throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The wide ddw tile of the given set is polled as the sign that the build has reached that
		// set.
		File lastWide = new File(cache, lastSet.getName() + "/radar_ddw.png");
		// The file is there as soon as the builder opens it, so wait for the builder's thread too
		RainSets.idleUntil(() -> lastWide.exists() && Thread.getAllStackTraces().values().stream()
				.noneMatch(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals(RadarTileBuilder.class.getName()))), 30000);
		return activity;
	}

	@Test
	public void downloadsTheSetsOfTheLastHour() throws Exception
	{
		server = RainDataServer.start(served.getRoot(), 80);
		// The sets are 120, 30 and 5 minutes old and a cached one is 90 minutes old, so only the
		// 30- and 5-minute sets should remain afterwards.
		File old = RainSets.rainSet(served.getRoot(), 120, 30, 20, 10, 0, 0);
		File earlier = RainSets.rainSet(served.getRoot(), 30, 30, 20, 10, 0, 0);
		File latest = RainSets.rainSet(served.getRoot(), 5, 30, 20, 10, 0, 0);
		File stale = RainSets.makeSet(cache, 90);

		MainActivity activity = run(latest);
		String[] sets = cache.list();
		// File.list gives no order, so the names are sorted before comparing.
		Arrays.sort(sets);
		assertArrayEquals(new String[] { earlier.getName(), latest.getName() }, sets);
		for (File file : latest.listFiles())
			assertEquals(file.length(), new File(cache, latest.getName() + "/" + file.getName()).length());
		assertFalse(stale.exists() || new File(cache, old.getName()).exists());
		// The status names the set's time, parsed back from its folder name.
		assertTrue(texts.contains("Downloading " + TimeFormat.DATE_FORMAT.format(RainDownloader.parseTime(latest.getName()))));
		assertEquals("Loaded", ((TextView)activity.findViewById(R.id.statusText)).getText().toString());
	}

	@Test
	public void buildsTheWideTilesOfEachSet() throws Exception
	{
		server = RainDataServer.start(served.getRoot(), 80);
		File set = RainSets.makeSet(served.getRoot(), 5);
		// Two opaque 128×128 source tiles, red aa and blue mn.
		RainSets.tile(set, "aa", 0xFFFF0000, 0, 0, 128, 128);
		RainSets.tile(set, "mn", 0xFF0000FF, 0, 0, 128, 128);

		run(set);
		Bitmap aa = BitmapFactory.decodeFile(new File(cache, set.getName() + "/radar_aaw.png").getPath());
		assertEquals(128, aa.getWidth());
		// Each source tile shrinks to a 32×32 block. For aa, the block spans x 32–63 and y 64–95
		// of aaw, and the pixels just outside it stay transparent.
		assertEquals(0xFFFF0000, aa.getPixel(32, 64));
		assertEquals(0xFFFF0000, aa.getPixel(63, 95));
		assertEquals(0, aa.getPixel(31, 64));
		assertEquals(0, aa.getPixel(64, 96));
		Bitmap dd = BitmapFactory.decodeFile(new File(cache, set.getName() + "/radar_ddw.png").getPath());
		assertEquals(0xFF0000FF, dd.getPixel(32, 96));
		assertEquals(0, dd.getPixel(64, 96));
		// Counts every wide tile of the set, whether or not its source tiles had rain.
		assertEquals(16, new File(cache, set.getName()).list((dir, name) -> name.endsWith("w.png")).length);
	}

	@Test
	public void skipsSetsItHasAndEntriesOutsideTheSet() throws Exception
	{
		server = RainDataServer.start(served.getRoot(), 80);
		File had = RainSets.rainSet(served.getRoot(), 10, 30, 20, 10, 0, 0);
		File mine = new File(cache, had.getName());
		// A set already in the cache, marked by a file of its own, must be left untouched and not
		// downloaded again.
		mine.mkdirs();
		new File(mine, "mine.txt").createNewFile();
		File crafted = RainSets.makeSet(served.getRoot(), 5);
		server.createContext("/rain/" + crafted.getName() + ".zip", exchange -> {
			// A length of 0 makes the response chunked, and closing the zip stream ends it.
			exchange.sendResponseHeaders(200, 0);
			try (ZipOutputStream zip = new ZipOutputStream(exchange.getResponseBody()))
			{
				// One entry climbs out of the set's folder and one is an ordinary tile, each one
				// byte long.
				for (String name : new String[] { "../escaped.txt", "radar_aa.png" })
				{
					zip.putNextEntry(new ZipEntry(name));
					zip.write(1);
				}
			}
		});

		run(crafted);
		assertTrue(new File(cache, had.getName() + "/mine.txt").exists());
		assertFalse(new File(cache, had.getName() + "/rain.xml").exists());
		assertTrue(new File(cache, crafted.getName() + "/radar_aa.png").exists());
		// The climbing entry must not be written anywhere in the cache.
		assertFalse(new File(cache, "escaped.txt").exists());
	}

	@Test
	public void takesTheSetFromTheFirstFieldOfAnIndexLine() throws Exception
	{
		server = RainDataServer.start(served.getRoot(), 80);
		File set = RainSets.rainSet(served.getRoot(), 5, 30, 20, 10, 0, 0);
		server.createContext("/rain/index.txt", exchange -> {
			// An index line with a second comma field must still yield the set name from its first
			// field.
			byte[] index = (set.getName() + ".zip,1\n").getBytes();
			exchange.sendResponseHeaders(200, index.length);
			exchange.getResponseBody().write(index);
			exchange.close();
		});

		run(set);
		assertTrue(new File(cache, set.getName() + "/rain.xml").exists());
	}

	@Test
	public void reportsAnUnreachableServerThenLoaded() throws Exception
	{
		// No server is started, so the download fails.
		Robolectric.buildActivity(MainActivity.class).setup();
		RainSets.idleUntil(() -> texts.contains("Loaded"), 30000);
		// The error text comes first, and the final text is still "Loaded".
		assertTrue(texts.get(0).startsWith("Error downloading: "));
		assertEquals("Loaded", texts.get(1));
	}

	@Test
	public void parseTimeReadsTheSetNameElseGivesNow()
	{
		// The deprecated Date constructor takes the year minus 1900 and a zero-based month.
		assertEquals(new Date(2026 - 1900, 11, 16, 10, 45, 30), RainDownloader.parseTime("radar_20261216104530.zip"));
		long now = System.currentTimeMillis();
		// A truncated timestamp or a name that is not a set name both fall back to the current
		// time, within 1 s.
		assertEquals(now, RainDownloader.parseTime("radar_2026121610").getTime(), 1000);
		assertEquals(now, RainDownloader.parseTime("index.txt").getTime(), 1000);
	}
}
