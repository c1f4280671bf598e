/*
 * Hosts the pager of pages with matching action bar tabs, and owns a LocationProvider from
 * onCreate to onDestroy. Each resume rebroadcasts the last known location on the default EventBus
 * and starts a background RainDownloader. Tab clicks move the pager through onTabSelected, and
 * pager swipes move the tabs through TabPageListener. The settings menu item opens
 * SettingsActivity.
 */
package nz.co.eldedex.bangkokrain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import de.greenrobot.event.EventBus;
import nz.co.eldedex.bangkokrain.model.LocationHolder;

public class MainActivity extends AppCompatActivity implements ActionBar.TabListener
{
	/**
	 * Package-private so tests can read and move the current page.
	 */
	ViewPager viewPager;
	/**
	 * Package-private so tests can feed locations and read the current one.
	 */
	LocationProvider locationProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
		viewPager = (ViewPager)findViewById(R.id.pager);
		viewPager.setAdapter(sectionsPagerAdapter);
		// All three pages stay, so the Overview keeps its texts while another tab is shown
		viewPager.setOffscreenPageLimit(2);
		viewPager.addOnPageChangeListener(new TabPageListener(this, actionBar));

		// One tab per adapter page, added in page order, so a tab's position is its page index,
		// which onTabSelected relies on.
		for (int i = 0; i < sectionsPagerAdapter.getCount(); i++)
		{
			actionBar.addTab(actionBar.newTab().setText(sectionsPagerAdapter.getPageTitle(i)).setTabListener(this));
		}

		// Updates start once per creation and are stopped only in onDestroy, so they run while the
		// activity is paused too.
		locationProvider = new LocationProvider(this);
		locationProvider.startUpdates();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Posted to the pager, so that it runs once the pages' fragments are there to hear the events,
		// and hands them a location that came before them
		viewPager.post(new Runnable()
		{
			public void run()
			{
				if (locationProvider.getLocation() != null)
				{
					EventBus.getDefault().post(new LocationHolder(locationProvider.getLocation()));
				}
				// A new downloader thread starts on every resume, with or without a known
				// location.
				new Thread(new RainDownloader(MainActivity.this, locationProvider)).start();
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Stopped before super.onDestroy so no location arrives for a destroyed activity.
		locationProvider.stopUpdates();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_settings)
		{
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
	{
		viewPager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Nothing to do: the pager already holds each page's state.
	 */
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
	{
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
	{
	}
}
