/*
 * A parcelable sign-in request holding a version and a request payload. writeToParcel writes the
 * version int as field 1 and the payload as field 2 inside one object header, and
 * SignInRequestCreator reads back the same field ids.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import parcelables.ParcelableBase;
import payload.RequestPayload;
import writer.ParcelWriter;

/**
 * 登录请求
 * 
 */
public final class SignInRequest extends ParcelableBase {
  /**
   * 创建者
   */
  public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
  public final int version;
  public final RequestPayload requestData;

  /**
   * 登录请求
   * 
   * @param version 版本
   * @param requestData 请求数据
   */
  public SignInRequest(int version, RequestPayload requestData) {
    this.version = version;
    this.requestData = requestData;
  }

  /**
   * 登录请求
   * 
   * @param requestData 请求数据
   */
  public SignInRequest(RequestPayload requestData) {
    this.version = 1;
    this.requestData = requestData;
  }

  /**
   * 写入包裹
   * 
   * @param dest 目标
   * @param flags 标志
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The value returned here is passed to finishObject at the end, so these two calls must wrap
    // all the field writes.
    int beginObjectHeader = ParcelWriter.beginObject(dest, 20293);
    int version2 = this.version;
    ParcelWriter.writeFieldHeader(dest, 1, 4);
    dest.writeInt(version2);
    ParcelWriter.writeParcelable(dest, 2, this.requestData, flags, false);
    ParcelWriter.finishObject(dest, beginObjectHeader);
  }
}
