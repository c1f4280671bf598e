/*
 * Background job that refreshes the local radar cache and then runs a forecast. run fetches an
 * index from the server and unzips each listed archive stamped within the last hour into its own
 * folder under files/cache. It then deletes cached folders older than an hour and posts status
 * text. Next it forecasts from the newest cached folder using the LocationProvider's current
 * location. Finally it starts a RadarTileBuilder on a new thread. Progress, errors and each
 * finished download are posted on the default EventBus.
 */
package nz.co.eldedex.bangkokrain;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import de.greenrobot.event.EventBus;
import nz.co.eldedex.bangkokrain.model.DateHolder;
import nz.co.eldedex.bangkokrain.model.TextHolder;

public class RainDownloader implements Runnable {
	private Context context;
	private LocationProvider locationProvider;
	
	public RainDownloader(Context context, LocationProvider locationProvider) {
		this.context = context;
		this.locationProvider = locationProvider;
	}
	
	// Names look like "radar_yyyyMMddHHmmss..."; anything else yields the current time
	public static Date parseTime(String name) {
		Date dt;
		// Only the first 20 characters are read. For example, radar_20150301143000 gives 1 March
		// 2015, 14:30:00 in the device's default time zone; the calendar month is zero-based,
		// hence M - 1. A non-digit in those positions throws NumberFormatException.
		if (name.startsWith("radar_") && name.length() >= 20) {
			int Y = Integer.parseInt(name.substring(6, 10));
			int M = Integer.parseInt(name.substring(10, 12));
			int D = Integer.parseInt(name.substring(12, 14));
			int h = Integer.parseInt(name.substring(14, 16));
			int m = Integer.parseInt(name.substring(16, 18));
			int s = Integer.parseInt(name.substring(18, 20));
			GregorianCalendar cal = new GregorianCalendar(Y, M - 1, D, h, m, s);
			dt = cal.getTime();
		} else {
			dt = new Date();
		}
		
		return dt;
	}
	
	private void runForecast() {
		File dir = new File(context.getFilesDir() + File.separator + "cache");
		if (dir.exists()) {
			File[] children = dir.listFiles();
			File mostRecent = null;
			// With names of the form radar_yyyyMMddHHmmss, the lexically greatest name is the
			// newest folder.
			for (File child : children) {
				if (mostRecent == null || child.getName().compareTo(mostRecent.getName()) > 0) {
					mostRecent = child;
				}
			}
			if (mostRecent == null) {
				EventBus.getDefault().post(new TextHolder("No data available for forecast"));
				return;
			}
			
			Date now = new Date();
			
			Date dt = parseTime(mostRecent.getName());
			// Data older than 20 minutes (1,200,000 ms) is still used; only a warning is posted.
			if (dt.getTime() < now.getTime() - 1000 * 60 * 20) {
				EventBus.getDefault().post(new TextHolder("No recent data from DDS, using old data"));
			}
			
			RadarSet set = new RadarSet(mostRecent);
			Location l = locationProvider.getLocation();
			if (l != null) {
				// startForecast runs the task on this same thread, and its result arrives through
				// the EventBus.
				RainForecast.startForecast(context, set, l);
			} else {
				Log.e("BANGKOKRAIN", "No location available for forecast");
				Toast.makeText(context, "No location available for forecast. Please report this problem.", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	private void deleteRecursive(File file) {
        File[] children = file.listFiles();
        // Children are removed first because File.delete only removes an empty directory; the
        // folder itself is deleted last.
        for (File child : children) {
            if (child.isDirectory()) {
            	if (!child.getName().equals(".") && !child.getName().equals("..")) {
            		deleteRecursive(child);
            	}
            } else {
                child.delete();
            }
        }
        file.delete();
    }
	
	private void cleanOldCache() {
		File dir = new File(context.getFilesDir() + File.separator + "cache");
		if (dir.exists()) {
			Date now = new Date();
			for (File child : dir.listFiles()) {
				Date dt = parseTime(child.getName());
				// Folders stamped more than an hour (3,600,000 ms) before now are deleted. Names
				// that do not start with radar_ parse as the current time and so are kept.
				if (now.getTime() - dt.getTime() > 1000 * 60 * 60) {
					deleteRecursive(child);
				}
			}
		}
	}
	
	private static boolean isInsideDirectory(File base, File child) {
		try {
			// Canonical paths resolve .. and links, so a name like ../x ends up outside base and
			// fails the prefix test. The added separator stops a sibling such as cache2 from
			// matching cache.
			return child.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator);
		} catch (IOException ex) {
			return false;
		}
	}
	
	private void downloadAndExtract(String file) {
		// Only names ending in .zip are handled. The name without .zip becomes both the folder
		// name and the source of the timestamp.
		if (file.endsWith(".zip")) {
			String name = file.substring(0, file.length() - 4);
			File cacheDir = new File(context.getFilesDir() + File.separator + "cache");
			File dir = new File(context.getFilesDir() + File.separator + "cache" + File.separator + name);
			if (!isInsideDirectory(cacheDir, dir)) {
				return;
			}
			// A non-empty existing folder counts as already downloaded and is skipped. An empty
			// one is removed and fetched again.
			if (dir.exists()) {
				File[] files = dir.listFiles();
				if (files.length > 0) return;
				else dir.delete();
			}
			Date date = parseTime(name);
			dir.mkdirs();
			EventBus.getDefault().post(new TextHolder(context.getString(R.string.downloading, TimeFormat.DATE_FORMAT.format(date))));
			
			try {
				HttpClient client = new DefaultHttpClient();
				final HttpGet get = new HttpGet("http://rain-data.example/rain/" + file);
				HttpResponse resp = client.execute(get);
				
				if (resp.getStatusLine().getStatusCode() == 200) {
					// The whole archive is buffered in memory before it is unzipped.
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					resp.getEntity().writeTo(os);
					
					ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
					ZipInputStream zis = new ZipInputStream(is);
					ZipEntry entry;
					while ((entry = zis.getNextEntry()) != null) {
						// Skip entries that would be written outside the cache directory
						File outFile = new File(dir, entry.getName());
						if (!outFile.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
							continue;
						}
						try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dir.getAbsolutePath() + File.separator + entry.getName()))) {
							byte data[] = new byte[4096];
							int count;
							while ((count = zis.read(data)) != -1) {
								bos.write(data, 0, count);
							}
						}
					}
					zis.close();
					os.close();
					EventBus.getDefault().post(new DateHolder(date));
				} else {
					resp.getEntity().getContent().close();
				}
			} catch (Exception ex) {
				// On any failure the partly written folder is deleted, so the non-empty check
				// above will not treat it as a finished download.
				deleteRecursive(dir);
			}
		}
	}
	
