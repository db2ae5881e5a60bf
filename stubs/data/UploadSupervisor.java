// Stand-in for the measurement SDK's service-side binder over its upload manager.
package data;

public class UploadSupervisor {
    public final UploadManager uploadManager;

    public UploadSupervisor(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }
}
