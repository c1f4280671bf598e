package nz.co.eldedex.bangkokrain;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.u;

import java.util.Locale;

public class SectionsPagerAdapter extends ac {
	final MainActivity activity;
	
	public SectionsPagerAdapter(MainActivity activity, u fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		if (position == 0) {
			return OverviewFragment.newInstance();
		} else if (position == 1) {
			return RadarFragment.newInstance();
		} else if (position == 2) {
			return InfoFragment.newInstance();
		}
		return null;
	}

	@Override
	public int b() {
		return 3;
	}

	@Override
	public CharSequence c(int position) {
		Locale l = Locale.getDefault();
		switch (position) {
		case 0:
			return activity.getString(R.string.title_section1).toUpperCase(l);
		case 1:
			return activity.getString(R.string.title_section2).toUpperCase(l);
		case 2:
			return activity.getString(R.string.title_section3).toUpperCase(l);
		}
		return null;
	}
}
