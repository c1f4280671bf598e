package nz.co.eldedex.bangkokrain.model;

import java.util.Date;

/**
 * Event telling that the radar set of this time has been downloaded.
 */
public class DateHolder {
	final Date date;

	public DateHolder(Date date) {
		this.date = date;
	}
}
