/*
 * Draws the player's control overlay: seek bar, played and total time, and lock, previous, play,
 * next, full-screen and speed buttons. setMediaPlayer supplies the player that updateProgress
 * polls and the play button drives. show fades the registered controls in, starts a progress loop
 * aligned to whole seconds and schedules hide, which fades them out and stops the loop; while
 * locked, both touch only the lock button. Lock and play clicks are handled here, and full-screen,
 * previous, next, speed and lock clicks are also passed to listeners installed through the
 * setters.
 */
package com.obsavel.ijkplayer_ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.casttotv.screenmirroring.castwebbrowser.R;

import controller.MediaControllerView;

import r5.MessageEvent;
import app.events.ServiceToggleEvent;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import player.model.MediaInfo2;

import player.SeekBarListener;

public class VideoFragmentController extends FrameLayout implements MediaControllerView, View.OnClickListener {
    public final String TAG = "VideoFragmentController";
    public ImageView fullScreenButton;
    public Formatter formatter;
    public StringBuilder formatBuilder;
    public View actionBarView;
    public SeekBar seekBar;
    public TextView speedButton;
    public View.OnClickListener speedListener;
    public TextView totalTimeView;
    public TextView playedTimeView;
    public ImageView lockButton, previousButton, playButton, nextButton;
    //是否锁屏
    public boolean locked;
    public View.OnClickListener onLockButtonListener, fullScreenListener;

    public View.OnClickListener previousListener, nextListener;
    public MediaController.MediaPlayerControl mediaPlayer;
    public boolean dragging;
    public boolean controlsShowing;
    public boolean playing = true;//播放状态
    /**
     * Held while position and duration are read together in updateProgress; getmLockObject hands
     * out the same monitor so other code can synchronize on it too.
     */
    public final Object lockObject = new Object();
    public final Runnable hideRunnable = this::hide;
    /**
     * Reschedules itself to land just after the next whole second of playback: at position 12,345
     * ms it waits 1000 - 345 = 655 ms. The chain stops once the user drags, the controls are
     * hidden or playback pauses, and show posts it again.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int pos = updateProgress();
            if (!dragging && controlsShowing && mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    postDelayed(this, 1000 - (pos % 1000));
                }
            }
        }
    };

    /**
     * Views faded by show and hide. They are registered in the constructor through
     * addControlView.
     */
    public ArrayList<View> controlViews = new ArrayList<>();

    public VideoFragmentController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setKeepScreenOn(true);

