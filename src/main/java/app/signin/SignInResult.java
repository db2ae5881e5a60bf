/*
 * A parcelable sign-in result holding a version, a result code and an optional Intent, also
 * exposed as a status. getStatus maps the code to one of two Status constants. writeToParcel
 * writes fields 1 to 3, which SignInResultCreator reads back.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import api.StatusResult;
import parcelables.ParcelableBase;
import writer.ParcelWriter;

/**
 * 登录结果
 * 
 */
public final class SignInResult extends ParcelableBase implements StatusResult {

  /**
   * 创建者
   */
  public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
  public final int version;
  /**
   * Unlike version, resultCode and data are not final, so they can be changed after construction.
   */
  public int resultCode;
  @Nullable
  public Intent data;

  /**
   * 登录结果
   */
  public SignInResult() {
    // Defaults to version 2 with code 0, which getStatus maps to Status.l.
    this.version = 2;
    this.resultCode = 0;
    this.data = null;
  }

  /**
   * 登录结果
   * 
   * @param version 版本
   * @param resultCode 结果代码
   * @param data 数据
   */
  public SignInResult(int version, int resultCode, @Nullable Intent data) {
    this.version = version;
    this.resultCode = resultCode;
    this.data = data;
  }

  /**
   * 获取状态
   * 
   * @return {@link Status}
   */
  @Override
  public final Status getStatus() {
    // Only an exact 0 takes the first branch; any other code, negative ones included, returns
    // Status.n.
    if (this.resultCode == 0) {
      return Status.l;
    } else {
      return Status.n;
    }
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
    int resultCode2 = this.resultCode;
    ParcelWriter.writeFieldHeader(dest, 2, 4);
    dest.writeInt(resultCode2);
    ParcelWriter.writeParcelable(dest, 3, this.data, flags, false);
    ParcelWriter.finishObject(dest, beginObjectHeader);
  }
}
