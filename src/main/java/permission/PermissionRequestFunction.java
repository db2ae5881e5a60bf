/*
 * Turns one permission request into an Observable of Permission results, ordered as the
 * permissions were given. apply ignores its input. For each permission it either emits an
 * immediate granted or policy-denied result, or reuses or creates a PublishSubject kept in the
 * RxPermissionsFragment's mSubjects map under that permission. Permissions that had no subject yet
 * are requested together through the fragment. The per-permission sources are then concatenated so
 * each result follows the previous one.
 */
package permission;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableConcatMap;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.subjects.PublishSubject;

public class PermissionRequestFunction implements Function<Object, ObservableSource<Permission>> {
	public final PermissionsHelper helper;
	public final String[] permissions;

	public PermissionRequestFunction(PermissionsHelper helper, String[] permissions) {
		this.helper = helper;
		this.permissions = permissions;
	}

	@Override
	public ObservableSource<Permission> apply(Object o) {
		// Raw list so that ObservableJust and PublishSubject sources can sit together; it keeps
		// the order of permissions.
		List list = new ArrayList<>(permissions.length);
		List<String> unrequestedPermissions = new ArrayList<>();

		// In case of multiple permissions, we create a Observable for each of them.
		// 对于每个权限,我们创建一个可观察对象。
		// At the end, the observables are combined to have a unique response.
		// 最后，这些可观测值被组合起来得到一个唯一的响应
		for (String permission : permissions) {
			((FragmentProvider) helper.provider).getFragment();
			// Below Android M isGranted always returns true, so on those versions every permission
			// takes this branch.
			if (helper.isGranted(permission)) {
				// Already granted or not Android M
				// 权限已被授予或不是Android M
				// Return a granted Permission object.
				// 返回一个已授予的权限对象。
				list.add(new ObservableJust(new Permission(permission, true, false)));
				continue;
			}
			boolean revoked;
			// isPermissionRevokedByPolicy exists only from M, so older versions treat nothing as
			// revoked; a detached fragment throws instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Fragment fragment = (RxPermissionsFragment) ((FragmentProvider) helper.provider).getFragment();
				Activity activity = fragment.getActivity();
				if (activity == null) {
					throw new IllegalStateException("This fragment must be attached to an activity.");
				}
				revoked = activity.getPackageManager()
						.isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName());
			} else {
				revoked = false;
			}
			if (revoked) {
				// Revoked by a policy, return a denied Permission object.
				// 策略取消，返回一个被拒绝的权限对象
				list.add(new ObservableJust(new Permission(permission, false, false)));
				continue;
			}
			// An existing subject is reused, so the permission is not requested again and this
			// source shares whatever that subject emits.
			PublishSubject<Permission> subject = ((RxPermissionsFragment) ((FragmentProvider) helper.provider).getFragment()).mSubjects.get(permission);
			// Create a new subject if not exists
			// 如果不存在，创建一个新的 subject
			if (subject == null) {
				unrequestedPermissions.add(permission);
				subject = PublishSubject.create();
				((RxPermissionsFragment) ((FragmentProvider) helper.provider).getFragment()).mSubjects.put(permission, subject);
			}
			list.add(subject);
		}

		// Only permissions without a subject are requested, in one call with request code 42; if
		// none qualify, no request is made.
		if (!unrequestedPermissions.isEmpty()) {
			String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
			((FragmentProvider) helper.provider).getFragment();
			TextUtils.join(", ", unrequestedPermissionsArray);
			((RxPermissionsFragment) ((FragmentProvider) helper.provider).getFragment()).requestPermissions(unrequestedPermissionsArray, 42);
		}
		// concatMap with identity subscribes to each source in list order and moves on only when
		// it completes, so results follow the permissions order and a subject that never completes
		// holds back every later result.
		ObservableFromIterable flowables = new ObservableFromIterable<>(list);
		int prefetch = Observable.bufferSize();
		// verifyPositive throws if the buffer size used as prefetch is not positive.
		ObjectHelper.verifyPositive(prefetch, "prefetch");
		return new ObservableConcatMap(flowables, Functions.identity(), prefetch, ErrorMode.BOUNDARY);
	}
}
