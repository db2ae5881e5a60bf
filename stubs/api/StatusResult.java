// Stand-in for Play services' Result: an outcome with a Status.
package api;

import com.google.android.gms.common.api.Status;

public interface StatusResult {
    Status getStatus();
}
