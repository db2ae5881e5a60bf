/*
 * Gives the heartbeat code for a namespace, as computed by HeartBeatController.
 */
package heartbeat;

import androidx.annotation.NonNull;

public interface HeartBeatInfo {
  @NonNull
  int getHeartBeatCode(@NonNull String namespace);
}
