/*
 * Hosts a screen with three media tabs (video, pictures, music), each showing a folder-list
 * fragment that can be swapped for a file-list fragment inside rlMainContent by hiding the current
 * fragment and showing or adding the next. The fields currentIndex, inSubList and currentFragment
 * are shared by showTab, the folder-click event and back handling to track which tab and level is
 * on screen. EventBus delivers folder clicks and cast status updates on the main thread. A "now
 * casting" bar is filled in onResume from MediaRendererController and DlnaManager, and its play
 * button keeps its state in its view tag (0 paused/stopped, 1 playing), which onClick and
 * onCastEvent both read and write.
 */
package com.obsavel.videoscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.dialog.DialogManage;
import com.obsavel.videoscreen.fragment.MusicFolderListFragment;
import com.obsavel.videoscreen.fragment.MusicListFragment;
import com.obsavel.videoscreen.fragment.PicFolderListFragment;
import com.obsavel.videoscreen.fragment.PicListFragment;
import com.obsavel.videoscreen.fragment.VideoFolderListFragment;
import com.obsavel.videoscreen.fragment.VideoListFragment;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import app.cast.CastEvent;

import dlna.control.DeviceRegistry;
import dlna.control.DlnaManager;
import dlna.control.MediaRendererController;

import app.dispatch.MediaUrlUtils;

import app.listeners.LocalPlayCallback;
import app.listeners.LocalPauseCallback;
import app.listeners.LocalMainClickListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Objects;

import app.analytics.Analytics;

import v6.MessageEvent;

import com.obsavel.videoscreen.pojo.MusicItem;
import com.obsavel.videoscreen.pojo.VideoItem2;

import app.upnp.PlayStatus;

import app.cast.CastDialogs;

