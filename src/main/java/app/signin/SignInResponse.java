/*
 * A parcelable sign-in response carrying a version, a ResultInfo and an optional account payload.
 * These are written as fields 1, 2 and 3 of one object, and SignInResponseCreator reads them back
 * by the same ids.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import parcelables.ParcelableBase;
import payload.ResponsePayload;
import result.ResultInfo;
import writer.ParcelWriter;

/**
 * 登录响应
 * 
 */
public final class SignInResponse extends ParcelableBase {
  /**
   * 创建者
   */
  public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
  public final int version;
  public final ResultInfo result;
  @Nullable
  public final ResponsePayload accountInfo;

  /**
   * 登录响应
   */
  public SignInResponse() {
    // The no-argument form gives version 1, a ResultInfo built from 8 and null, and no account
    // info.
    this.version = 1;
    this.result = new ResultInfo(8, null);
    this.accountInfo = null;
  }

  /**
   * 登录响应
   * 
   * @param version 版本
   * @param result 结果
   * @param accountInfo 帐户信息
   */
  public SignInResponse(int version, ResultInfo result, @Nullable ResponsePayload accountInfo) {
    this.version = version;
    this.result = result;
    this.accountInfo = accountInfo;
  }

  /**
   * 写入包裹
   * 
   * @param dest 目标
   * @param flags 标志
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int beginObjectHeader = ParcelWriter.beginObject(dest, 20293);
    int version2 = this.version;
    ParcelWriter.writeFieldHeader(dest, 1, 4);
    dest.writeInt(version2);
    ParcelWriter.writeParcelable(dest, 2, this.result, flags, false);
    // accountInfo may be null here; it goes to writeParcelable the same way as the other fields.
    ParcelWriter.writeParcelable(dest, 3, this.accountInfo, flags, false);
    ParcelWriter.finishObject(dest, beginObjectHeader);
  }
}
