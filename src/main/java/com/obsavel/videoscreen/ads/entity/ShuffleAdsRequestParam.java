/*
 * Holds the values of one ad-config request in public fields, each with a setter that only stores
 * its argument; nothing here checks, trims or combines the values, so a null passed in is kept as
 * null.
 */
package com.obsavel.videoscreen.ads.entity;

/**
 * The ad-config request: the action path and, per ad slot, the channels the app supports as a
 * comma-separated list.
 */
public class ShuffleAdsRequestParam {
    public String mainBannerSuportAdChannels;
    public String homeScreenSuportAdChannels;
    public String mystudioSupportedChannels;
    public String startScreenAccSuportAdChannels;
    public String slotMachineAccSuportAdChannels;
    /**
     * Int fields left unset stay 0 and String fields stay null, because Java defaults them and no
     * constructor sets anything.
     */
    public int isNeedZonecode;
    public int isNotShuffle;
    public String appVerName;
    public int appVerCode;
    public String umengChannel;
    public String pkgName;
    public String module;
    public String actionId;

    public void setMainBannerSuportAdChannels(String mainBannerSuportAdChannels) {
        this.mainBannerSuportAdChannels = mainBannerSuportAdChannels;
    }

    public void setHomeScreenSuportAdChannels(String homeScreenSuportAdChannels) {
        this.homeScreenSuportAdChannels = homeScreenSuportAdChannels;
    }

    public void setMystudioSupportedChannels(String mystudioSupportedChannels) {
        this.mystudioSupportedChannels = mystudioSupportedChannels;
    }

    public void setStartScreenAccSuportAdChannels(String startScreenAccSuportAdChannels) {
        this.startScreenAccSuportAdChannels = startScreenAccSuportAdChannels;
    }

    public void setSlotMachineAccSuportAdChannels(String slotMachineAccSuportAdChannels) {
        this.slotMachineAccSuportAdChannels = slotMachineAccSuportAdChannels;
    }

    public void setIsNeedZonecode(int isNeedZonecode) {
        this.isNeedZonecode = isNeedZonecode;
    }

    public void setIsNotShuffle(int isNotShuffle) {
        this.isNotShuffle = isNotShuffle;
    }

    public void setAppVerName(String appVerName) {
        this.appVerName = appVerName;
    }

    public void setAppVerCode(int appVerCode) {
        this.appVerCode = appVerCode;
    }

    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
