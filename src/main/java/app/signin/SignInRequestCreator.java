/*
 * Rebuilds a SignInRequest from a parcel by walking its fields up to the end position and picking
 * them out by id.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import payload.RequestPayload;

/**
 * 登录请求创建者
 */
public final class SignInRequestCreator implements Parcelable.Creator {
  /**
   * 从包裹创建对象
   * 
   * @param parcel 包裹
   * @return {@link Object}
   */
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.t(parcel);
    // Fields absent from the parcel keep these defaults: version 0 and a null payload.
    int versionCode = 0;
    RequestPayload requestData = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // Only the low 16 bits of the header int select the field; for example, 0x00080002 masks to
      // 2. Ids other than 1 and 2 are passed to SafeParcelReader.s along with their header.
      int fieldId = 0xffff & readInt;
      if (fieldId != 1) {
        if (fieldId != 2) {
          SafeParcelReader.s(parcel, readInt);
        } else {
          requestData = SafeParcelReader.d(parcel, readInt, RequestPayload.CREATOR);
        }
      } else {
        versionCode = SafeParcelReader.p(parcel, readInt);
      }
    }
    SafeParcelReader.j(parcel, end);
    return new SignInRequest(versionCode, requestData);
  }

  /**
   * 新建数组
   * 
   * @param size 大小
   * @return {@link Object[]}
   */
  @Override
  public final Object[] newArray(int size) {
    return new SignInRequest[size];
  }
}
