// Stand-in for the measurement SDK's app metadata component: the app's id and its GMP and AdMob
// app ids.
package data;

public class AppDataHelper extends Component {
    public final long appVersion;
    public String appId;
    public String gmpAppId;
    public String admobAppId;

    public AppDataHelper(AnalyticsCore owner, long appVersion) {
        super(owner);
        this.appVersion = appVersion;
    }

    @Override
    public void onInitialize() {
        appId = ((AnalyticsCore) owner).context.getPackageName();
    }
}
