package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

/** Permission handler utility class */

public class PermissionsHelper {

	/**
	 * Mock: Injection point for tests.
	 * 注入测试点
	 */
	@VisibleForTesting
	public Provider<RxPermissionsFragment> provider;

	/**
	 * Shared lock object.
	 */
	public static final Object lock = new Object();

	/**
	 * The value a permission chain starts from: it only triggers the request.
	 */
	public static final Object ALL_GRANTED_SOURCE = new Object();

	/**
	 * Keeps only the fragment manager here; the fragment itself is looked up or added on first
	 * use.
	 */
	public PermissionsHelper(@NonNull FragmentActivity activity) {
	    this.provider = new FragmentProvider(this, activity.getSupportFragmentManager());
    }

	/**
	 * Checks if the permission has been granted.
	 * 检查权限是否已授予
	 * */
	public boolean isGranted(String permission) {
		// Before API 23, permissions are granted at install time, so every permission counts as
		// granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Needs the fragment attached to an activity; otherwise this throws
			// IllegalStateException.
			Activity activity = ((RxPermissionsFragment) ((FragmentProvider) provider).getFragment()).getActivity();
			if (activity == null) {
				throw new IllegalStateException("This fragment must be attached to an activity.");
			}
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Supplies the {@link RxPermissionsFragment}.
	 */
	public interface Provider<V> {
	}
}
