/*
 * Wraps one IjkMediaPlayer at a time behind MediaController.MediaPlayerControl. setVideoPath and
 * setVideoURI both go through openVideo, which releases the old player, builds a new one and
 * prepares it asynchronously. Until the prepared callback sets mediaPlayer, start and seekTo only
 * record startRequested and pendingSeek, and the callback then applies them. setRender adds a
 * texture view whose surface is given to the current player when it becomes available, so the
 * surface and the player may come in either order. Touches go both to a tap detector and to a
 * swipe classifier that drives GestureMoveListener.
 */
package com.obsavel.ijkplayer_ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.VelocityTracker;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.playerui.CompletionDismissListener;
import app.playerui.VideoTapListener;
import controller.MediaControllerView;
import com.obsavel.ijkplayer_ui.VideoFragmentController;
import render.AspectRatioView;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view of the player pages and the floating window. It opens the player as soon as a path is
 * set (no Surface is waited for), remembers a start or seek asked for before the player is
 * prepared, and draws the picture on an AspectRatioView once setRender is called.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    public static final String TAG = "IjkVideoView";
    /**
     * aspectRatio starts at the first entry, 0, and is passed to the render view when it is built.
     */
    public static final int[] ASPECT_RATIOS = {0, 1, 2, 3, 4, 5};

    /** Set once the player is prepared; null before. */
    public IMediaPlayer mediaPlayer;
    public MediaControllerView mediaController;
    public IMediaPlayer.OnCompletionListener onCompletionListener;
    public IMediaPlayer.OnPreparedListener onPreparedListener;
    public GestureMoveListener gestureMoveListener;
    public int aspectRatioIndex;
    public int aspectRatio = ASPECT_RATIOS[0];
    public AspectRatioView renderView;

    /**
     * The player created by the latest openVideo, set before preparation; openVideo and release
     * replace or clear it, and callbacks compare against it to detect stale players.
     */
    private IjkMediaPlayer player;
    /**
     * The texture view's surface; it is null until the texture is available and again after the
     * texture is destroyed.
     */
    private Surface surface;
    /**
     * True while playback is wanted. It is set by start and cleared by pause, stopPlayback,
     * completion, errors and release(true); the prepared callback starts playback when it is true.
     */
    private boolean startRequested;
    /**
     * A seek position in ms requested before preparation; -1 means there is none.
     */
    private int pendingSeek = -1;
    private final GestureDetector gestureDetector;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    /**
     * 0 until a swipe is classified; then 1 for a vertical swipe on the left half, 2 for the right
     * half and 3 for a horizontal swipe.
     */
    private int scrollMode;

    public interface GestureMoveListener {
        void adjustBrightness(boolean isIncrease);

        void adjustVolume(boolean isIncrease);

        void seekBySwipe(boolean isLeft, float xVelocity);

        void onGestureEnd();
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new VideoTapListener(this));
    }

    public void setVideoPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = Uri.parse(path);
        // A path with no scheme, such as /sdcard/a.mp4, is opened as a file path; a path with a
        // scheme such as http or content goes through the Uri overload.
        openVideo(uri.getScheme() == null ? path : null, uri);
    }

    public void setVideoURI(Uri uri) {
        openVideo(null, uri);
    }

    private void openVideo(String filePath, Uri uri) {
        // release(false) frees the old player but keeps startRequested and pendingSeek, so a start
        // or seek asked for earlier carries over to the new player.
        release(false);
        final IjkMediaPlayer newPlayer = new IjkMediaPlayer();
        player = newPlayer;
        newPlayer.setOnPreparedListener(mp -> {
            // A callback from a player that has since been replaced or released is ignored,
            // because player no longer equals newPlayer.
            if (player != newPlayer) return;
            mediaPlayer = mp;
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            // The pending seek runs after the client's onPrepared listener and before start, and
            // is then cleared so it runs only once.
            if (pendingSeek >= 0) {
                mp.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            if (startRequested) mp.start();
            if (mediaController != null) mediaController.setMediaPlayer(this);
        });
        newPlayer.setOnCompletionListener(mp -> {
            // Clearing the flag keeps a finished video from starting again by itself.
            startRequested = false;
            if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
        });
        newPlayer.setOnErrorListener(new ErrorListener(this));
        try {
            if (filePath != null) {
                newPlayer.setDataSource(filePath);
            } else {
                newPlayer.setDataSource(getContext(), uri);
            }
            // If the texture is already available its surface is attached now; otherwise
            // onSurfaceTextureAvailable attaches it later.
            if (surface != null) newPlayer.setSurface(surface);
            newPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Unable to open content: " + uri, e);
            // A failure to set the source or to prepare goes through the same handling as a player
            // error, called with what 1 and extra 0.
            new ErrorListener(this).onError(newPlayer, 1, 0);
        }
    }

    /** 2 draws on a TextureView; other values draw nothing. */
    public void setRender(int render) {
        // Only mode 2 builds a view, and only once; a second call, or any other value, leaves the
        // view unchanged.
        if (render != 2 || renderView != null) return;
        renderView = new AspectRatioView(getContext());
        renderView.setAspectRatio(aspectRatio);
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The new surface goes to whichever player is current; if there is none yet,
                // openVideo attaches it later.
                surface = new Surface(texture);
                if (player != null) player.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The player is detached before the surface is released, so it does not keep
                // drawing into a released surface.
                if (player != null) player.setSurface(null);
                if (surface != null) surface.release();
                surface = null;
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // Index 0 places the picture behind any children that were added earlier, such as
        // overlays.
        addView(renderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setMediaController(MediaControllerView controller) {
        mediaController = controller;
        controller.setAnchorView(this);
        // If the player is already prepared the controller is bound now; otherwise the prepared
        // callback binds it.
        if (mediaPlayer != null) controller.setMediaPlayer(this);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnGestureMoveListener(GestureMoveListener listener) {
        gestureMoveListener = listener;
    }

    /** May run on a worker thread: touches no view. */
    public void stopPlayback() {
        IjkMediaPlayer current = player;
        if (current != null) {
            // The player is stopped but kept; only release frees it.
            current.stop();
        }
        startRequested = false;
    }

    /** May run on a worker thread: touches no view. */
    public void release(boolean clearTargetState) {
        IjkMediaPlayer current = player;
        // The fields are cleared before reset and release, so callbacks that arrive meanwhile fail
        // the player != newPlayer check and are ignored.
        player = null;
        mediaPlayer = null;
        if (current != null) {
            current.reset();
            current.release();
        }
        // openVideo passes false to keep a pending start or seek for the next player; true drops
        // them as well.
        if (clearTargetState) {
            startRequested = false;
            pendingSeek = -1;
        }
    }

    public void toggleMediaControls() {
        // Only a VideoFragmentController reports whether its controls are showing; any other
        // controller is always shown for 5000 ms.
        if (mediaController instanceof VideoFragmentController && ((VideoFragmentController) mediaController).controlsShowing) {
            mediaController.hide();
        } else {
            mediaController.show(5000);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event goes first to the tap detector and then to the velocity tracker used for
        // horizontal seeks.
        gestureDetector.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                scrollMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A swipe is classified once, after moving more than 20 px on either axis. For
                // example, dx 30 and dy 10 give 3, while dx 5 and dy -25, starting at x 100 on a
                // view 1080 px wide, give 1.
                if (scrollMode == 0 && Math.max(Math.abs(dx), Math.abs(dy)) > 20) {
                    scrollMode = Math.abs(dx) > Math.abs(dy) ? 3 : (downX < getWidth() / 2f ? 1 : 2);
                }
                if (gestureMoveListener != null && scrollMode != 0) {
                    if (scrollMode == 3) {
                        // Velocity is measured in pixels per 100 ms; a negative dx means a
                        // leftward swipe.
                        velocityTracker.computeCurrentVelocity(100);
                        gestureMoveListener.seekBySwipe(dx < 0, velocityTracker.getXVelocity());
                    } else if (Math.abs(dy) > 20) {
                        if (scrollMode == 1) gestureMoveListener.adjustBrightness(dy < 0);
                        else gestureMoveListener.adjustVolume(dy < 0);
                    }
                    // Moving the reference point means later dx and dy are measured from the
                    // previous move, not from the first touch.
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gestureMoveListener != null && scrollMode != 0) gestureMoveListener.onGestureEnd();
                scrollMode = 0;
                // The tracker is recycled at the end of each gesture and obtained again on the
                // next event.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    @Override
    public void start() {
        // The flag is recorded even before preparation, so the prepared callback can start
        // playback.
        startRequested = true;
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        startRequested = false;
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        // Returns 0 before preparation; the player's long value in ms is narrowed to int.
        return mediaPlayer != null ? (int) mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        // Before preparation only the last requested position is kept, so earlier seeks are
        // overwritten.
        if (mediaPlayer != null) mediaPlayer.seekTo(pos);
        else pendingSeek = pos;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Returns 100 once prepared and 0 before; the player's buffering is not queried.
        return mediaPlayer != null ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * A player error: tells the user and, on OK, ends playback as a completion would.
     */
    public static final class ErrorListener implements IMediaPlayer.OnErrorListener {
        public final IjkVideoView this$0;

        public ErrorListener(IjkVideoView view) {
            this.this$0 = view;
        }

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.e(TAG, "Error: " + what + "," + extra);
            // The flag is cleared at once; post then defers the dialog to the view's UI thread.
            this$0.startRequested = false;
            this$0.post(() -> {
                // Without a window token the view is not attached and no dialog is shown, so the
                // error is only logged.
                if (this$0.getWindowToken() != null) {
                    new AlertDialog.Builder(this$0.getContext())
                            .setMessage(R.string.VideoView_error_text_unknown)
                            .setPositiveButton(android.R.string.ok, new CompletionDismissListener(this))
                            .setCancelable(false)
                            .show();
                }
            });
            // Returning true marks the error as handled.
            return true;
        }
    }
}
