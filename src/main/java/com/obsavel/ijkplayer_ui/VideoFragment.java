/*
 * Hosts one video in the player screen. Arguments give the item, its place in the list and the
 * download-record flag. The fragment builds the player view, controls, loading dialog and speed
 * dialog, then starts playback through preparePlayer, which reads the shared PlayListPresenter's
 * current item. Swipe callbacks go to adjustBrightness, adjustVolume and seekBySwipe, which share
 * gestureMode so that one kind of change owns a swipe until onGestureEnd frees it. onPause records
 * the position and sets wasPaused, and onResume then calls preparePlayer again to seek back and
 * resume; both run under lock. Subtitles, collection state and the floating window are coordinated
 * through EventBus events and SubtitleManager.
 */
package com.obsavel.ijkplayer_ui;

import android.app.Activity;
import com.casttotv.screenmirroring.castwebbrowser.R;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.ijkplayer_ui.service.FloatingService;
import com.obsavel.ijkplayer_ui.service.MediaPlayerService;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.player.listeners.AspectRatioClickListener;
import app.player.listeners.AudioFocusLogger;
import app.player.listeners.DelayedPlayerTask;
import app.player.listeners.DialogOrPlayClickListener;
import app.player.listeners.MediaPreparedListener;
import app.player.listeners.OrientationClickListener;
import app.player.listeners.PlaybackCompletionListener;
import app.player.listeners.PlayPauseClickListener;
import app.player.listeners.ReleaseTask;
import app.player.listeners.SeekProgressTask;
import app.player.listeners.SubtitleTask;
import app.player.listeners.SubtitleViewBinder;

import action.ActionEvent;

import model.FloatingVideoData;
import player.model.MediaInfo2;
import model.SpeedItem;

import r5.MessageEvent;
import app.events.ServiceToggleEvent;

import cleaner.TempFileCleaner;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.subtitle.PopupMenuHolder;
import app.subtitle.PlayerPrefs;
import app.subtitle.ShareClickListener;
import app.subtitle.SubtitleDialogClickListener;
import app.subtitle.SubtitleManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the video view's gesture listener, the playlist presenter's callback and the single
 * click handler for every header and control icon, dispatching clicks by view id in onClick.
 */
public class VideoFragment extends Fragment implements IjkVideoView.GestureMoveListener, PlayListPresenter.PlayListCallback, View.OnClickListener {
    public static final int LANDSCAPE_MODE = 0;

    /**
     * The title shows "position/count" (for example 3 and 5 give "3/5"), or the item's own title
     * when count is 1, and is hidden when either value is 0.
     */
    public int itemPosition;
    public int itemCount;
    public RelativeLayout llVideoPhotoTop;
    public ImageView ivVideoPhotoBack;
    public TextView tvVideoPhotoTitle;
    public ImageView ivDownload;
    public ImageView ivVideoMore;
    public ImageView ivVideoCollection;
    /**
     * Starts as the item from the arguments and is replaced by onItemChanged; onCreateView and
     * several click branches read it without a null check.
     */
    public MediaInfo2 videoData;
    public VideoFragmentController videoController;
    public TextView brightnessTextView;
    public ScreenStateReceiver screenReceiver;
    /**
     * Holds the running target during a seek swipe, built from the live position at the first step
     * and reset to 0 in onGestureEnd.
     */
    public int swipePosition;
    /**
     * The position that preparePlayer, onGestureEnd and onViewStateRestored seek to; onPause,
     * seekBySwipe and onActivityCreated write it.
     */
    public int seekPosition;

    public TextView subtitleTextView;
    public ImageView silenceIv;
    public ImageView nightModeIv;
    public ImageView orientationIv;
    public ImageView floatingIv;
    public String TAG = "VideoFragment";

    /**
     * The bundle keys written here must match the ones onCreate reads back; a mismatch leaves the
     * fields at their defaults (null item, 0, 0, false).
     */
    public static VideoFragment newInstance(MediaInfo2 videoData, int itemPosition, int size, Boolean isShowDownloadRecord) {
        VideoFragment videoPhotoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_video_photo_data", videoData);
        bundle.putInt("intent_video_photo_position", itemPosition);
        bundle.putInt("intent_video_photo_count", size);
        bundle.putBoolean("is_Show_Download_Record", isShowDownloadRecord);
        videoPhotoFragment.setArguments(bundle);
        return videoPhotoFragment;
    }

    /**
     * Created and shown once in onCreateView and closed only through dismissLoadingDialog.
     */
    public Dialog loadingDialog;
    /**
     * Created in onViewCreated and emptied in both onPause and onDestroy.
     */
    public TempFileCleaner fileCleaner;
    public boolean nightMode;

    /**
     * Chosen in onCreateView by exact match of the saved speed against the four rates;
     * preparePlayer applies it to mediaPlayer when both are set.
     */
    public SpeedItem currentSpeed;
    // 速度选择dialog
    public Dialog speedDialog;

    /**
     * False for http paths and for paths containing the "safe" directory segment; only when true
     * does the "more" popup show its share row.
     */
    public boolean isLocalSource = true;
    /**
     * When set, onResume calls toggleMute after re-preparing the player.
     */
    public boolean restoreMute;
    /**
     * Set when the orientation button requests a new screen orientation.
     */
    public boolean orientationChanged;
    public String videoPath;
    public Uri videoUri;

