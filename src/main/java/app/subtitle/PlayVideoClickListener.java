/*
 * Moves the video in the floating player over to VideoPhotoActivity. It saves the current playback
 * position, then builds one MediaInfo2 for the video. Non-http URIs that have a scheme get it from
 * a MediaFileUtils query, http URLs get it from the floating data, and plain paths get it from the
 * file system. After that it closes the floating player. If PlayListPresenter holds a playlist,
 * that list is reset and reused; otherwise VideoPhotoActivity.launch opens the single item. A
 * 10008 MessageEvent is posted on every click, even when no video is current.
 */
package app.subtitle;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obsavel.ijkplayer_ui.PlayListPresenter;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import r5.MessageEvent;
import model.FloatingVideoData;
import player.model.MediaInfo2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

public final class PlayVideoClickListener implements View.OnClickListener {
    public final Context context;
    public final IjkVideoView ijkVideoView;

    public PlayVideoClickListener(Context context, IjkVideoView ijkVideoView) {
        this.context = context;
        this.ijkVideoView = ijkVideoView;
    }

    @Override
    public final void onClick(View view) {
        final Context context = this.context;
        final FloatingVideoData floatingVideoData = FloatingPlayerManager.INSTANCE.getCurrentVideo();
        if (floatingVideoData != null) {
            IjkVideoView ijkVideoView = this.ijkVideoView;
            SharedPreferences.Editor editor = context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit();
            // The position goes into the "Pref" file keyed by the raw uri string; apply() writes
            // it asynchronously.
            editor.putLong(floatingVideoData.uri, ijkVideoView.getCurrentPosition()).apply();
            final ArrayList arrayList = new ArrayList();
            String path = floatingVideoData.uri;
            boolean urlValid = false;
            if (!TextUtils.isEmpty(path)) {
                try {
                    Uri parse = Uri.parse(path);
                    if (parse.getScheme() != null)
                        urlValid = true;
                } catch (Exception e) {
                    Log.e("v0", e.toString());
                }
            }
            MediaInfo2 mediaInfo2 = new MediaInfo2();
            if (urlValid) {
                if (!floatingVideoData.uri.startsWith("http") && !floatingVideoData.uri.startsWith("https")) {
                    // Schemes other than http, such as content, are resolved by
                    // MediaFileUtils.queryMediaInfo, whose result replaces the empty MediaInfo2.
                    mediaInfo2 = MediaFileUtils.queryMediaInfo(this.context, floatingVideoData.uri);
                } else {
                    mediaInfo2.path = floatingVideoData.uri;
                    mediaInfo2.mimeType = "video/*";
                    mediaInfo2.title = floatingVideoData.title;
                    mediaInfo2.extra = floatingVideoData.extra;
                    mediaInfo2.name = floatingVideoData.name;
                }
            } else {
                File file = new File(floatingVideoData.uri);
                mediaInfo2 = new MediaInfo2();
                mediaInfo2.name = file.getName();
                // For a missing file, File.length and lastModified both return 0, so size is 0 and
                // the date formats the epoch.
                mediaInfo2.size = file.length();
                mediaInfo2.path = file.getPath();
                mediaInfo2.lastModified = file.lastModified();
                mediaInfo2.date = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(file.lastModified()));
                try {
                    mediaInfo2.mimeType = MediaFileUtils.getMimeType(file.getName());
                    // If getMimeType throws or returns null, the outer catch skips the duration
                    // step, but name, size, path and localPath are still filled.
                    if (!mediaInfo2.mimeType.contains("image")) {
                        String filePath = file.getPath();
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        int duration;
                        try {
                            mediaMetadataRetriever.setDataSource(filePath);
                            // The extracted text is parsed as an integer duration; empty text or
                            // any failure in setDataSource, extraction or parsing gives 0.
                            String durationText = mediaMetadataRetriever.extractMetadata(9);
                            if (!TextUtils.isEmpty(durationText)) {
                                duration = Integer.parseInt(durationText);
                            } else {
                                duration = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            duration = 0;
                        } finally {
                            try {
                                // Release sits in finally so the retriever is freed even when
                                // reading the metadata failed.
                                mediaMetadataRetriever.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mediaInfo2.duration = duration;
                    }
                } catch (Exception e) {
                    // keep whatever fields were filled in so far
                }
                mediaInfo2.localPath = file.getPath();
            }
            arrayList.add(mediaInfo2);
            FloatingPlayerManager.close(this.context);
            // The playlist is copied first because playList is cleared and then refilled; without
            // the copy, clear would wipe the source of addAll.
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll(PlayListPresenter.playList);
            if (arrayList2.size() > 0) {
                PlayListPresenter.currentIndex = -1;
                PlayListPresenter.playList.clear();
                PlayListPresenter.playList.addAll(arrayList2);
                MediaInfo2 first;
                // arrayList holds only the single item built above, so this branch depends on
                // whether the floating player still reports showing after the close, and on
                // whether the item is not an image.
                if (FloatingPlayerManager.isShowing() && arrayList.size() == 1
                        && !(first = (MediaInfo2) arrayList.get(0)).mimeType.contains("image")) {
                    // a single video keeps playing in the floating window
                    FloatingVideoData videoData = new FloatingVideoData();
                    videoData.setMimeType(first.mimeType);
                    videoData.setUri(first.getUri());
                    videoData.setTitle(first.title);
                    videoData.setName(first.name);
                    videoData.extra = first.extra;
                    FloatingPlayerManager.show(context, videoData);
                } else {
                    if (FloatingPlayerManager.isShowing() && arrayList.size() > 1) {
                        FloatingPlayerManager.close(context);
                    }
                    Intent intent = new Intent(context, VideoPhotoActivity.class);
                    intent.putParcelableArrayListExtra("intent_video_photo_list", arrayList);
                    intent.putExtra("video_Photo_Data_From", 0);
                    // A Service has no activity task, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context instanceof Service) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            } else {
                // With no playlist, the one-item list is passed with 1, where the playlist route
                // puts 0 under video_Photo_Data_From.
                VideoPhotoActivity.launch(this.context, arrayList, 1);
            }
        }
        // Posted outside the null check, so it also fires when no floating video is current.
        EventBus.getDefault().post(new MessageEvent(10008, null));
    }
}