public final class LocalMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indexed by tab number 0..2; each entry is the fragment-manager tag and must match a case in
     * showTab's switch so lookup and creation agree.
     */
    public final String[] folderFragmentTags = {"VideoFolderListFragment", "PicFolderListFragment", "MusicFolderListFragment"};
    /**
     * Same index order as folderFragmentTags, used when a folder is opened to pick the matching
     * file-list fragment.
     */
    public final String[] listFragmentTags = {"VideoListFragment", "PicListFragment", "MusicListFragment"};
    /**
     * Set to true when a folder's file list is opened and reset to false by showTab; onBackPressed
     * reads it to decide between returning to folders and leaving.
     */
    public boolean inSubList;
    /**
     * Written only by showTab and reused by the folder-click event and back handling, so a folder
     * opens the list of the tab it came from.
     */
    public int currentIndex;
    /**
     * The fragment on screen; it is hidden before another is shown so at most one is visible, and
     * the options menu logic checks its type.
     */
    public Fragment currentFragment;
    /**
     * Maps a view resource id (boxed int) to its View, created lazily by findViewCached.
     */
    public HashMap viewCache;

    /**
     * The index travels in the "index" extra that onCreate reads, defaulting to 0, and must be
     * 0..2 because showTab indexes the tag arrays with it.
     */
    public static final void start(Context context, int index) {
        Intent intent = new Intent(context, LocalMainActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread because it performs fragment transactions and changes the action bar
     * title.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void onEvent(MessageEvent event) {
        switch (event.code) {
            case 10001: {
                // Open the file list of the folder that was clicked
                Bundle data = event.data;
                String string = data.getString("title");
                int index = currentIndex;
                // getString returns null when the bundle lacks "title", so such an event throws
                // NullPointerException here before any fragment changes.
                String title = Objects.requireNonNull(string);
                this.inSubList = true;

                if (this.currentFragment != null) {
                    getSupportFragmentManager().beginTransaction().hide(this.currentFragment).commitAllowingStateLoss();
                }
                // Lookup by tag reuses one list fragment per tab, so opening a second folder in
                // the same tab shows the existing instance rather than adding another.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(listFragmentTags[index]);
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(title);

                if (fragment == null) {
                    switch (listFragmentTags[index]) {
                        case "VideoListFragment":
                            fragment = new VideoListFragment();
                            break;
                        case "PicListFragment":
                            fragment = new PicListFragment();
                            break;
                        case "MusicListFragment":
                            fragment = new MusicListFragment();
                            break;
                    }
                    // commitAllowingStateLoss lets the transaction run even after the state has
                    // been saved, instead of throwing IllegalStateException, at the cost of
                    // possibly losing it on restore.
                    getSupportFragmentManager().beginTransaction().add(R.id.rlMainContent, fragment, listFragmentTags[index]).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
                }

                this.currentFragment = fragment;
                break;
            }
            case 10007:
                // Shows the evaluate dialog; no fragment or title state changes for this code.
                DialogManage.INSTANCE.showEvaluateDialog(this, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the renderer's state string onto the controller's transportState and the play button's
     * tag and image level, so the next click in onClick sends the opposite command.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void onCastEvent(CastEvent event) {
        PlayStatus playStatus = event.status;
        if (playStatus != null) {
            String status = playStatus.state;
            // A missing or empty state is ignored, as is any string other than the three handled.
            if (!TextUtils.isEmpty(status)) {
                ImageButton playButton = (ImageButton) findViewCached(R.id.iBtnHomeCastPlay);
                if ("PAUSED_PLAYBACK".equals(status)) {
                    // 3: paused
                    MediaRendererController.getInstance().transportState = 3;
                    playButton.setTag(0);
                    playButton.setImageLevel(0);
                } else if ("PLAYING".equals(status)) {
                    // 2: playing
                    MediaRendererController.getInstance().transportState = 2;
                    playButton.setTag(1);
                    playButton.setImageLevel(1);
                } else if ("STOPPED".equals(status)) {
                    // 4: stopped
                    MediaRendererController.getInstance().transportState = 4;
                    playButton.setTag(0);
                    playButton.setImageLevel(0);
                    ((RelativeLayout) findViewCached(R.id.rlHomeCast)).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns to the folder level of the given tab, which must be 0..2 or the tag lookup below
     * throws ArrayIndexOutOfBoundsException.
     */
    public final void showTab(int index) {
        this.currentIndex = index;
        this.inSubList = false;

        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        Fragment fragment = null;

        // The title is set only when an action bar exists; any index outside 0..2 leaves the title
        // untouched before failing at the lookup.
        switch (index) {
            case 0:
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(R.string.str_videos);
                break;
            case 1:
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(R.string.str_pictures);

                break;
            case 2:
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(R.string.str_music);
                break;
            default:
                break;
        }
        // For example showTab(2) looks up "MusicFolderListFragment"; the first call creates and
        // adds it, and later calls show the instance that was hidden.
        fragment = getSupportFragmentManager().findFragmentByTag(folderFragmentTags[index]);
        if (fragment == null) {
            switch (folderFragmentTags[index]) {
                case "VideoFolderListFragment":
                    fragment = new VideoFolderListFragment();
                    break;
                case "PicFolderListFragment":
                    fragment = new PicFolderListFragment();
                    break;
                case "MusicFolderListFragment":
                    fragment = new MusicFolderListFragment();
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.rlMainContent, fragment, folderFragmentTags[index]).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }

        currentFragment = fragment;
        // Forces onPrepareOptionsMenu to run again so the search item's visibility follows the new
        // fragment.
        invalidateOptionsMenu();
    }

    /**
     * From a file list, back returns to the same tab's folder list; from a folder list it falls
     * through to the default behavior.
     */
    @Override
    public void onBackPressed() {
        if (this.inSubList) {
            showTab(this.currentIndex);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_main);
        // Registered before showTab so events raised by the new fragments are not missed.
        EventBus.getDefault().register(this);
        // The toolbar must become the action bar before showTab, otherwise getSupportActionBar is
        // null and the tab title is skipped.
        setSupportActionBar((Toolbar) findViewCached(R.id.toolBarMain));
        ((Toolbar) findViewCached(R.id.toolBarMain)).setNavigationIcon(R.drawable.ic_black_white);
        ((Toolbar) findViewCached(R.id.toolBarMain)).setNavigationOnClickListener(new LocalMainClickListener(this));
        ((ImageButton) findViewCached(R.id.iBtnHomeCastPlay)).setTag(0);
        ((ImageButton) findViewCached(R.id.iBtnHomeCastPlay)).setOnClickListener(this);
        ((RelativeLayout) findViewCached(R.id.rlHomeCast)).setOnClickListener(this);
        showTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The base result is ignored and true is returned so the inflated menu is displayed.
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem search = menu.findItem(R.id.action_search);
        // Search is hidden only for the picture folder list; every other fragment, including the
        // picture file list, keeps it.
        search.setVisible(!(currentFragment instanceof PicFolderListFragment));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_connect) {
            Analytics.getInstance(this).logEvent("HOME_CLICK_CONNECT", "首页点击连接页");
            CastDialogs.showDeviceDialog(this);
        } else if (itemId == R.id.action_search) {
            // searchType stays 0 for video and picture fragments and becomes 2 for either music
            // fragment; for example a MusicListFragment on screen starts the search with 2.
            int searchType = 0;
            if (currentFragment instanceof VideoFolderListFragment) {
                Analytics.getInstance(this).logEvent("VIDEO_CLICK_SEARCH", "视频页点击搜索");
            } else if (currentFragment instanceof MusicFolderListFragment || currentFragment instanceof MusicListFragment) {
                Analytics.getInstance(this).logEvent("AUDIO_CLICK_SEARCH", "音频页点击搜索");
                searchType = 2;
            }
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("searchType", searchType);
            startActivity(intent);
        }
        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Boxing the id lets a null view skip both branches instead of throwing.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.iBtnHomeCastPlay) {
            ImageButton playButton = (ImageButton) findViewCached(R.id.iBtnHomeCastPlay);
            // setTag(0) stores a boxed Integer, so Objects.equals compares by value; the button
            // flips before the controller call and a later cast event can set it back from the
            // renderer's real state.
            if (Objects.equals(playButton.getTag(), 0)) {
                Analytics.getInstance(this).logEvent("PLAYING_PLAY", "正在播放页点击播放");
                playButton.setTag(1);
                playButton.setImageLevel(1);
                MediaRendererController.getInstance().play(new LocalPlayCallback());
            } else {
                Analytics.getInstance(this).logEvent("PLAYING_PAUSE", "正在播放页点击暂停");
                playButton.setTag(0);
                playButton.setImageLevel(0);
                MediaRendererController.getInstance().pause(new LocalPauseCallback());
            }
        } else if (id != null && id == R.id.rlHomeCast) {
            // The MIME type prefix chooses the control screen; video and audio depend on static
            // fields of their activities and do nothing if those are null, while images always
            // open at the stored cast position.
            if (DlnaManager.getInstance().currentItem != null) {
                Analytics.getInstance(this).logEvent("PLAYING_CLICK", "正在播放页点击跳转控制页");
                if (DlnaManager.getInstance().currentItem.mimeType.startsWith("video")) {
                    VideoItem2 video = VideoCastActivity.currentVideo;
                    if (video != null) {
                        Analytics.getInstance(this).logEvent("VIDEO_CLICK_CAST", "视频页点击投屏");
                        Intent intent = new Intent(this, VideoCastActivity.class);
                        intent.putExtra("videoData", video);
                        // typeFrom is 1 for video, 2 for audio and 3 for images, letting the
                        // opened screen know which path launched it.
                        intent.putExtra("typeFrom", 1);
                        startActivity(intent);
                    }
                } else if (DlnaManager.getInstance().currentItem.mimeType.startsWith("audio")) {
                    MusicItem music = MusicCastActivity.playingMusic;
                    if (music != null) {
                        Analytics.getInstance(this).logEvent("AUDIO_CLICK_CAST", "音频页点击投屏");
                        Intent intent = new Intent(this, MusicCastActivity.class);
                        intent.putExtra("musicData", music);
                        intent.putExtra("typeFrom", 2);
                        startActivity(intent);
                    }
                } else if (DlnaManager.getInstance().currentItem.mimeType.startsWith("image")) {
                    int position = PicCastActivity.castPosition;
                    Analytics.getInstance(this).logEvent("PHOTO_CLICK_CAST", "图片页点击投屏");
                    Intent intent = new Intent(this, PicCastActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("typeFrom", 3);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * The bar is shown only while transportState is playing or paused; it then shows the item
     * name, the device's friendly name and a thumbnail, and this assumes currentItem and the
     * device are set in those states.
     */
    @Override
    public void onResume() {
        // 2: playing, 3: paused
        if (MediaRendererController.getInstance().transportState != 2 && MediaRendererController.getInstance().transportState != 3) {
            ((RelativeLayout) findViewCached(R.id.rlHomeCast)).setVisibility(View.GONE);
        } else {
            Analytics.getInstance(this).logEvent("PLAYING_SHOW", "正在播放页展示");
            ((RelativeLayout) findViewCached(R.id.rlHomeCast)).setVisibility(View.VISIBLE);
            ((RobotoRegularTextView) findViewCached(R.id.tvHomeCastName)).setText(DlnaManager.getInstance().currentItem.name);
            ((RobotoRegularTextView) findViewCached(R.id.tvHomeCastDevice)).setText(DeviceRegistry.getInstance().device.device.getDetails().getFriendlyName());
            // Pixel sizes resolved from dimension resources so Glide decodes the thumbnail at the
            // bar's size.
            int width = this.getResources().getDimensionPixelOffset(R.dimen.dp_96);
            int height = this.getResources().getDimensionPixelOffset(R.dimen.dp_56);
            // Audio gets a fixed drawable, URLs served by the local server on port 8888 are
            // decoded, and any other URL is loaded directly.
            if (DlnaManager.getInstance().currentItem.mimeType.startsWith("audio")) {
                ((ImageView) findViewCached(R.id.ivHomeCast)).setImageResource(R.drawable.bg_music);
            } else if (DlnaManager.getInstance().currentItem.url.startsWith("http://" + MediaUrlUtils.getHostAddress() + ":8888/")) {
                try {
                    // Local server URLs carry the real image address Base64-encoded in the path
                    String imageUrlTemp = DlnaManager.getInstance().currentItem.url;
                    String base64Url = imageUrlTemp.substring(("http://" + MediaUrlUtils.getHostAddress() + ":8888/").length());
                    // URL_SAFE decodes the '-' and '_' alphabet and NO_WRAP expects no line
                    // breaks; malformed input throws IllegalArgumentException, which the outer
                    // catch absorbs.
                    byte[] buffer = Base64.decode(base64Url.getBytes(StandardCharsets.UTF_8),
                            Base64.URL_SAFE | Base64.NO_WRAP);
                    String realImageUrl = new String(buffer, StandardCharsets.UTF_8);
                    Uri uri;
                    // An empty decoded string or a parse failure leaves uri null, which is still
                    // handed to Glide.
                    if (!TextUtils.isEmpty(realImageUrl)) {
                        try {
                            uri = Uri.parse(realImageUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uri = null;
                        }
                    } else {
                        uri = null;
                    }
                    Glide.with(this)
                            .load(uri)
                            .override(width, height)
                            .into((ImageView) findViewCached(R.id.ivHomeCast));
                } catch (Exception e) {
                    // The thumbnail is left unchanged if the address can't be decoded
                }
            } else {
                // Loaded as a bitmap at the same override size as the decoded path.
                Glide.with(this)
                        .asBitmap()
                        .load(DlnaManager.getInstance().currentItem.url)
                        .override(width, height)
                        .into((ImageView) findViewCached(R.id.ivHomeCast));
            }

            // Images have no play or pause, so the button is hidden for them and shown again for
            // other media.
            if (DlnaManager.getInstance().currentItem.mimeType.startsWith("image")) {
                ((ImageButton) findViewCached(R.id.iBtnHomeCastPlay)).setVisibility(View.GONE);
            } else {
                ((ImageButton) findViewCached(R.id.iBtnHomeCastPlay)).setVisibility(View.VISIBLE);
            }
        }
        // The superclass call comes after the bar is updated; any exception thrown while filling
        // it would stop this call from being reached.
        super.onResume();
    }

    /**
     * Looks a view up once and then serves it from viewCache; a null result is stored too, but
     * because null fails the check the next call retries findViewById.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View res = (View) viewCache.get(resId);

        if (res == null) {
            res = findViewById(resId);
            viewCache.put(resId, res);
        }
        return res;
    }
}
