package permission;

import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

public class FragmentProvider implements PermissionsHelper.Provider<RxPermissionsFragment>{

	public final FragmentManager fragmentManager;
	public final PermissionsHelper helper;

	public FragmentProvider(PermissionsHelper helper, FragmentManager fragmentManager) {
		this.helper = helper;
		this.fragmentManager = fragmentManager;
	}

	public RxPermissionsFragment fragment;

	/**
	 * Gets invisible Fragment。
	 * The fragment is looked up by the tag "d" and added with that tag if it is missing.
	 */
	public synchronized Object getFragment() {
		// The result is cached after the first call, and the tag lookup reuses a fragment already
		// added under "d", so repeated calls never add a second fragment.
		if (fragment == null) {
			RxPermissionsFragment rxPermissionsFragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag("d");
			if (rxPermissionsFragment == null) {
				rxPermissionsFragment = new RxPermissionsFragment();
				// commitNow commits synchronously, so the fragment is in the manager before it is
				// returned.
				fragmentManager
						.beginTransaction()
						.add(rxPermissionsFragment, "d")
						.commitNow();
			}
			fragment = rxPermissionsFragment;
		}
		return fragment;
	}

}
