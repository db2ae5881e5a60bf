/*
 * Bundles several small callbacks in one class; the constructor sets kind, owner and payload. As
 * an RxJava Function, apply turns each tick into a subtitle update: it finds the cues that cover
 * the current playback position, strips brace tags, passes the joined text to the manager's text
 * listener and returns the tick unchanged. As an Action, run calls onStart on a download, result
 * or search listener and logs completion. Kind 0 only carries a fragment and a speed list for
 * SpeedSelectListener.
 */
package app.player.listeners;

import android.util.Log;
import android.widget.MediaController;

import com.github.dnbn.submerge.api.subtitle.common.TimedLine;
import com.obsavel.ijkplayer_ui.VideoFragment;

import java.util.ArrayList;

import app.subtitle.SubtitleManager;
import model.SpeedItem;

public final class SubtitleTask implements io.reactivex.functions.Function<Object, Object>, io.reactivex.functions.Action {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public SubtitleTask(VideoFragment fragment, ArrayList<SpeedItem> items) {
        kind = 0;
        owner = fragment;
        payload = items;
    }

    public SubtitleTask(SubtitleManager downloader, MediaController.MediaPlayerControl mC) {
        kind = 1;
        owner = downloader;
        payload = mC;
    }

    public SubtitleTask(SubtitleManager downloader, SubtitleManager.DownloadListener downloadListener) {
        kind = 3;
        owner = downloader;
        payload = downloadListener;
    }

    public SubtitleTask(SubtitleManager downloader, SubtitleManager.SubtitleResultListener listener) {
        kind = 2;
        owner = downloader;
        payload = listener;
    }

    public SubtitleTask(SubtitleManager downloader, SubtitleManager.SubtitleSearchListener searchListener) {
        kind = 4;
        owner = downloader;
        payload = searchListener;
    }

    /**
     * Expects the kind-1 constructor; owner and payload are cast without checking kind.
     */
    @Override
    public Object apply(Object o) {
        SubtitleManager downloader = (SubtitleManager) owner;
        MediaController.MediaPlayerControl mp = (MediaController.MediaPlayerControl) payload;

        Long value = (Long) o;
        // While subscription.isDisposed() is true, the tick is ignored and the listener is not called.
        if (downloader.subscription.isDisposed()) {
            return value;
        }

        // Every early exit still returns the tick, so the stream keeps running while no player,
        // listener or cues exist.
        if (mp == null || downloader.textListener == null) {
            Log.e(downloader.tag, "not post");
            return value;
        }

        if (downloader.subtitleLines == null || downloader.subtitleLines.size() <= 0) {
            Log.e(downloader.tag, "not post");
            return value;
        }

        int currentPosition = mp.getCurrentPosition();

        ArrayList<String> lines = new ArrayList<>();
        boolean contains = false;

        for (TimedLine line : downloader.subtitleLines) {
            // Cue times are LocalTime values. Nano-of-day divided by 1,000,000 gives milliseconds
            // from zero, so 00:00:05.500 becomes 5500, which is comparable with
            // getCurrentPosition().
            long start = line.getTime().getStart().toNanoOfDay() / 1_000_000;
            long end = line.getTime().getEnd().toNanoOfDay() / 1_000_000;

            long currentValue = (long) currentPosition;

            // Start is inclusive and end is exclusive; all overlapping cues are collected, so two
            // simultaneous cues show together.
            if (currentValue >= start && currentValue < end) {
                Log.e(downloader.tag, "hit subtitle");
                lines.addAll(line.getTextLines());
                contains = true;
            } else if (currentValue < end) {
                break;
            }
        }
        if (!contains) {
            Log.e(downloader.tag, "failed hit subtitle");
        }

        SubtitleManager.SubtitleTextListener textListener = downloader.textListener;
        String text = "";

        // With no hit the listener gets an empty string, which clears the shown subtitle.
        if (contains) {
            StringBuilder sb = new StringBuilder();

            for (String line : lines) {
                // Drop "{...}" style tags, keeping the text before each one
                StringBuilder _sb = new StringBuilder();
                int indexStart = line.indexOf("{");
                while (indexStart != -1) {
                    int indexEnd = line.indexOf("}", indexStart);
                    // A tag is cut only when its closing brace is not the line's last character.
                    // "{\i1}Hello{\i0} there" becomes "Hello there", while "Hi{\i1}" keeps its tag
                    // because the closing brace ends the line.
                    if (indexEnd != -1 && indexEnd < line.length() - 1) {
                        indexEnd++;
                        _sb.append(line, 0, indexStart);

                        if (indexEnd < line.length()) {
                            line = line.substring(indexEnd);
                        }

                        indexStart = line.indexOf("{");
                        continue;
                    }
                    break;
                }
                _sb.append(line);

                sb.append(_sb).append("\n");
            }

            if (sb.length() > 0) {
                // Removes the final newline, so newlines appear only between lines.
                sb.delete(sb.lastIndexOf("\n"), sb.length());
            }

            text = sb.toString();
        }

        textListener.onText(text);
        return value;
    }

    @Override
    public void run() {
        // Kinds 2 and 3 call onStart before logging. The default branch logs first and casts
        // payload to SubtitleSearchListener, so only kind 4 fits it.
        switch (kind) {
            case 2: {
                SubtitleManager subtitleDownloader = (SubtitleManager) owner;
                SubtitleManager.SubtitleResultListener downloadListener = (SubtitleManager.SubtitleResultListener) payload;
                downloadListener.onStart();
                Log.e(subtitleDownloader.tag, "complete");
                break;
            }
            case 3: {
                SubtitleManager subtitleDownloader = (SubtitleManager) owner;
                SubtitleManager.DownloadListener downloadListener = (SubtitleManager.DownloadListener) payload;
                downloadListener.onStart();
                Log.e(subtitleDownloader.tag, "----------------------------startDownloadAndUnZipFile-Complete----");
                break;
            }
            default: {
                SubtitleManager subtitleDownloader = (SubtitleManager) owner;
                SubtitleManager.SubtitleSearchListener downloadListener = (SubtitleManager.SubtitleSearchListener) payload;
                Log.e(subtitleDownloader.tag, "----------------------------doSearchImdb-complete----");
                downloadListener.onStart();
                break;
            }
        }
    }
}
