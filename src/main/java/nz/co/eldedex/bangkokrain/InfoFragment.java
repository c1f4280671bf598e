/*
 * Supplies the pager's info page, a fragment that only inflates the static fragment_info layout.
 */
package nz.co.eldedex.bangkokrain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class InfoFragment extends Fragment
{
	public static InfoFragment newInstance()
	{
		InfoFragment fragment = new InfoFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_info, container, false);
	}
}
