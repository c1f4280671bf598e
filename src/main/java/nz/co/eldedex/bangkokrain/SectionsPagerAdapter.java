/*
 * Supplies three pager pages in order: the overview, radar and info fragments. Each fragment is
 * created fresh by getItem, and titles come from string resources upper-cased in the default
 * locale.
 */
package nz.co.eldedex.bangkokrain;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Locale;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;
	
	public SectionsPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return OverviewFragment.newInstance();
		} else if (position == 1) {
			return RadarFragment.newInstance();
		} else if (position == 2) {
			return InfoFragment.newInstance();
		}
		// getCount limits positions to 0 to 2, so this null is reached only for other positions.
		return null;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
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
