/*
 * Rebuilds a SignInResponse from a parcel by matching header field ids 1, 2 and 3 to the version,
 * result and account info.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import payload.ResponsePayload;
import result.ResultInfo;

/**
 * 登录响应创建者
 * 
 */
public final class SignInResponseCreator implements Parcelable.Creator {
  /**
   * 从包裹创建对象
   * 
   * @param parcel 包裹
   * @return {@link Object}
   */
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.t(parcel);
    // Missing fields leave result and accountInfo null and versionCode at 0, and these values go
    // straight into the constructor.
    ResultInfo result = null;
    ResponsePayload accountInfo = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The field id is the low 16 bits of each header; for example, 0x00100003 gives 3 and fills
      // accountInfo. Any other id goes to SafeParcelReader.s.
      int fieldId = 0xffff & readInt;
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            SafeParcelReader.s(parcel, readInt);
          } else {
            accountInfo = SafeParcelReader.d(parcel, readInt, ResponsePayload.CREATOR);
          }
        } else {
          result = SafeParcelReader.d(parcel, readInt, ResultInfo.CREATOR);
        }
      } else {
        versionCode = SafeParcelReader.p(parcel, readInt);
      }
    }
    // This call comes after the loop and uses the same end value obtained at the start.
    SafeParcelReader.j(parcel, end);
    return new SignInResponse(versionCode, result, accountInfo);
  }

  /**
   * 新建数组
   * 
   * @param size 大小
   * @return {@link Object[]}
   */
  @Override
  public final Object[] newArray(int size) {
    return new SignInResponse[size];
  }
}
