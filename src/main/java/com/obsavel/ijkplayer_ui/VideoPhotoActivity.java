/*
 * Shows a list of videos and images as swipeable pages, one VideoFragment or PhotoFragment each in
 * a ViewPager. launch copies the list's non-image items into the shared PlayListPresenter
 * playlist, then either hands a lone video to an already showing floating player or starts this
 * activity with the full list and its source code as extras. onCreate and onNewIntent build the
 * pages from those extras, reusing fragments already tagged with an item's path or uri. Each page
 * that becomes current is reported as a PlayItemEvent when its path contains "http".
 */
package com.obsavel.ijkplayer_ui;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import com.casttotv.screenmirroring.castwebbrowser.R;

import download.DownloadEvent;

import r5.MessageEvent;
import event.PlayItemEvent;

import app.subtitle.FloatingPlayerManager;

import java.util.ArrayList;
import java.util.List;

import model.FloatingVideoData;
import player.model.MediaInfo2;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频图片播放界面
 */
public class VideoPhotoActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public VideoPhotoPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    public ArrayList<MediaInfo2> mediaList;
    public static final int defaultFlag = 0;
    /**
     * Read from VIDEO_PHOTO_DATA_FROM with a default of 0, and sent back out by postDownloadEvent.
     */
    public int dataFrom;
    /**
     * Comes from IS_SHOW_DOWNLOAD_RECORD, which launch never sets, so it is false unless another
     * caller adds the extra; it is passed on to every fragment.
     */
    public boolean showDownloadRecord;
    /**
     * 跳转播放界面
     *
     * @param mediaList 待播放列表
     * @param dataFrom  数据来源
     */
    public static void launch(Context context, ArrayList mediaList, int dataFrom) {
        // Elements must be MediaInfo2 with a non-null mimeType. Only non-image items enter the
        // playlist: [video, image, video] leaves two entries, enough for VideoFragmentController
        // to show previous and next.
        ArrayList<MediaInfo2> list = new ArrayList<>();
        for (MediaInfo2 mediaInfo2 : (ArrayList<MediaInfo2>) mediaList) {
            if (!mediaInfo2.mimeType.contains("image")) {
                list.add(mediaInfo2);
            }
        }
        // currentIndex goes back to -1 and the shared list is replaced in place, even when the
        // item then goes to the floating player.
        PlayListPresenter.currentIndex = -1;
        //初始化播放列表
        PlayListPresenter.playList.clear();
        PlayListPresenter.playList.addAll(list);
        //disbale the enter play page
        if (FloatingPlayerManager.isShowing() && mediaList.size() == 1) {
            // A lone non-image item, while the floating player is up, is copied into
            // FloatingVideoData and shown there, and no activity starts.
            MediaInfo2 itemModel = (MediaInfo2) mediaList.get(0);
            boolean isImageFile = itemModel.mimeType.contains("image");
            if (!isImageFile) {
                FloatingVideoData data = new FloatingVideoData();
                data.setMimeType(itemModel.mimeType);
                data.setPlayPath(itemModel.getPlayPath());
                data.setName(itemModel.name);
                data.setData(itemModel.data);
                data.isCurrent = itemModel.isCurrent;
                FloatingPlayerManager.show(context, data);
                return;
            }
        }

        // Otherwise any floating player is closed before the activity opens; the intent carries
        // the unfiltered list, images included.
        if (FloatingPlayerManager.isShowing() && mediaList.size() > 0) {
            FloatingPlayerManager.close(context);
        }
        Intent intent = new Intent(context, VideoPhotoActivity.class);
        intent.putParcelableArrayListExtra(VideoPhotoActivity.INTENT_VIDEO_PHOTO_LIST, mediaList);
        intent.putExtra(VideoPhotoActivity.VIDEO_PHOTO_DATA_FROM, dataFrom);
        // Starting an activity from a Service needs FLAG_ACTIVITY_NEW_TASK, since there is no task
        // to join.
        if (context instanceof Service) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static {
        // Runs when the class is first initialised, so the ijkplayer native libraries are loaded
        // before any page of this activity is built.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so these hide flags are overwritten
        // by the call after setContentView, which leaves a light status bar with the layout drawn
        // behind it.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_video_photo);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_00000000));
        //初始化数据
        mediaList = getIntent().getParcelableArrayListExtra(INTENT_VIDEO_PHOTO_LIST);
        dataFrom = getIntent().getIntExtra(VIDEO_PHOTO_DATA_FROM, 0);
        showDownloadRecord = getIntent().getBooleanExtra(IS_SHOW_DOWNLOAD_RECORD, false);
        //init views
        viewPager = findViewById(R.id.vpVideoPhoto);

        fragments = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            MediaInfo2 mediaInfo = mediaList.get(i);
            // The tag is the item's path, or String.valueOf of its uri when the path is empty.
            // Items with an empty MIME type get no page, and a lookup by tag reuses a fragment the
            // FragmentManager already holds.
            String itemTag = !TextUtils.isEmpty(mediaInfo != null ? mediaInfo.path : null) ? (mediaInfo != null ? mediaInfo.path : null) : String.valueOf(mediaInfo != null ? mediaInfo.uri : null);
            if (!TextUtils.isEmpty(mediaInfo.mimeType)) {

                if (!mediaInfo.mimeType.contains("image")) {
                    if (!TextUtils.isEmpty(itemTag)) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(itemTag);
                        if (fragment == null) {
                            // Each fragment gets its 1-based position and the size of mediaList,
                            // images included.
                            fragment = VideoFragment.newInstance(mediaInfo, i + 1, mediaList.size(), showDownloadRecord);
                        }
                        fragments.add(fragment);
                    }
                } else {
                    if (!TextUtils.isEmpty(itemTag)) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(itemTag);
                        if (fragment == null) {
                            fragment = PhotoFragment.newInstance(mediaInfo, i + 1, mediaList.size(), showDownloadRecord);
                        }
                        fragments.add(fragment);
                    }
                }

            }
        }
        pagerAdapter = new VideoPhotoPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                // ViewPager does not call onPageSelected for the page it starts on, so the first
                // scroll callback reports that page once; pendingFirstReport then stays false.
                if (pendingFirstReport) {
                    pendingFirstReport = false;
                    if (mediaList.size() > i) {
                        MediaInfo2 mediaInfo2 = mediaList.get(i);
                        postPlayEvent(VideoPhotoActivity.this, mediaInfo2);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // The size check keeps an index past the end of mediaList from being read.
                if (mediaList.size() > i) {
                    MediaInfo2 mediaInfo2 = mediaList.get(i);
                    postPlayEvent(VideoPhotoActivity.this, mediaInfo2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // MessageEvent 10008 is posted with an empty Bundle once the pager is set up; onDestroy
        // posts 10007.
        EventBus.getDefault().post(new MessageEvent(10008, new Bundle()));
    }

    public boolean pendingFirstReport = true;

    public void postDownloadEvent() {
        Bundle bundle = new Bundle();
        // Bundles the whole list, images included, under event_video_photo_download together with
        // dataFrom.
        bundle.putParcelableArrayList("event_video_photo_download", mediaList);
        bundle.putInt(VIDEO_PHOTO_DATA_FROM, dataFrom);
        EventBus.getDefault().post(new DownloadEvent(bundle));
    }

    public static void postPlayEvent(VideoPhotoActivity activity, MediaInfo2 itemData) {
        // Only items whose path contains http are reported, which also covers https. The uri
        // string is preferred to the path, and isCurrent is sent as 1 or 0.
        if (itemData != null && itemData.path != null && itemData.path.contains("http")) {
            int isCurrent = itemData.isCurrent ? 1 : 0;
            String path;
            if (itemData.uri != null) {
                path = itemData.uri.toString();
            } else {
                path = itemData.path;
            }
            PlayItemEvent event = new PlayItemEvent(
                    path,
                    itemData.name,
                    itemData.data,
                    itemData.extra,
                    itemData.mimeType,
                    isCurrent);
            EventBus.getDefault().post(event);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("videoPlayerNewIntent", "=======进入onNewIntent方法");
        // setIntent makes later getIntent calls see the new extras; the new intent must carry the
        // list extra.
        setIntent(intent);
        mediaList = intent.getParcelableArrayListExtra(INTENT_VIDEO_PHOTO_LIST);
        dataFrom = intent.getIntExtra(VIDEO_PHOTO_DATA_FROM, 0);
        showDownloadRecord = intent.getBooleanExtra(IS_SHOW_DOWNLOAD_RECORD, false);
        if (!mediaList.isEmpty()) {
            Log.e("videoPlayerNewIntent", "data: " + mediaList.get(0).data);
        }
        // fragments is the same list the adapter was built with, so it is cleared and refilled in
        // place before notifyDataSetChanged, reusing tagged fragments as in onCreate.
        fragments.clear();
        for (int i = 0; i < mediaList.size(); i++) {
            MediaInfo2 mediaInfo = mediaList.get(i);
            String itemTag = !TextUtils.isEmpty(mediaInfo != null ? mediaInfo.path : null) ? (mediaInfo != null ? mediaInfo.path : null) : String.valueOf(mediaInfo != null ? mediaInfo.uri : null);
            if (!TextUtils.isEmpty(mediaInfo.mimeType)) {
                if (!mediaInfo.mimeType.contains("image")) {
                    if (!TextUtils.isEmpty(itemTag)) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(itemTag);
                        if (fragment == null) {
                            fragment = VideoFragment.newInstance(mediaInfo, i + 1, mediaList.size(), showDownloadRecord);
                        }
                        fragments.add(fragment);
                    }
                } else {
                    if (mediaInfo.mimeType.contains("image")) {
                        if (!TextUtils.isEmpty(itemTag)) {
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(itemTag);
                            if (fragment == null) {
                                fragment = PhotoFragment.newInstance(mediaInfo, i + 1, mediaList.size(), showDownloadRecord);
                            }
                            fragments.add(fragment);
                        }
                    }
                }
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new MessageEvent(10007, null));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button closes the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Extra keys written by launch and read back by onCreate and onNewIntent.
     */
    public static final String INTENT_VIDEO_PHOTO_LIST = "intent_video_photo_list";
    public static final String VIDEO_PHOTO_DATA_FROM = "video_Photo_Data_From";
    public static final String IS_SHOW_DOWNLOAD_RECORD = "is_Show_Download_Record";
}
