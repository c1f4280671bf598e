package nz.co.eldedex.bangkokrain;

import java.io.File;
import java.util.Date;

/**
 * Information about a set of map tiles: its directory and the time parsed from the directory name.
 */
public class RadarSet
{
	private File directory;
	private Date date = null;

	public RadarSet(File directory)
	{
		this.directory = directory;
	}

	public File getDirectory()
	{
		return directory;
	}

	public Date getDate()
	{
		// The date is parsed on first use and cached. A null result is parsed again on the next
		// call.
		if (date == null)
		{
			date = RainDownloader.parseTime(directory.getName());
		}
		return date;
	}
}
