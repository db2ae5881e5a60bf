// Stand-in for the measurement SDK's the network client that uploads, a component of the upload manager.
package data;

public class UploadClient extends Component {
    public UploadClient(UploadManager owner) {
        super(owner);
    }
}