    /**
     * Set in onPause; it makes onResume call preparePlayer and makes preparePlayer take its resume
     * branch instead of the first-start branch.
     */
    public boolean wasPaused;
    public boolean showDownloadRecord;
    public boolean muted = false;
    /**
     * Guards the bodies of onPause and onResume so the position save and the re-prepare never
     * interleave.
     */
    public final Object lock = new Object();
    /**
     * Created anew by each initAudioState call; the same instance has to be passed to
     * abandonAudioFocus in pauseAndReleaseFocus for the request to be released.
     */
    private AudioFocusLogger focusListener;
    /**
     * False between swipes, so the first seek step reads the live playback position and later
     * steps add to swipePosition.
     */
    private boolean swipeStarted;


    /**
     * Pauses only if playing, then gives up the audio focus that initAudioState requested; onPause
     * calls this.
     */
    public final void pauseAndReleaseFocus() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.postDelayed(() -> {
        }, 500);
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusListener);
    }

    /**
     * The presenter is shared and looked up by context; its currentItem is what preparePlayer
     * plays, so onViewCreated stores the item there first.
     */
    public final PlayListPresenter getPlaybackManager() {
        return PlayListPresenter.getInstance(getContext());
    }

    /**
     * Only replaces the title when the list holds a single item, matching the rule in
     * onViewCreated that otherwise shows "position/count".
     */
    @Override
    public void onTitleChanged(String title) {
        if (itemCount == 1) {
            tvVideoPhotoTitle.setText(title);
        }
    }

    /**
     * Leaves the controller in the not-playing state with its controls shown once the playlist has
     * no more items.
     */
    @Override
    public void onPlaylistEnded() {
        resetPlayerState();
    }

    /**
     * Switches this page to a new playlist item: it pauses, swaps the path and data, posts
     * DelayedPlayerTask, then sorts the source into http, "safe" or local using the same three-way
     * test as onViewCreated.
     */
    @Override
    public void onItemChanged(MediaInfo2 queueItem) {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.invalidate();
        videoPath = queueItem.getPath();
        videoData = queueItem;
        try {
            // Posting queues the task on the view's message queue to run after the current work;
            // any throwable from posting is printed and the header update below still runs.
            videoView.post(new DelayedPlayerTask(this, 0));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The prefix test also matches "https". Unlike onViewCreated, this branch also hides the
        // download icon when the new item is not downloadable.
        if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith("http")) {
            if (queueItem.downloadable) {
                ivDownload.setVisibility(View.VISIBLE);
            } else {
                ivDownload.setVisibility(View.GONE);
            }
            isLocalSource = false;
            ivVideoMore.setVisibility(View.GONE);
            ivVideoCollection.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(videoPath) && videoPath.contains(File.separator + "safe")) {
            // todo 视频隐私条目
            ivDownload.setVisibility(View.GONE);
            // Paths under a "safe" directory count as non-local, so sharing is hidden, while the
            // "more" menu itself stays reachable.
            isLocalSource = false;
            ivVideoMore.setVisibility(View.VISIBLE);
            ivVideoCollection.setVisibility(View.GONE);
        } else {
            ivDownload.setVisibility(View.GONE);
            isLocalSource = true;
            ivVideoMore.setVisibility(View.VISIBLE);
            // Only local items post a MessageEvent with code 10001 carrying the path; the
            // collection icon is later shown and set by onEvent when a 10002 event names the same
            // path.
            Bundle collectionData = new Bundle();
            collectionData.putString("videoPath", queueItem.getPath());
            EventBus.getDefault().post(new MessageEvent(10001, collectionData));
        }
    }

    /**
     * Registers with EventBus before any other setup so that the two onEvent handlers are live;
     * onDestroy unregisters. Retaining the instance keeps fields such as rootView across
     * configuration changes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle extras = getArguments();
        setRetainInstance(true);
        if (extras != null) {
            videoData = extras.getParcelable("intent_video_photo_data");
            itemPosition = extras.getInt("intent_video_photo_position", 0);
            itemCount = extras.getInt("intent_video_photo_count", 0);
            showDownloadRecord = extras.getBoolean("is_Show_Download_Record", false);
        }
    }

    public View rootView;
    public IjkVideoView videoView;

    /**
     * Inflates and wires the views only the first time; later calls return the cached rootView, so
     * listeners and dialogs are not created twice for a retained instance.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_photo, container, false);
            videoView = rootView.findViewById(R.id.video_view);
            llVideoPhotoTop = rootView.findViewById(R.id.llVideoPhotoTop);
            ivVideoPhotoBack = rootView.findViewById(R.id.ivVideoPhotoBack);
            tvVideoPhotoTitle = rootView.findViewById(R.id.tvVideoPhotoTitle);
            ivDownload = rootView.findViewById(R.id.ivDownload);
            ivVideoMore = rootView.findViewById(R.id.ivVideoMore);
            ivVideoCollection = rootView.findViewById(R.id.ivVideoCollection);
            ivVideoDownloadRecord = rootView.findViewById(R.id.ivVideoDownloadRecord);
            brightnessTextView = rootView.findViewById(R.id.brightnessTv);
            subtitleTextView = rootView.findViewById(R.id.subtitleTv);
            videoController = rootView.findViewById(R.id.videoController);
            silenceIv = rootView.findViewById(R.id.silenceIv);
            silenceIv.setOnClickListener(this);
            ivVideoPhotoBack.setOnClickListener(this);
            nightModeIv = rootView.findViewById(R.id.nightModeIv);
            nightModeIv.setOnClickListener(this);
            orientationIv = rootView.findViewById(R.id.orientationIv);
            orientationIv.setOnClickListener(this);
            floatingIv = rootView.findViewById(R.id.floatingIv);
            floatingIv.setOnClickListener(this);
            // videoData must be non-null here. The download icon gets the click listener only for
            // downloadable items and is hidden otherwise.
            if (!videoData.downloadable) {
                ivDownload.setVisibility(View.GONE);
            } else {
                ivDownload.setOnClickListener(this);
            }
            ivVideoMore.setOnClickListener(this);
            ivVideoCollection.setOnClickListener(this);
            ivVideoDownloadRecord.setOnClickListener(this);
            if (showDownloadRecord) {
                ivVideoDownloadRecord.setVisibility(View.VISIBLE);
            } else {
                ivVideoDownloadRecord.setVisibility(View.GONE);
            }
            // The loading dialog is built once and shown until dismissLoadingDialog closes it.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(getContext(), R.style.video_loading_dialog_style);
                loadingDialog.setContentView(R.layout.dialog_video_loading);
                ((TextView) loadingDialog.findViewById(R.id.tv_loading_des)).setText(R.string.loading);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // The speed dialog's window is set to match the parent width, so the list spans the
            // screen.
            speedDialog = new Dialog(getContext(), R.style.SpeedDialog);
            speedDialog.setContentView(R.layout.dialog_speed);
            WindowManager.LayoutParams lp = speedDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            speedDialog.getWindow().setAttributes(lp);
            RecyclerView rvSpeed = speedDialog.findViewById(R.id.rvSpeed);
            // The saved speed has to equal one of 0.5, 1, 1.5 or 2, or currentSpeed stays null
            // when its label is read. All four are exact in binary, so == works. A saved 1.5 gives
            // the items "0.5X", "1.0X", "1.5X" and "2.0X", and the third becomes current.
            final float speed = PlayerPrefs.getPlayerSpeed(getContext());
            ArrayList<SpeedItem> data = new ArrayList<>();
            final float[] rateArr = new float[]{0.5f, 1f, 1.5f, 2f};
            for (float rate : rateArr) {
                SpeedItem speedItem = new SpeedItem(rate, Float.toString(rate) + "X");
                if (speed == rate) {
                    currentSpeed = speedItem;
                }
                data.add(speedItem);
            }
            videoController.speedButton.setText(currentSpeed.label);
            SpeedListAdapter speedListAdapter = new SpeedListAdapter(data, currentSpeed.speed);
            // SubtitleTask receives the same list that the adapter displays, so a tapped position
            // maps to the matching SpeedItem.
            speedListAdapter.listener = new SubtitleTask(this, data);
            rvSpeed.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rvSpeed.setAdapter(speedListAdapter);
        }
        return rootView;
    }

    /**
     * Dismisses only while the host activity is alive, because closing a dialog whose window
     * belongs to a finishing or destroyed activity can throw.
     */
    public void dismissLoadingDialog() {
        if (getActivity() != null) {
            if (loadingDialog != null && loadingDialog.isShowing() && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * The order of steps matters. The presenter's currentItem is set before preparePlayer runs at
     * the end, and the controller and listeners are attached to the video view before playback is
     * prepared.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 标记应该播放
        getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putBoolean("though_play", true).apply();
        fileCleaner = new TempFileCleaner(getContext());
        // From here on the presenter calls back into this fragment for title, item and end-of-list
        // changes.
        getPlaybackManager().listener = this;
        SharedPreferences preferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // 0.2 is both the default and the night-mode level. If the saved value is exactly 0.2 and
        // night mode is off, the window keeps its current brightness rather than forcing 0.2.
        brightness = preferences.getFloat("brightness", 0.2f);
        nightMode = preferences.getBoolean("night", false);
        nightModeIv.setImageLevel(nightMode ? 0 : 1);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        if (nightMode) {
            lp.screenBrightness = 0.2f;
            getActivity().getWindow().setAttributes(lp);
        } else {
            if (brightness != 0.2f) {
                lp.screenBrightness = brightness;
                getActivity().getWindow().setAttributes(lp);
            }
        }
        if (videoData != null) {
            Log.e(TAG, "--------" + videoData.toString());
            videoPath = videoData.path;
            videoUri = videoData.uri;
            // In this branch the download icon is only ever made visible, relying on onCreateView
            // to have hidden it for non-downloadable items.
            if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith("http")) {
                if (videoData.downloadable) {
                    ivDownload.setVisibility(View.VISIBLE);
                }
                isLocalSource = false;
                ivVideoMore.setVisibility(View.GONE);
                ivVideoCollection.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(videoPath) && videoPath.contains(File.separator + "safe")){
                // todo 视频隐私条目
                ivDownload.setVisibility(View.GONE);
                isLocalSource = false;
                ivVideoMore.setVisibility(View.VISIBLE);
                ivVideoCollection.setVisibility(View.GONE);
            }else {
                ivDownload.setVisibility(View.GONE);
                isLocalSource = true;
                ivVideoMore.setVisibility(View.VISIBLE);
                Bundle collectionData = new Bundle();
                collectionData.putString("videoPath", videoData.getPath());
                EventBus.getDefault().post(new MessageEvent(10001, collectionData));
            }
            // itemPosition 0 or itemCount 0 hides the title; otherwise itemCount 1 with a
            // non-empty title shows that title, and anything else shows "position/count".
            if (itemPosition == 0 || itemCount == 0) {
                tvVideoPhotoTitle.setVisibility(View.GONE);
            } else {
                String itemTitle;
                if (itemCount == 1 && videoData != null && !TextUtils.isEmpty(videoData.title)) {
                    itemTitle = videoData.title;
                } else {
                    itemTitle = itemPosition + "/" + itemCount;
                }
                tvVideoPhotoTitle.setText(itemTitle);
                tvVideoPhotoTitle.setVisibility(View.VISIBLE);
            }
            // The resume point is stored as a long keyed by the item path, with -1 meaning none.
            // For example, a saved 42000 gives seekPosition 42000 unless the background service's
            // player and a current item both exist, in which case the live player position wins.
            int index;
            if (!TextUtils.isEmpty(videoData.getPath())) {
                index = (int) getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).getLong(videoData.getPath(), -1);
            } else {
                index = -1;
            }
            final String playingId = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("playing_video_id_string", "");
            if (index != -1) {
                if (MediaPlayerService.player != null && getPlaybackManager().currentItem != null) {
                    seekPosition = (int) MediaPlayerService.player.getCurrentPosition();
                } else {
                    seekPosition = index;
                }
            } else {
                seekPosition = 0;
            }
            // Setting the presenter's item here is what preparePlayer reads below; it is also
            // persisted as the playing video.
            PlayListPresenter mPlaybackManager = getPlaybackManager();
            mPlaybackManager.currentItem = videoData;
            PlayerPrefs.savePlayingVideo(mPlaybackManager.contextRef.get(), mPlaybackManager.currentItem);
        }
        // ReleaseTask runs on its own thread with mode 0; onDestroy starts another one with mode
        // 1.
        new Thread(new ReleaseTask(this, 0)).start();
        videoController.setSupportActionBar(llVideoPhotoTop);
        videoController.addControlView(silenceIv);
        videoController.addControlView(nightModeIv);
        videoController.addControlView(orientationIv);
        videoController.addControlView(floatingIv);
        videoController.setmFullScreenListener(new AspectRatioClickListener(this, 0));
        videoController.setEnablePreviousNextBtn(false);
        videoController.setmNextListener(new DialogOrPlayClickListener(this));
        videoController.setmPreviousListener(new PlayPauseClickListener(this));
        videoController.setmOnLockButtonListener(new OrientationClickListener(this));
        videoController.setmSpeedListener(new AspectRatioClickListener(this, 1));
        subtitleTextView.setVisibility(View.GONE);
        subtitleTextView.setText("");
        // Subtitle text from SubtitleManager reaches subtitleTextView through this binder, which
        // is why the view is cleared and hidden just before.
        SubtitleManager.getInstance().textListener = new SubtitleViewBinder(this);
        videoView.setMediaController(videoController);
        videoView.setOnPreparedListener(new MediaPreparedListener(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnGestureMoveListener(this);
        // Runs after all listeners are attached, so the prepared and completion callbacks fire for
        // this first load.
        preparePlayer();
        // 开机键广播
        IntentFilter filter = new IntentFilter();//创建IntentFilter对象
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // This package-specific PAUSE action is what ScreenStateReceiver acts on; the screen
        // actions are only logged there.
        filter.addAction(getContext().getPackageName() + ".PAUSE");
        screenReceiver = new ScreenStateReceiver();
        // On newer systems the receiver is registered as not exported, so other apps cannot send
        // the PAUSE action while system screen broadcasts still arrive. onDestroy must unregister
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(screenReceiver, filter);
        }
        // 引导操作动画
        SharedPreferences sp = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // The flag is cleared before the guide is shown, so the guide appears only on the first
        // run even if it is closed abnormally.
        if (sp.getBoolean("gesture", true)) {
            sp.edit().putBoolean("gesture", false).apply();
            View view1 = View.inflate(getContext(), R.layout.dialog_gesture_guide_layout, null);
            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.MyGuideDlg)
                    .setView(view1).show();
            view1.setOnClickListener(new DialogOrPlayClickListener(alertDialog));
        }
    }

    /**
     * Acts only when the saved state holds a "seek" key; it then restores the playing flag and
     * seeks the view at once.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("seek")) {
            Log.e(TAG, "savedInstanceState is not null");
            seekPosition = savedInstanceState.getInt("seek");
            videoController.playing = savedInstanceState.getBoolean("isPlay", true);
            videoView.seekTo(seekPosition);
        }
    }

    /**
     * Treats the music stream as muted when its volume is 0 or, on Android 6.0 and later, when it
     * reports muted, and sets the mute icon to match. It then asks for transient audio focus with
     * a fresh listener; onResume calls it each time the page comes back.
     */
    public final void initAudioState() {
        AudioManager audioService1 = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audioService1.getStreamVolume(AudioManager.STREAM_MUSIC);
        muted = (streamVolume == 0);
        // 6.0以上版本系统静音时 streamVolume 不为0, 调用 isStreamMute 方法判断是否静音
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            muted = muted || audioService1.isStreamMute(AudioManager.STREAM_MUSIC);
        }
        silenceIv.setImageLevel(muted ? 1 : 0);
        focusListener = new AudioFocusLogger(this);
        audioService1.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Only forwards to the superclass; nothing is rebuilt on rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int currentOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    // 当前亮度
    public float brightness;

    /**
     * Steps window brightness by 0.05 per call, clamped to 0..1; for example 0.98 plus 0.05 gives
     * 1.03, clamped to 1 and shown as 100%. The hint appears on the first call of a swipe even if
     * another gesture kind already owns it.
     */
    public void adjustBrightness(boolean isIncrease) {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        if (brightnessTextView.getVisibility() == View.INVISIBLE) {
            String desc = (int) (100 * attrs.screenBrightness) + "%";
            desc = getString(R.string.brightness_hint) + desc;
            brightnessTextView.setText(desc);
            brightnessTextView.setVisibility(View.VISIBLE);
        }
        // A swipe is owned by the first kind of change that claims gestureMode; a brightness step
        // is ignored while volume or seek owns it.
        if (gestureMode.get() > 0 && gestureMode.get() != 1) {
            return;
        } else if (gestureMode.get() == 0) {
            gestureMode.set(1);
        }
        // A manual brightness change takes the page out of night mode and updates the icon.
        if (nightMode) {
            nightMode = false;
            nightModeIv.setImageLevel(1);
        }
        brightness = (isIncrease) ? brightness + 0.05f : brightness - 0.05f;
        brightness = (isIncrease && brightness > 1) ? 1 : brightness;
        if (!isIncrease && brightness < 0) {
            brightness = 0;
        }
        attrs.screenBrightness = brightness;
        getActivity().getWindow().setAttributes(attrs);
        String desc = (int) (100 * brightness) + "%";
        desc = getString(R.string.brightness_hint) + desc;
        brightnessTextView.setText(desc);
    }

    /**
     * Fetched lazily on the first volume swipe and reused afterwards.
     */
    public AudioManager audioService;
    // 0: none, 1: brightness, 2: volume, 3: seek
    public final AtomicInteger gestureMode = new AtomicInteger(0);

    /**
     * Claims gestureMode 2 for the swipe. It unmutes first so the change is audible, then raises
     * or lowers the music stream by one system step with the system volume panel shown.
     */
    public void adjustVolume(boolean increase) {
        if (gestureMode.get() > 0 && gestureMode.get() != 2) {
            return;
        } else if (gestureMode.get() == 0) {
            gestureMode.set(2);
        }
        // Caches the service on first use; if the system gives none, the step is dropped.
        if (audioService == null && (audioService = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)) == null)
            return;
        if (muted) {
            muted = false;
            silenceIv.setImageLevel(0);
            audioService.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        if (increase) {
            // 增大音量
            audioService.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else {
            // 减小音量
            audioService.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Shown only when showDownloadRecord was passed as true; a click posts ActionEvent(4).
     */
    public ImageView ivVideoDownloadRecord;

    /**
     * Moves a pending seek target but does not seek the player; onGestureEnd applies it. The
     * controls are shown before the ownership check, so even a rejected step brings them up.
     */
    public void seekBySwipe(boolean isLeft, float xVelocity) {
        Log.e(TAG, "isLeft:" + isLeft + " xVelocity:" + xVelocity);
        // if not show then show
        if (!videoController.controlsShowing) {
            videoController.show(Integer.MAX_VALUE);
        }
        if (gestureMode.get() > 0 && gestureMode.get() != 3) {
            return;
        } else if (gestureMode.get() == 0) {
            gestureMode.set(3);
        }
        boolean isPlaying = videoView.isPlaying();
        // The player stays paused for the whole swipe; onGestureEnd resumes it based on
        // videoController.playing, not on this local flag.
        if (isPlaying) videoView.pause();
        int duration = videoView.getDuration();
        // swipeStarted unset means no swipe is in progress, so the first step starts from the
        // live playback position and later steps build on the accumulated value.
        if (!swipeStarted) {
            swipePosition = videoView.getCurrentPosition();
            swipeStarted = true;
        }
        // Speed picks the step: above 300 it is 4000 ms, 200 to 300 is 3000, 100 to 200 is 2000,
        // and below 100 it is 1000. For example, from 10000 ms in a 60000 ms video, a right swipe
        // at 250 gives 13000, then a left one at 50 gives 12000.
        int plusValue = 1000;
        if (Math.abs(xVelocity) > 300) {
            // seek 4s
            plusValue = 4000;
        } else if (Math.abs(xVelocity) >= 200) {
            // seek 3s
            plusValue = 3000;
        } else if (Math.abs(xVelocity) >= 100) {
            // seek 2s
            plusValue = 2000;
        }
        // The target is clamped to the range 0 to the duration, so a fast swipe near either end
        // stops at the end.
        if (!isLeft) {
            // forward
            swipePosition += plusValue;
            if (swipePosition > duration) swipePosition = duration;
        } else {
            // rewind
            swipePosition -= plusValue;
            if (swipePosition < 0) swipePosition = 0;
        }
        // SeekProgressTask is posted with the duration so it runs on the controller's queue after
        // seekPosition has been updated.
        seekPosition = swipePosition;
        videoController.post(new SeekProgressTask(this, duration));
    }

    /**
     * Ends a swipe: frees the gesture kind, hides the brightness hint, applies a swipe seek and
     * resumes playback, and keeps a brightness change.
     */
    @Override
    public void onGestureEnd() {
        // Clearing the owner here lets the next swipe claim any kind of change.
        int mode = gestureMode.getAndSet(0);
        brightnessTextView.setVisibility(View.INVISIBLE);
        // The seek is applied once, at the end of the swipe, and the swipe state is reset so the
        // next swipe starts from the live position.
        if (mode == 3) {
            videoView.seekTo(seekPosition);
            swipePosition = 0;
            swipeStarted = false;
            if (videoController.playing) {
                videoView.start();
            }
        } else if (mode == 1) {
            // Only a brightness swipe is saved; a later onViewCreated reads it back as the
            // starting level.
            getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putFloat("brightness", brightness).apply();
        }
    }

    /**
     * The speed from currentSpeed is applied to this player only when it is non-null.
     */
    public IMediaPlayer mediaPlayer;

    /**
     * Loads the presenter's current item into the view, preferring its uri over its path; if
     * neither exists it shows a toast and stops. After a pause it seeks to seekPosition, taking
     * the live position if still playing. On a first start it seeks only when the position is
     * non-zero, adding 100 ms, so 42000 becomes 42100. It then starts or pauses to match
     * videoController.playing.
     */
    public final void preparePlayer() {
        MediaInfo2 currentItem = getPlaybackManager().currentItem;
        if (currentItem != null) {
            videoPath = currentItem.path;
            videoUri = currentItem.uri;
        } else {
            // When the presenter has no item only the path is cleared; videoUri keeps any value
            // from onViewCreated, so playback can still use it.
            videoPath = null;
        }
        if (videoUri != null) {
            videoView.setVideoURI(videoUri);
        } else {
            if (videoPath == null) {
                Log.e(TAG, "Null Data Source\n");
                Toast.makeText(getContext(), R.string.parse_file_path_error, Toast.LENGTH_SHORT).show();
                return;
            }
            videoView.setVideoPath(videoPath);
        }
        Log.e(TAG, "player:preparePlayer");
        if (wasPaused) {
            if (videoView.isPlaying()) {
                videoView.pause();
                seekPosition = videoView.getCurrentPosition();
            }
            Log.e(TAG, "preparePlayer currentPosition: " + seekPosition);
            videoView.seekTo(seekPosition);
            if (videoController.playing) {
                videoView.start();
                videoView.setRender(2);
            } else
                videoView.pause();
        } else {
            if (seekPosition != 0) {
                seekPosition += 100;
                videoView.seekTo(seekPosition);
            }
            if (videoController.playing) {
                videoView.start();
                videoView.setRender(2);
            } else
                videoView.pause();
        }
        if (currentSpeed != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setSpeed(currentSpeed.speed);
            }
        }
        Log.e(TAG, "isPlay" + videoController.playing);
    }

    /**
     * Does nothing without a context. Otherwise it flips muted, sets icon level 1 for muted and 0
     * for sound, and applies the state to the music stream.
     */
    public final void toggleMute() {
        if (getContext() == null) {
            return;
        }
        AudioManager audioService = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        muted = !muted;
        silenceIv.setImageLevel(muted ? 1 : 0);
        audioService.setStreamMute(AudioManager.STREAM_MUSIC, muted);
    }

    /**
     * Marks the controller as not playing and shows it with Integer.MAX_VALUE, the same argument
     * seekBySwipe uses; called at playlist end and on the PAUSE broadcast.
     */
    public final void resetPlayerState() {
        if (videoController != null) {
            videoController.playing = false;
            videoController.show(Integer.MAX_VALUE);
        }
    }

    /**
     * Dispatches every header and control icon by view id; ids with no branch are ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.silenceIv) {
            // 切换静音模式
            toggleMute();
            Toast.makeText(getContext(), muted ? R.string.sound_off : R.string.sound_on, Toast.LENGTH_SHORT).show();
        } else if (i == R.id.nightModeIv) {
            // Both directions reset brightness to 0.2. Night mode sets 0.2 and saves it, while
            // leaving night mode uses BRIGHTNESS_OVERRIDE_NONE so the window follows the system
            // level.
            nightMode = !nightMode;
            nightModeIv.setImageLevel(nightMode ? 0 : 1);
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            brightness = 0.2f;
            lp.screenBrightness = (nightMode) ? 0.2f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getActivity().getWindow().setAttributes(lp);
            SharedPreferences sp = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            if (nightMode) {
                sp.edit().putFloat("brightness", lp.screenBrightness).apply();
            }
            sp.edit().putBoolean("night", nightMode).apply();
            Toast.makeText(getContext(), nightMode ? R.string.night_mode : R.string.normal_mode, Toast.LENGTH_SHORT).show();
        } else if (i == R.id.orientationIv) {
            // Requests the opposite orientation of the current configuration, letting the sensor
            // choose between the two landscape or the two portrait sides.
            orientationChanged = true;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } else if (i == R.id.ivVideoPhotoBack) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (i == R.id.ivDownload) {
            // The host activity has to be a VideoPhotoActivity for this cast to succeed.
            if (getActivity() != null) {
                ((VideoPhotoActivity) getActivity()).postDownloadEvent();
            }
        } else if (i == R.id.ivVideoMore) {
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                // The popup is kept in a static holder so that a second tap first closes the popup
                // already shown.
                PopupMenuHolder.PopupActionListener actionListener = new PlayListCallback();
                // Only one "more" popup is shown at a time
                if (PopupMenuHolder.popupWindow != null && PopupMenuHolder.popupWindow.isShowing()) {
                    PopupMenuHolder.popupWindow.dismiss();
                    PopupMenuHolder.popupWindow = null;
                }
                PopupWindow popupWindow = new PopupWindow();
                PopupMenuHolder.popupWindow = popupWindow;
                popupWindow.setContentView(LayoutInflater.from(activity).inflate(R.layout.pop_video_player_more, null, false));
                View contentView = popupWindow.getContentView();
                if (contentView != null) {
                    LinearLayout shareLayout = contentView.findViewById(R.id.llPopPlayerMoreShare);
                    if (shareLayout != null) {
                        // Sharing is offered only for local sources; the subtitle row gets its
                        // listener whenever it exists in the layout.
                        if (isLocalSource) {
                            shareLayout.setVisibility(View.VISIBLE);
                            shareLayout.setOnClickListener(new ShareClickListener(actionListener));
                        } else {
                            shareLayout.setVisibility(View.GONE);
                        }
                    }
                    LinearLayout subtitleLayout = contentView.findViewById(R.id.llPopPlayerSubtitle);
                    if (subtitleLayout != null) {
                        subtitleLayout.setOnClickListener(new SubtitleDialogClickListener(actionListener));
                    }
                }
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Outside touches close the popup, and the transparent background drawable is set
                // so that this dismissal works.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                PopupWindowCompat.showAsDropDown(popupWindow, ivVideoMore, 0, 0, Gravity.BOTTOM | Gravity.END);
            }
        } else if (i == R.id.ivVideoDownloadRecord) {
            if (getActivity() != null) {
                EventBus.getDefault().post(new ActionEvent(4));
            }
        } else if (i == R.id.ivVideoCollection) {
            // Requests the opposite of the icon's current selection. The icon itself is not
            // changed here; it changes when onEvent receives a 10002 event for this path.
            boolean isVideoCollect = ivVideoCollection.isSelected();
            Bundle requestData = new Bundle();
            requestData.putString("videoPath", videoData.getPath());
            requestData.putBoolean("setCollect", !isVideoCollect);
            EventBus.getDefault().post(new MessageEvent(10003, requestData));

        }else if (i == R.id.floatingIv) {
            // Events 10005 and 10008 are posted around the hand-off. Without the overlay
            // permission, which Android 6.0 and later require, the overlay settings screen for
            // this package opens under request code 0, which onActivityResult does not handle.
            EventBus.getDefault().post(new MessageEvent(10005, null));
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
                    // The floating window gets the current path, names, id, download flag and live
                    // playback position, and this activity finishes after the service starts.
                    FloatingVideoData data = new FloatingVideoData();
                    data.setPath(videoData.getPath());
                    data.setName(videoData.name);
                    data.position = videoView.getCurrentPosition();
                    data.setId(videoData.id);
                    data.setTitle(videoData.title);
                    data.downloadable = videoData.downloadable;
                    Intent intent = new Intent(activity, FloatingService.class);
                    intent.putExtra("fVideoData", data);
                    activity.startService(intent);
                    getActivity().finish();
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName())), 0);
                }
                EventBus.getDefault().post(new MessageEvent(10008, null));
            }
        }
    }

    /**
     * Starts timed-text subtitles for the current path only when asked and the subtitle preference
     * is on; otherwise it stops them. onResume and the subtitle picker result pass true, onPause
     * and onDestroy pass false, and ServiceToggleEvent passes its flag.
     */
    public final void updateDownloadService(boolean required) {
        if (required && PlayerPrefs.isSubtitleEnabled(getContext())) {
            SubtitleManager.getInstance().startTimeTextSubtitle(getContext(), videoData.getPath(), videoView);
        } else {
            //关闭字幕
            SubtitleManager.getInstance().stopTimedTextSubtitle();
        }
    }

    /**
     * Runs after onViewCreated. If the background service still has a player, its position and
     * playing state replace seekPosition and the controller's flag. The controls are then shown
     * with a 5000 argument if hidden.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IMediaPlayer mediaPlayer = MediaPlayerService.player;
        if (mediaPlayer != null) {
            seekPosition = (int) mediaPlayer.getCurrentPosition();
            videoController.playing = MediaPlayerService.player.isPlaying();
            Log.e(TAG, "isPlay:" + videoController.playing);
        }
        if (!videoController.controlsShowing) {
            videoController.show(5000);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the subtitle picker's result (request code 10000) is handled, and only when it
        // succeeded.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "========》onActivityResult");
            if (data != null) {
                Uri uri = data.getData();
                Log.e(TAG, "========》onActivityResult" + uri);
                Context context = getContext();
                // Clears the saved subtitle path for this video (key "<video path>_subtitle")
                // before the picked uri is mapped, then restarts subtitles through
                // updateDownloadService.
                String subtitlePathKey = videoData.getPath();
                if (context != null && subtitlePathKey != null) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit();
                    editor.putString(subtitlePathKey + "_subtitle", "");
                    editor.apply();
                    Log.e("PrefUtils", "setSubtitlePath");
                }
                PlayerPrefs.setSubtitleEnabled(getContext(), true);
                SubtitleManager subtitleManager = SubtitleManager.getInstance();
                String videoKey = videoData.getPath();
                if (subtitleManager.uriMap != null && !TextUtils.isEmpty(videoKey) && uri != null) {
                    subtitleManager.uriMap.put(videoKey, uri);
                }
                updateDownloadService(true);
            }
        }
    }

    /**
     * Delivered on the main thread, so the subtitle start or stop can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceToggleEvent event) {
        updateDownloadService(event.enabled);
    }

    /**
     * Only code 10002 is handled, and only when its path equals the current item's path; it then
     * shows the collection icon and sets its selection. The local videoPath shadows the field and
     * leaves it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.code == 10002) {
            Bundle collectionData = event.data;
            boolean isVideoCollect = collectionData.getBoolean("isVideoCollect");
            String videoPath = collectionData.getString("videoPath");
            if (videoPath.equals(videoData.getPath())) {
                ivVideoCollection.setVisibility(View.VISIBLE);
                ivVideoCollection.setSelected(isVideoCollect);
            }
        }
    }

    /**
     * Only logs; saving and releasing happen in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "========》onStop");
    }

    /**
     * Sets wasPaused so the next onResume re-prepares the player. A position of 0 does not
     * overwrite seekPosition, but the raw position is still saved as the resume point for the
     * presenter's item. The video then pauses, audio focus is released and subtitles stop.
     */
    @Override
    public void onPause() {
        super.onPause();
        synchronized (lock) {
            Log.e(TAG, "========》onPause");
            wasPaused = true;
            int currentPosition = videoView.getCurrentPosition();
            if (currentPosition > 0) {
                seekPosition = currentPosition;
            }
            MediaInfo2 currentItem = PlayListPresenter.getInstance(getContext()).currentItem;
            PlayerPrefs.saveResumePosition(getContext(), currentItem, currentPosition);
            fileCleaner.clean();

            Log.e(TAG, "onPause currentPosition: " + seekPosition + "----disabled:true----"
                    + "--mIsVideoSourceFromThirdParty:false");
            pauseAndReleaseFocus();
            updateDownloadService(false);
        }
    }

    /**
     * Stops the background playback service and clears its running flag, then requests audio focus
     * again. After a pause it re-prepares the player and reapplies mute when restoreMute is set;
     * subtitles restart in every case.
     */
    @Override
    public void onResume() {
        super.onResume();
        synchronized (lock) {
            Log.e(TAG, "========》onResume");
            Context context = getContext();
            MediaPlayerService.serviceRunning.set(false);
            context.stopService(new Intent(context, MediaPlayerService.class));
            initAudioState();
            if (wasPaused) {
                preparePlayer();
                if (restoreMute)
                    toggleMute();
            }
            updateDownloadService(true);
        }
    }


    /**
     * Releases what onCreate and onViewCreated set up: temp files, the player through ReleaseTask
     * mode 1, the screen receiver and SubtitleManager with its three live subscriptions. Only when
     * the service is not running are job 22019 and the saved timer cleared. EventBus is
     * unregistered last, so event handlers stay live until the end.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "========》onDestroy");
        fileCleaner.clean();
        new Thread(new ReleaseTask(this, 1)).start();
        getContext().unregisterReceiver(screenReceiver);
        if (!MediaPlayerService.serviceRunning.get()) {
            JobScheduler jobScheduler = (JobScheduler) getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(22019);
            // 删除保存的计时器
            getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putInt("key_item_timer", 0).apply();
        }
        updateDownloadService(false);
        SubtitleManager subtitleManager = SubtitleManager.getInstance();
        subtitleManager.clear();
        if (subtitleManager.loginDisposable != null && !subtitleManager.loginDisposable.isDisposed()) {
            subtitleManager.loginDisposable.dispose();
        }
        if (subtitleManager.searchDisposable != null && !subtitleManager.searchDisposable.isDisposed()) {
            subtitleManager.searchDisposable.dispose();
        }
        if (subtitleManager.subscription != null && !subtitleManager.subscription.isDisposed()) {
            subtitleManager.subscription.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The "more" popup's actions for this page.
     */
    public class PlayListCallback implements PopupMenuHolder.PopupActionListener {
        public final VideoFragment fragment = VideoFragment.this;

        /**
         * Reached only from the share row, which is shown only for local sources; it shares the
         * current item's path through the host activity.
         */
        @Override
        public void onShare() {
            MediaInfo2.shareVideo(getActivity(), videoData.getPath());
        }

        /**
         * With show true it opens a chooser for subtitle files, whose result comes back as request
         * 10000 in onActivityResult, and then posts ServiceToggleEvent(false), which stops current
         * subtitles through onEvent. With show false nothing happens.
         */
        @Override
        public void onLoadSubtitle(boolean show) {
            if (show) {
                if (getActivity() != null) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    String[] mimeTypes = new String[]{"text/srt", "text/ass", "text/ssa", "text/*", "text/plain"};
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    } else {
                        final StringBuilder mimeTypesStr = new StringBuilder();
                        for (String mimeType : mimeTypes) {
                            mimeTypesStr.append(mimeType).append("|");
                        }
                        intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
                    }
                    Intent choose = Intent.createChooser(intent, "Choose a file");
                    if (getActivity() != null) {
                        // Request code 10000 has to match the check in onActivityResult.
                        startActivityForResult(choose, 10000);
                    }
                }
                // 隐藏
                EventBus.getDefault().post(new ServiceToggleEvent(false));
            }
        }
    }

    /**
     * Acts only on this package's PAUSE action: if the background service is not running and the
     * video is playing, it pauses, saves the resume point, lets the screen turn off and resets the
     * controls. It returns after that action whether or not it paused; screen on, off and unlock
     * are only logged.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null) {
                // Built the same way as the filter action in onViewCreated, so the two strings
                // must stay identical.
                String action = context.getPackageName() + ".PAUSE";
                String receivedAction = intent.getAction();
                if (receivedAction != null) {
                    if (action.equals(receivedAction)) {
                        if (!MediaPlayerService.serviceRunning.get() && videoView != null && videoView.isPlaying()) {
                            videoView.pause();
                            long position = videoView.getCurrentPosition();
                            Context context1 = videoView.getContext();
                            PlayerPrefs.saveResumePosition(context1, PlayListPresenter.getInstance(context1).currentItem, position);
                            videoController.setKeepScreenOn(false);
                            resetPlayerState();
                            Log.e(TAG, "Timer--->onReceive:" + receivedAction);
                        }
                        return;
                    }
                    switch (receivedAction) {
                        case Intent.ACTION_SCREEN_ON:
                            Log.e(TAG, "ACTION_SCREEN_ON");
                            break;
                        case Intent.ACTION_SCREEN_OFF:
                            Log.e(TAG, "ACTION_SCREEN_OFF");
                            break;
                        case Intent.ACTION_USER_PRESENT:
                            Log.e(TAG, "ACTION_USER_PRESENT");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


}
