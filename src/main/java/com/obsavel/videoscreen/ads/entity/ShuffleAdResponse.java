/*
 * Turns the ad-config JSON string into five lists of AdItem, one per ad slot, through the static
 * parseShuffleInfo; the getters then return those same lists. Every slot goes through parseList
 * with its own JSON key. Any JSON error anywhere makes the whole parse return null rather than a
 * partly filled object.
 */
package com.obsavel.videoscreen.ads.entity;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdItem;

/**
 * The ad-config reply: per ad slot, the channels to try in order, each with its ad unit id. A slot
 * that the reply leaves out has a null list.
 */
public class ShuffleAdResponse {
    public List<AdItem> mMainAdList;
    public List<AdItem> studioAdList;
    public List<AdItem> mainBannerSuportAdChannelsList;
    public List<AdItem> startScreenAccSuportAdChannelsList;
    public List<AdItem> slotMachineAccSuportAdChannelsList;

    /**
     * Reads a reply such as {"mMainAdList":[{"channel":"ADMOB_MID","adId":"..."}], ...}. An empty or
     * unreadable reply gives null.
     */
    public static ShuffleAdResponse parseShuffleInfo(String json) {
        // Both null and an empty string return null before any parsing is tried.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Throws JSONException for text that is not a JSON object, which the catch below turns
            // into null.
            JSONObject object = new JSONObject(json);
            ShuffleAdResponse response = new ShuffleAdResponse();
            response.mMainAdList = parseList(object, "mMainAdList");
            response.studioAdList = parseList(object, "studioAdList");
            response.mainBannerSuportAdChannelsList = parseList(object, "mainBannerSuportAdChannelsList");
            response.startScreenAccSuportAdChannelsList = parseList(object, "startScreenAccSuportAdChannelsList");
            response.slotMachineAccSuportAdChannelsList = parseList(object, "slotMachineAccSuportAdChannelsList");
            return response;
        } catch (JSONException e) {
            return null;
        }
    }

    private static List<AdItem> parseList(JSONObject object, String key) throws JSONException {
        // optJSONArray gives null when the key is missing or its value is not an array, so such a
        // slot stays null instead of becoming an empty list.
        JSONArray array = object.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<AdItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws if an entry is not an object, which fails the whole reply;
            // inside an entry, optString gives an empty string for a missing channel or adId.
            JSONObject entry = array.getJSONObject(i);
            AdItem item = new AdItem();
            item.channel = entry.optString("channel");
            item.adId = entry.optString("adId");
            list.add(item);
        }
        return list;
    }

    public List<AdItem> getmMainAdList() {
        return mMainAdList;
    }

    public List<AdItem> getStudioAdList() {
        return studioAdList;
    }

    public List<AdItem> getMainBannerSuportAdChannelsList() {
        return mainBannerSuportAdChannelsList;
    }

    public List<AdItem> getStartScreenAccSuportAdChannelsList() {
        return startScreenAccSuportAdChannelsList;
    }

    public List<AdItem> getSlotMachineAccSuportAdChannelsList() {
        return slotMachineAccSuportAdChannelsList;
    }
}