        ViewGroup content = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.video_controller, this, true);
        this.seekBar = content.findViewById(R.id.seekBar);
        this.playedTimeView = content.findViewById(R.id.playedTimeTv);
        this.totalTimeView = content.findViewById(R.id.totalTimeTv);
        this.lockButton = content.findViewById(R.id.lockOperationIv);
        this.previousButton = content.findViewById(R.id.previousIv);
        this.playButton = content.findViewById(R.id.playIv);
        this.nextButton = content.findViewById(R.id.nextIv);
        this.fullScreenButton = content.findViewById(R.id.fullScreenIv);
        this.speedButton = content.findViewById(R.id.speedTv);

        this.lockButton.setOnClickListener(this);
        this.previousButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.fullScreenButton.setOnClickListener(this);
        this.speedButton.setOnClickListener(this);

        // With attachToRoot true, inflate returns this view itself, so child 0 is the root of
        // video_controller and its direct children are the views that show and hide fade. This
        // runs after the buttons are looked up because addControlView reads previousButton and
        // nextButton.
        ViewGroup controlsContainer = (ViewGroup) content.getChildAt(0);

        for (int i = 0; i < controlsContainer.getChildCount(); ++i) {
            this.addControlView(controlsContainer.getChildAt(i));
        }

        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
        // Progress is kept in thousandths of the duration; updateProgress scales both position and
        // buffer percentage onto this 0-1000 range.
        this.seekBar.setMax(1000);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    public void setEnablePreviousNextBtn(boolean enabled) {
    }

    /**
     * Starts the view hidden, except in the layout editor. If the playlist has fewer than two
     * items, the previous and next buttons are left hidden and never registered, so show never
     * fades them in.
     */
    public void addControlView(View view) {
        if (view == null) return;
        if (!this.isInEditMode()) view.setVisibility(View.GONE);
        // The playlist size is read only here, at construction. If it grows later, the buttons are
        // still missing from controlViews, and only the unlock branch of onClick makes them
        // visible again.
        if (view.getId() == R.id.previousIv || view.getId() == R.id.nextIv) {
            ArrayList<MediaInfo2> playList = PlayListPresenter.playList;
            if (playList == null || playList.size() <= 1) {
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                return;
            }
        }
        this.controlViews.add(view);
    }

    /**
     * 隐藏播放控制UI
     */
    public synchronized void hide() {
        // Clearing the flag and removing progressRunnable stops the progress loop, since the
        // runnable also checks controlsShowing before reposting.
        if (this.controlsShowing) {
            this.controlsShowing = false;
            this.removeCallbacks(this.progressRunnable);

            Log.e(this.TAG, "hide");
            if (this.actionBarView != null) {
                this.actionBarView.setVisibility(GONE);
            }

            // While locked only the lock button was shown, so only it is faded.
            if (!this.locked) {
                for (View view : this.controlViews) {
                    this.fadeOut(view);
                }
            } else {
                this.fadeOut(this.lockButton);
            }

            if (this.mediaPlayer != null) {
                this.mediaPlayer.getCurrentPosition();
                this.mediaPlayer.getDuration();
            }
        }
    }

    /**
     * Returns the current position in ms, or 0 when there is no player or the user is dragging, so
     * a drag in progress is never overwritten by the player's position.
     */
    public int updateProgress() {
        if (this.mediaPlayer != null && !this.dragging) {
            int position;
            int duration;
            synchronized (this.lockObject) {
                position = this.mediaPlayer.getCurrentPosition();
                duration = this.mediaPlayer.getDuration();
            }


            if (this.seekBar != null) {
                if (duration > 0) {
                    // The 1000L makes the product a long: as an int, 1000 * position would
                    // overflow past 2,147,483 ms, about 36 minutes. Example: 30,000 of 120,000 ms
                    // gives 250. A duration of 0 or less leaves the bar where it was.
                    long pos = 1000L * position / duration;
                    this.seekBar.setProgress((int) pos);
                }

                int percent = this.mediaPlayer.getBufferPercentage();
                // The 0-100 buffer percentage maps onto the same 0-1000 scale, so 45% becomes 450.
                this.seekBar.setSecondaryProgress(percent * 10);
            }

            if (this.totalTimeView != null) {
                this.totalTimeView.setText(this.stringForTime(duration));
            }

            if (this.playedTimeView != null) {
                this.playedTimeView.setText(this.stringForTime(position));
            }
            return position;
        } else {
            return 0;
        }
    }

    /**
     * Only a call made while hidden fades the controls in and restores the system bars. Every call
     * refreshes the play icon, posts progressRunnable and, for a nonzero timeout in ms, restarts
     * the hide timer; a timeout of 0 leaves any pending hide as it was.
     */
    public void show(int timeout) {
        if (!this.controlsShowing) {
            this.controlsShowing = true;
            this.updateProgress();

            // & binds tighter than |, so the hide-navigation, fullscreen and immersive flags are
            // cleared and then the two layout flags are added, bringing the system bars back while
            // content keeps laying out as if full screen.
            setSystemUiVisibility(getSystemUiVisibility() & ~SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~SYSTEM_UI_FLAG_FULLSCREEN & ~SYSTEM_UI_FLAG_IMMERSIVE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (!this.locked) {
                if (this.actionBarView != null) {
                    this.actionBarView.setVisibility(VISIBLE);
                }
                for (View view : this.controlViews) {
                    fadeIn(view);
                }
            } else {
                fadeIn(this.lockButton);
            }
        }

        // Uses the playing field that onClick keeps, not the player's own state.
        this.playButton.setImageLevel(this.playing ? 1 : 0);
        this.post(this.progressRunnable);
        Log.e(this.TAG, "show");
        if (timeout != 0) {
            this.removeCallbacks(this.hideRunnable);
            this.postDelayed(this.hideRunnable, (long) timeout);
        }
    }

    /**
     * The view becomes GONE only when the 200 ms fade ends, so it stays laid out until then.
     */
    public final void fadeOut(final View view) {
        view.animate().alpha(0.0F).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        }).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    public final void fadeIn(final View view) {
        // Alpha is reset to 0 so the fade always starts from transparent, and the view is made
        // VISIBLE as the animation starts.
        view.setAlpha(0.0F);
        view.animate().alpha(1.0F).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        }).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    /**
     * Integer division drops the sub-second part: 3,725,000 ms gives 1:02:05 and 65,000 ms gives
     * 01:05; hours appear only when nonzero. formatBuilder is cleared first because the Formatter
     * appends to it on each call.
     */
    public String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        this.formatBuilder.setLength(0);
        return hours > 0 ? this.formatter.format("%d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString() : this.formatter.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
    }

    public Object getmLockObject() {
        return lockObject;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Lock toggles visibility directly, without the fades, and the lock button itself stays
        // visible. actionBarView must have been set through setSupportActionBar before this click.
        if (id == R.id.lockOperationIv) {
            this.locked = !this.locked;
            this.lockButton.setImageLevel(this.locked ? 1 : 0);
            Toast.makeText(this.getContext(), this.locked ? R.string.lock_screen_btn : R.string.unlocked_screen_btn, Toast.LENGTH_SHORT).show();
            for (View view1 : this.controlViews) {
                if (view1.getId() != R.id.lockOperationIv) {
                    view1.setVisibility(this.locked ? View.GONE : View.VISIBLE);
                }
            }
            this.fullScreenButton.setVisibility(this.locked ? View.GONE : View.VISIBLE);
            this.totalTimeView.setVisibility(this.locked ? View.GONE : View.VISIBLE);
            this.playedTimeView.setVisibility(this.locked ? View.GONE : View.VISIBLE);
            this.seekBar.setVisibility(this.locked ? View.GONE : View.VISIBLE);
            this.playButton.setVisibility(this.locked ? View.GONE : View.VISIBLE);
            if (this.locked) {
                this.previousButton.setVisibility(View.GONE);
                this.nextButton.setVisibility(View.GONE);
            } else {
                // On unlock, previous and next follow the current playlist size, as in
                // addControlView.
                ArrayList<MediaInfo2> playList = PlayListPresenter.playList;
                if (playList != null && playList.size() > 1) {
                    this.previousButton.setVisibility(View.VISIBLE);
                    this.nextButton.setVisibility(View.VISIBLE);
                } else {
                    this.previousButton.setVisibility(View.GONE);
                    this.nextButton.setVisibility(View.GONE);
                }
            }

            this.speedButton.setVisibility(this.locked ? View.GONE : View.VISIBLE);
            if (this.locked) {
                this.actionBarView.setVisibility(View.GONE);
            } else {
                this.actionBarView.setVisibility(View.VISIBLE);
            }
            if (this.onLockButtonListener != null) {
                this.onLockButtonListener.onClick(view);
            }
            return;
        } else if (id == R.id.playIv) {
            //播放暂停按钮
            if (this.mediaPlayer.isPlaying()) {
                // The ServiceToggleEvent is posted before pausing and before starting. mediaPlayer
                // must have been set by now, and Integer.MAX_VALUE ms, about 24.8 days, keeps the
                // controls up.
                EventBus.getDefault().post(new ServiceToggleEvent(false));
                this.mediaPlayer.pause();
                playing = false;
                this.setKeepScreenOn(false);
                // Pausing also sets the though_play flag in the Pref preferences back to false
                // when it was true.
                if (getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("though_play", false)) {
                    getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putBoolean("though_play", false).apply();
                }
            } else {
                EventBus.getDefault().post(new ServiceToggleEvent(true));
                this.setKeepScreenOn(true);
                this.mediaPlayer.start();
                playing = true;
            }
            this.show(Integer.MAX_VALUE);
        } else if (id == R.id.fullScreenIv) {
            //全屏按钮
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onClick(view);
            }
        } else if (id == R.id.previousIv) {
            //上一个
            if (this.previousListener != null) {
                this.previousListener.onClick(view);
            }
        } else if (id == R.id.nextIv) {
            //下一个
            if (this.nextListener != null) {
                this.nextListener.onClick(view);
            }
        } else if (id == R.id.speedTv) {
            // Posts MessageEvent 10004 with no payload before calling any speed listener.
            EventBus.getDefault().post(new MessageEvent(10004, null));
            if (this.speedListener != null) {
                speedListener.onClick(view);
            }
        }
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
        // Only stores the player; nothing is refreshed until show or the progress loop runs.
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void setAnchorView(View view) {
    }

    public void setSupportActionBar(@NonNull View actionBar) {
        // The new bar takes the current shown or hidden state at once, so it does not appear while
        // the controls are hidden.
        this.actionBarView = actionBar;
        if (this.controlsShowing) {
            this.actionBarView.setVisibility(View.VISIBLE);
        } else {
            this.actionBarView.setVisibility(View.GONE);
        }
    }

    public void setmNextListener(View.OnClickListener mNextListener) {
        this.nextListener = mNextListener;
    }

    public void setmPreviousListener(View.OnClickListener mPreviousListener) {
        this.previousListener = mPreviousListener;
    }

    public void setmOnLockButtonListener(View.OnClickListener mOnLockButtonListener) {
        this.onLockButtonListener = mOnLockButtonListener;
    }

    public void setmFullScreenListener(View.OnClickListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setmSpeedListener(View.OnClickListener speedListener) {
        this.speedListener = speedListener;
    }

}
