package nz.co.eldedex.bangkokrain;

import android.support.v4.view.co;
import android.support.v7.app.a_2;

class TabPageListener extends co {
	final MainActivity activity;

	private final a_2 tabHost;

	TabPageListener(MainActivity activity, a_2 tabHost) {
		this.activity = activity;
		this.tabHost = tabHost;
	}
	
	@Override
	public void a(int pos) {
		tabHost.a(pos);
	}
}
