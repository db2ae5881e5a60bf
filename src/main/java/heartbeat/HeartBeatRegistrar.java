/*
 * Factory whose a method builds a HeartBeatController from the Context returned by the container's
 * a(Context.class). The single instance serves every call.
 */
package heartbeat;

import android.content.Context;

import t4.e_2;
import t4.f_2;
import t4.r_2;

public final class HeartBeatRegistrar implements f_2 {

  public static final HeartBeatRegistrar instance = new HeartBeatRegistrar();

  @Override
  public Object a(e_2 container) {
    r_2 componentContainer = (r_2) container;
    return new HeartBeatController(componentContainer.a(Context.class));
  }
}
