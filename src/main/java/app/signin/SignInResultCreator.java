/*
 * Rebuilds a SignInResult from a parcel, reading the version, result code and Intent by field ids
 * 1, 2 and 3.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * 登录结果创建者
 * 
 */
public final class SignInResultCreator implements Parcelable.Creator {
  /**
   * 从包裹创建对象
   * 
   * @param parcel 包裹
   * @return {@link Object}
   */
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.t(parcel);
    int versionCode = 0;
    Intent data = null;
    // Absent fields give version 0, code 0 and a null Intent. The version default of 0 differs
    // from the 2 set by the no-argument constructor.
    int resultCode = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits select the field; for example, 0x00040002 sets resultCode. Ids 1 and 2
      // both go through SafeParcelReader.p, and ids other than 1 to 3 go to SafeParcelReader.s.
      int fieldId = 0xffff & readInt;
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            SafeParcelReader.s(parcel, readInt);
          } else {
            data = SafeParcelReader.d(parcel, readInt, Intent.CREATOR);
          }
        } else {
          resultCode = SafeParcelReader.p(parcel, readInt);
        }
      } else {
        versionCode = SafeParcelReader.p(parcel, readInt);
      }
    }
    SafeParcelReader.j(parcel, end);
    return new SignInResult(versionCode, resultCode, data);
  }

  /**
   * 新建数组
   * 
   * @param size 大小
   * @return {@link Object[]}
   */
  @Override
  public final Object[] newArray(int size) {
    return new SignInResult[size];
  }
}
