/*
 * Keeps the action bar's selected tab in step with the pager by selecting the navigation item
 * whose index matches the newly shown page.
 */
package nz.co.eldedex.bangkokrain;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
	final MainActivity activity;

	private final ActionBar tabHost;

	TabPageListener(MainActivity activity, ActionBar tabHost) {
		this.activity = activity;
		this.tabHost = tabHost;
	}
	
	@Override
	public void onPageSelected(int pos) {
		tabHost.setSelectedNavigationItem(pos);
	}
}