	@Override
	public void run() {
		Date now = new Date();
		try {
			HttpClient client = new DefaultHttpClient();
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// The app's version code goes in the query, and the Cache-Control header asks caches
			// not to serve a stored copy of the index.
			final HttpGet get = new HttpGet("http://rain-data.example/rain/index.txt?v=" + pi.versionCode);
			get.setHeader("Cache-Control", "no-cache");
			HttpResponse resp = client.execute(get);
			if (resp.getStatusLine().getStatusCode() == 200) {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				resp.getEntity().writeTo(os);
				String str = os.toString();
				os.close();
				String[] lines = str.split("\n");
				// Lines are walked from last to first. The first comma-separated field of each
				// line is an archive name, fetched only if its timestamp falls within an hour
				// before run started.
				for (int i = lines.length - 1; i >= 0; i--) {
					String[] values = lines[i].split(",");
					Date dt = parseTime(values[0]);
					if (dt.getTime() >= now.getTime() - (60 * 60 * 1000)) {
						downloadAndExtract(values[0]);
					}
				}
				
			} else {
				resp.getEntity().getContent().close();
			}
			
			// Cache cleanup runs only when the index request did not throw.
			cleanOldCache();
		} catch (Exception ex) {
			Log.e("BANGKOKRAIN", "Error downloading: " + ex.getMessage());
			EventBus.getDefault().post(new TextHolder("Error downloading: " + ex.getMessage()));
		}
		// The loaded status is posted even after a download error. The forecast and tile build
		// still run from whatever is already cached.
		EventBus.getDefault().post(new TextHolder(context.getString(R.string.statusLoaded)));
		
		try {
			runForecast();
		} catch (Exception ex) {
			Log.e("BANGKOKRAIN", "Error forecast: " + ex.getMessage());
		}	
		
		// RadarTileBuilder runs on its own thread, so run returns without waiting for it.
		Thread t = new Thread(new RadarTileBuilder(context));
		t.start();
	}
}
