// Stand-in for the measurement SDK's the upload worker, a component of the upload manager.
package data;

public class UploadWorker extends Component {
    public UploadWorker(UploadManager owner) {
        super(owner);
    }
}
