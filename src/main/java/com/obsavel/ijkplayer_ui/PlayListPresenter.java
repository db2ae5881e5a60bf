/*
 * Keeps one shared playlist position and moves it forward, backward or to a random entry, handing
 * each chosen item to a registered callback. The list and the index are static, so every caller
 * sees the same position, while the current item, context and listener belong to the instance
 * returned by getInstance. Each move sets currentIndex and currentItem together and then calls
 * playItem, which records the item in PlayerPrefs and notifies the listener.
 */
package com.obsavel.ijkplayer_ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import player.model.MediaInfo2;

import r5.MessageEvent;

import app.subtitle.PlayerPrefs;

public class PlayListPresenter {

    public static PlayListPresenter instance = null;

    public static ArrayList<MediaInfo2> playList = new ArrayList<>();
    public static int currentIndex = - 1;
    public MediaInfo2 currentItem;
    public final String tag = PlayListPresenter.class.getSimpleName();
    public Random random = new Random();
    /**
     * Held weakly so the presenter does not keep the context alive; each toast checks that it
     * still exists.
     */
    public WeakReference<Context> contextRef;
    public interface PlayListCallback {

        void onItemChanged(MediaInfo2 newItem);

        void onPlaylistEnded();

        void onTitleChanged(String title);
    }

    public PlayListCallback listener;

    public PlayListPresenter(Context context) {
        this.contextRef = new WeakReference<>(context);
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Creates the instance on the first call only; later calls ignore their context and return the
     * same object.
     */
    public static PlayListPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new PlayListPresenter(context);
        }
        Log.e("PlayListPresenter", "sInstance:" + instance);
        return instance;
    }


    /**
     * Example with 3 items and currentIndex 2: 2 + 1 is not below 3, so with loopItem true
     * playback wraps to index 0; otherwise the listener hears that the playlist ended and the
     * index stays at 2.
     */
    public void playNext(boolean loopItem, String scheme) {
        if (currentItem != null && playList != null) {
            // No known position yet: locate the item by its id
            if (currentIndex < 0) {
                // No break, so if several items share the id the last match wins; with no match
                // the index stays -1 and the step below plays item 0.
                for (int i = 0; i < playList.size(); i++) {
                    if (scheme.equals(playList.get(i).getId())) {
                        currentIndex = i;
                    }
                }
            }
            // Posted before the move, even when the list then ends without playing anything.
            EventBus.getDefault().post(new MessageEvent(10008, new Bundle()));
            if (currentIndex + 1 < playList.size()) {
                playItem(currentItem = playList.get(++currentIndex));
            } else {
                if (loopItem) {
                    if (playList.size() > 0) {
                        currentIndex = 0;
                        playItem(currentItem = playList.get(0));
                    }
                } else {
                    if (listener != null) {
                        listener.onPlaylistEnded();
                    }
                }
            }
            Log.e(tag, "currentIndex:" + currentIndex);
        } else {
            if (contextRef != null && contextRef.get() != null){
                Toast.makeText(contextRef.get(), "No play list", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Unlike playNext this always wraps: stepping back from index 0 lands on the last item, for
     * example index 4 in a list of 5.
     */
    public void playPrevious(String scheme) {
        if (currentItem != null && playList != null) {
            // No known position yet: locate the item by its id
            if (currentIndex < 0) {
                for (int i = 0; i < playList.size(); i++) {
                    if(scheme.equals(playList.get(i).getId())){
                        currentIndex = i;
                    }
                }
            }
            EventBus.getDefault().post(new MessageEvent(10008, new Bundle()));
            if (currentIndex - 1 >= 0) {
                playItem(currentItem = playList.get(--currentIndex));
            } else {
                if (playList.size() > 0) {
                    currentIndex = playList.size() - 1;
                    playItem(currentItem = playList.get(currentIndex));
                }
            }
            Log.e(tag, "currentIndex:" + currentIndex);
        } else {
            if (contextRef != null && contextRef.get() != null){
                Toast.makeText(contextRef.get(), "No play list", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Needs no current item and may pick the same index again; with an empty list the index is
     * left as it was, and the bounds check below stops if that is -1 or stale.
     */
    public void playRandom() {
        if (playList == null) {
            if (contextRef != null && contextRef.get() != null){
                Toast.makeText(contextRef.get(), "No play list", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        int menuSize = playList.size();
        if (menuSize > 0) {
            currentIndex = random.nextInt(menuSize);
        }
        if (currentIndex < 0 || currentIndex >= playList.size()) {
            Log.e(tag, "out of bounds");
            return;
        }
        playItem(currentItem = playList.get(currentIndex));
        Log.e(tag, "currentIndex:" + currentIndex);
    }

    public void playItem(MediaInfo2 item) {
        // Saves currentItem, not the argument, so each caller here assigns currentItem before
        // passing it in.
        PlayerPrefs.savePlayingVideo(contextRef.get(), currentItem);
        // Items without an id are saved but not announced; a missing title is sent as a single
        // space, and the title goes out before the item.
        if (item.getId() != null) {
            String title = item.title != null ? item.title : " ";
            if (listener != null) {
                listener.onTitleChanged(title);
                listener.onItemChanged(item);
            }
        }
    }
}
