/*
 * Checks that MainActivity makes one tab per pager page with the expected titles, and that
 * selection stays in step both ways: selecting a tab moves the pager, and setting the pager's page
 * selects that tab.
 */
package nz.co.eldedex.bangkokrain;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startsWithThreeTabsThatFollowThePager()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ActionBar actionBar = activity.getSupportActionBar();
		assertEquals(3, actionBar.getTabCount());
		assertEquals("OVERVIEW", actionBar.getTabAt(0).getText().toString());
		assertEquals("INFO", actionBar.getTabAt(2).getText().toString());

		actionBar.selectTab(actionBar.getTabAt(2));
		assertEquals(2, activity.viewPager.getCurrentItem());
		activity.viewPager.setCurrentItem(1);
		assertEquals(1, actionBar.getSelectedNavigationIndex());
	}
}
