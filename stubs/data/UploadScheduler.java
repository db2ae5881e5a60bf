// Stand-in for the measurement SDK's the upload scheduler, a component of the upload manager.
package data;

public class UploadScheduler extends Component {
    public UploadScheduler(UploadManager owner) {
        super(owner);
    }
}
