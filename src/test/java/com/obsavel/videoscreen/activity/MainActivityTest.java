/*
 * Robolectric tests that drive MainActivity through its full setup and check the home screen, the
 * database, the cast-mode switch, the popular pager, the URL box, the rating dialog and the
 * storage-permission path. setUp seeds CastPreferences, gives the shadow ActivityManager a memory
 * size, and resets the DlnaManager singleton, so each test starts from the same state. start
 * builds and resumes an activity, flushes the main looper and records the controller, and tearDown
 * destroys every recorded one. Most assertions read shared state after a click or an EventBus
 * post: CastDialogs.dialogMode, the stored "cast_type", the pager's page count, or whether
 * DlnaManager.webIntent has been set.
 */
package com.obsavel.videoscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.dialog.DialogManage;
import com.obsavel.videoscreen.fragment.HomeFragment;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.cast.CastDialogs;
import com.obsavel.screen.service.ClingService;
import com.obsavel.screen.service.SystemService;
import app.cast.CastPreferences;
import db.DatabaseHelper;
import dlna.control.DlnaManager;
import event.AdEvent;
import v6.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    /**
     * Holds every controller that start built, including the second activity in the permission
     * test, so tearDown can destroy all of them.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A returning user, so that no VIP page is started over the home screen.
        CastPreferences.putBooleanPref(app, "is_no_first", true);
        // Today's date in the same yyyy-MM-dd pattern, while "eva_pop_date" is pushed far into the
        // future.
        CastPreferences.putStringPref(app, "vip_pop_date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        CastPreferences.putStringPref(app, "eva_pop_date", "9999-12-31");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // About 2 GB of total memory; the first-run test expects mode 0 and a hidden switch row
        // with this value.
        memoryInfo.totalMem = 2_000_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // The DLNA services are not bound here: the tests only check that the app starts them.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, ClingService.class));
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, SystemService.class));
        // DlnaManager is a singleton that outlives each test, so its fields are cleared here; the
        // null and non-null checks on webIntent then reflect only the current test.
        DlnaManager.getInstance().webIntent = null;
        DlnaManager.getInstance().clingConnection = null;
        DlnaManager.getInstance().systemConnection = null;
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : started) controller.destroy();
    }

    private MainActivity start() {
        // setup() runs create, start and resume, and idling the main looper then runs the tasks
        // those steps posted, so the views are checked only after that work is done.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherShowsHomeAndOpensDatabase() {
        MainActivity activity = start();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rlMainHome) instanceof HomeFragment);
        ViewPager popular = activity.findViewById(R.id.vpHomePopular);
        // Eight entries, four a page, also when the home view is built again.
        assertEquals(2, popular.getAdapter().getCount());
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment home = fragments.findFragmentById(R.id.rlMainHome);
        // Detaching and reattaching HomeFragment rebuilds its view, which tests that the pager
        // still has two pages the second time.
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vpHomePopular)).getAdapter().getCount());
        List<String> tables = new ArrayList<>();
        // Lists the table names in sqlite_master; DatabaseHelper.instance has to exist by the time
        // start returns.
        try (Cursor c = DatabaseHelper.instance.getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{"bookmark_info", "history_info", "recent_info", "queue_info", "iptv_info"}) {
            assertTrue(t, tables.contains(t));
        }

        // The video tile has to start LocalMainActivity with an "index" extra of 0; the -1 default
        // makes a missing extra fail the check.
        activity.findViewById(R.id.llHomeVideo).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("index", -1));
    }

    @Test
    public void firstRunPicksDlnaOnLowMemoryAndHidesTheSwitch() {
        MainActivity activity = start();

        // No "cast_type" is stored yet, so the activity has to choose mode 0 itself and also write
        // it back to preferences.
        assertEquals(0, CastDialogs.dialogMode);
        assertEquals(0, CastPreferences.getIntPref(app, "cast_type"));
        assertEquals(View.GONE, activity.findViewById(R.id.llSettingCastChange).getVisibility());
    }

    @Test
    public void storedModeShowsTheSwitchAndItsDialogTogglesTheMode() {
        // Stored before start so the activity reads mode 1 at creation and selects the Miracast
        // row.
        CastPreferences.putIntPref(app, "cast_type", 1);
        MainActivity activity = start();

        assertEquals(1, CastDialogs.dialogMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSettingCastChange).getVisibility());
        assertTrue(activity.findViewById(R.id.tvSettingCastChangeMiracast).isSelected());

        // The selected mode's own row offers nothing; the other one opens the switch dialog.
        activity.findViewById(R.id.rlSettingCastChangeMiracast).performClick();
        // The latest dialog is still null, so clicking the row that is already selected showed no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.rlSettingCastChangeDlna).performClick();
        // Confirming in the dialog switches to mode 0, stores it, selects the DLNA row and sets
        // DlnaManager.webIntent; the idle lets posted work finish before these checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.llCastMethodChangeGo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, CastDialogs.dialogMode);
        assertEquals(0, CastPreferences.getIntPref(app, "cast_type"));
        assertTrue(activity.findViewById(R.id.tvSettingCastChangeDlna).isSelected());
        assertNotNull(DlnaManager.getInstance().webIntent);
    }

    @Test
    public void adTileComesWithALoadedAdAndGoesForVip() {
        MainActivity activity = start();
        ViewPager popular = activity.findViewById(R.id.vpHomePopular);

        // Worked count: eight entries at four per page make 2 pages; one extra entry makes 9,
        // which needs a third page. The second post adds nothing more, so the count stays 3.
        EventBus.getDefault().post(new AdEvent(1003));
        EventBus.getDefault().post(new AdEvent(1003));
        // One "AD" entry at most: a ninth entry opens a third page.
        assertEquals(3, popular.getAdapter().getCount());

        // Once "is_vip" is set and the MessageEvent is posted, the extra entry is removed,
        // bringing the count back to 2; a later AdEvent no longer adds it.
        CastPreferences.putBooleanPref(app, "is_vip", true);
        EventBus.getDefault().post(new MessageEvent(10010, null));
        assertEquals(2, popular.getAdapter().getCount());
        EventBus.getDefault().post(new AdEvent(1003));
        assertEquals(2, popular.getAdapter().getCount());
    }

    @Test
    public void urlBoxPrefixesHttpAndCutsAtTheFirstSpace() {
        MainActivity activity = start();
        EditText url = activity.findViewById(R.id.etHomeUrl);

        url.setText("example.com");
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        url.setText("https://example.com/a b");
        url.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.com/a", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibHomeUrlDelete).getVisibility());
    }

    @Test
    public void rateShowsUntilAStarIsTapped() {
        MainActivity activity = start();
        // Same day, no back press: the automatic prompt stays away.
        assertNull(ShadowDialog.getLatestDialog());

        // The rate dialog is opened by hand; tapping the second star has to close it and set
        // "is_eva".
        activity.findViewById(R.id.llMainShowRate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.ivStar02).performClick();
        assertFalse(rate.isShowing());
        assertTrue(CastPreferences.getBooleanPref(app, "is_eva"));

        // Rated: even on a new day the automatic prompt is not shown again.
        CastPreferences.putStringPref(app, "eva_pop_date", "2000-01-01");
        // After rating, the latest dialog is still the one shown earlier, which proves this call
        // opened no new dialog, even though the stored date is in the past.
        DialogManage.INSTANCE.showEvaluateDialog(activity, false, false);
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void grantedStorageStartsDlnaAndDeniedDoesNot() {
        MainActivity activity = start();
        assertNull(DlnaManager.getInstance().webIntent);

        // Sends a denial straight to the RxPermissions fragment found under tag "d"; the request
        // code is not checked, and webIntent has to stay null.
        RxPermissionsFragment fragment = (RxPermissionsFragment)
                activity.getSupportFragmentManager().findFragmentByTag("d");
        String storage = Manifest.permission.READ_EXTERNAL_STORAGE;
        fragment.onRequestPermissionsResult(42, new String[]{storage}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(DlnaManager.getInstance().webIntent);

        // With storage granted before creation, a second activity starts DLNA; tearDown destroys
        // both this one and the first.
        shadowOf(app).grantPermissions(storage);
        start();
        assertNotNull(DlnaManager.getInstance().webIntent);
    }
}
