// Stand-in for the measurement SDK's the upload side's metadata helper, a component of the upload manager.
package data;

public class UploadHelper extends Component {
    public UploadHelper(UploadManager owner) {
        super(owner);
    }
}
