package nz.co.eldedex.bangkokrain;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;

/**
 * Test helpers: radar set folders as the rain data server sends them, and a bounded wait that
 * runs the main looper, its clock keeping pace, while background work goes on.
 */
class RainSets
{
	static final int RAIN = 0xFF00FF00;

	static File makeSet(File parent, long ageMinutes)
	{
		File set = new File(parent, "radar_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - ageMinutes * 60000)));
		set.mkdirs();
		return set;
	}

	/** A 128 px tile, transparent but for a block of colour from (x, y), size w by h. */
	static void tile(File set, String name, int colour, int x, int y, int w, int h) throws IOException
	{
		BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
		for (int i = x; i < x + w; i++)
			for (int j = y; j < y + h; j++)
				image.setRGB(i, j, colour);
		ImageIO.write(image, "png", new File(set, "radar_" + name + ".png"));
	}

	/**
	 * rain.xml with two tiles: one holding central Bangkok, moving dx pixels a timespan of 600 s,
	 * and one north of it with the given fill.
	 */
	static void rainXml(File set, double weightedFill, double dx, double farFill) throws IOException
	{
		try (PrintWriter out = new PrintWriter(new File(set, "rain.xml"), "UTF-8"))
		{
			out.println("<rainSummary><tileWidth>2</tileWidth><tileHeight>1</tileHeight><timespan>600</timespan>");
			out.println("<dOverallWeightedFill>" + weightedFill + "</dOverallWeightedFill><other><x>1</x></other>");
			out.println("<briefOutlook>Showers later</briefOutlook><briefOutlookTh>ฝนตกภายหลัง</briefOutlookTh><tiles>");
			out.println("<tile><n>14.0</n><s>13.5</s><w>100.3</w><e>100.8</e><fill>0</fill><wFill>0</wFill><dFill>0</dFill><dWFill>0</dWFill><dx>" + dx + "</dx><dy>0</dy></tile>");
			out.println("<tile><n>14.4</n><s>14.0</s><w>100.3</w><e>100.8</e><fill>" + farFill + "</fill><wFill>0</wFill><dFill>0</dFill><dWFill>0</dWFill><dx>0</dx><dy>0</dy></tile>");
			out.println("</tiles></rainSummary>");
		}
	}

	/**
	 * A set whose rain lies in a block of size by size pixels, its left edge east pixels east of
	 * central Bangkok (pixel 21, 24 of tile "di"), around which the forecast reads tiles ch, dh, ci
	 * and di.
	 */
	static File rainSet(File parent, long ageMinutes, int east, int size, double dx, double weightedFill, double farFill) throws IOException
	{
		File set = makeSet(parent, ageMinutes);
		for (String name : new String[] { "ch", "dh", "ci" })
			tile(set, name, RAIN, 0, 0, 0, 0);
		tile(set, "di", RAIN, 21 + east, 24 - size / 2, size, size);
		rainXml(set, weightedFill, dx, farFill);
		return set;
	}

	/**
	 * A new default EventBus for each test: the one before still holds the fragments of earlier
	 * tests, and a message that its main thread poster left when a test ended is gone with that
	 * test's looper, which stops it delivering to the main thread.
	 */
	static void newEventBus() throws ReflectiveOperationException
	{
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
	}

	static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
