/*
 * Robolectric tests of the ad setup. They cover what each ad chain does when no config arrives,
 * how a cached config is replayed, the daily cap on interstitials, and how VIP users skip ads.
 * setUp clears every singleton, so each test works with fresh instances built by getInstance.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.obsavel.videoscreen.VsCommunity.Api.VSCommunityRequest;
import com.obsavel.videoscreen.ads.entity.ShuffleAdsRequestParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ads3.AdPrefs;
import ads3.InterstitialAdHelper;
import ads3.NativeAdHelper;
import app.ads.AdConfigCallback;
import app.ads.AdConfigManager;
import app.ads.AdItem;
import app.ads.AdmobDefOpenAdManager;
import app.ads.AdmobOpenAdManager;
import app.ads.DefSplashAdManager;
import app.ads.FbInterstitialAdManager;
import app.ads.HomeSplashAdManager;
import app.cast.CastPreferences;
import com.obsavel.videoscreen.app.MyApplication;

@RunWith(RobolectricTestRunner.class)
// A plain Application: MyApplication.onCreate would start the chains before the test resets them.
@Config(application = Application.class)
public class AdChainTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Code under test that reads MyApplication.instance gets the test's Application.
        MyApplication.instance = app;
        InterstitialAdLoader.instance = null;
        AdPreloader.instance = null;
        InterstitialAdShower.instance = null;
        HomeOpenAdHandler.instance = null;
        AdLoader.instance = null;
        DefSplashAdManager.instance = null;
        HomeSplashAdManager.instance = null;
        FbInterstitialAdManager.instance = null;
        AdmobOpenAdManager.instance = null;
        AdmobDefOpenAdManager.instance = null;
    }

    private static String today() {
        // Today's date in the same yyyyMMdd form as the insert_ad_date values the tests write, so
        // the cap test can mark shows as made today.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    @Test
    public void withNoConfigEveryChainTriesAllItsChannelsAndNothingLoads() {
        // The start's config request: the vendor server fails and nothing is cached.
        new VSCommunityRequest.Builder()
                .putParam(new ShuffleAdsRequestParam(), app, new AdConfigCallback(new AdConfigManager(), app, new Handler()))
                .sendRequest();
        // Runs the callbacks posted to the main looper, so every chain finishes its attempts
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The index where each chain stops after the failed request: 4 for four of the chains and
        // 3 for the home open-ad handler.
        assertEquals(4, InterstitialAdLoader.getInstance().index);
        assertEquals(4, AdPreloader.getInstance().index);
        assertEquals(4, InterstitialAdShower.getInstance().index);
        assertEquals(4, AdLoader.getInstance().index);
        assertEquals(3, HomeOpenAdHandler.getInstance().index);
        // Without a config, the managers keep their default placement ids and none of them reports
        // a loaded ad.
        assertEquals("YOUR_ADMOB_DEF_AD_UNIT_ID", DefSplashAdManager.getInstance().placementId);
        assertEquals("YOUR_FACEBOOK_PLACEMENT_ID", FbInterstitialAdManager.getInstance().placementId);
        assertFalse(HomeSplashAdManager.getInstance().adLoaded || DefSplashAdManager.getInstance().adLoaded
                || FbInterstitialAdManager.getInstance().loaded);
        assertFalse(AdmobOpenAdManager.getInstance().loaded || AdmobDefOpenAdManager.getInstance().loaded);
        // No interstitial to show: the caller navigates at once.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // false means no interstitial was shown.
        assertFalse(InterstitialAdHelper.showInterstitialAd(activity));
    }

    @Test
    public void aFailedConfigRequestReplaysTheCachedOneWithRepeatsMovedToTheEnd() {
        // A cached config, stored under app_ad_channel, that lists the ADMOB_DEF entry twice.
        AdPrefs.putStringPref(app, "app_ad_channel", "{\"mMainAdList\":[{\"channel\":\"ADMOB_DEF\",\"adId\":\"A\"},"
                + "{\"channel\":\"ADMOB_DEF\",\"adId\":\"A\"},{\"channel\":\"FACEBOOK\",\"adId\":\"B\"}]}");
        // Called directly with empty arguments, the callback takes the failed-request path and
        // replays the cached config.
        new AdConfigCallback(new AdConfigManager(), app, new Handler()).VideoShowActionApiCallBake("", 0, "");

        List<String> order = new ArrayList<>();
        for (AdItem item : InterstitialAdLoader.getInstance().adList) {
            order.add(item.channel + ":" + item.adId);
        }
        // The repeat moves to the end: A, A, B becomes A, B, A.
        assertEquals(List.of("ADMOB_DEF:A", "FACEBOOK:B", "ADMOB_DEF:A"), order);
    }

    @Test
    public void interstitialsStopAtThreeADay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad is marked as loaded, so only the cap can stop the show.
        HomeSplashAdManager.getInstance().adLoaded = true;
        // Yesterday's three shows don't count today.
        AdPrefs.putStringPref(activity, "insert_ad_date", "20000101");
        AdPrefs.putIntPref(activity, "insert_ad_times", 3);
        // An older date resets the count, so this show passes and the count goes to 1.
        assertTrue(InterstitialAdHelper.showInterstitialAd(activity));
        assertEquals(1, AdPrefs.getIntPref(activity, "insert_ad_times"));

        AdPrefs.putStringPref(activity, "insert_ad_date", today());
        AdPrefs.putIntPref(activity, "insert_ad_times", 3);
        // Three shows already made today: this one is refused and the count stays at 3.
        assertFalse(InterstitialAdHelper.showInterstitialAd(activity));
        assertEquals(3, AdPrefs.getIntPref(activity, "insert_ad_times"));
    }

    @Test
    public void vipUsersGetNoInterstitialAndNoNativeRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The VIP flag lives in the cast preferences, not in the ad preferences.
        CastPreferences.putBooleanPref(activity, "is_vip", true);
        HomeSplashAdManager.getInstance().adLoaded = true;
        assertFalse(InterstitialAdHelper.showInterstitialAd(activity));
        // The refused show is not counted.
        assertEquals(0, AdPrefs.getIntPref(activity, "insert_ad_times"));

        RelativeLayout row = new RelativeLayout(activity);
        NativeAdHelper.getInstance().showNativeAd(activity, row);
        // For a VIP user the native ad row is hidden.
        assertEquals(View.GONE, row.getVisibility());
    }
}
