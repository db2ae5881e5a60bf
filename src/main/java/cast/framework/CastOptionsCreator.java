/*
 * Rebuilds a CastOptions from a parcel by reading field headers until the data position reaches
 * the end value from SafeParcelReader.t, storing each recognized field in a local. Fields never
 * seen keep their defaults of null, 0.0 or false. The locals go to the CastOptions constructor in
 * field id order, 2 to 10.
 */
package cast.framework;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CastOptionsCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int t = SafeParcelReader.t(parcel);
		String str = null;
		ArrayList<String> arrayList = null;
		LaunchOptions launchOptions = null;
		CastMediaOptions mediaOptions = null;
		double d = 0.0d;
		boolean z = false;
		boolean z2 = false;
		boolean z3 = false;
		boolean z4 = false;
		while (parcel.dataPosition() < t) {
			int p = parcel.readInt();
			// low 16 bits of the header hold the field id
			switch (0xffff & p) {
				// For example, a header whose low 16 bits equal 2 fills str; any id outside 2 to
				// 10 reaches the default branch.
				case 2: {
					str = SafeParcelReader.e(parcel, p);
					break;
				}
				case 3: {
					arrayList = SafeParcelReader.g(parcel, p);
					break;
				}
				case 4: {
					z = SafeParcelReader.k(parcel, p);
					break;
				}
				case 5: {
					launchOptions = SafeParcelReader.d(parcel, p, LaunchOptions.CREATOR);
					break;
				}
				case 6: {
					z2 = SafeParcelReader.k(parcel, p);
					break;
				}
				case 7: {
					mediaOptions = SafeParcelReader.d(parcel, p, CastMediaOptions.CREATOR);
					break;
				}
				case 8: {
					z3 = SafeParcelReader.k(parcel, p);
					break;
				}
				case 9: {
					d = SafeParcelReader.m(parcel, p);
					break;
				}
				case 10: {
					z4 = SafeParcelReader.k(parcel, p);
					break;
				}
				default: {
					SafeParcelReader.s(parcel, p);
					break;
				}
			}
		}
		// Runs after the loop, with the same end value t.
		SafeParcelReader.j(parcel, t);
		return new CastOptions(str, arrayList, z, launchOptions, z2, mediaOptions, z3, d, z4);
	}

	@Override
	public final Object[] newArray(int i) {
		return new CastOptions[i];
	}
}
